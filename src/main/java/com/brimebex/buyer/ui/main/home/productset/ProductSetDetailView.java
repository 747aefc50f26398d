/*
 * Defines the callbacks the detail presenter uses to deliver results, one show method per load.
 * Service and team detail each have a no-message failure callback, used for error codes -10 to
 * -15. showError is inherited from BaseView.
 */
package com.brimebex.buyer.ui.main.home.productset;

import com.brimebex.buyer.common.base.view.BaseView;
import com.brimebex.buyer.model.AccountDistributionBean;
import com.brimebex.buyer.model.IMShopInfo;
import com.brimebex.buyer.model.JoinDistributionUrlBean;
import com.brimebex.buyer.model.ProductSetBean;
import com.brimebex.buyer.model.ProductSetShareConfigBean;

public interface ProductSetDetailView extends BaseView {

    void showProductSet(ProductSetBean productSet);

    void showImShopInfo(IMShopInfo imShopInfo, String id);

    void showShareConfig(ProductSetShareConfigBean productSetShareConfigBean);

    void showAccountDistribution(AccountDistributionBean accountDistributionBean);

    void showJoinDistributionUrl(JoinDistributionUrlBean joinDistributionUrlBean);

    void showServiceDetail(String s);

    void showTeamDetail(String s);

    void onTeamDetailFailed();

    void onServiceDetailFailed();
}
