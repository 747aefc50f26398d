/*
 * Shows one status tab of product-set orders as a paged, pull-to-refresh list. onActivityCreated
 * reads the status from the arguments that newInstance stored, wires the RecyclerView adapter and
 * swipe layout, and asks ProductSetOrderPresenter for the first page. The presenter answers
 * through showOrders or showError. The fragment and presenter share the page counter pageNum:
 * reload and onRefresh set it to 1 before loading, the presenter advances it after each success,
 * and showError restores it when a refresh fails. Loaded rows build up in orders, which onIndex
 * reads to open the detail screen for a tapped row.
 */
package com.brimebex.buyer.ui.main.productsetorder.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brimebex.buyer.R;
import com.brimebex.buyer.common.base.BaseFragment;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.model.ProductSetOrderDetailBean;
import com.brimebex.buyer.ui.adapter.BaseListAdapter;
import com.brimebex.buyer.ui.adapter.ProductSetOrderAdapter;
import com.brimebex.buyer.ui.listener.IndexCallback;
import com.brimebex.buyer.ui.main.productsetorder.ProductSetOrderDetailActivity;
import com.brimebex.buyer.ui.viewholder.ProductSetOrderListViewHolder;
import com.brimebex.buyer.widget.VpSwipeRefreshLayout;
import com.brimebex.buyer.widget.callback.DialogButtonCallback;
import com.brimebex.buyer.widget.dialog.PhoneDialog;
import com.brimebex.buyer.widget.view.layoutmanager.NewLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the refresh, load-more, row-click and row-button callbacks itself, so the adapter and
 * swipe layout report every user action straight back to this fragment.
 */
