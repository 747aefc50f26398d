/*
 * Shows a paged, pull-to-refresh list of after-sales orders whose kind comes from the fragment
 * arguments. newInstance stores the type in the arguments, and onActivityCreated reads it, wires
 * the RecyclerView, adapter and refresh layout, and starts the first load through
 * AfterSalesPresenter. Results arrive through showAfterSales and appendAfterSales, which both use
 * the refresh spinner as a flag: while it spins, the old rows are cleared so the answer replaces
 * them. Row actions ask the presenter for shop info, and showShopInfo opens a chat with it.
 */
package com.brimebex.buyer.ui.main.order.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brimebex.buyer.R;
import com.brimebex.buyer.common.base.BaseFragment;
import com.brimebex.buyer.model.AfterSalesBean;
import com.brimebex.buyer.model.IMShopInfo;
import com.brimebex.buyer.ui.adapter.AfterSalesListAdapter;
import com.brimebex.buyer.ui.viewholder.AfterSalesListViewHolder;
import com.brimebex.buyer.util.ChatNavigator;
import com.brimebex.buyer.widget.VpSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 售后订单列表
 */
public class AfterSalesFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, AfterSalesListAdapter.OnLoadMoreListener, AfterSalesView, AfterSalesListViewHolder.OrderActionListener {

    @BindView(R.id.rv_order_list)
    RecyclerView mRv;

    @BindView(R.id.sw_order_list)
    VpSwipeRefreshLayout mVPSwOrder;

    //空数据页面
    @BindView(R.id.empty_view)
    RelativeLayout mRlEmpty;
    @BindView(R.id.iv_empty)
    ImageView mIvEmpty;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;

    /**
     * Backing list handed to the adapter on every update; it grows with each page and is emptied
     * only when a page arrives during a refresh.
     */
    private List<AfterSalesBean> salesList = new ArrayList<>();
    private AfterSalesListAdapter orderAdapter;
    private LinearLayoutManager layoutManager;

    private AfterSalesPresenter presenter;

    /**
     * Set in onItemAction to the shop code of the tapped row and later passed to the chat as the
     * display name.
     */
    private String shopName;
    /**
     * Argument key shared by newInstance and onActivityCreated; both must use the same key for the
     * type to reach the fragment.
     */
    public static String typeKey = "KEY_TYPE";
    /**
     * Stays -1 until the arguments are read; only 1 selects refund orders (the rows then show
     * refund texts), and any other value, including missing arguments, loads re-service orders.
     */
    private int listType = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_list;
    }

    @Override
    protected View getStateTarget() {
        return null;
    }

    @Override
    protected AfterSalesPresenter createPresenter() {
        return presenter = new AfterSalesPresenter(this);
    }

    public static AfterSalesFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt(typeKey, type);
        AfterSalesFragment fragment = new AfterSalesFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Bundle bundle = getArguments();
        if (null != bundle) {
            listType = bundle.getInt(typeKey);
        }
        layoutManager = new LinearLayoutManager(getContext());
        orderAdapter = new AfterSalesListAdapter(getContext());
        mVPSwOrder.setOnRefreshListener(this);
        mVPSwOrder.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_blue_bright);
        mRv.setAdapter(orderAdapter);
        mRv.setLayoutManager(layoutManager);
        orderAdapter.setLoadMoreListener(this);
        orderAdapter.setOnButtonClickListener(this);

        initEmptyView();
        // Loading starts only when createPresenter has already stored the presenter in the field.
        if (null != presenter) {
            if (listType != 1) {
                presenter.loadAfterSales();
            } else {
                presenter.loadRefundOrders();
            }
        }
    }

    private void initEmptyView() {
        mIvEmpty.setImageResource(R.mipmap.img_noorder);
        mTvEmpty.setText("没有任何订单哦~");
    }

    @Override
    public void showAfterSales(List<AfterSalesBean> orders, boolean hasMore) {
        // A spinning refresh layout marks this page as the answer to onRefresh, so the old rows
        // are dropped before the new ones are added. On load-more the spinner is off, so the page
        // is appended instead.
        if (mVPSwOrder.isRefreshing()) {
            mVPSwOrder.setRefreshing(false);
            salesList.clear();
        }
        // A null or empty page leaves the adapter and its load-more flag as they were and only
        // shows the empty view.
        if (null != orders && orders.size() > 0) {
            salesList.addAll(orders);
            orderAdapter.setLoadingMore(hasMore);
            orderAdapter.setData(salesList, listType);
            mRlEmpty.setVisibility(View.GONE);
        } else {
            mRlEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void appendAfterSales(List<AfterSalesBean> orders, boolean hasMore) {
        if (mVPSwOrder.isRefreshing()) {
            mVPSwOrder.setRefreshing(false);
            salesList.clear();
        }
        if (null != orders && orders.size() > 0) {
            salesList.addAll(orders);
            orderAdapter.setLoadingMore(hasMore);
            orderAdapter.setData(salesList, listType);
            // As in showAfterSales, a non-empty page here also hides the empty view.
            mRlEmpty.setVisibility(View.GONE);
        } else {
            mRlEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showShopInfo(IMShopInfo imShopInfo) {
        ChatNavigator.openChat(getActivity(), imShopInfo, shopName);
    }

    @Override
    public void onRefresh() {
        // Paging is reset before reloading so the presenter fetches the first page again. A reload
        // asked for by the order-update broadcast counts as a refresh too, so the answer replaces
        // the rows instead of being appended to them.
        presenter.pageNum = 1;
        mVPSwOrder.setRefreshing(true);
        if (listType != 1) {
            presenter.loadAfterSales();
        } else {
            presenter.loadRefundOrders();
        }
    }

    @Override
    public void onLoadMore() {
        // pageNum is left unchanged here, so which page comes next depends on the presenter's own
        // paging.
        if (listType != 1) {
            presenter.loadAfterSales();
        } else {
            presenter.loadRefundOrders();
        }
    }

    @Override
    public void showError(String msg) {
        // Stopping the spinner keeps the next answer from being treated as a refresh; rows already
        // shown are kept.
        if (mVPSwOrder.isRefreshing()) {
            mVPSwOrder.setRefreshing(false);
        }
        super.showError(msg);
    }

    @Override
    public void onItemAction(String shopCode, String type) {
        // The shop info request is sent before shopName is set; showShopInfo reads the field when
        // the answer is delivered, and the notice is sent separately from that answer.
        presenter.loadShopInfo(shopCode, type);
        shopName = shopCode;
        presenter.sendNotice(type);
    }
}
