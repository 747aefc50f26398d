/*
 * Shows a paged list of product sets with pull-to-refresh and load-more, and opens the detail
 * screen for a chosen one. createPresenter builds the presenter, and initViews starts the first
 * load if the presenter is already set. A refresh resets the presenter's pageNum to 1, while
 * load-more simply asks for the next page. showProductSets appends each page to mProductSets,
 * clearing it first when the page answers a refresh, and turns load-more on or off from hasMore. A
 * row tap and a detail button both open ProductSetDetailActivity, passing the id as a string under
 * KEY_PRODUCTSETID.
 */
package com.brimebex.buyer.ui.main.home.productset;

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
import com.brimebex.buyer.model.ProductSetBean;
import com.brimebex.buyer.ui.adapter.BaseListAdapter;
import com.brimebex.buyer.ui.adapter.ProductSetListAdapter;
import com.brimebex.buyer.ui.listener.IndexCallback;
import com.brimebex.buyer.ui.viewholder.ProductSetListViewHolder;
import com.brimebex.buyer.widget.VpSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class ProductSetListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseListAdapter.LoadMoreListener, IndexCallback, ProductSetListView,
        ProductSetListViewHolder.OnDetailClickListener {
    private LinearLayoutManager mLayoutManager;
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
    @BindView(R.id.error_view)
    RelativeLayout mRlErrorView;

    private ProductSetListAdapter mAdapter = new ProductSetListAdapter(this);
    /**
     * Accumulates every loaded page. The adapter is handed this same list, and the row index from
     * onIndex is resolved against it.
     */
    private List<ProductSetBean> mProductSets = new ArrayList<>();

    /**
     * Set in createPresenter. onRefresh uses it without a null check.
     */
    private ProductSetListPresenter mPresenter;

    @Override
    protected void initViews() {
        initTitleBar("法务套餐");
        setLightStatusBar(true);
        mLayoutManager = new LinearLayoutManager(this);
        mAdapter = new ProductSetListAdapter(this);

        mVp.setOnRefreshListener(this);
        mVp.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_blue_bright);
        mRv.setAdapter(mAdapter);
        mRv.setLayoutManager(mLayoutManager);
        mAdapter.setLoadMoreListener(this);
        mAdapter.setButtonClickListener(this);
        initEmptyView();
        // Only loads if createPresenter has already set mPresenter.
        if (mPresenter != null) {
            mPresenter.loadProductSets();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_filter_list;
    }

    // Sets up the image and text of the empty view
    private void initEmptyView() {
        mIvEmpty.setImageResource(R.mipmap.img_noservice);
        String text = "没有任何推荐律师";
        mTvEmpty.setText(text);
    }

    @Override
    protected BasePresenter createPresenter() {
        mPresenter = new ProductSetListPresenter(this);
        return mPresenter;
    }

    @Override
    protected View getStateContainer() {
        return null;
    }

    @Override
    public void onRefresh() {
        // Going back to page 1 makes the next response the first page. showProductSets then drops
        // the old rows because the swipe layout is still refreshing.
        mPresenter.pageNum = 1;
        mPresenter.loadProductSets();
    }

    @Override
    public void onIndex(int index) {
        // An index of -1, or an empty list, opens nothing. Any other index must be below
        // mProductSets.size(), or get throws.
        if (index != -1 && mProductSets != null && mProductSets.size() > 0) {
            Bundle bundle =new Bundle();
            // The id is turned into a string by concatenation, so id 42 becomes "42".
            bundle.putString("KEY_PRODUCTSETID",""+mProductSets.get(index).id);
            openActivityWithExtras(ProductSetDetailActivity.class, bundle);
        }
    }

    @Override
    public void onDetailClick(int productSetId) {
        Bundle bundle = new Bundle();
        bundle.putString("KEY_PRODUCTSETID", "" + productSetId);
        openActivityWithExtras(ProductSetDetailActivity.class, bundle);
    }

    @Override
    public void onLoadMore() {
        if (mPresenter != null) {
            if (mProductSets != null) {
                mPresenter.loadProductSets();
            }

        }
    }

    @Override
    public void showProductSets(List<ProductSetBean> products, boolean hasMore) {
        // The refreshing flag marks this page as the answer to a pull-to-refresh, so old rows are
        // cleared before anything is added. For example, with 15 rows held, a refresh that returns
        // no rows clears the list, hides the RecyclerView and shows the empty view.
        if(mVp.isRefreshing()){
            mVp.setRefreshing(false);
            mProductSets.clear();
        }
        // A null or empty page switches load-more off, and shows the empty view and hides the
        // list only when no rows are held.
        if (products != null && products.size() > 0) {
            mProductSets.addAll(products);
            mAdapter.setLoadMoreEnabled(hasMore);
            mAdapter.setProducts(mProductSets);
            mRlEmpty.setVisibility(View.GONE);
            mRlErrorView.setVisibility(View.GONE);
            mRv.setVisibility(View.VISIBLE);
        } else {
            mAdapter.setLoadMoreEnabled(false);
            if (mProductSets.isEmpty()) {
                mRlEmpty.setVisibility(View.VISIBLE);
                mRv.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showError(String errorMsg) {
        // Stops the spinner so a failed refresh does not leave it running. The rows already shown
        // are kept.
        if(mVp.isRefreshing()){
            mVp.setRefreshing(false);
        }
        showToast(errorMsg);
    }
}
