/*
 * Shows a paged list of recommended lawyers with pull-to-refresh and load-more, and opens chat or
 * a shop page for a chosen lawyer. RecommendLawyerPresenter fetches the pages and owns the page
 * counter. This activity keeps every received row in shopList and resets the counter to 1 on
 * refresh. A lawyer click requests shop info, which leads to ChatNavigator.openChat, and it also
 * sends a browse report.
 */
package com.brimebex.buyer.ui.main.findlawyer.recommendlawyerlist;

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
 * 找法务-律师列表
 */

public class FindServiceFindServiceRecommendLawyerListActivity extends BaseActivity implements
        SwipeRefreshLayout.OnRefreshListener, RecommendLawyerAdapter.LawyerListViewHolder.LawyerClickListener,
        RecommendLawyerAdapter.LoadMoreListener, IndexCallback, RecommendLawyerView {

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

    private List<ShopListBean> shopList = new ArrayList<>();
    private RecommendLawyerAdapter adapter;
    private LinearLayoutManager layoutManager;
    private RecommendLawyerPresenter recommendLawyerPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lawyer_list;
    }

    @Override
    protected void initViews() {
        setTitleText("更多律师");
        setBackVisible(true);
        layoutManager = new NewLinearLayoutManager(this);
        adapter = new RecommendLawyerAdapter(this);
        mVp.setOnRefreshListener(this);
        mVp.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_blue_bright);
        mRv.addItemDecoration(new RecycleViewDivider(this));
        mRv.setAdapter(adapter);
        mRv.setLayoutManager(layoutManager);
        adapter.setLoadMoreListener(this);
        adapter.setLawyerClickListener(this);
        // initEmptyView only fills the empty view's image and text; it starts no request.
        initEmptyView();
        // If createPresenter has not run yet, the null check skips the first load.
        if (recommendLawyerPresenter != null) {
            recommendLawyerPresenter.loadRecommendLawyers();
        }
    }

    private void initEmptyView() {
        mIvEmpty.setImageResource(R.mipmap.img_noservice);
        mTvEmpty.setText("没有任何推荐律师");
    }

    @Override
    protected View getStateContainer() {
        return null;
    }

    @Override
    protected BasePresenter createPresenter() {
        recommendLawyerPresenter = new RecommendLawyerPresenter(this);
        return recommendLawyerPresenter;
    }

    @Override
    public void showLawyers(List<ShopListBean> lawyers, boolean hasMore) {
        // While the spinner is on, the incoming data is treated as the first page of a refresh, so
        // the old rows are cleared before the new ones are added.
        if (mVp.isRefreshing()) {
            mVp.setRefreshing(false);
            shopList.clear();
        }
        // A null or empty page shows the empty view and hides the list. Otherwise the rows are
        // appended and hasMore decides whether the adapter offers another load. Example: page 1 of
        // 3 adds 20 rows and leaves load-more on.
        if (lawyers != null && lawyers.size() > 0) {
            shopList.addAll(lawyers);
            adapter.setLoadMore(hasMore);
            adapter.setLawyers(shopList);
            mRlEmpty.setVisibility(View.GONE);
            mRlErrorView.setVisibility(View.GONE);
            mRv.setVisibility(View.VISIBLE);
        } else {
            mRlEmpty.setVisibility(View.VISIBLE);
            mRv.setVisibility(View.GONE);
        }
    }

    @Override
    public void showShopInfo(IMShopInfo shopInfo, String supplierCode) {
        ChatNavigator.openChat(this, shopInfo, supplierCode);
    }

    @Override

    public void showError(String message) {
        // Stops the spinner so the refresh gesture can be repeated; a failed refresh drops the
        // rows already shown, since the page counter is back at 1.
        if (mVp.isRefreshing()) {
            mVp.setRefreshing(false);
            shopList.clear();
            adapter.setLawyers(shopList);
        }
        showToast(message);
    }

    @Override
    public void onRefresh() {

        // Setting the counter to 1 before the load makes it fetch the first page. On success the
        // presenter advances the counter to 2, so the next onLoadMore continues from there.
        recommendLawyerPresenter.pageNum = 1;
        recommendLawyerPresenter.loadRecommendLawyers();
    }

    @Override
    public void onIndex(int position) {
        // A position of -1 means no row was chosen. Any other position indexes shopList, and that
        // row's supplierCode is passed to the shop detail screen under KEY_SUPPLIERCODE.
        if (position != -1) {
            String supplierCode = shopList.get(position).supplierCode;
            Bundle bundle = new Bundle();
            bundle.putString("KEY_SUPPLIERCODE", supplierCode);
            openActivityWithExtras(ShopDetailActivityV2.class, bundle);
        }
    }

    @Override
    public void onLoadMore() {
        // No page number is set here, because the presenter's counter already points one past the
        // last page received. Example: it is 3 after pages 1 and 2 have loaded.
        if (recommendLawyerPresenter != null && shopList != null) {
            recommendLawyerPresenter.loadRecommendLawyers();
        }
    }

    @Override
    public void onLawyerClick(String shopId) {
        // shopId serves both as the supplier code for the shop-info lookup and as the item that
        // reportBrowse reports. The two requests run independently.
        if (recommendLawyerPresenter != null) {
            recommendLawyerPresenter.loadShopInfo(shopId);
            recommendLawyerPresenter.reportBrowse(shopId);
        }
    }
}
