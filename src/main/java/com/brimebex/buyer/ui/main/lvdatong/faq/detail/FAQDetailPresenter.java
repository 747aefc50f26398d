/*
 * Runs the FAQ detail screen's three network calls and reports back through FAQDetailView. Each
 * request builds a parameter map, applies IoMainTransformer and registers its subscriber with
 * addDisposable. loadFaqDetail and loadShopInfo pass their maps through signParams and forward
 * results to the view, while submitFaqAction sends its map unsigned and ignores both outcomes.
 */
package com.brimebex.buyer.ui.main.lvdatong.faq.detail;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.brimebex.buyer.common.base.BaseMarker;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.http.Http;
import com.brimebex.buyer.http.error.HttpException;
import com.brimebex.buyer.http.rx.CommonSubscriber;
import com.brimebex.buyer.http.rx.IoMainTransformer;
import com.brimebex.buyer.model.FAQDetailBean;
import com.brimebex.buyer.model.IMShopInfo;

import java.util.HashMap;

public class FAQDetailPresenter extends BasePresenter {
    /**
     * Callback target set once in the constructor and used by every request's result handlers.
     */
    private FAQDetailView view;

    public FAQDetailPresenter(@NonNull FAQDetailView view) {
        this.view = view;
    }

    public void loadFaqDetail(String faqId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("faqId", faqId);
        // Success hands the whole bean to onSuccess; failure passes only the error message to
        // onFailure.
        addDisposable(Http.getAccountApi().getFaqDetail(signParams(map))
                .compose(new IoMainTransformer<>())
                .subscribeWith(new CommonSubscriber<FAQDetailBean>() {
                    @Override
                    protected void onSuccess(FAQDetailBean faqDetailBean) {
                        view.onSuccess(faqDetailBean);
                    }

                    @Override
                    protected void onFailure(HttpException e) {
                        view.onFailure(e.message);
                    }
                }));
    }

    /**
     * Records a statistic for the FAQ: t is the caller's action type (the activity sends "1" and
     * "3"), l is fixed at "6", and d carries the FAQ code.
     */
    public void submitFaqAction(String code, String type) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("t", type);
        map.put("l", "6");
        map.put("d", code);

        addDisposable(Http.getAccountApi().getDataStats(map)
                .compose(new IoMainTransformer<>())
                .subscribeWith(new CommonSubscriber<BaseMarker>() {
                    // Both handlers are empty, so no outcome, including failure, ever reaches the
                    // view.
                    @Override
                    protected void onSuccess(BaseMarker commonResult) {

                    }

                    @Override
                    protected void onFailure(HttpException e) {

                    }
                })
        );
    }


    public void loadShopInfo(final String supplierCode) {
        HashMap<String, Object> map = new HashMap<>();
        // A null or empty supplierCode adds no key, so the map is signed with no entries of its
        // own.
        if(!TextUtils.isEmpty(supplierCode)) {
            map.put("supplierCode", supplierCode);
        }
        addDisposable(Http.getProductApi().getImShopInfo(signParams(map))
                .compose(new IoMainTransformer<>())
                .subscribeWith(new CommonSubscriber<IMShopInfo>() {
                    @Override
                    protected void onSuccess(IMShopInfo imShopInfo) {
                        // The supplierCode given by the caller, possibly empty, is forwarded with
                        // the result to openShopChat.
                        view.openShopChat(imShopInfo, supplierCode);
                    }
                    @Override
                    protected void onFailure(HttpException exception) {
                        // showError is not declared in FAQDetailView itself and comes from one of
                        // its parent interfaces.
                        view.showError(exception.message);
                    }
                }));
    }
}