public class ProductSetOrderFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseListAdapter.LoadMoreListener,
        IndexCallback,ProductSetOrderView, ProductSetOrderListViewHolder.OrderCodeListener{
    /**
     * Argument key for the status string: newInstance writes it and onActivityCreated reads it
     * back.
     */
    public static String statusKey = "KEY_SETEUS";
    /**
     * 已加载的订单
     */
    private List<ProductSetOrderDetailBean> orders = new ArrayList<>();
    /**
     * 状态
     */
    private String status;
    @BindView(R.id.rv_order_list)
    RecyclerView mRv;
    @BindView(R.id.sw_order_list)
    VpSwipeRefreshLayout mVPSwOrder;
    //空白显示
    @BindView(R.id.empty_view)
    RelativeLayout mRlEmpty;
    @BindView(R.id.iv_empty)
    ImageView mIvEmpty;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;
    //异常显示
    @BindView(R.id.error_view)
    RelativeLayout mRlErrorView;
    private NewLinearLayoutManager layoutManager;
    private ProductSetOrderAdapter adapter;
    /**
     * Kept as the concrete presenter type so the fragment can read and set pageNum directly; it is
     * assigned in createPresenter.
     */
    private ProductSetOrderPresenter orderPresenter;
    /**
     * Page number held before a pull-to-refresh, put back if that refresh fails.
     */
    private int pageNumBeforeRefresh = 1;


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Status is taken only from the arguments, which Android keeps when it re-creates the
        // fragment, so a re-created fragment loads the same tab.
        Bundle bundle = getArguments();
        if (bundle != null) {
            status = bundle.getString(statusKey);
        }
        layoutManager = new NewLinearLayoutManager(getContext());
        adapter = new ProductSetOrderAdapter(getContext());
        mVPSwOrder.setOnRefreshListener(this);
        mVPSwOrder.setColorSchemeResources(
                android.R.color.holo_red_light,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_blue_bright);
        mRv.setAdapter(adapter);
        mRv.setLayoutManager(layoutManager);
        adapter.setLoadMoreListener(this);
        adapter.setOnRecyclerViewItemClickListener(this);
        adapter.setOnButtonClickListener(this);
        // Only the empty view's picture and text are set here; showOrders decides whether the view
        // is visible.
        showEmptyState();
        // The first page is requested only if createPresenter has already supplied a presenter.
        if (orderPresenter != null) {
            orderPresenter.loadOrders(status);
        }
    }

    //设置订单空白页
    private void showEmptyState() {
        mIvEmpty.setImageResource(R.mipmap.img_noorder);
        mTvEmpty.setText("没有任何订单哦~");
    }

    /**
     * 重新从第一页加载
     */
    public void reload() {
        if (orderPresenter != null) {
            // Resetting the page and dropping held rows before loading makes the next showOrders
            // start a fresh list, because this path does not set the swipe layout refreshing and
            // so skips the clearing branch there.
            orderPresenter.pageNum = 1;
            orders.clear();
            orderPresenter.loadOrders(status);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_list;
    }

    @Override
    protected View getStateTarget() {
        return null;
    }

    public static ProductSetOrderFragment newInstance(String key) {
        Bundle bundle = new Bundle();
        bundle.putString(statusKey, key);
        ProductSetOrderFragment fragment = new ProductSetOrderFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected BasePresenter createPresenter() {
        orderPresenter = new ProductSetOrderPresenter(this);
        return orderPresenter;
    }

    @Override
    public void showOrders(List<ProductSetOrderDetailBean> orders, boolean had) {
        // A response that arrives during pull-to-refresh replaces the list: the spinner stops and
        // held rows are cleared before the new page is added. Any other response is appended, as
        // for load-more.
        if (mVPSwOrder.isRefreshing()) {
            mVPSwOrder.setRefreshing(false);
            this.orders.clear();
        }
        if (orders != null && orders.size() > 0) {
            this.orders.addAll(orders);
            // had comes from the presenter's page check and switches the adapter's load-more on or
            // off.
            adapter.setLoadMoreEnabled(had);
            // The adapter is given the fragment's own list each time, so it shows every page
            // loaded so far.
            adapter.setOrders(this.orders);
            mRlEmpty.setVisibility(View.GONE);
            mRlErrorView.setVisibility(View.GONE);
            mRv.setVisibility(View.VISIBLE);
        } else {
            // An empty page still updates load-more, but the empty view appears only when nothing
            // has been loaded at all, so an empty later page keeps the earlier rows visible.
            adapter.setLoadMoreEnabled(had);
            if (this.orders.isEmpty()) {
                mRlEmpty.setVisibility(View.VISIBLE);

                mRv.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public void showError(String message) {
        // Only a failed pull-to-refresh restores the page. For example, with pages 1 and 2 loaded
        // pageNum is 3; a refresh sets it to 1, and if that fails it goes back to 3. A failed
        // load-more needs no restore because the presenter advances pageNum only on success.
        if (mVPSwOrder.isRefreshing()) {
            mVPSwOrder.setRefreshing(false);
            // The old rows are still shown, so continue paging after them.
            if (orderPresenter != null) {
                orderPresenter.pageNum = pageNumBeforeRefresh;
            }
        }
        showToast(message);
    }

    @Override
    public void onIndex(int position) {
        // position indexes orders, the same list that was handed to the adapter, so the tapped row
        // and the bean match.
        if (orders != null && orders.size() > 0) {
            ProductSetOrderDetailBean bean = orders.get(position);
            Bundle bundle = new Bundle();
            bundle.putString("KEY_ORDERCODE", bean.orderCode);
            openActivityWithExtras(ProductSetOrderDetailActivity.class, bundle);
        }
    }


    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Saves the counter for showError and then asks for page 1. The old rows are cleared only
        // when the answer arrives in showOrders.
        pageNumBeforeRefresh = orderPresenter.pageNum;
        orderPresenter.pageNum = 1;
        orderPresenter.loadOrders(status);
    }

    @Override
    public void onLoadMore() {
        if (orderPresenter != null && orders != null) {
            // The page is not reset here, because pageNum already points past the last loaded
            // page.
            orderPresenter.loadOrders(status);
        }
    }

    //电话
    @Override
    public void onOrderCodeClicked(String orderCode) {
        // The order code is not used; every row's button opens the same call dialog.
        showCallDialog();
    }
    public void showCallDialog() {
        // The left button fires ACTION_DIAL, which opens the dialer with the number filled in but
        // does not place the call. The right button has no callback.
        PhoneDialog.newInstance().setTitle("400-000-0000")
                .setRightButton("取消", null)
                .setLeftButton("拨打", new DialogButtonCallback() {
                    @Override
                    public void onDialogButton(DialogFragment fragment, int which) {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:4000000000");
                        intent.setData(data);
                        startActivity(intent);
                    }
                }).showDialog(getFragmentManager());
    }

}
