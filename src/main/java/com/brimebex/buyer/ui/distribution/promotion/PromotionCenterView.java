/*
 * Callbacks through which PromotionCenterPresenter reports results. Center info arrives through
 * onSuccess and onFailure inherited from ResultView, and the product-set requests use the methods
 * declared here.
 */
package com.brimebex.buyer.ui.distribution.promotion;

import com.brimebex.buyer.common.base.view.ResultView;
import com.brimebex.buyer.model.ProductSetShareConfigBean;
import com.brimebex.buyer.model.PromotionCenterInfoBean;

public interface PromotionCenterView extends ResultView<PromotionCenterInfoBean> {

    /**
     * 显示一份分享配置
     * @param shareConfig 分享配置实体类
     */
    void showShareConfig(ProductSetShareConfigBean shareConfig);

    /**
     * 查看佣金
     */
    void showIncome(String result);

    /**
     * 佣金可结算提现
     */
    void showWithdraw(String result);

    /**
     * Called by loadSettlement instead of showError for error codes -10 to -15.
     */
    void onPosterNotReady();

    /**
     * Called by loadIncome instead of showError for the same error codes.
     */
    void onQrCodeNotReady();
}
