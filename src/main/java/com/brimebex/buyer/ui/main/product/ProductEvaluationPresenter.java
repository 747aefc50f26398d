/*
 * Pages through a product's evaluations and also loads stock count, description and shop info for
 * the same screen, sending each result to ProductEvaluationView. pageNum is the state that links
 * calls: it starts at 1, goes out with every loadEvaluations request and rises by one after each
 * successful reply. So successive calls fetch successive pages, while a failure leaves it in place
 * and a repeated call asks for the same page again. Most requests sign their map with signParams
 * and report failures through showError; recordBrowse sends its map unsigned and ignores both
 * outcomes.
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
import com.brimebex.buyer.model.EvaluationVoBean;
import com.brimebex.buyer.model.IMShopInfo;

import java.util.HashMap;

public class ProductEvaluationPresenter extends BasePresenter {

    /**
     * The next page to request. Because it is public, code outside this class can set it back to 1
     * to start paging from the first page again.
     */
    public int pageNum = 1;

    /**
     * Set once by the constructor, after checkNotNull rejects null; it supplies the product code
     * and receives every reply.
     */
    private ProductEvaluationView view;

    public ProductEvaluationPresenter(@NonNull ProductEvaluationView view) {
        this.view = Preconditions.checkNotNull(view);
    }

    /**
     * Requests page pageNum of evaluations, pageSize items per page, for the product code that the
     * view's getProductCode returns.
     */
    public void loadEvaluations(int pageSize) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("productCode", view.getProductCode());
        map.put("pageSize", pageSize);
        map.put("pageNum", pageNum);

        addDisposable(Http.getCartApi()
                .getEvaluations(signParams(map))
                .compose(new IoMainTransformer<>())
                .subscribeWith(new CommonSubscriber<EvaluationBean>() {
                    @Override
                    protected void onSuccess(EvaluationBean evaluationBean) {
                        // hasMore is taken from the response's own page number and page count, not
                        // from pageNum, and is worked out before pageNum moves on.
                        boolean hasMore = hasMorePages(evaluationBean);
                        // Example: pageNum 1 requests page 1, and a successful reply makes it 2
                        // for the next call; a failed reply leaves it at 1.
                        pageNum++;
                        view.showEvaluations(evaluationBean, hasMore);
                    }

                    @Override
                    protected void onFailure(HttpException exception) {
                        view.showError(exception.message);
                    }
                }));
    }

    /**
     * True while the response's page number is below its page count. For example, page 2 of 5
     * gives true and page 5 of 5 gives false. A null response gives false.
     */
    private boolean hasMorePages(EvaluationBean evaluationBean) {
        if (evaluationBean != null) {
            EvaluationVoBean evaluationVoBean = evaluationBean.getEvaluationVoList();
            return evaluationVoBean.getPageNum() < evaluationVoBean.getPages();
        }
        return false;
    }

    /**
     * Reads the product's integer status through getProductStatus and shows it with showCount;
     * toggleStatus calls this to re-read the value.
     */
    public void loadStockCount(String productCode) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("productCode", productCode);

        addDisposable(Http.getCartApi()
                .getProductStatus(signParams(map))
                .compose(new IoMainTransformer<>())
                .subscribeWith(new CommonSubscriber<Integer>() {
                    @Override
                    protected void onSuccess(Integer s) {
                        view.showCount(s);
                    }

                    @Override
                    protected void onFailure(HttpException exception) {
                        view.showError(exception.message);
                    }
                }));
    }

    /**
     * Only productCode is sent; status is used only in the callback, and comparing it unboxes the
     * reply, so a null reply would throw.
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
                            // Example: status 0 and reply 0 take this branch, so a fresh
                            // loadStockCount request decides what is shown.
                            loadStockCount(productCode);
                        } else {
                            // Example: status 0 with reply 1 shows 1; any non-zero status with a
                            // different reply shows 0.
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
     * Sends the product code on the payment API's createCheckout call and shows the returned
     * string as the description.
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
     * orgCode is sent under the key supplierCode, together with productCode, to the product API's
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
     * The map is passed to getDataStats without signParams, with fixed values "3" under t and "1"
     * under l. It holds the same values as ProductInfoPresenter.recordPurchase, not that class's
     * recordBrowse, which sends "1" under t.
     */
    public void recordBrowse(String productCode) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("t", "3");
        map.put("l", "1");
        map.put("d", productCode);

        addDisposable(Http.getAccountApi()
                .getDataStats(map)
                .compose(new IoMainTransformer<>())
                .subscribeWith(new CommonSubscriber<BaseMarker>() {
                    // Both callbacks are empty, so neither the reply nor a failure reaches the
                    // view.
                    @Override
                    protected void onSuccess(BaseMarker baseMarker) {

                    }

                    @Override
                    protected void onFailure(HttpException exception) {

                    }
                }));
    }

}
