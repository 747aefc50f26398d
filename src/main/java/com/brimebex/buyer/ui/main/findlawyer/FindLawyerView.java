/*
 * Receives what FindLawyerPresenter loads, one method per section. The two-argument showError
 * carries the tag of the failed section load, and the one-argument form serves the shop-info
 * lookup.
 */
package com.brimebex.buyer.ui.main.findlawyer;

import com.brimebex.buyer.model.FindLawyerBannerBean;
import com.brimebex.buyer.model.FindLawyerCategoriesBean;
import com.brimebex.buyer.model.IMShopInfo;
import com.brimebex.buyer.model.LawyerBean;
import com.brimebex.buyer.model.SampleBean;

import java.util.List;

public interface FindLawyerView {
    void showCategories(List<FindLawyerCategoriesBean> findLawyerCategoriesBeanList);
    void showBanner(FindLawyerBannerBean findLawyerBannerBean);
    void showLawyers(List<LawyerBean> lawyers);
    void showCases(List<SampleBean> cases);
    void showShopInfo(IMShopInfo shopInfo,String supplierCode);
    void showError(String message, String type);
    void showError(String message);
}
