/*
 * Fetches one page of FAQ media for a given id and hands it to a FaqMediaView along with whether
 * more pages follow. The public pageNum field holds the paging state. It starts at 1 and is
 * incremented only after a successful load, so a failed request leaves it alone and a retry asks
 * for the same page. A caller that wants to restart from the first page must reset pageNum itself
 * before calling loadFaqs.
 */
package com.brimebex.buyer.ui.main.media;

import android.support.annotation.NonNull;

import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.http.Http;
import com.brimebex.buyer.http.error.HttpException;
import com.brimebex.buyer.http.rx.CommonSubscriber;
import com.brimebex.buyer.http.rx.IoMainTransformer;
import com.brimebex.buyer.model.FAQListBean;
import com.brimebex.buyer.model.FAQMediaBean;

import java.util.HashMap;

public class FaqMediaPresenter extends BasePresenter {

    private FaqMediaView view;
    public int pageNum =1;

    public FaqMediaPresenter(@NonNull FaqMediaView view){
        this.view = view;
    }

    public void loadFaqs(int id){
        // The request asks for 15 items of page pageNum, and the map goes through signParams
        // before being sent.
        HashMap<String,Object> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", 15);
        map.put("id", id);
        addDisposable(Http.getAccountApi().getFaqMedia(signParams(map))
                .compose(new IoMainTransformer<>())
                .subscribeWith(new CommonSubscriber<FAQMediaBean>() {
                    @Override
                    protected void onSuccess(FAQMediaBean faqMediaBean) {
                        // The flag is taken from the response's faqs page before pageNum moves on.
                        // For example, when page 1 comes back with isLastPage false, the view gets
                        // true and the next call requests page 2.
                        boolean hasNextPage = hasNextPage(faqMediaBean.faqs);
                        pageNum ++;
                        view.showFaqMedia(faqMediaBean,hasNextPage);
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        // On failure only the error message reaches the view, and pageNum is not
                        // touched.
                        view.showError(e.message);
                    }
                }));


    }


    private boolean hasNextPage(FAQListBean.CurrentFaqsBean faqListBean){
        return !faqListBean.isIsLastPage();
    }

}
