package com.brimebex.buyer.ui.main.product;

import com.brimebex.buyer.common.base.view.BaseView;
import com.brimebex.buyer.model.EvaluationBean;
import com.brimebex.buyer.model.IMShopInfo;

/**
 * Callbacks that ProductEvaluationPresenter delivers results to. getProductCode supplies the product
 * code for evaluation requests.
 */
public interface ProductEvaluationView extends BaseView {

    void showCount(int count);

    void showEvaluations(EvaluationBean bean, boolean hasMore);

    void showShopInfo(IMShopInfo info);

    @Override
    void showError(String message);

    void showDescription(String description);

    String getProductCode();
}
