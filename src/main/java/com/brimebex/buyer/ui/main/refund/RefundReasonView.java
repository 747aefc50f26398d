/*
 * Screen callbacks for RefundReasonPresenter: the reason dictionary object, the submit reply
 * string and error text.
 */
package com.brimebex.buyer.ui.main.refund;

import com.google.gson.JsonObject;
import com.brimebex.buyer.common.base.view.BaseView;

public interface RefundReasonView extends BaseView {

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

    @Override
    void showError(String msg);
}
