/*
 * Callbacks through which RefundTransferPresenter delivers the transfer list or error text.
 */
package com.brimebex.buyer.ui.main.refund;

import com.brimebex.buyer.common.base.view.BaseView;
import com.brimebex.buyer.model.RefundTransferBean;

public interface RefundTransferView extends BaseView {

    /**
     * 退还去向列表
     *
     * @param bean
     */
    void showTransfer(RefundTransferBean bean);

    @Override
    void showError(String msg);
}
