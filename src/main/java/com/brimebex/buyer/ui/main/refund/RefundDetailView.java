/*
 * Callbacks through which RefundDetailPresenter delivers the refund detail, a status result, shop
 * contact info and error text to the screen.
 */
package com.brimebex.buyer.ui.main.refund;

import com.brimebex.buyer.common.base.BaseMarker;
import com.brimebex.buyer.common.base.view.BaseView;
import com.brimebex.buyer.model.IMShopInfo;
import com.brimebex.buyer.model.RefundDetailBean;

public interface RefundDetailView extends BaseView {

    /**
     * 退款详情
     */
    void showRefundDetail(RefundDetailBean bean);

    /**
     * 退款操作结果
     *
     * @param bean
     */
    void showResult(BaseMarker bean);

    /**
     * 客服信息
     *
     * @param bean
     */
    void showShopInfo(IMShopInfo bean);

    /**
     * Redeclared from BaseView; each failure path in RefundDetailPresenter passes the
     * HttpException message here.
     */
    @Override
    void showError(String msg);
}
