/*
 * Loads the successful-case list page by page for a CaseListView, keeping the next page number in
 * pageNum between calls.
 */
package com.brimebex.buyer.ui.main.home.lawyercase;

import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.http.Http;
import com.brimebex.buyer.http.error.HttpException;
import com.brimebex.buyer.http.rx.CommonSubscriber;
import com.brimebex.buyer.http.rx.IoMainTransformer;
import com.brimebex.buyer.model.PagingBean;
import com.brimebex.buyer.model.SampleBean;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class CaseListPresenter extends BasePresenter {

    private CaseListView view;

    /**
     * The page to request next. It is public so the screen can reset it to 1 on refresh. A failed
     * load leaves it unchanged, so a retry asks for the same page.
     */
    public int pageNum = 1;

    public CaseListPresenter(@NonNull CaseListView view) {
        this.view = Preconditions.checkNotNull(view);
    }

    public void loadCases() {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", 15);

        Disposable disposable = Http.getAccountApi().getSuccessfulCaseList(signParams(params))
                .compose(new IoMainTransformer<>())
                .subscribeWith(new CommonSubscriber<PagingBean<SampleBean>>() {

                    @Override
                    protected void onSuccess(PagingBean<SampleBean> productListModels) {
                        boolean hasMore = hasMorePages(productListModels);
                        // The next page follows the page number the server reports, not the one
                        // requested. A reply for page 2 of 3 sets pageNum to 3 and hasMore to
                        // true.
                        pageNum = productListModels.getPageNum() + 1;
                        view.showCases(productListModels.getList(), hasMore);
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        view.showError(e.message);
                    }
                });
        addDisposable(disposable);
    }

    /**
     * More pages remain only while the page number is below the page count. Page 3 of 3 gives
     * false, and a null bean also gives false.
     */
    private boolean hasMorePages(PagingBean pagingBean) {
        if (pagingBean != null) {
            if (pagingBean.getPageNum() < pagingBean.getPages()) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

}
