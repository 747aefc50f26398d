/*
 * Fetches everything the product detail screen shows and hands each result to the matching
 * ProductDetailView callback: detail, description, recommendations, evaluations, stock, services,
 * supplier collection state and shop info. Every request follows the same path. A parameter map,
 * either built here from the codes passed in or supplied whole by the caller, goes through
 * signParams and is sent on an Http API service. The reply is composed with IoMainTransformer and
 * subscribed with a CommonSubscriber, and that subscription goes to addDisposable. The view given
 * to the constructor is the only state, and results reach the screen only through it. The two
 * toggle methods may chain into a second request, and failures go to showError except in
 * loadRecommends, which ignores them.
 */
package com.brimebex.buyer.ui.main.product;

import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.http.Http;
import com.brimebex.buyer.http.error.HttpException;
import com.brimebex.buyer.http.rx.CommonSubscriber;
import com.brimebex.buyer.http.rx.IoMainTransformer;
import com.brimebex.buyer.model.EvaluationBean;
import com.brimebex.buyer.model.IMShopInfo;
import com.brimebex.buyer.model.ProductDetailBean;
import com.brimebex.buyer.model.ShopDetailBean;
import com.brimebex.buyer.model.ServiceBean;

import java.util.HashMap;
import java.util.List;

public class ProductDetailPresenter extends BasePresenter {

    /**
     * Set once in the constructor and read by every callback below; replies are delivered to
     * whatever view this holds.
     */
    private ProductDetailView view;

    public ProductDetailPresenter(@NonNull ProductDetailView view) {
        // Guava's checkNotNull throws NullPointerException on a null view, so the callbacks can
        // call the view without null checks.
        this.view = Preconditions.checkNotNull(view);
    }

    /**
     * Sends only the product code, on the payment API's createCheckout call, and passes the
     * returned string straight to showDescription.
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
     * The caller builds the whole request map and this method adds no keys of its own; it only
     * signs the map and sends it to getProductDetail.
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
                        // The error message is always shown first; showLoading follows only when
                        // isRetryableCode accepts the exception's code, otherwise the view is left
                        // with just the error.
                        if (isRetryableCode(exception.code)) {
                            view.showLoading();
                        }
                    }
                }));
    }

    /**
     * The caller's map is signed and sent to getRecommends, and the returned list of
     * ShopDetailBean goes unchanged to showRecommends.
     */
    public void loadRecommends(HashMap<String, Object> map) {
        addDisposable(Http.getCartApi()
                .getRecommends(signParams(map))
                .compose(new IoMainTransformer<>())
                .subscribeWith(new CommonSubscriber<List<ShopDetailBean>>() {
                    @Override
                    protected void onSuccess(List<ShopDetailBean> recommendBeans) {
                        view.showRecommends(recommendBeans);
                    }

                    // Left empty, so a failed recommendations request changes nothing on screen
                    // and shows no error message.
                    @Override
                    protected void onFailure(HttpException exception) {
                    }
                }));
    }

    /**
     * Sends the caller's map as is and shows a single EvaluationBean; no page number is tracked
     * here, unlike ProductEvaluationPresenter.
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
     * Asks getProductStatus for the product's integer status and shows it through showCount;
     * toggleStatus also calls this to re-read the value.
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
     * Only productCode is sent; status never reaches the server and is kept only so the callback
     * can compare it with the reply.
     */
    public void toggleStatus(final String productCode, final int status) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("productCode", productCode);

        addDisposable(Http.getCartApi()
                .toggleProductStatus(signParams(map))
                .compose(new IoMainTransformer<>())
                .subscribeWith(new CommonSubscriber<Integer>() {
                    // Comparing status with the reply unboxes the Integer, so the reply must not
                    // be null.
                    @Override
                    protected void onSuccess(Integer integer) {
                        // A result equal to the requested status is re-queried, otherwise the flipped status is shown
                        if (status == integer) {
                            // Example: status 1 and reply 1 take this branch, and a fresh
                            // getProductStatus request decides what is shown.
                            loadStock(productCode);
                        } else {
                            // Example: status 1 and reply 0 show 0, and status 0 with reply 1
                            // shows 1; any status other than 0, such as 2, also shows 0.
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
     * Sends only supplierCode to checkShopCollected; type is not sent but is handed back with the
     * result to showSupplierStatus.
     */
    public void loadSupplierStatus(String supplierCode, int type) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("supplierCode", supplierCode);

        addDisposable(Http.getCartApi()
                .checkShopCollected(signParams(map))
                .compose(new IoMainTransformer<>())
                .subscribeWith(new CommonSubscriber<Integer>() {
                    @Override
                    protected void onSuccess(Integer integer) {
                        view.showSupplierStatus(integer, type);
                    }

                    @Override
                    protected void onFailure(HttpException exception) {
                        view.showError(exception.message);
                    }
                }));
    }

    /**
     * Follows the same rule as toggleStatus. The reply from collectShop is compared with status,
     * and type is passed through unchanged to the view.
     */
    public void toggleSupplierStatus(final String supplierCode, final int status, final int type) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("supplierCode", supplierCode);

        addDisposable(Http.getCartApi()
                .collectShop(signParams(map))
                .compose(new IoMainTransformer<>())
                .subscribeWith(new CommonSubscriber<Integer>() {
                    @Override
                    protected void onSuccess(Integer integer) {
                        if (status == integer) {
                            // The reply equals the requested status, so the state is read again
                            // through checkShopCollected, and the same type is passed on.
                            loadSupplierStatus(supplierCode, type);
                        } else {
                            // Example: status 0 with reply 1 shows 1; any non-zero status with a
                            // different reply shows 0.
                            view.showSupplierStatus(status == 0 ? 1 : 0, type);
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
     * Fetches the service list for the product and passes it to showServices unchanged.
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
     * The orgCode argument goes out under the key supplierCode, together with productCode, on the
     * product API rather than the cart API.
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
}
