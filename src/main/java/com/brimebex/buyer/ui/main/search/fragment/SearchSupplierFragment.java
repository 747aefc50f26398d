/*
 * Lists shop search results in a pull-to-refresh list with two sortable columns, score and service
 * year, plus a filter button that opens the host activity's dialog. search turns sortType and
 * sortOrder into a field and direction pair for ShopSearchPresenter, which answers through
 * showShops with each page. Sort changes and resetData clear shops and set the presenter's pageNum
 * to 1. A row tap opens the shop detail screen. A supplier action from a row's view holder makes
 * the presenter load shop info and record a visit, and the presenter later calls showShopInfo,
 * which opens a chat.
 */
package com.brimebex.buyer.ui.main.search.fragment;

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
import butterknife.OnClick;

import com.brimebex.buyer.R;
import com.brimebex.buyer.common.base.BaseFragment;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.model.IMShopInfo;
import com.brimebex.buyer.model.ShopListBean;
import com.brimebex.buyer.ui.adapter.SearchShopAdapter;
import com.brimebex.buyer.ui.listener.IndexCallback;
import com.brimebex.buyer.ui.main.search.SearchActivityV2;
import com.brimebex.buyer.ui.main.shop.ShopDetailActivityV2;
import com.brimebex.buyer.ui.viewholder.ShopViewHolder;
import com.brimebex.buyer.util.ChatNavigator;
import com.brimebex.buyer.widget.VpSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the refresh, load-more, row-click, presenter-view and supplier-action callback, so the
 * adapter, its view holders and the presenter all call back into this fragment.
 */
