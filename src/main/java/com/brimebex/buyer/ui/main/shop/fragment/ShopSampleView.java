/*
 * Declares the callbacks a screen implements to receive a supplier's sample list or an error
 * message.
 */
package com.brimebex.buyer.ui.main.shop.fragment;

import com.brimebex.buyer.common.base.view.BaseView;
import com.brimebex.buyer.model.SampleBean;

import java.util.List;

public interface ShopSampleView extends BaseView {

    void showSamples(List<SampleBean> sampleBeen);

    @Override
    void showError(String msg);
}
