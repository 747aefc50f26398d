/*
 * Contract the chat screen implements so ChatPresenter can hand it the loaded member batch.
 */
package com.brimebex.buyer.ui.hx;

import com.brimebex.buyer.common.base.view.BaseView;
import com.brimebex.buyer.model.IMBatchBean;

public interface ChatView extends BaseView {
    void onBatchLoaded(IMBatchBean bean);
}
