/*
 * Callbacks driven by RefundPresenter: the reason dictionary, the submit reply, the refund base
 * record and errors.
 */
package com.brimebex.buyer.ui.main.refund;

import com.google.gson.JsonObject;
import com.brimebex.buyer.common.base.view.BaseView;
import com.brimebex.buyer.model.RefundBaseBean;

public interface RefundView extends BaseView {

    /**
     * 获取退款原因
     *
     * @param codeList
     */
    void showReasonTypes(JsonObject codeList);

    /**
     * 提交申请结果
     *
     * @param result
     */
    void showSubmitResult(String result);

    /**
     * Receives the RefundBaseBean from loadRefundBean unchanged.
     */
    void showRefundBean( RefundBaseBean bean);

    @Override
    void showError(String msg);
}
