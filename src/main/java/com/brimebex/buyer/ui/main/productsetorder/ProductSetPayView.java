/*
 * Callbacks that ProductSetPayPresenter delivers to its screen: offline remittance details, or the
 * marker returned by a submit.
 */
package com.brimebex.buyer.ui.main.productsetorder;

import com.brimebex.buyer.common.base.BaseMarker;
import com.brimebex.buyer.common.base.view.BaseView;
import com.brimebex.buyer.model.OfflineRemittanceDetailBean;

public interface ProductSetPayView extends BaseView {

    void showOfflineDetail(OfflineRemittanceDetailBean lineRemittanceDetailBean);

    void onSubmitResult(BaseMarker bean);
}
