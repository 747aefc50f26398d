/*
 * Fragment that shows the orders of one status, with pull-to-refresh, load-more paging and
 * per-order actions, all driven by an OrderPresenter. The status taken from newInstance's
 * arguments goes with every loadOrders call. Pages arrive in showOrders, which keeps the
 * fragment's own orders list and pushes it to OrderListAdapter. Refresh and reload set
 * presenter.pageNum back to 1, while load-more leaves it as is, so the presenter's counter decides
 * which page comes next. Confirming an order takes two steps: checkConfirmEnabled first, then a
 * dialog whose OK button calls loadOrderSnapshot for selectedOrder, and success is broadcast
 * locally.
 */
package com.brimebex.buyer.ui.main.order.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brimebex.buyer.R;
import com.brimebex.buyer.common.base.BaseActivity;
import com.brimebex.buyer.common.base.BaseFragment;
import com.brimebex.buyer.common.base.BaseMarker;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.model.ConfirmEnabledBean;
import com.brimebex.buyer.model.IMShopInfo;
import com.brimebex.buyer.model.OrderListBean;
import com.brimebex.buyer.model.OrderProductBean;
import com.brimebex.buyer.model.OrderSnapshotRespBean;
import com.brimebex.buyer.ui.adapter.OrderListAdapter;
import com.brimebex.buyer.ui.listener.IndexCallback;
import com.brimebex.buyer.ui.main.order.EvaluateActivity;
import com.brimebex.buyer.ui.main.order.OrderDetailActivity;
import com.brimebex.buyer.ui.viewholder.OrderListViewHolder;
import com.brimebex.buyer.util.ChatNavigator;
import com.brimebex.buyer.widget.VpSwipeRefreshLayout;
import com.brimebex.buyer.widget.callback.DialogButtonCallback;
import com.brimebex.buyer.widget.dialog.AbsDialog;
import com.brimebex.buyer.widget.view.layoutmanager.NewLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class OrderFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, OrderListAdapter.LoadMoreListener, IndexCallback, OrderView, OrderListViewHolder.OrderActionListener {
    /**
     * Bundle key shared by newInstance, which writes the status, and onActivityCreated, which
     * reads it back.
     */
    public static String argumentKey = "KEY_SETEUS";

    @BindView(R.id.rv_order_list)
    RecyclerView mRv;
    @BindView(R.id.sw_order_list)
    VpSwipeRefreshLayout mVPSwOrder;
    @BindView(R.id.empty_view)
    RelativeLayout mRlEmpty;
    @BindView(R.id.iv_empty)
    ImageView mIvEmpty;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;
    @BindView(R.id.error_view)
    RelativeLayout mRlErrorView;

    private OrderListAdapter adapter;

    /**
     * Status filter taken from the arguments. The value "0" makes OrderPresenter leave the status
     * parameter out of the request.
     */
    private String status;
    private OrderPresenter presenter;
    private NewLinearLayoutManager layoutManager;
    /**
     * Supplier of the last clicked product, kept so that showShopInfo can pass it to ChatNavigator
     * when the shop info arrives.
     */
    private String supplierCode;
    private AbsDialog dialog;
    /**
     * Order whose confirm button was pressed. The dialog's OK callback reads it, so it must be set
     * before checkConfirmEnabled is called.
     */
    private OrderListBean selectedOrder;

    /**
     * Fragment-owned list of every loaded page. showOrders appends to it and hands the whole list
     * to the adapter, and onIndex maps click positions into it.
     */
    private List<OrderListBean> orders = new ArrayList<>();

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to initPresenter, so the typed presenter field is set as a side effect of
        // BaseFragment asking for its presenter.
        return initPresenter();
    }

    public static OrderFragment newInstance(String status) {

        Bundle args = new Bundle();
        args.putString(argumentKey, status);
        OrderFragment fragment = new OrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            status = arguments.getString(argumentKey);
        }
        layoutManager = new NewLinearLayoutManager(getContext());
        adapter = new OrderListAdapter(getContext());
        mVPSwOrder.setOnRefreshListener(this);
        mVPSwOrder.setColorSchemeResources(android.R.color.holo_red_light,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_blue_bright);
        mRv.setAdapter(adapter);
        mRv.setLayoutManager(layoutManager);
        adapter.setLoadMoreListener(this);
        adapter.setOnRecyclerViewItemClickListener(this);
        adapter.setOnButtonClickListener(this);
        initEmptyView();
        // Loads the first page once the views and the adapter are wired. The guard exists because
        // presenter is only set through createPresenter.
        if (presenter != null) {
            presenter.loadOrders(15, status);
        }

    }

    private void initEmptyView() {
        mIvEmpty.setImageResource(R.mipmap.img_noorder);
        mTvEmpty.setText("没有任何订单哦~");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_list;
    }

    @Override
    protected View getStateTarget() {
        return null;
    }

    /**
     * Starts over from page 1 and clears orders at once, so the next showOrders shows only fresh
     * data even without a refresh gesture.
     */
    public void reload() {
        if (presenter != null) {
            presenter.pageNum = 1;
            orders.clear();
            presenter.loadOrders(15, status);
        }
    }

    protected OrderPresenter initPresenter() {
        presenter = new OrderPresenter(this);
        return presenter;
    }

    @Override
    public void showOrders(List<OrderListBean> list, boolean hasMore) {
        // A refresh result replaces the list. The old orders are cleared only when the new page
        // has arrived, so the old rows stay up while the request runs.
        if (mVPSwOrder.isRefreshing()) {
            mVPSwOrder.setRefreshing(false);
            orders.clear();
        }

        // An empty or null list swaps the list for the empty view when nothing was loaded. The
        // footer flag is only updated for non-empty pages.
        if (list != null && list.size() > 0) {
            orders.addAll(list);
            adapter.setFooterEnabled(hasMore);
            adapter.setOrders(orders);
            mRlEmpty.setVisibility(View.GONE);
            mRlErrorView.setVisibility(View.GONE);
            mRv.setVisibility(View.VISIBLE);
        } else if (orders.isEmpty()) {
            mRlEmpty.setVisibility(View.VISIBLE);
            mRv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onOrderSnapshot(BaseMarker marker) {
        showToast("服务确认完成");
        // Sent through LocalBroadcastManager, so only receivers registered in this app process for
        // this exact action string get it.
        Intent intent = new Intent("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAgewnnp/cWvtgp+68YszPViRrkvvHUvHpI2JerQ6pNghPYDpOlNx28wUEXexvHfp4qzk0HyR+h/71yvwjpL3hmwBpMRQCoXQJtPO89fu943kQkStFEp0yTMbiOwqzkxYKf/HYoMGCsC3jWuX+Oqw1nbCmA5DYlRVRvdGeqW8fUNcnAI1NvwT8vnVmXcLa934C3nVNiPzconE6mTb8OXwhLOw1HCgTOj31xLdfTUiwnRa/ctV/lmhhJTeO5FjYYC8/nXPcXFJnQEnoe8WvcG4iAqwgeQU3xadQTzIkSuWnesOfCwP+nV08a322vCT6e4sKZz7jxZYomuPZ/WIeGYx+fQIDAQAB.action.ACTION_ORDER_LIST_UPDATE");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    @Override
    public void showError(String message) {
        if (mVPSwOrder.isRefreshing()) {
            mVPSwOrder.setRefreshing(false);
        }
        showToast(message);
    }

    @Override
    public void showShopInfo(IMShopInfo imShopInfo) {
        ChatNavigator.openChat(getActivity(), imShopInfo, supplierCode);
    }

    @Override
    public void showConfirmEnabled(ConfirmEnabledBean bean) {
        if (bean != null) {
            // The value 1 opens the confirm dialog, and any other value shows the server's reason
            // as a toast. A null bean does nothing.
            if (bean.enabled == 1) {
                // The left button carries the confirm action. The right button has no callback and
                // only closes the dialog.
                dialog = AbsDialog.newInstance()
                                  .setTitle("确认服务")
                                  .setMessage("服务商已完成服务内容，请尽快确认服务，买家若无响应，系统将自动完成交易！")
                                  .setRightButton("取消", null)
                                  .setLeftButton("确定", new DialogButtonCallback() {
                                      @Override
                                      public void onDialogButton(DialogFragment dialog, int which) {
                                          if (presenter != null) {
                                              // Confirms the order stored by onConfirmOrder. The
                                              // field is reached as OrderFragment.this.dialog
                                              // because the callback's parameter named dialog
                                              // hides it.
                                              presenter.loadOrderSnapshot(selectedOrder.orderCode);
                                              OrderFragment.this.dialog.dismiss();
                                          }
                                      }
                                  });
                // Casts context to BaseActivity, so this fragment must be hosted by one.
                dialog.showDialog(((BaseActivity) context).getSupportFragmentManager());
            } else {
                showToast(bean.reason);
            }
        }
    }

    @Override
    public void onIndex(int position) {
        // Opens the detail screen for the order's code, and does nothing while no orders are
        // loaded.
        if (orders != null && orders.size() > 0) {
            OrderListBean order = orders.get(position);
            Bundle bundle = new Bundle();
            bundle.putString("KEY_ORDERCODE", order.orderCode);
            openActivityWithExtras(OrderDetailActivity.class, bundle);
        }
    }

    @Override
    public void onLoadMore() {
        if (presenter != null && orders != null) {
            // Requests presenter.pageNum as it stands. The last successful page has already
            // advanced it, and a failed page keeps its number, so the same page is tried again
            // here.
            presenter.loadOrders(15, status);

        }
    }

    @Override
    public void onRefresh() {
        // Sets the page back to 1 but keeps orders for now; showOrders clears them when it finds
        // the refresh indicator still showing.
        presenter.pageNum = 1;
        presenter.loadOrders(15, status);
    }

    @Override
    public void onConfirmOrder(OrderListBean order) {
        // Stored before the check because the dialog opened later by showConfirmEnabled reads it.
        this.selectedOrder = order;
        if (presenter != null) {
            presenter.checkConfirmEnabled(order.orderCode);
        }
    }

    @Override
    public void onEvaluateOrder(OrderListBean order) {
        Bundle bundle = new Bundle();
        bundle.putString("KEY_ORDERCODE", order.orderCode);
        // product stays null when the order has no usable first product, and in that case null is
        // put into the bundle.
        OrderSnapshotRespBean product = null;
        if (order.orderProductListRespVos != null && !order.orderProductListRespVos.isEmpty()
                && order.orderProductListRespVos.get(0) != null) {
            // Only the first product of the order is passed to the evaluation screen.
            OrderProductBean orderProduct = order.orderProductListRespVos.get(0);
            product = new OrderSnapshotRespBean();
            product.productCode = orderProduct.productCode;
            product.cover = orderProduct.productAttachment;
            product.title = orderProduct.title;
        }
        bundle.putSerializable("KEY_PRODUCT", product);
        openActivityWithExtras(EvaluateActivity.class, bundle);
    }

    @Override
    public void onProductClick(String supplierCode, String productCode) {
        // Fires two separate requests: the shop info leads to showShopInfo, which opens the chat,
        // and the result of sendNotice is ignored. supplierCode is stored for showShopInfo to read
        // when the shop info arrives.
        presenter.loadShopInfo(supplierCode, productCode);
        this.supplierCode = supplierCode;
        presenter.sendNotice(productCode);
    }

    /** Shows the error view when the first page failed and nothing is listed yet. */
    @Override
    public void showLoading() {
        // pageNum still at 1 means no page has succeeded since the last reset, because loadOrders
        // only advances it on success.
        if (presenter.pageNum == 1 && orders.size() == 0) {
            mRlErrorView.setVisibility(View.VISIBLE);
            mRv.setVisibility(View.GONE);
        }
    }

}
