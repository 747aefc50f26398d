/*
 * Shows a paged, pull-to-refresh list of services. initViews asks the presenter for the first
 * page, and each reply comes back through onProductsLoaded, which appends the rows to products and
 * hands the whole list to the adapter. The adapter's load-more callback asks for the next page. A
 * pull-down sets the presenter's page counter back to 1, and the next reply clears the list
 * because the spinner is still showing. Tapping a row opens product details for that row's
 * productCode.
 */
package com.brimebex.buyer.ui.main.findservice.recommendservicelist;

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

public class FindServiceFindServiceRecommendServiceActivity extends BaseActivity implements
        SwipeRefreshLayout.OnRefreshListener, RecommendServicesAdapter.LoadMoreListener , IndexCallback,RecommendServiceView {
    private LinearLayoutManager layoutManager;
    private RecommendServicesAdapter adapter;
    private RecommendServicePresenter recommendServicePresenter;
    private List<Integer> serviceIds = new ArrayList<>();
    private List<Integer> filterIds = new ArrayList<>();
    /**
     * Holds every row loaded so far across pages, in load order; onIndex indexes it directly by
     * the tapped position.
     */
    private List<ProductListBean> products = new ArrayList<>();
    @BindView(R.id.rv_filter)
    RecyclerView mRv;
    @BindView(R.id.sw_order_list)
    VpSwipeRefreshLayout mVp;
    @BindView(R.id.empty_view)
    RelativeLayout mRlEmpty;//列表为空或者出错
    @BindView(R.id.iv_empty)
    ImageView mIvEmpty;//列表为空或者出错
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;//列表为空或者出错

    @Override
    protected BasePresenter createPresenter() {
        // The presenter is also kept in recommendServicePresenter so the refresh and load-more callbacks can
        // reach it.
        return newPresenter();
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
    public void showLoading() {
    }

    protected RecommendServicePresenter newPresenter() {
        recommendServicePresenter = new RecommendServicePresenter(this);
        return recommendServicePresenter;
    }


    @Override
    protected void initViews() {
        setTitleText("更多服务");
        setLightStatusBar(true);
        if (recommendServicePresenter != null) {
            recommendServicePresenter.loadServices();
        }
        layoutManager=new LinearLayoutManager(this);
       adapter =new RecommendServicesAdapter(this);


        mVp.setOnRefreshListener(this);
        mVp.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_blue_bright);
        mRv.setAdapter(adapter);
        mRv.setLayoutManager(layoutManager);
        adapter.setLoadMoreListener(this);
        initEmptyView();
    }

    /**
     * Sets the empty view's picture and text once here; onProductsLoaded only switches its
     * visibility.
     */
    private void initEmptyView() {
            mIvEmpty.setImageResource(R.mipmap.img_noservice);
            mTvEmpty.setText("暂无服务");
    }



    @Override
    public void onProductsLoaded(List<ProductListBean> products, boolean hasMorePages) {
        // A refresh is recognised only by the spinner still running, so the first reply after a
        // pull-down replaces the list instead of appending to it.
        if (mVp.isRefreshing()) {
            mVp.setRefreshing(false);
            this.products.clear();
        }
        // A null or empty page hides the list and shows the empty view, whether it is the first
        // page or a later one.
        if (products != null && products.size() > 0) {
            this.products.addAll(products);
            // Tells the adapter whether to keep offering load-more, using the presenter's
            // page-count check for this reply.
            adapter.setLoadMore(hasMorePages);
            if (adapter != null) {
                adapter.setServices(this.products);
            }
            mRv.setVisibility(View.VISIBLE);
            mRlEmpty.setVisibility(View.GONE);
        } else {
            mRv.setVisibility(View.GONE);
            mRlEmpty.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onIndex(int position) {
        // A position of -1 is ignored, and so is any tap while no rows have been loaded.
        if (products.size() > 0 && position != -1) {
            String productCode = products.get(position).productCode;
            Bundle bundle = new Bundle();
            bundle.putString("KEY_PRODUCTCODE", productCode);
            openActivityWithExtras(ProductDetailActivityV2.class, bundle);
        }

    }

    @Override
    public void onLoadMore() {
        if (recommendServicePresenter != null) {
            recommendServicePresenter.loadServices();
        }
    }

    @Override
    public void onRefresh() {
        // Restarts paging at page 1. The old rows are cleared when this reply arrives. A pending
        // load-more is cancelled first, so its late reply cannot be taken for the refresh.
        recommendServicePresenter.initViews();
        // pageNum is written directly because the presenter only ever increments it on success;
        // without this reset the refresh would fetch the page after the last one loaded.
        recommendServicePresenter.pageNum = 1;
        recommendServicePresenter.loadServices();
    }

    @Override
    public void showError(String msg) {
        // The spinner is stopped on failure too; otherwise the next successful reply would still
        // look like a refresh and would wipe the list.
        if (mVp.isRefreshing()) {
            mVp.setRefreshing(false);
        }
        super.showError(msg);
    }
}
