/*
 * Serves the product info screen: it loads detail, description, evaluations, stock, services and
 * shop info into ProductInfoView, and reports three kinds of user activity. Each load method
 * builds or takes a parameter map, passes it through signParams and sends it on an Http API
 * service. The reply is composed with IoMainTransformer and routed by a CommonSubscriber to a view
 * callback or to showError, and each subscription is handed to addDisposable. The three record
 * methods have empty callbacks, so their replies and failures never reach the view. The view
 * passed to the constructor is the only state.
 */
package com.brimebex.buyer.ui.main.product;

import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.brimebex.buyer.common.base.BaseMarker;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.http.Http;
import com.brimebex.buyer.http.error.HttpException;
import com.brimebex.buyer.http.rx.CommonSubscriber;
import com.brimebex.buyer.http.rx.IoMainTransformer;
import com.brimebex.buyer.model.EvaluationBean;
import com.brimebex.buyer.model.IMShopInfo;
import com.brimebex.buyer.model.ProductDetailBean;
import com.brimebex.buyer.model.ServiceBean;

import java.util.HashMap;
import java.util.List;

public class ProductInfoPresenter extends BasePresenter {

    private ProductInfoView view;

    public ProductInfoPresenter(@NonNull ProductInfoView view) {
        // checkNotNull throws NullPointerException on a null view, so every later callback can use
        // the field directly.
        this.view = Preconditions.checkNotNull(view);
    }

    /**
     * Sends the product code on the payment API's createCheckout call and passes the returned
     * string to showDescription.
     */
    public void loadDescription(String productCode) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("productCode", productCode);

