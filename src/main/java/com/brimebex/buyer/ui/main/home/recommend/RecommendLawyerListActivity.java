/*
 * Shows the recommended lawyers in a paged list with pull-to-refresh, and opens a supplier's
 * detail page or chat when a row is tapped. The activity owns the accumulated lawyers list and
 * drives LawyerListPresenter: initViews loads the first page, onLoadMore requests the next one,
 * and onRefresh rewinds the presenter's pageNum to 1. Results come back through showLawyers, which
 * appends to lawyers or replaces it after a refresh. Errors come back through showError, which
 * rolls pageNum back when a refresh fails.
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
import com.brimebex.buyer.model.IMShopInfo;
import com.brimebex.buyer.model.ShopListBean;
import com.brimebex.buyer.ui.adapter.RecommendLawyerAdapter;
import com.brimebex.buyer.ui.listener.IndexCallback;
import com.brimebex.buyer.ui.main.shop.ShopDetailActivityV2;
import com.brimebex.buyer.util.ChatNavigator;
import com.brimebex.buyer.widget.VpSwipeRefreshLayout;
import com.brimebex.buyer.widget.view.RecycleViewDivider;
import com.brimebex.buyer.widget.view.layoutmanager.NewLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐律师列表页
 */

public class RecommendLawyerListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        RecommendLawyerAdapter.LawyerListViewHolder.LawyerClickListener, RecommendLawyerAdapter.LoadMoreListener,
        IndexCallback, LawyerListView {

    @BindView(R.id.rv_lawyer_list)
    RecyclerView mRv;
    @BindView(R.id.sw_lawyer_list)
    VpSwipeRefreshLayout mVp;

    @BindView(R.id.empty_view)
    RelativeLayout mRlEmpty;
    @BindView(R.id.iv_empty)
    ImageView mIvEmpty;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;
    @BindView(R.id.error_view)
    RelativeLayout mRlErrorView;
    /**
     * Set in createPresenter; the null checks below skip calls made before it exists.
     */
    private LawyerListPresenter lawyerPresenter;
    private RecommendLawyerAdapter lawyerAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * Every loaded page, in order. The same list is handed to the adapter and indexed by onIndex.
     */
    private List<ShopListBean> lawyers = new ArrayList<>();
    /**
     * The presenter's pageNum before the last refresh, restored if that refresh fails.
     */
    private int pageNumBeforeRefresh = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lawyer_list;
    }

    @Override
    protected View getStateContainer() {
        return null;
    }

    @Override
    protected void initViews() {
        initTitleBar("更多律师");
        setLightStatusBar(true);
        layoutManager = new NewLinearLayoutManager(RecommendLawyerListActivity.this);
        lawyerAdapter = new RecommendLawyerAdapter(RecommendLawyerListActivity.this);
        mVp.setOnRefreshListener(this);
        mVp.setColorSchemeResources(android.R.color.holo_red_light,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_blue_bright);
        mRv.addItemDecoration(new RecycleViewDivider(this));
        mRv.setAdapter(lawyerAdapter);
        mRv.setLayoutManager(layoutManager);
        lawyerAdapter.setLoadMoreListener(this);
        lawyerAdapter.setLawyerClickListener(this);
        initEmptyView();
        // Loads the first page using the presenter's pageNum, which starts at 1.
        if (lawyerPresenter != null) {
            lawyerPresenter.loadLawyers();
        }
    }

    private void initEmptyView() {
        mIvEmpty.setImageResource(R.mipmap.img_noservice);
        mTvEmpty.setText("没有任何推荐律师");
    }

    @Override
    protected BasePresenter createPresenter() {
        lawyerPresenter = new LawyerListPresenter(this);
        return lawyerPresenter;
    }

    @Override
    public void showLawyers(List<ShopListBean> datas, boolean isMorePage) {
        // A refresh in progress means page 1 has arrived again, so the old pages are dropped
        // before appending.
        if (mVp.isRefreshing()) {
            mVp.setRefreshing(false);
            lawyers.clear();
        }
        // A null or empty page shows the empty view and hides the list only when no earlier pages
        // are held in lawyers.
        if (datas != null && datas.size() > 0) {
            lawyers.addAll(datas);
            lawyerAdapter.setLoadMore(isMorePage);
            lawyerAdapter.setLawyers(lawyers);
            mRlEmpty.setVisibility(View.GONE);
            mRlErrorView.setVisibility(View.GONE);
            mRv.setVisibility(View.VISIBLE);
        } else if (lawyers.isEmpty()) {
            mRlEmpty.setVisibility(View.VISIBLE);
            mRv.setVisibility(View.GONE);
        } else {
            // An empty page after earlier ones keeps the list shown and only updates the load-more
            // flag, which is false when the returned page is the last one.
            lawyerAdapter.setLoadMore(isMorePage);
        }
    }

    @Override
    public void showImShopInfo(IMShopInfo shopInfo, String supplierCode) {
        ChatNavigator.openChat(RecommendLawyerListActivity.this, shopInfo, supplierCode);
    }

    @Override
    public void showError(String error) {
        if (mVp.isRefreshing()) {
            mVp.setRefreshing(false);
            // A failed refresh leaves lawyers untouched, so pageNum goes back to the value saved
            // in onRefresh and paging continues after the pages held. Example: with 40 items held
            // and pageNum 3, a refresh sets pageNum to 1, and the failure restores 3.
            lawyerPresenter.pageNum = pageNumBeforeRefresh;
        }
        showToast(error);
    }

    @Override
    public void onRefresh() {
        // Saved before the reset so showError can restore it.
        pageNumBeforeRefresh = lawyerPresenter.pageNum;
        lawyerPresenter.pageNum = 1;
        lawyerPresenter.loadLawyers();
    }

    @Override
    public void onIndex(int position) {
        if (position != -1) {
            // position indexes lawyers directly; -1 is ignored.
            String sid = lawyers.get(position).supplierCode;
            Bundle bundle = new Bundle();
            bundle.putString("KEY_SUPPLIERCODE", sid);
            openActivityWithExtras(ShopDetailActivityV2.class, bundle);
        }
    }

    @Override
    public void onLoadMore() {
        if (lawyerPresenter != null && lawyers != null) {
            lawyerPresenter.loadLawyers();
        }
    }

    @Override
    public void onLawyerClick(String supplierCode) {
        if (lawyerPresenter != null) {
            // These are two independent requests. The chat opens later in showImShopInfo, while
            // the stats call's result is dropped.
            lawyerPresenter.loadImShopInfo(supplierCode);
            lawyerPresenter.loadShopSummary(supplierCode);
        }
    }

}
