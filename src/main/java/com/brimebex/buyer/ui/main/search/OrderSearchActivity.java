/*
 * Searches orders by the typed keyword and shows the matches as a paged list with order actions.
 * The search button, the keyboard search action and pull-to-refresh reset the presenter's pageNum
 * to 1 and call OrderSearchPresenter.searchOrders; load-more repeats the call, and showOrders
 * appends each page to the orders held here. Row buttons start confirm, evaluate and chat flows
 * through the presenter. showOrderDetail sends the order-update local broadcast, and receiving
 * that action here runs onRefresh.
 */
package com.brimebex.buyer.ui.main.search;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brimebex.buyer.R;
import com.brimebex.buyer.common.base.BaseActivity;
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
import com.brimebex.buyer.util.DoubleClickUtil;
import com.brimebex.buyer.widget.VpSwipeRefreshLayout;
import com.brimebex.buyer.widget.callback.DialogButtonCallback;
import com.brimebex.buyer.widget.dialog.AbsDialog;

import java.util.ArrayList;
import java.util.List;

public class OrderSearchActivity extends BaseActivity implements
        SwipeRefreshLayout.OnRefreshListener, OrderListAdapter.LoadMoreListener,
        IndexCallback, OrderSearchView, OrderListViewHolder.OrderActionListener {

    @BindView(R.id.sw_order_list)
    VpSwipeRefreshLayout mVPSwOrder;
    @BindView(R.id.rv_order_list)
    RecyclerView mRv;
    @BindView(R.id.iv_clear)
    ImageView mIvClear;
    @BindView(R.id.edt_search)
    EditText mEdtSearch;
    @BindView(R.id.tv_search)
    TextView mTvSearch;
    @BindView(R.id.empty_view)
    RelativeLayout mRlEmpty;
    @BindView(R.id.iv_empty)
    ImageView mIvEmpty;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;

    private OrderListAdapter adapter;
    private LinearLayoutManager layoutManager;

    /**
     * The last submitted trimmed text; while it is empty, refresh and load-more send no request.
     */
    private String keyword;
    private List<OrderListBean> orders = new ArrayList<>();
    private AbsDialog dialog;
    /**
     * Set by onConfirmOrder and read when the confirm dialog's button is pressed, so it must still
     * name the order whose check started the dialog.
     */
    private OrderListBean selectedOrder;
    private OrderSearchPresenter presenter;
    /**
     * Set in onProductClick because showShopInfo receives only the shop info and needs this code
     * to open the chat.
     */
    private String supplierCode;


    @OnClick({R.id.iv_clear, R.id.tv_search, R.id.iv_shop_head_back})
    public void onViewClicked(View view) {
        // Repeated taps on the same view within DoubleClickUtil's interval are dropped, so one tap
        // starts one search or one back press.
        if (DoubleClickUtil.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_shop_head_back:
                hideKeyboard();
                onBackPressed();
                break;
            case R.id.iv_clear:
                // Clearing the text also fires afterTextChanged, which hides the icon too; both
                // paths leave it INVISIBLE.
                mIvClear.setVisibility(View.INVISIBLE);
                mEdtSearch.setText(null);
                break;
            case R.id.tv_search:
                doSearch();
                break;
            default:
                break;
        }
    }

    private void doSearch() {
        // Blank input returns early and leaves the earlier results and the keyboard as they were.
        // Otherwise pageNum goes back to 1 and the old orders are dropped first: with 30 held and
        // 10 matches, showOrders adds to an empty list and 10 rows show.
        keyword = mEdtSearch.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            return;
        } else {
            presenter.pageNum = 1;
            orders.clear();
        }
        if (!TextUtils.isEmpty(keyword)) {
            if (presenter != null) {
                presenter.searchOrders(keyword);
            }
        }
        // The keyboard is hidden through the focused view's window token; with nothing focused it
        // stays up.
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(view.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_search;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected OrderSearchPresenter newPresenter() {
        return presenter = new OrderSearchPresenter(this);
    }

    @Override
    protected void initViews() {
        setLightStatusBar(true);
        setTitleText("搜索订单");
        layoutManager = new LinearLayoutManager(this);
        adapter = new OrderListAdapter(this);

        mVPSwOrder.setOnRefreshListener(this);
        mVPSwOrder.setColorSchemeResources(
                android.R.color.holo_red_light, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_blue_bright);

        mRv.setAdapter(adapter);
        mRv.setLayoutManager(layoutManager);

        adapter.setLoadMoreListener(this);
        adapter.setOnRecyclerViewItemClickListener(this);
        adapter.setOnButtonClickListener(this);
        // The watcher keeps the clear icon in step with the text, and the editor listener sends
        // the keyboard's search key to doSearch.
        mEdtSearch.addTextChangedListener(searchWatcher);
        mEdtSearch.setOnEditorActionListener(onEditorActionListener);

        initEmptyView();
    }

    @Override
    protected View getStateContainer() {
        return null;
    }

    private void initEmptyView() {
        mIvEmpty.setImageResource(R.mipmap.img_noorder);
        mTvEmpty.setText("没有任何订单哦~");
    }

    private TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The clear icon shows only while the field has text, so it cannot clear an already
            // empty field.
            if (s.length() > 0) {
                mIvClear.setVisibility(View.VISIBLE);
            } else {
                mIvClear.setVisibility(View.INVISIBLE);
            }
        }
    };

    private TextView.OnEditorActionListener onEditorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Only the search action is consumed; returning false lets other keyboard actions keep
            // their default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                doSearch();
                return true;
            }
            return false;
        }
    };

    @Override
    public void showError(String error) {
        if (mVPSwOrder.isRefreshing()) {
            mVPSwOrder.setRefreshing(false);
        }
        showToast(error);
    }

    @Override
    public void showOrderDetail(BaseMarker bean) {
        // The action string must match exactly in this sender, in createIntentFilter and in
        // onReceive. Changing only one of them silently stops order lists from refreshing.
        // LocalBroadcastManager delivers only inside this app's process.
        Intent intent = new Intent("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAgewnnp/cWvtgp+68YszPViRrkvvHUvHpI2JerQ6pNghPYDpOlNx28wUEXexvHfp4qzk0HyR+h/71yvwjpL3hmwBpMRQCoXQJtPO89fu943kQkStFEp0yTMbiOwqzkxYKf/HYoMGCsC3jWuX+Oqw1nbCmA5DYlRVRvdGeqW8fUNcnAI1NvwT8vnVmXcLa934C3nVNiPzconE6mTb8OXwhLOw1HCgTOj31xLdfTUiwnRa/ctV/lmhhJTeO5FjYYC8/nXPcXFJnQEnoe8WvcG4iAqwgeQU3xadQTzIkSuWnesOfCwP+nV08a322vCT6e4sKZz7jxZYomuPZ/WIeGYx+fQIDAQAB.action.ACTION_ORDER_LIST_UPDATE");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    @Override
    public void showOrders(List<OrderListBean> list, boolean end) {
        // An active refresh marks this response as page one, so earlier orders are dropped before
        // appending. An empty or null page shows the empty view only when no earlier pages were
        // loaded.
        if (mVPSwOrder.isRefreshing()) {
            mVPSwOrder.setRefreshing(false);
            orders.clear();
        }
        if (list != null && list.size() > 0) {
            orders.addAll(list);
            // The end flag goes to the footer as given. An empty later page skips this branch, so
            // the footer keeps what the previous page set.
            adapter.setFooterEnabled(end);
            adapter.setOrders(orders);
            mRv.setVisibility(View.VISIBLE);
            mRlEmpty.setVisibility(View.GONE);
        } else if (orders.isEmpty()) {
            mRv.setVisibility(View.GONE);
            mRlEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showShopInfo(IMShopInfo shopInfo) {
        ChatNavigator.openChat(this, shopInfo, supplierCode);
    }

    @Override
    public void showConfirmEnabled(ConfirmEnabledBean bean) {
        if (bean != null) {
            if (bean.enabled == 1) {
                dialog = AbsDialog.newInstance()
                        .setTitle("确认服务")
                        .setMessage("服务商已完成服务内容，请尽快确认服务，买家若无响应，系统将自动完成交易！")
                        .setRightButton("取消", null)
                        .setLeftButton("确定", new DialogButtonCallback() {
                            @Override
                            public void onDialogButton(DialogFragment dialog, int which) {
                                if (presenter != null) {
                                    presenter.loadOrderDetail(selectedOrder.orderCode);
                                    OrderSearchActivity.this.dialog.dismiss();
                                }
                            }
                        });
                dialog.showDialog(getSupportFragmentManager());
            } else {
                showToast(bean.reason);
            }
        }
    }


    @Override
    public void onRefresh() {
        // With no keyword there is nothing to reload, so the spinner is stopped at once. Orders
        // are cleared here, not only in showOrders, because onRefresh also runs from onReceive
        // with no spinner showing; showOrders then appends to the emptied list instead of after
        // the old rows.
        if (TextUtils.isEmpty(keyword)) {
            mVPSwOrder.setRefreshing(false);
        } else {
            presenter.pageNum = 1;
            orders.clear();
        }
        if (!TextUtils.isEmpty(keyword)) {
            if (presenter != null) {
                presenter.searchOrders(keyword);
            }
        }
    }

    @Override
    public void onIndex(int position) {
        if (orders != null && orders.size() > 0) {
            OrderListBean order = orders.get(position);
            Bundle bundle = new Bundle();
            bundle.putString("KEY_ORDERCODE", order.orderCode);
            openActivityWithExtras(OrderDetailActivity.class, bundle);
        }
    }

    @Override
    public void onLoadMore() {
        if (!TextUtils.isEmpty(keyword)) {
            if (presenter != null) {
                presenter.searchOrders(keyword);
            }
        }
    }

    @Override
    public void onConfirmOrder(OrderListBean msg) {
        selectedOrder = msg;
        if (presenter != null) {
            presenter.checkConfirmEnabled(msg.orderCode);
        }
    }

    @Override
    public void onEvaluateOrder(OrderListBean msg) {
        Bundle bundle = new Bundle();
        bundle.putString("KEY_ORDERCODE", msg.orderCode);
        OrderProductBean productBean;
        OrderSnapshotRespBean bean = null;
        if (msg.orderProductListRespVos != null && !msg.orderProductListRespVos.isEmpty()
                && msg.orderProductListRespVos.get(0) != null) {
            productBean = msg.orderProductListRespVos.get(0);
            bean = new OrderSnapshotRespBean();
            bean.productCode = productBean.productCode;
            bean.cover = productBean.productAttachment;
            bean.title = productBean.title;
        }
        bundle.putSerializable("KEY_PRODUCT", bean);
        openActivityWithExtras(EvaluateActivity.class, bundle);
    }

    @Override
    public void onProductClick(String supplierCode, String productCode) {
        presenter.loadShopInfo(supplierCode, productCode);
        this.supplierCode = supplierCode;

        presenter.logEvent(productCode);
    }

    @Override
    protected IntentFilter createIntentFilter() {
        // Adds the order-update action to the base filter so onReceive gets that broadcast along
        // with the base class's actions.
        IntentFilter filter = super.createIntentFilter();
        filter.addAction("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAgewnnp/cWvtgp+68YszPViRrkvvHUvHpI2JerQ6pNghPYDpOlNx28wUEXexvHfp4qzk0HyR+h/71yvwjpL3hmwBpMRQCoXQJtPO89fu943kQkStFEp0yTMbiOwqzkxYKf/HYoMGCsC3jWuX+Oqw1nbCmA5DYlRVRvdGeqW8fUNcnAI1NvwT8vnVmXcLa934C3nVNiPzconE6mTb8OXwhLOw1HCgTOj31xLdfTUiwnRa/ctV/lmhhJTeO5FjYYC8/nXPcXFJnQEnoe8WvcG4iAqwgeQU3xadQTzIkSuWnesOfCwP+nV08a322vCT6e4sKZz7jxZYomuPZ/WIeGYx+fQIDAQAB.action.ACTION_ORDER_LIST_UPDATE");
        return filter;
    }

    @Override
    protected void onReceive(Context context, Intent intent) {
        // A null intent is ignored. The order-update action reloads page one through onRefresh,
        // and every other action goes to the base class.
        if (intent == null) return;
        if ("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAgewnnp/cWvtgp+68YszPViRrkvvHUvHpI2JerQ6pNghPYDpOlNx28wUEXexvHfp4qzk0HyR+h/71yvwjpL3hmwBpMRQCoXQJtPO89fu943kQkStFEp0yTMbiOwqzkxYKf/HYoMGCsC3jWuX+Oqw1nbCmA5DYlRVRvdGeqW8fUNcnAI1NvwT8vnVmXcLa934C3nVNiPzconE6mTb8OXwhLOw1HCgTOj31xLdfTUiwnRa/ctV/lmhhJTeO5FjYYC8/nXPcXFJnQEnoe8WvcG4iAqwgeQU3xadQTzIkSuWnesOfCwP+nV08a322vCT6e4sKZz7jxZYomuPZ/WIeGYx+fQIDAQAB.action.ACTION_ORDER_LIST_UPDATE"
                .equals(intent.getAction())) {
            onRefresh();
        } else {
            super.onReceive(context, intent);
        }
    }

    @Override
    public void showLoading() {

    }
}
