package com.brimebex.buyer.ui.main.message;

import com.brimebex.buyer.common.base.view.BaseView;
import com.brimebex.buyer.model.IMBatchBean;
import com.brimebex.buyer.model.UnReadCountBean;

/**
 * Callbacks from MessageCountPresenter: unread notice counts and the chat partners' info.
 */
public interface MessageCountView extends BaseView {
    void showUnreadCount(UnReadCountBean bean);

    void showImBatch(IMBatchBean bean);
}
