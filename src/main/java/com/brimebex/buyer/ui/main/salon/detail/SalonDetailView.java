/*
 * Callback that SalonDetailPresenter uses to deliver a fetched salon detail; errors arrive through
 * the inherited showError.
 */
package com.brimebex.buyer.ui.main.salon.detail;

import com.brimebex.buyer.common.base.view.BaseView;
import com.brimebex.buyer.model.SalonDetailBean;

public interface SalonDetailView extends BaseView {
    void showSalonDetail(SalonDetailBean salonDetail);
}
