/*
 * Shows a supplier's services as a pull-to-refresh list that loads more pages on demand and opens
 * product details on tap. The supplier code comes from the launching intent, and each request asks
 * ShopServicePresenter for 15 items with group id 0. Results come back through showServices, which
 * appends them to a local list, or clears the list first while a refresh is in progress. It then
 * switches between the list and an empty-state view. Refresh resets the presenter's page counter
 * to 1 before reloading.
 */
package com.brimebex.buyer.ui.main.shop;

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
import com.brimebex.buyer.model.ServiceBean;
import com.brimebex.buyer.ui.adapter.AllServiceListAdapter;
import com.brimebex.buyer.ui.listener.IndexCallback;
import com.brimebex.buyer.ui.main.product.ProductDetailActivityV2;

import java.util.ArrayList;
import java.util.List;

public class AllServiceActivity extends
                                  BaseActivity implements SwipeRefreshLayout.OnRefreshListener, AllServiceListAdapter.OnLoadMoreListener, IndexCallback, ShopServiceView {

    @BindView(R.id.rv_shop_group)
    RecyclerView mRv;
    @BindView(R.id.sv_shop_group)
    SwipeRefreshLayout mSf;
    @BindView(R.id.empty_view)
    RelativeLayout mRlEmpty;
    @BindView(R.id.iv_empty)
    ImageView mIvEmpty;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;

    /**
     * Set only by createServicePresenter. The null checks below skip requests when it has not been
     * created.
     */
    private ShopServicePresenter presenter;
    private LinearLayoutManager layoutManager;
    private AllServiceListAdapter adapter;
    /**
     * Rows accumulated across pages. The adapter is handed this same list, and tap indexes refer
     * to positions in it.
     */
    private List<ServiceBean> services = new ArrayList<>();
    private String supplierCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_group_list;
    }

    @Override
    protected View getStateContainer() {
        return null;
    }

    protected ShopServicePresenter createServicePresenter() {
        presenter = new ShopServicePresenter(this);
        return presenter;
    }

    @Override
    protected void initViews() {
        setLightStatusBar(true);
        initTitleBar("所有服务");
        // Supplier whose services are listed. It is read from KEY_SUPPLIERCODE and sent with every
        // request.
        supplierCode = getIntent().getStringExtra("KEY_SUPPLIERCODE");
        layoutManager = new LinearLayoutManager(this);
        adapter = new AllServiceListAdapter(this);
        mSf.setOnRefreshListener(this);
        mSf.setColorSchemeResources(
                android.R.color.holo_red_light,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_blue_bright);
        mRv.setAdapter(adapter);
        mRv.setLayoutManager(layoutManager);
        adapter.setLoadMoreListener(this);
        if (presenter != null) {
            // First load: page size 15, this supplier, group id 0.
            presenter.loadServices(15, supplierCode,0);
        }


        initEmptyView();
    }

    private void initEmptyView() {
        mIvEmpty.setImageResource(R.mipmap.img_noorder);
        mTvEmpty.setText("暂无服务");
    }

    @Override
    protected BasePresenter createPresenter() {
        return createServicePresenter();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showServices(List<ServiceBean> list, boolean hasMore) {
        // A response that arrives while the refresh spinner is showing replaces the old rows
        // instead of appending to them.
        if (mSf.isRefreshing()) {
            mSf.setRefreshing(false);
            services.clear();
        }
        if (list != null && list.size() > 0) {
            services.addAll(list);
            adapter.setLoadingMore(hasMore);
            if (adapter != null) {
                adapter.setData(services);
            }
            mRlEmpty.setVisibility(View.GONE);
            mRv.setVisibility(View.VISIBLE);
        } else {
            // An empty page ends load-more. The empty view appears only if no earlier page
            // produced rows; for example, after 15 rows an empty second page keeps the list
            // visible.
            adapter.setLoadingMore(false);
            if (services.isEmpty()) {
                mRlEmpty.setVisibility(View.VISIBLE);
                mRv.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showError(String message) {
        // Stops the spinner so a failed refresh does not stay spinning. The rows already shown are
        // kept.
        if (mSf.isRefreshing()) {
            mSf.setRefreshing(false);
        }
        showToast(message);

    }

    @Override
    public void onLoadMore() {
        if (presenter != null ) {
            presenter.loadServices(15, supplierCode,0);
        }
    }

    @Override
    public void onIndex(int index) {
        if (services != null && services.size() > 0) {
            // index is a position in services. Its product code is passed to
            // ProductDetailActivityV2 under KEY_PRODUCTCODE.
            String productCode = services.get(index).getProductCode();
            Bundle bundle = new Bundle();
            bundle.putString("KEY_PRODUCTCODE", productCode);
            openActivityWithExtras(ProductDetailActivityV2.class, bundle);
        }
    }

    @Override
    public void onRefresh() {
        if (presenter != null ) {
            // Resetting the counter makes the next response page 1. Because the spinner is still
            // showing when it arrives, showServices clears the old rows first.
            presenter.pageNum = 1;
            presenter.loadServices(15, supplierCode,0);
        }
    }
}
