/*
 * Callbacks for the order search presenter: paged orders with a hasMore flag, single results for
 * shop info, the confirm-enabled check and the confirm reply, and error messages.
 */
package com.brimebex.buyer.ui.main.search;

import com.brimebex.buyer.common.base.BaseMarker;
import com.brimebex.buyer.common.base.view.BaseView;
import com.brimebex.buyer.model.ConfirmEnabledBean;
import com.brimebex.buyer.model.IMShopInfo;
import com.brimebex.buyer.model.OrderListBean;

import java.util.List;

public interface OrderSearchView extends BaseView {
    void showOrders(List<OrderListBean> data, boolean hasMore);

    void showShopInfo(IMShopInfo data);

    void showConfirmEnabled(ConfirmEnabledBean data);

    void showOrderDetail(BaseMarker data);

    /**
     * Redeclares showError from BaseView. The presenter sends the message of every failed request
     * here, except logEvent, which ignores failures.
     */
    @Override
    void showError(String message);
}