        addDisposable(Http.getPaymentApi()
                .createCheckout(signParams(map))
                .compose(new IoMainTransformer<>())
                .subscribeWith(new CommonSubscriber<String>() {
                    @Override
                    protected void onSuccess(String s) {
                        view.showDescription(s);
                    }

                    @Override
                    protected void onFailure(HttpException exception) {
                        view.showError(exception.message);
                    }
                }));
    }

    /**
     * Uses the caller's map unchanged apart from signing. On failure it only shows the error;
     * unlike ProductDetailPresenter, it never calls showLoading.
     */
    public void loadProductDetail(HashMap<String, Object> map) {
        addDisposable(Http.getCartApi().getProductDetail(signParams(map))
                .compose(new IoMainTransformer<>())
                .subscribeWith(new CommonSubscriber<ProductDetailBean>() {
                    @Override
                    protected void onSuccess(ProductDetailBean productDetailBean) {
                        view.showProductDetail(productDetailBean);
                    }

                    @Override
                    protected void onFailure(HttpException exception) {
                        view.showError(exception.message);
                    }
                }));
    }

    /**
     * Sends the caller's map to getEvaluations and shows the single EvaluationBean returned; no
     * page state is kept here.
     */
    public void loadEvaluation(HashMap<String, Object> map) {
        addDisposable(Http.getCartApi()
                .getEvaluations(signParams(map))
                .compose(new IoMainTransformer<>())
                .subscribeWith(new CommonSubscriber<EvaluationBean>() {
                    @Override
                    protected void onSuccess(EvaluationBean evaluationBean) {
                        view.showEvaluation(evaluationBean);
                    }

                    @Override
                    protected void onFailure(HttpException exception) {
                        view.showError(exception.message);
                    }
                }));
    }


    /**
     * Reads the product's integer status through getProductStatus and shows it with showCount;
     * toggleStatus calls this to re-read the value.
     */
    public void loadStock(String productCode) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("productCode", productCode);

        addDisposable(Http.getCartApi()
                .getProductStatus(signParams(map))
                .compose(new IoMainTransformer<>())
                .subscribeWith(new CommonSubscriber<Integer>() {
                    @Override
                    protected void onSuccess(Integer integer) {
                        view.showCount(integer);
                    }

                    @Override
                    protected void onFailure(HttpException exception) {
                        view.showError(exception.message);
                    }
                }));
    }

    /**
     * Only productCode is sent; status is kept for the callback, where the comparison unboxes the
     * Integer reply, so the reply must not be null.
     */
    public void toggleStatus(final String productCode, final int status) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("productCode", productCode);

        addDisposable(Http.getCartApi()
                .toggleProductStatus(signParams(map))
                .compose(new IoMainTransformer<>())
                .subscribeWith(new CommonSubscriber<Integer>() {
                    @Override
                    protected void onSuccess(Integer integer) {
                        // A result equal to the requested status is re-queried, otherwise the flipped status is shown
                        if (status == integer) {
                            // Example: status 1 and reply 1 take this branch, so the displayed
                            // value comes from a fresh loadStock request.
                            loadStock(productCode);
                        } else {
                            // Example: status 1 with reply 0 shows 0, and status 0 with reply 1
                            // shows 1.
                            view.showCount(status == 0 ? 1 : 0);
                        }
                    }

                    @Override
                    protected void onFailure(HttpException exception) {
                        view.showError(exception.message);
                    }
                }));
    }

    /**
     * Sends the same getProductStatus request as loadStock and sends the result to the same
     * showCount callback.
     */
    public void loadStockCount(String productCode) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("productCode", productCode);

        addDisposable(Http.getCartApi()
                .getProductStatus(signParams(map))
                .compose(new IoMainTransformer<>())
                .subscribeWith(new CommonSubscriber<Integer>() {
                    @Override
                    protected void onSuccess(Integer integer) {
                        view.showCount(integer);
                    }

                    @Override
                    protected void onFailure(HttpException exception) {
                        view.showError(exception.message);
                    }
                }));
    }

    /**
     * Fetches the product's service list and passes it to showServices unchanged.
     */
    public void loadServices(String productCode) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("productCode", productCode);

        addDisposable(Http.getCartApi()
                .getServices(signParams(map))
                .compose(new IoMainTransformer<>())
                .subscribeWith(new CommonSubscriber<List<ServiceBean>>() {
                    @Override
                    protected void onSuccess(List<ServiceBean> s) {
                        view.showServices(s);
                    }

                    @Override
                    protected void onFailure(HttpException exception) {
                        view.showError(exception.message);
                    }
                }));
    }

    /**
     * orgCode goes out under the key supplierCode, together with productCode, on the product API's
     * getImShopInfo.
     */
    public void loadShopInfo(String orgCode, String productCode) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("supplierCode", orgCode);
        map.put("productCode", productCode);

        addDisposable(Http.getProductApi()
                .getImShopInfo(signParams(map))
                .compose(new IoMainTransformer<>())
                .subscribeWith(new CommonSubscriber<IMShopInfo>() {
                    @Override
                    protected void onSuccess(IMShopInfo info) {
                        view.showShopInfo(info);
                    }

                    @Override
                    protected void onFailure(HttpException exception) {
                        view.showError(exception.message);
                    }
                }));
    }

    /**
     * The map is sent unsigned to getDataStats, with "1" under t, "1" under l and the product code
     * under d. Both outcomes are ignored.
     */
    public void recordBrowse(String productCode) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("t", "1");
        map.put("l", "1");
        map.put("d", productCode);

        addDisposable(Http.getAccountApi()
                .getDataStats(map)
                .compose(new IoMainTransformer<>())
                .subscribeWith(new CommonSubscriber<BaseMarker>() {
                    @Override
                    protected void onSuccess(BaseMarker baseMarker) {

                    }

                    @Override
                    protected void onFailure(HttpException exception) {

                    }
                }));
    }

    /**
     * Builds the same unsigned getDataStats request as recordBrowse except that t is "3"; the
     * reply and any failure are ignored.
     */
    public void recordPurchase(String productCode) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("t", "3");
        map.put("l", "1");
        map.put("d", productCode);

        addDisposable(Http.getAccountApi()
                .getDataStats(map)
                .compose(new IoMainTransformer<>())
                .subscribeWith(new CommonSubscriber<BaseMarker>() {
                    @Override
                    protected void onSuccess(BaseMarker baseMarker) {

                    }

                    @Override
                    protected void onFailure(HttpException exception) {

                    }
                }));
    }

    /**
     * Unlike the other two record methods, this one signs its map and uses the cart API's
     * reportProduct; it too ignores the reply and failures.
     */
    public void recordClick(String productCode) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("productCode", productCode);

        addDisposable(Http.getCartApi()
                .reportProduct(signParams(map))
                .compose(new IoMainTransformer<>())
                .subscribeWith(new CommonSubscriber<BaseMarker>() {
                    @Override
                    protected void onSuccess(BaseMarker baseMarker) {

                    }

                    @Override
                    protected void onFailure(HttpException exception) {

                    }
                }));
    }

}
