package com.brimebex.buyer.ui.main;

import com.brimebex.buyer.common.base.view.BaseView;
import com.brimebex.buyer.model.AccountDistributionBean;
import com.brimebex.buyer.model.HxUserBean;
import com.brimebex.buyer.model.JoinDistributionUrlBean;

/**
 * Callbacks from MainPresenter: chat login, unread notices and the distribution entry.
 */
public interface MainView extends BaseView {
    void onHxLogin(HxUserBean bean);

    void showUnreadCount(int count);

    void showAccountDistribution(AccountDistributionBean bean);

    void showJoinDistributionUrl(JoinDistributionUrlBean bean);
}
