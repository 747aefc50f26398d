/*
 * Declares the callbacks a screen implements to receive lawyer or company qualification data, each
 * through its own method, plus one error callback shared by both requests.
 */
package com.brimebex.buyer.ui.main.shop.fragment;

import com.brimebex.buyer.common.base.view.BaseView;
import com.brimebex.buyer.model.CompanyQualificationBean;
import com.brimebex.buyer.model.LaywerQualificationBean;

public interface ShopQualificationView extends BaseView {

    void showLawyerQualification(LaywerQualificationBean laywerQualificationBean);

    void showCompanyQualification(
            CompanyQualificationBean companyQualificationBean);

    @Override
    void showError(String msg);
}
