/*
 * Callback contract the distribution detail presenter uses to hand the loaded list or an error
 * message to the screen.
 */
package com.brimebex.buyer.ui.distribution.promotion.detail;

import com.brimebex.buyer.model.DistributionDetailBean;

import java.util.List;

/**
 * 分销明细的View
 */

public interface DistributionDetailView {

    void showDetails(List<DistributionDetailBean> details);

    void showError(String msg);
}
