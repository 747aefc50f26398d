/*
 * Loads pages of legal questions of a given type through getFaqCategories and passes the list,
 * plus a has-more flag, to a LegalQuestionView. Paging uses the public pageNum field: it starts at
 * 1, grows by one after each successful response, and does not change on failure. The page size is
 * fixed at 15, and resetting to the first page is left to the caller.
 */
package com.brimebex.buyer.ui.main.media;

import android.support.annotation.NonNull;

import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.http.Http;
import com.brimebex.buyer.http.error.HttpException;
import com.brimebex.buyer.http.rx.CommonSubscriber;
import com.brimebex.buyer.http.rx.IoMainTransformer;
import com.brimebex.buyer.model.LegalQuestionBean;
import com.brimebex.buyer.model.PagingBean;

import java.util.HashMap;

public class LegalQuestionPresenter extends BasePresenter {

    private LegalQuestionView view;
    /**
     * Read when the request is built and incremented only in onSuccess, so it always names the
     * next page to ask for.
     */
    public int pageNum = 1;

    public LegalQuestionPresenter(@NonNull LegalQuestionView view){
        this.view = view;
    }

    public void loadQuestions(int type){
        HashMap<String,Object> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", 15);
        map.put("type", type);
        addDisposable(Http.getAccountApi().getFaqCategories(signParams(map))
                .compose(new IoMainTransformer<>())
                .subscribeWith(new CommonSubscriber<PagingBean<LegalQuestionBean>>() {
                    @Override
                    protected void onSuccess(PagingBean<LegalQuestionBean> legalQuestionBeanPagingBean) {
                        // The flag is computed before the counter advances. After loading page 3
                        // of 3, the view receives false while pageNum becomes 4.
                        boolean hasNextPage = hasNextPage(legalQuestionBeanPagingBean);
                        pageNum ++;
                        view.showQuestions(legalQuestionBeanPagingBean.getList(),hasNextPage);

                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        view.showError(e.message);
                    }
                }));
    }

    private boolean hasNextPage(PagingBean pagingBean){
        return !pagingBean.isLastPage();
    }

}
