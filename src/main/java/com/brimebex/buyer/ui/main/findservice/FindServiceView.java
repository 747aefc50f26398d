/*
 * Callbacks through which FindServicePresenter hands the page each request's result, or a failure
 * tagged with which request failed.
 */
package com.brimebex.buyer.ui.main.findservice;

import com.brimebex.buyer.model.FindLawyerBannerBean;
import com.brimebex.buyer.model.CategoryBean;
import com.brimebex.buyer.model.SampleBean;
import com.brimebex.buyer.model.ServiceBean;

import java.util.List;

public interface FindServiceView {
    void onCategoriesLoaded( List<CategoryBean> list);

    void onBannerLoaded( FindLawyerBannerBean bannerBean);

    void onCaseListLoaded( List<SampleBean> list);

    void onServiceListLoaded( List<ServiceBean> list);

    /**
     * The flag is one of "banner", "categories", "case" or "service".
     */
    void onLoadFailed( String msg,  String flag);
}
