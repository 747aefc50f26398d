/*
 * Shows recommended services in a paged list with pull-to-refresh, and opens a product's detail
 * page when a row is tapped. The activity holds the accumulated services list and drives
 * ServicePresenter: initViews starts the first load, onLoadMore asks for the next page, and
 * onRefresh sets the presenter's pageNum back to 1. showServices appends each page, or replaces
 * the list after a refresh. showError stops the refresh spinner before passing the message to the
 * base activity.
 */
package com.brimebex.buyer.ui.main.home.recommend;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brimebex.buyer.R;
import com.brimebex.buyer.common.base.BaseActivity;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.model.ProductListBean;
import com.brimebex.buyer.ui.adapter.RecommendServicesAdapter;
import com.brimebex.buyer.ui.listener.IndexCallback;
import com.brimebex.buyer.ui.main.product.ProductDetailActivityV2;
import com.brimebex.buyer.widget.VpSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐服务列表页
 */
public class RecommendServiceActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        RecommendServicesAdapter.LoadMoreListener, IndexCallback, ServiceListView {
    @BindView(R.id.rv_filter)
    RecyclerView mRv;
    @BindView(R.id.sw_order_list)
    VpSwipeRefreshLayout mVp;

    @BindView(R.id.empty_view)
    RelativeLayout mRlEmpty;
    @BindView(R.id.iv_empty)
    ImageView mIvEmpty;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;

    private ServicePresenter servicePresenter;
    private RecommendServicesAdapter serviceAdapter;
    private LinearLayoutManager layoutManager;
    private List<Integer> filterIds = new ArrayList<>();
    private List<Integer> sortIds = new ArrayList<>();
    /**
     * Every page loaded so far, in order. This list is handed to the adapter and indexed by
     * onIndex.
     */
    private List<ProductListBean> services = new ArrayList<>();

    @Override
    protected BasePresenter createPresenter() {
        return createServicePresenter();
    }

    /**
     * Creates the presenter and keeps it in servicePresenter, which the other methods use;
     * createPresenter delegates here.
     */
    protected ServicePresenter createServicePresenter() {
        servicePresenter = new ServicePresenter(this);
        return servicePresenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_filter_list;
    }

    @Override
    protected View getStateContainer() {
        return null;
    }

    @Override
    protected void initViews() {
        initTitleBar("更多服务");
        setLightStatusBar(true);
        // The first request reads pageNum, which starts at 1.
        if (servicePresenter != null) {
            servicePresenter.loadServices();
        }
        layoutManager = new LinearLayoutManager(this);
        serviceAdapter = new RecommendServicesAdapter(this);
        mVp.setOnRefreshListener(this);
        mVp.setColorSchemeResources(android.R.color.holo_red_light,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_blue_bright);
        mRv.setAdapter(serviceAdapter);
        mRv.setLayoutManager(layoutManager);
        serviceAdapter.setLoadMoreListener(this);
        initEmptyView();
    }

    private void initEmptyView() {
        mIvEmpty.setImageResource(R.mipmap.img_noservice);
        mTvEmpty.setText("暂无服务");
    }

    @Override
    public void showServices(List<ProductListBean> datas, boolean isMorePage) {
        // A refresh in progress means page 1 has arrived, so the earlier pages are cleared first.
        if (mVp.isRefreshing()) {
            mVp.setRefreshing(false);
            services.clear();
        }
        // A null or empty page hides the list and shows the empty view only when no earlier pages
        // are held.
        if (datas != null && datas.size() > 0) {
            services.addAll(datas);
            serviceAdapter.setLoadMore(isMorePage);
            if (serviceAdapter != null) {
                serviceAdapter.setServices(services);
            }
            mRv.setVisibility(View.VISIBLE);
            mRlEmpty.setVisibility(View.GONE);
        } else if (services.isEmpty()) {
            mRv.setVisibility(View.GONE);
            mRlEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onIndex(int position) {
        // position indexes services; nothing opens when the list is empty or position is -1.
        if (services.size() > 0 && position != -1) {
            String pCode = services.get(position).productCode;
            Bundle bundle = new Bundle();
            bundle.putString("KEY_PRODUCTCODE", pCode);
            openActivityWithExtras(ProductDetailActivityV2.class, bundle);
        }
    }

    @Override
    public void onLoadMore() {
        if (servicePresenter != null) {
            servicePresenter.loadServices();
        }
    }

    @Override
    public void onRefresh() {
        // Restarts paging from page 1. The held services are cleared only once the first page
        // arrives in showServices.
        servicePresenter.pageNum = 1;
        servicePresenter.loadServices();
    }

    @Override
    public void showError(String error) {
        // Stops the spinner so a failed refresh does not stay in the refreshing state; the held
        // list stays as it was.
        if (mVp.isRefreshing()) {
            mVp.setRefreshing(false);
        }
        super.showError(error);
    }

    @Override
    public void showLoading() {

    }
}
