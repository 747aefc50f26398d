/*
 * Callbacks that OrderPresenter uses to hand the order list, the confirm results, shop info and
 * errors to its screen; OrderFragment implements them. showError is declared again here from
 * BaseView, and showLoading, which OrderPresenter also calls, comes from BaseView.
 */
package com.brimebex.buyer.ui.main.order.fragment;

import com.brimebex.buyer.common.base.BaseMarker;
import com.brimebex.buyer.common.base.view.BaseView;
import com.brimebex.buyer.model.ConfirmEnabledBean;
import com.brimebex.buyer.model.IMShopInfo;
import com.brimebex.buyer.model.OrderListBean;

import java.util.List;

public interface OrderView extends BaseView {

    /** 求情订单列表成功 */
    void showOrders(List<OrderListBean> orderListBeen, boolean hasMore);

    /**
     * Called after confirmOrder succeeds; the fragment does not read the marker.
     */
    void onOrderSnapshot(BaseMarker data);

    @Override
    void showError(String message);

    void showShopInfo(IMShopInfo imShopInfo);

    void showConfirmEnabled(ConfirmEnabledBean data);
}
