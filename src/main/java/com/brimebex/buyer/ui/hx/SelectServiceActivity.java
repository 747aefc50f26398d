/*
 * Lets the user pick one service from a supplier's paged list and returns it to the caller.
 * ServiceListPresenter loads pages for the supplier code from the intent. showServiceList appends
 * each page to the services list held here and hands that list to SelectServiceAdapter.
 * Pull-to-refresh resets the page number, and its answer replaces the list. A row tap reaches
 * onIndex, which keeps exactly one item checked and remembers it; the bottom button returns that
 * item with result code 5.
 */
package com.brimebex.buyer.ui.hx;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brimebex.buyer.R;
import com.brimebex.buyer.common.base.BaseActivity;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.model.ServiceBean;
import com.brimebex.buyer.ui.adapter.SelectServiceAdapter;
import com.brimebex.buyer.ui.listener.IndexCallback;
import com.brimebex.buyer.widget.view.RecycleViewDivider;
import com.brimebex.buyer.widget.view.layoutmanager.NewLinearLayoutManager;
import com.brimebex.buyer.util.DoubleClickUtil;

import java.util.ArrayList;
import java.util.List;

public class SelectServiceActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, SelectServiceAdapter.LoadMoreListener, ServiceListView,IndexCallback {
    @BindView(R.id.rv_select_service)
    RecyclerView mRv;
    @BindView(R.id.sf_select_service)
    SwipeRefreshLayout mVPSwOrder;
    @BindView(R.id.empty_view)
    RelativeLayout mRlEmpty;
    @BindView(R.id.iv_empty)
    ImageView mIvEmpty;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;
    @BindView(R.id.error_view)
    RelativeLayout mRlErrorView;
    private NewLinearLayoutManager layoutManager;
    private SelectServiceAdapter adapter;
    private ServiceListPresenter serviceListPresenter;
    /**
     * Read from KEY_SUPPLIERCODE and sent with every page request, including refresh and
     * load-more.
     */
    private String supplierCode;
    private String supplierName;

    /**
     * Holds every page received so far. The adapter is given this same list, so check flags set
     * here show up on its next redraw.
     */
    private List<ServiceBean> services = new ArrayList<>();
    /**
     * Stays null until a row is tapped, so confirming before any tap returns a null
     * SELECT_SERVICE.
     */
    private ServiceBean selectedService;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_service;
    }

    @Override
    protected void initViews() {
        setLightStatusBar(true);
        supplierCode = getIntent().getStringExtra("KEY_SUPPLIERCODE");
        supplierName = getIntent().getStringExtra("KEY_SUPPLIENAME");
        // The title bar is set only when a supplier name was passed.
        if (!TextUtils.isEmpty(supplierName)){
            initTitleBar(supplierName);
        }
        layoutManager = new NewLinearLayoutManager(this);

        adapter = new SelectServiceAdapter(this);
        mVPSwOrder.setOnRefreshListener(this);
        mVPSwOrder.setColorSchemeResources(android.R.color.holo_red_light,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_blue_bright);
        mRv.addItemDecoration(new RecycleViewDivider(this));
        mRv.setAdapter(adapter);
        mRv.setLayoutManager(layoutManager);
        adapter.setLoadMoreListener(this);
        initEmptyView();
        // The first page is requested as soon as the views are ready.
        if (serviceListPresenter != null) {
            serviceListPresenter.loadServiceList(supplierCode);
        }

    }
    private void initEmptyView() {
        mIvEmpty.setImageResource(R.mipmap.img_noservice);
        mTvEmpty.setText("暂无服务");
    }

    @Override
    public void showError(String error) {
        // On failure the refresh spinner is stopped; items already shown stay as they are.
        if (mVPSwOrder.isRefreshing()) {
            mVPSwOrder.setRefreshing(false);

        }
        showToast(error);


    }

    @Override
    protected BasePresenter createPresenter() {
        return serviceListPresenter = new ServiceListPresenter(this);
    }

    @Override
    protected View getStateContainer() {
        return null;
    }

    @OnClick({R.id.fl_evaluation_bottom})
    public void onViewClicked(View view) {
        // Taps repeated within DoubleClickUtil's interval for this view id are ignored.
        if (DoubleClickUtil.isFastClick(view.getId())) {
            return;
        }if (view.getId()==R.id.fl_evaluation_bottom){

            Bundle bundle = new Bundle();
            bundle.putSerializable("SELECT_SERVICE", selectedService);
            Intent i =new Intent();
            i.putExtras(bundle);
            // Result code 5 carries the selected service back; onBackPressed then closes the
            // screen.
            setResult(5,i);
            onBackPressed();
        }


    }

    @Override
    public void showServiceList(List<ServiceBean> serviceBeans, boolean hasMore) {
        // A running refresh spinner marks this page as the answer to pull-to-refresh, so old items
        // are cleared before it is appended. For example, 10 held plus a refreshed page of 10
        // gives 10, while a load-more page of 10 gives 20.
        if (mVPSwOrder.isRefreshing()) {
            mVPSwOrder.setRefreshing(false);
            services.clear();
        }
        // A null or empty page hides the list and shows the empty view when no services are held.
        if (serviceBeans != null && serviceBeans.size() > 0) {
            services.addAll(serviceBeans);
            adapter.setLoading(hasMore);
            adapter.setServices(services);
            mRv.setVisibility(View.VISIBLE);
            mRlEmpty.setVisibility(View.GONE);
        } else if (services.isEmpty()) {
            mRv.setVisibility(View.GONE);
            mRlEmpty.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public void onRefresh() {
        // The page number goes back to 1 so the next request fetches the first page.
        serviceListPresenter.pageNum = 1;
        if (serviceListPresenter != null) {
            serviceListPresenter.loadServiceList(supplierCode);
        }
    }

    @Override
    public void onIndex(int index) {
        // Clearing every flag before checking the chosen index keeps the selection to a single
        // item. The index must lie within services, or get throws.
        clearChecks();
        selectedService= services.get(index);
        services.get(index).isCheck=true;
        adapter.notifyDataSetChanged();
    }
    private void clearChecks(){
        for (ServiceBean serviceBean:services){
            serviceBean.isCheck=false;
        }
    }

    /**
     * Requests the next page using the presenter's current page number.
     */
    @Override
    public void onLoadMore() {
        if (serviceListPresenter != null) {
            serviceListPresenter.loadServiceList(supplierCode);
        }

    }
}