public class SearchSupplierFragment extends BaseFragment
        implements SwipeRefreshLayout.OnRefreshListener,
        SearchShopAdapter.LoadMoreListener, IndexCallback, ShopSearchView, ShopViewHolder.SupplierListener {
    @BindView(R.id.iv_empty)
    ImageView mIvEmpty;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;
    @BindView(R.id.rv_search_list)
    RecyclerView mRv;
    @BindView(R.id.sw_search_list)
    VpSwipeRefreshLayout mVPSwOrder;
    @BindView(R.id.empty_view)
    RelativeLayout mRlEmpty;
    @BindView(R.id.tv_tip_score)
    TextView mTvTipScore;
    @BindView(R.id.iv_tip_score)
    ImageView mIvTipScore;
    @BindView(R.id.tv_tip_year)
    TextView mTvTipYear;
    @BindView(R.id.iv_tip_year)
    ImageView mIvTipYear;
    @BindView(R.id.tv_tip_filter)
    TextView mTvTipFilter;
    @BindView(R.id.iv_tip_filter)
    ImageView mIvTipFilter;
    /**
     * Accumulates every page received; the adapter gets this same list, and onIndex indexes into
     * it by row position.
     */
    private List<ShopListBean> shops = new ArrayList<>();
    // adapter相关
    private LinearLayoutManager layoutManager;
    private SearchShopAdapter adapter;
    private ShopSearchPresenter shopPresenter;
    /**
     * Replaced by reference on each search call and reused by sort taps, refresh and load-more so
     * they repeat the last filter.
     */
    private List<Integer> selectedIds = new ArrayList<>();
    private int sortType = 0; // 排序类型：0综合排序，1服务期限
    private int sortOrder = 1; // 排序顺序：1降序，2升序
    /**
     * Last keyword given to search; null until the host's first search call.
     */
    private String keyword;

    public static SearchSupplierFragment newInstance() {
        Bundle bundle = new Bundle();
        SearchSupplierFragment fragment = new SearchSupplierFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_supplier;
    }

    @Override
    protected View getStateTarget() {
        return null;
    }

    @Override
    protected BasePresenter createPresenter() {
        // Keeps a typed reference for pageNum, searchShops and the supplier calls, while the base
        // class receives the same object as a BasePresenter.
        shopPresenter = new ShopSearchPresenter(this);
        return shopPresenter;
    }

    /**
     * Sets the empty panel's image and text but leaves the panel hidden until showShops finds
     * nothing.
     */
    private void showEmptyState() {
        mRlEmpty.setVisibility(View.GONE);
        mIvEmpty.setImageResource(R.mipmap.img_noresume);
        mTvEmpty.setText("暂无相关数据");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        layoutManager = new LinearLayoutManager(getActivity());
        adapter = new SearchShopAdapter(getActivity());
        // 初始化列表和下拉刷新
        mVPSwOrder.setOnRefreshListener(this);
        mVPSwOrder.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_blue_bright);
        mRv.setLayoutManager(layoutManager);
        mRv.setAdapter(adapter);//设置adapter
        adapter.setOnRecyclerViewItemClickListener(this);
        adapter.setLoadMoreListener(this);
        // Besides the row-click and load-more wiring, registers this fragment as the adapter's
        // shop action listener.
        adapter.setShopActionListener(this);
        showEmptyState();
    }

    // 重置搜搜条件
    public void resetData() {
        // 重置排序项
        sortType = 0;
        // Restores the default, score descending: sortOrder 1 goes with the down arrow set below.
        // No request is sent.
        sortOrder = 1;
        resetSortColors();
        mTvTipScore.setTextColor(getActivity().getResources().getColor(R.color.text_color_c99a8f));
        mIvTipScore.setImageResource(R.mipmap.ic_search_tip_down);
        shopPresenter.pageNum = 1;
        shops.clear();
    }

    /**
     * 进行搜索
     */
    public void search(String param, List<Integer> selectedIds) {
        keyword = param;
        this.selectedIds = selectedIds;
        // Skipped while the presenter is not yet created, so an early call only records the
        // keyword and ids.
        if(shopPresenter!=null) {
            // sortType 0 sends synthesize and 1 sends serviceYear, each with asc when sortOrder is
            // 2 and desc otherwise; e.g. the defaults 0 and 1 call searchShops(keyword, ids,
            // "synthesize", "desc"). The default sort still names a field here.
            if (sortType == 0) {
                if (sortOrder == 2) {
                    shopPresenter.searchShops(keyword, selectedIds, "synthesize", "asc");
                } else {
                    shopPresenter.searchShops(keyword, selectedIds, "synthesize", "desc");
                }
            }
            if (sortType == 1) {
                if (sortOrder == 2) {
                    shopPresenter.searchShops(keyword, selectedIds, "serviceYear", "asc");
                } else {
                    shopPresenter.searchShops(keyword, selectedIds, "serviceYear", "desc");
                }
            }
        }
    }

    @Override
    public void onRefresh() {
        // Asks for page 1 again; the old rows are dropped in showShops when it sees the refresh
        // spinner still running.
        shopPresenter.pageNum = 1;
        search(keyword, selectedIds);
    }

    private void resetSortColors() {
        // Greys both sort labels and puts both arrows on the neutral icon before the caller
        // highlights the active column; the filter indicator is left alone.
        mTvTipScore.setTextColor(getActivity().getResources().getColor(R.color.text_color_999999));
        mTvTipYear.setTextColor(getActivity().getResources().getColor(R.color.text_color_999999));
        mIvTipScore.setImageResource(R.mipmap.ic_search_tip_no);
        mIvTipYear.setImageResource(R.mipmap.ic_search_tip_no);
    }

    @OnClick({R.id.btn_sort_score, R.id.btn_sort_year, R.id.btn_filter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_sort_score:
                // A column starts descending when switched to (sortOrder 1, down arrow); tapping
                // the active column flips it, e.g. 1 becomes 2, the up arrow shows and asc is
                // sent.
                if (sortType != 0) {
                    sortType = 0;
                    sortOrder = 1;
                    resetSortColors();
                    mTvTipScore.setTextColor(getActivity().getResources().getColor(R.color.text_color_c99a8f));
                    mIvTipScore.setImageResource(R.mipmap.ic_search_tip_down);
                } else {
                    if (sortOrder == 1) {
                        sortOrder = 2;
                        mIvTipScore.setImageResource(R.mipmap.ic_search_tip_up);
                    } else {
                        sortOrder = 1;
                        mIvTipScore.setImageResource(R.mipmap.ic_search_tip_down);
                    }
                }
                // Every tap, a repeat on the active column included, restarts at page 1 with an
                // empty list before searching.
                shopPresenter.pageNum = 1;
                shops.clear();
                search(keyword, selectedIds);
                break;
            case R.id.btn_sort_year:
                // Same switch-or-toggle logic as the score column, on sortType 1.
                if (sortType != 1) {
                    sortType = 1;
                    sortOrder = 1;
                    resetSortColors();
                    mTvTipYear.setTextColor(getActivity().getResources().getColor(R.color.text_color_c99a8f));
                    mIvTipYear.setImageResource(R.mipmap.ic_search_tip_down);
                } else {
                    if (sortOrder == 1) {
                        sortOrder = 2;
                        mIvTipYear.setImageResource(R.mipmap.ic_search_tip_up);
                    } else {
                        sortOrder = 1;
                        mIvTipYear.setImageResource(R.mipmap.ic_search_tip_down);
                    }
                }
                shopPresenter.pageNum = 1;
                shops.clear();
                search(keyword, selectedIds);
                break;
            case R.id.btn_filter:
                // Only asks the host SearchActivityV2 to show its dialog; no search is run from
                // here.
                if (getActivity() != null && getActivity() instanceof SearchActivityV2) {
                    ((SearchActivityV2) getActivity()).showFilterDialog();
                }
                break;
        }
    }

    /**
     * 设置筛选高亮模式
     */
    public void setFilterSelected(boolean isHighlight) {
        if (mTvTipFilter != null) {
            // Gold text and icon mark an active filter; grey text and the black icon mark none.
            if (isHighlight) {
                mTvTipFilter.setTextColor(getActivity().getResources().getColor(R.color.text_color_c99a8f));
                mIvTipFilter.setImageResource(R.mipmap.ico_search_filter_gold);
            } else {
                mTvTipFilter.setTextColor(getActivity().getResources().getColor(R.color.text_color_999999));
                mIvTipFilter.setImageResource(R.mipmap.ico_search_filter_black);
            }
        }
    }

    @Override
    public void onIndex(int position) {
        // Does nothing while shops is empty; otherwise the row's supplierCode goes to the detail
        // screen under KEY_SUPPLIERCODE.
        if (shops != null && shops.size() > 0) {
            String shopCode = shops.get(position).supplierCode;
            Bundle bundle = new Bundle();
            bundle.putString("KEY_SUPPLIERCODE", shopCode);
            openActivityWithExtras(ShopDetailActivityV2.class, bundle);
        }
    }

    @Override
    public void showShops(List<ShopListBean> beanList, boolean isLoadMore) {
        // An active pull-to-refresh means this page replaces the list, so earlier pages are
        // dropped first.
        if (mVPSwOrder.isRefreshing()) {
            mVPSwOrder.setRefreshing(false);
            shops.clear();
        }
        // A null or empty page shows the empty panel only when no earlier pages are in shops.
        if (beanList != null && beanList.size() > 0) {
            shops.addAll(beanList);
            // Passes isLoadMore on to the adapter and re-hands it the same accumulated list after
            // each page.
            adapter.setLoading(isLoadMore);
            adapter.setShops(shops);
            mRv.setVisibility(View.VISIBLE);
            mRlEmpty.setVisibility(View.GONE);
        } else if (shops.isEmpty()) {
            mRv.setVisibility(View.GONE);
            mRlEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showShopInfo(IMShopInfo shopInfo, String textMsg) {
        // Presenter callback carrying shop info and a text message, both passed unchanged to
        // ChatNavigator.openChat along with the host activity.
        ChatNavigator.openChat(getActivity(), shopInfo, textMsg);
    }

    @Override
    public void onLoadMore() {
        // Re-sends the same query without touching pageNum, so the page fetched depends on the
        // value the presenter currently holds.
        if(shopPresenter!=null){
            search(keyword, selectedIds);
        }
    }

    @Override
    public void onSupplierClick(String supplierCode) {
        // Asks the presenter to load the shop's info and then to record a visit for the same code;
        // nothing happens while the presenter is unset.
        if (shopPresenter != null) {
            shopPresenter.loadShopInfo(supplierCode);
            shopPresenter.recordVisit(supplierCode);
        }
    }
}
