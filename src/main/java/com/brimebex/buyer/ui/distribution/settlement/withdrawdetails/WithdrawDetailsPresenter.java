/*
 * Fetches withdrawal records page by page and reports the results to the view. Both load methods
 * send the same parameters: the page number, a fixed page size of 15, and a status only when it is
 * nonzero. They differ only in where a successful result goes: loadFirstPage hands it to
 * showDetails, and loadNextPage hands it to showMoreDetails. A failure in either goes to
 * showLoadError with the error's message.
 */
package com.brimebex.buyer.ui.distribution.settlement.withdrawdetails;

import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.http.Http;
import com.brimebex.buyer.http.error.HttpException;
import com.brimebex.buyer.http.rx.CommonSubscriber;
import com.brimebex.buyer.http.rx.IoMainTransformer;
import com.brimebex.buyer.model.WithdrawDetailsBean;

import java.util.HashMap;

public class WithdrawDetailsPresenter extends BasePresenter {

    private WithdrawDetailsView view;

    public WithdrawDetailsPresenter(@NonNull WithdrawDetailsView view) {
        // Guava's checkNotNull throws NullPointerException for a null view, so the callbacks below
        // use the view without checking it.
        this.view = Preconditions.checkNotNull(view);
    }

    public void loadFirstPage(int pageNum, int withdrawStatus){
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageNum", pageNum);
        // The activity compares the size of each returned page against this same 15 to decide
        // whether more pages exist.
        map.put("pageSize", 15);
        // Status 0 is expressed by leaving the key out rather than sending it as a value.
        if (withdrawStatus != 0) {
            map.put("withdrawStatus", withdrawStatus);
        }


        addDisposable(Http.getUserApi().getWithdrawDetails(signParams(map))
                .compose(new IoMainTransformer<>())
                .subscribeWith(new CommonSubscriber<WithdrawDetailsBean>() {
                    @Override
                    protected void onSuccess(WithdrawDetailsBean data) {
                        view.showDetails(data);
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        view.showLoadError(e.message);
                    }
                }));
    }

    public void loadNextPage(int pageNum, int withdrawStatus){
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", 15);
        if (withdrawStatus != 0) {
            map.put("withdrawStatus", withdrawStatus);
        }


        // Same request as loadFirstPage. Only the success callback differs, appending rows instead
        // of replacing them.
        addDisposable(Http.getUserApi().getWithdrawDetails(signParams(map))
                .compose(new IoMainTransformer<>())
                .subscribeWith(new CommonSubscriber<WithdrawDetailsBean>() {
                    @Override
                    protected void onSuccess(WithdrawDetailsBean data) {
                        view.showMoreDetails(data);
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        view.showLoadError(e.message);
                    }
                }));
    }
}
