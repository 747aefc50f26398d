/*
 * Callbacks through which ProductDetailPresenter hands each reply type to the screen.
 * showSupplierStatus also receives back the type the presenter was given, and showError receives
 * the message of every failed request except recommendations.
 */
package com.brimebex.buyer.ui.main.product;

import com.brimebex.buyer.common.base.view.BaseView;
import com.brimebex.buyer.model.EvaluationBean;
import com.brimebex.buyer.model.IMShopInfo;
import com.brimebex.buyer.model.ProductDetailBean;
import com.brimebex.buyer.model.ShopDetailBean;
import com.brimebex.buyer.model.ServiceBean;

import java.util.List;

public interface ProductDetailView extends BaseView {

    void showProductDetail(ProductDetailBean bean);

    void showDescription(String description);

    void showCount(int count);

    void showEvaluation(EvaluationBean data);

    void showRecommends(List<ShopDetailBean> data);

    void showServices(List<ServiceBean> data);

    void showSupplierStatus(int status, int type);

    void showShopInfo(IMShopInfo info);

    @Override
    void showError(String message);
}
