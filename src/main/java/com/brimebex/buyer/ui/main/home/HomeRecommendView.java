/*
 * Receives HomePagePresenter's two first-page lists; showError and showLoading, also called on it,
 * come from BaseView.
 */
package com.brimebex.buyer.ui.main.home;

import com.brimebex.buyer.common.base.view.BaseView;
import com.brimebex.buyer.model.HomeRecommend;
import com.brimebex.buyer.model.ServiceBean;

import java.util.List;

public interface HomeRecommendView extends BaseView {
    void showServices(List<ServiceBean> serviceBeans);
    void showRecommend(List<HomeRecommend> serviceBeans);
}
