/*
 * Shows product search results in a pull-to-refresh list with three sort buttons and a filter
 * button that opens the host activity's dialog. The host calls search with a keyword and selected
 * ids, and search turns sortType and sortOrder into a sort field and direction pair for
 * ProductSearchPresenter. The presenter answers through showProducts, which appends each page to
 * products and toggles between the list and the empty panel. Sort changes and resetData clear
 * products and set the presenter's pageNum to 1. A pull-to-refresh also restarts at page 1, and
 * showProducts drops the old rows when the new page arrives. Tapping a row opens the product
 * detail screen with that row's product code.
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
import com.brimebex.buyer.model.ProductListBean;
import com.brimebex.buyer.ui.adapter.SearchProductAdapter;
import com.brimebex.buyer.ui.listener.IndexCallback;
import com.brimebex.buyer.ui.main.product.ProductDetailActivityV2;
import com.brimebex.buyer.ui.main.search.SearchActivityV2;
import com.brimebex.buyer.widget.VpSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the refresh listener, load-more listener, row-click callback and presenter view at once,
 * so both the adapter and the presenter call straight back into this fragment.
 */
public class SearchProductFragment extends BaseFragment
        implements SwipeRefreshLayout.OnRefreshListener,
        SearchProductAdapter.LoadMoreListener, IndexCallback, ProductSearchView {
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
    @BindView(R.id.btn_synthesis)
    TextView mBtnSynthesis;
    @BindView(R.id.tv_tip_price)
    TextView mTvTipPrice;
    @BindView(R.id.iv_tip_price)
    ImageView mIvTipPrice;
    @BindView(R.id.tv_tip_year)
    TextView mTvTipYear;
    @BindView(R.id.iv_tip_year)
    ImageView mIvTipYear;
    @BindView(R.id.tv_tip_filter)
    TextView mTvTipFilter;
    @BindView(R.id.iv_tip_filter)
    ImageView mIvTipFilter;
    /**
     * Accumulates every page received; the adapter is handed this same list on each update, and
     * onIndex reads from it by row position.
     */
    private List<ProductListBean> products = new ArrayList<>();
    // adapter相关
    private LinearLayoutManager layoutManager;
    private SearchProductAdapter adapter;
    private ProductSearchPresenter productPresenter;
    /**
     * Replaced by reference on each search call and reused by sort taps, refresh and load-more so
     * they repeat the last filter.
     */
    private List<Integer> selectedIds = new ArrayList<>();
    private int sortType = 0; // 排序类型：0综合排序，1价格排序，2服务期限
    private int sortOrder = 1; // 排序顺序：1降序，2升序
    /**
     * Last keyword given to search; null until the host's first search call, and re-sent unchanged
     * by sort taps, refresh and load-more.
     */
    private String keyword;

    /**
     * Attaches an empty argument Bundle; search input arrives later through search, not through
     * arguments.
     */
    public static SearchProductFragment newInstance() {
        Bundle bundle = new Bundle();
        SearchProductFragment fragment = new SearchProductFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_product;
    }

    @Override
    protected View getStateTarget() {
        return null;
    }

    /**
     * Keeps a typed reference because pageNum and searchProducts are reached through it, while the
     * base class receives the same object as a BasePresenter.
     */
    @Override
    protected BasePresenter createPresenter() {
        productPresenter = new ProductSearchPresenter(this);
        return productPresenter;
    }

    /**
     * Sets the empty panel's image and text but leaves the panel hidden; showProducts makes it
     * visible only when a search yields nothing.
     */
    private void showEmptyState() {
        mRlEmpty.setVisibility(View.GONE);
        mIvEmpty.setImageResource(R.mipmap.img_noservice);
        mTvEmpty.setText("暂无相关服务");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after the views are bound: the adapter forwards row clicks to onIndex and
        // end-of-list to onLoadMore, and pulls on the refresh layout go to onRefresh.
        layoutManager = new LinearLayoutManager(getActivity());
        adapter = new SearchProductAdapter(getActivity());
        // 初始化列表和下拉刷新
        mVPSwOrder.setOnRefreshListener(this);
        mVPSwOrder.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_blue_bright);
        mRv.setLayoutManager(layoutManager);
        mRv.setAdapter(adapter);//设置adapter
        adapter.setOnRecyclerViewItemClickListener(this);
        adapter.setLoadMoreListener(this);
        showEmptyState();
    }

    // 重置搜搜条件
    public void resetData() {
        // Returns to the default sort with only the synthesis label highlighted and the list
        // emptied, but sends no request and leaves sortOrder as it was.
        sortType = 0;
        resetSortColors();
        mBtnSynthesis.setTextColor(getActivity().getResources().getColor(R.color.text_color_c99a8f));
        productPresenter.pageNum = 1;
        products.clear();
    }

    /**
     * 进行搜索
     */
    public void search(String param, List<Integer> selectedIds) {
        // Stores the inputs before the presenter check so later sort taps, refresh and load-more
        // can repeat this query.
        keyword = param;
        this.selectedIds = selectedIds;
        // Skipped while the presenter is not yet created, so an early call only records the
        // keyword and ids.
        if(productPresenter!=null) {
            // sortType 0 sends empty field and order strings, 1 sends price and 2 sends
            // serviceYear, each with asc when sortOrder is 2 and desc otherwise; e.g. sortType 1
            // with sortOrder 1 calls searchProducts(keyword, ids, "price", "desc"). Any other
            // sortType sends nothing.
            if (sortType == 0) {
                productPresenter.searchProducts(keyword, selectedIds, "", "");
            }
            if (sortType == 1) {
                if (sortOrder == 2) {
                    productPresenter.searchProducts(keyword, selectedIds, "price", "asc");
                } else {
                    productPresenter.searchProducts(keyword, selectedIds, "price", "desc");
                }
            }
            if (sortType == 2) {
                if (sortOrder == 2) {
                    productPresenter.searchProducts(keyword, selectedIds, "serviceYear", "asc");
                } else {
                    productPresenter.searchProducts(keyword, selectedIds, "serviceYear", "desc");
                }
            }
        }
    }

    @Override
    public void showProducts(List<ProductListBean> beanList, boolean isLoadMore) {
        // An active pull-to-refresh means this page replaces the list, so earlier pages are
        // dropped before appending.
        if (mVPSwOrder.isRefreshing()) {
            mVPSwOrder.setRefreshing(false);
            products.clear();
        }
        // A null or empty page hides the list and shows the empty panel only when no earlier pages
        // were appended.
        if (beanList != null && beanList.size() > 0) {
            products.addAll(beanList);
            // Passes isLoadMore on to the adapter and re-hands it the same accumulated list after
            // each page.
            adapter.setLoading(isLoadMore);
            adapter.setProducts(products);
            mRv.setVisibility(View.VISIBLE);
            mRlEmpty.setVisibility(View.GONE);
        } else if (products.isEmpty()) {
            mRv.setVisibility(View.GONE);
            mRlEmpty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Greys the synthesis, price and year labels and puts both arrows on the neutral icon; callers
     * then highlight the active one. The filter indicator is left alone.
     */
    private void resetSortColors() {
        mBtnSynthesis.setTextColor(getActivity().getResources().getColor(R.color.text_color_999999));
        mTvTipPrice.setTextColor(getActivity().getResources().getColor(R.color.text_color_999999));
        mTvTipYear.setTextColor(getActivity().getResources().getColor(R.color.text_color_999999));
        mIvTipPrice.setImageResource(R.mipmap.ic_search_tip_no);
        mIvTipYear.setImageResource(R.mipmap.ic_search_tip_no);
    }

    @OnClick({R.id.btn_filter, R.id.btn_sort_price, R.id.btn_sort_year, R.id.btn_synthesis})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_synthesis:
                // Tapping synthesis while it is already active does nothing; otherwise it starts
                // over at page 1 with no sort field.
                if (sortType != 0) {
                    sortType = 0;
                    resetSortColors();
                    mBtnSynthesis.setTextColor(getActivity().getResources().getColor(R.color.text_color_c99a8f));
                    productPresenter.pageNum = 1;
                    products.clear();
                    search(keyword, selectedIds);
                }
                break;
            case R.id.btn_sort_price:
                // The first tap on price starts ascending (sortOrder 2, up arrow); each further
                // tap flips the order, e.g. 2 becomes 1, the down arrow shows and desc is sent.
                if (sortType != 1) {
                    sortType = 1;
                    sortOrder = 2;
                    resetSortColors();
                    mTvTipPrice.setTextColor(getActivity().getResources().getColor(R.color.text_color_c99a8f));
                    mIvTipPrice.setImageResource(R.mipmap.ic_search_tip_up);
                } else {
                    if (sortOrder == 1) {
                        sortOrder = 2;
                        mIvTipPrice.setImageResource(R.mipmap.ic_search_tip_up);
                    } else {
                        sortOrder = 1;
                        mIvTipPrice.setImageResource(R.mipmap.ic_search_tip_down);
                    }
                }
                // Every price tap, a repeat included, restarts at page 1 with an empty list before
                // searching.
                productPresenter.pageNum = 1;
                products.clear();
                search(keyword, selectedIds);
                break;
            case R.id.btn_sort_year:
                // Year starts descending (sortOrder 1, down arrow), the opposite of price, and
                // further taps toggle the order the same way.
                if (sortType != 2) {
                    sortType = 2;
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
                productPresenter.pageNum = 1;
                products.clear();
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
    public void onRefresh() {
        // Asks for page 1 again; the old rows are dropped in showProducts, which still sees the
        // refresh spinner running, not here.
        productPresenter.pageNum = 1;
        search(keyword, selectedIds);
    }

    @Override
    public void onLoadMore() {
        if(productPresenter!=null){
            search(keyword, selectedIds);
        }
    }

    @Override
    public void onIndex(int position) {
        // Does nothing while products is empty, e.g. after a sort tap has cleared it and before
        // the new page arrives.
        if (products != null && products.size() > 0) {
            String productCode = products.get(position).productCode;
            Bundle bundle = new Bundle();
            bundle.putString("KEY_PRODUCTCODE", productCode);
            openActivityWithExtras(ProductDetailActivityV2.class, bundle);
        }
    }
}
