/*
 * Runs a keyword search screen that lists either services (searchType 1) or shops (searchType 2)
 * in one RecyclerView, swapping adapters when the tab changes. User actions lead to performSearch,
 * which fixes the keyword, resets the presenter's page to 1, clears the matching result list and
 * asks KeywordSearchPresenter for results. The presenter answers through the KeywordSearchView
 * callbacks: showProducts and showShops append pages, and showCategories and showSkills fill the
 * trees that the filter dialogs display. The ids checked in those dialogs go with every search,
 * and pull-to-refresh and load-more repeat the stored keyword through the same presenter calls.
 */
package com.brimebex.buyer.ui.main.search;

import android.os.Bundle;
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brimebex.buyer.R;
import com.brimebex.buyer.common.base.BaseActivity;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.model.HomeCategoryBean;
import com.brimebex.buyer.model.ProductListBean;
import com.brimebex.buyer.model.ShopListBean;
import com.brimebex.buyer.model.ShopSkillBean;
import com.brimebex.buyer.ui.adapter.SearchProductAdapter;
import com.brimebex.buyer.ui.adapter.SearchShopAdapter;
import com.brimebex.buyer.ui.listener.IndexCallback;
import com.brimebex.buyer.ui.main.product.ProductDetailActivityV2;
import com.brimebex.buyer.ui.main.shop.ShopDetailActivityV2;
import com.brimebex.buyer.widget.VpSwipeRefreshLayout;
import com.brimebex.buyer.widget.dialog.FilterDialog;
import com.brimebex.buyer.widget.view.AutoLineFeedLayout;
import com.brimebex.buyer.util.DoubleClickUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索
 *
 */

public class SearchActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, SearchProductAdapter.LoadMoreListener, SearchShopAdapter.LoadMoreListener, IndexCallback, KeywordSearchView {

    /**
     * Bound by ButterKnife by id; the shop and service title/dot pairs form the two tabs whose
     * colour and dot visibility are swapped whenever searchType changes.
     */
    @BindView(R.id.tv_shop_title)
    TextView mTvShop;
    @BindView(R.id.tv_service_title)
    TextView mTvService;
    @BindView(R.id.tv_shop_dot)
    TextView mDotShop;
    @BindView(R.id.tv_service_dot)
    TextView mDotService;
    @BindView(R.id.edt_search)
    EditText mEdtSearch;
    @BindView(R.id.iv_clear)
    ImageView mIvClear;
    @BindView(R.id.tv_search)
    TextView mTvSearch;
    @BindView(R.id.rv_order_list)
    RecyclerView mRv;
    @BindView(R.id.sw_order_list)
    VpSwipeRefreshLayout mVPSwOrder;
    @BindView(R.id.empty_view)
    RelativeLayout mRlEmpty;
    @BindView(R.id.iv_empty)
    ImageView mIvEmpty;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;
    @BindView(R.id.rl_type_filter)
    RelativeLayout mRlTypeFilter;
    @BindView(R.id.tv_filter)
    TextView mTvFilter;
    @BindView(R.id.iv_filter)
    ImageView mIvFilter;
    @BindView(R.id.ly_filter)
    LinearLayout mLyfilter;

    @BindView(R.id.ly_search_hot)
    LinearLayout mLySearchHot;
    @BindView(R.id.auto_hot_ly)
    AutoLineFeedLayout mLyAutoHot;
    /**
     * Shown after a search in place of the input row, carrying the searched keyword; tapping it
     * brings back the editable box and the hot-keyword panel.
     */
    @BindView(R.id.ly_shop_head_fack)
    RelativeLayout mFackSearchView; //伪装的view以及搜索文本
    @BindView(R.id.tv_search_fack)
    TextView mTvShopFack;

    //searchType 1:服务；2:店铺
    private int searchType = 1;
    /**
     * One layout manager serves both adapters, because only the adapter is swapped when the tab
     * changes.
     */
    private LinearLayoutManager layoutManager;
    private SearchProductAdapter productAdapter;
    private SearchShopAdapter shopAdapter;
    /**
     * Result pages are appended here, and the whole list is handed to the adapter. Clearing it
     * before a new search makes the next page start from an empty list.
     */
    private List<ShopListBean> shopList = new ArrayList<>();
    private List<ProductListBean> productList = new ArrayList<>();
    /**
     * Keyword last sent by performSearch. Refresh and load-more reuse it instead of reading the
     * input box, so editing the text without searching does not change what they fetch.
     */
    private String keyword;//搜索关键字
    /**
     * Text for which filter data was last requested. It is null until the first searchIfChanged
     * call, so that first call always reloads.
     */
    private String lastSearchText;//上次搜索关键字

    /**
     * Filled by showCategories. Each top-level entry holds children whose checked flags record the
     * filter dialog's current selection.
     */
    private List<HomeCategoryBean> categories = new ArrayList<>();//全部分类
    private List<ShopSkillBean> skills = new ArrayList<>();//全部技能

    /**
     * Ids gathered from checked children when a filter dialog is confirmed. They are sent with
     * every search of the matching type until resetFilters clears them.
     */
    private List<Integer> selectedCategoryIds = new ArrayList<>();//选中的分类
    private List<Integer> selectedSkillIds = new ArrayList<>();//选中的技能

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected BasePresenter createPresenter() {
        return createKeywordPresenter();
    }

    private KeywordSearchPresenter keywordPresenter;

    /**
     * Assigns the field while returning the instance, so keywordPresenter is the same object
     * handed to the base class through createPresenter.
     */
    protected KeywordSearchPresenter createKeywordPresenter() {
        return keywordPresenter = new KeywordSearchPresenter(this);
    }

    @Override
    protected void initViews() {
        setLightStatusBar(true);
        layoutManager = new LinearLayoutManager(this);

        // 下拉刷新设置
        mVPSwOrder.setOnRefreshListener(this);
        mVPSwOrder.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_blue_bright);

        mRv.setLayoutManager(layoutManager);
        productAdapter = new SearchProductAdapter(this);
        shopAdapter = new SearchShopAdapter(this);

        //外部传入的搜索范围
        int fromShopHeadViewSearchType =  getIntent().getIntExtra("KEY_SEARCH_TYPE", -1);
        // -1 means no extra was passed and the default service tab stays. Any other value replaces
        // searchType and hides the list until a search runs; for example, 2 also restyles the tabs
        // to show the shop tab as active.
        if(fromShopHeadViewSearchType != -1){
            searchType = fromShopHeadViewSearchType;
            mRv.setVisibility(View.GONE);
            if(searchType == 2){//shop
                //设置tab样式
                mDotService.setVisibility(View.INVISIBLE);
                mDotShop.setVisibility(View.VISIBLE);
                mTvService.setTextColor(getResources().getColor(R.color.text_color_333333));
                mTvShop.setTextColor(getResources().getColor(R.color.text_color_c99a8f));
            }
        }

        //设置Adapter
        updateAdapter();

        //监听EditText的内容，用于展示清除图片
        mEdtSearch.addTextChangedListener(searchWatcher);

        //点击搜索按钮
        mEdtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int i, KeyEvent keyEvent) {
                // Keyboard search action: filters are reset, and searchIfChanged runs before and
                // after performSearch. With an empty box, the first call records "" and loads
                // unfiltered data; performSearch then writes the default keyword, and the second
                // call sees changed text and reloads categories and skills for it. Returning true
                // consumes the action.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    resetFilters();
                    searchIfChanged();
                    performSearch();
                    searchIfChanged();
                    return true;
                }
                return false;
            }
        });

        //初始化默认搜索
        mEdtSearch.setText("代写合同");
        // The watcher added above has already shown the clear icon for the default text; the
        // cursor is placed after that text.
        mEdtSearch.setSelection(mEdtSearch.getText().length());

        // These load the filter trees for an empty keyword before any search. lastSearchText stays
        // null, so the next searchIfChanged still reloads for the typed text.
        if (keywordPresenter != null) {
            //第一次加载数据的时候加载所有数据
            keywordPresenter.loadCategories("");
            keywordPresenter.loadSkills("");
        }

        //假的搜索到的搜索框的view
        mFackSearchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns to edit mode: the results list is hidden and the hot keywords come back,
                // while the stored keyword and result lists are kept.
                mFackSearchView.setVisibility(View.GONE);
                mEdtSearch.requestFocus();
                mLySearchHot.setVisibility(View.VISIBLE);
                mRv.setVisibility(View.GONE);
            }
        });

        //展示空布局
        updateEmptyView();
    }


    /**
     * 根据搜索内容，查询产品/店铺
     *
     */
    private void performSearch() {

        //隐藏搜索热推
        mLySearchHot.setVisibility(View.GONE);

        // An empty or all-whitespace box is replaced by the default keyword, both on screen and in
        // keyword, so performSearch does not send an empty term.
        keyword = mEdtSearch.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            mEdtSearch.setText("代写合同");
            mEdtSearch.setSelection(mEdtSearch.getText().length());
            keyword = mEdtSearch.getText().toString().trim();
        }

        //重置分页
        keywordPresenter.pageNum = 1;

        //搜索产品或者商铺
        if (searchType == 1) {
            // Only the list of the active type is cleared before the request, so the first
            // returned page is appended to an empty list while the other tab's data stays
            // untouched.
            productList.clear();
            if (keywordPresenter != null) {
                keywordPresenter.searchProducts(keyword, selectedCategoryIds);
            }
        } else {//shop
            shopList.clear();
            if (keywordPresenter != null) {
                keywordPresenter.searchShops(keyword, selectedSkillIds);
            }
        }

        //隐藏软键盘
        if (getCurrentFocus() != null) {
            // Hides the soft keyboard of the focused window, if any view has focus, once the query
            // has been sent.
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }

        //显示 伪装成的搜索框
        mFackSearchView.setVisibility(View.VISIBLE);
        // The list and the keyword bar appear before results arrive; showProducts or showShops
        // later choose between the list and the empty view.
        mRv.setVisibility(View.VISIBLE);
        mTvShopFack.setText(keyword);
    }

    //变更搜索关键字的时候 拉取筛选项数据
    private void searchIfChanged() {
        // Compares trimmed text, so adding spaces does not count as a change. For example,
        // searching the same word twice loads filter data only once.
        String currentSearch = mEdtSearch.getText().toString().trim();
        if (lastSearchText == null || !lastSearchText.equals(currentSearch)) {
            lastSearchText = currentSearch;

            // Both trees are reloaded whatever tab is active, so the other tab's filter matches
            // the new keyword if the user switches.
            keywordPresenter.loadCategories(currentSearch);
            keywordPresenter.loadSkills(currentSearch);
        }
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
            // INVISIBLE rather than GONE keeps the icon's space, so the input row does not shift
            // as text appears or disappears.
            if (s.length() > 0) {
                mIvClear.setVisibility(View.VISIBLE);
            } else {
                mIvClear.setVisibility(View.INVISIBLE);
            }
        }
    };

    @OnClick({R.id.iv_shop_head_back, R.id.iv_clear, R.id.tv_search, R.id.ly_shop, R.id.ly_service, R.id.ly_filter,
            R.id.tv_hot1, R.id.tv_hot2, R.id.tv_hot3, R.id.tv_hot4, R.id.tv_hot5})
    public void onViewClicked(View view) {
        // Repeated taps that DoubleClickUtil judges too fast for the same view id are dropped.
        if(DoubleClickUtil.isFastClick(view.getId())){
            return;
        }
        switch (view.getId()) {
            case R.id.iv_shop_head_back:
                hideKeyboard();
                onBackPressed();
                break;
            case R.id.iv_clear:
                // Clearing the text also triggers the watcher; results already shown stay until
                // the next search.
                mIvClear.setVisibility(View.INVISIBLE);
                mEdtSearch.setText(null);
                break;
            case R.id.tv_search:
                // Same reset-then-search sequence as the keyboard action, started from the search
                // button.
                resetFilters();
                searchIfChanged();
                performSearch();
                break;
            case R.id.ly_shop:
                // Acts only when switching from the other tab, so tapping the active tab does
                // nothing. Order matters: updateAdapter and searchType are set before
                // performSearch reads searchType to choose searchShops.
                if (searchType != 2) {
                    //设置tab样式
                    mTvService.setTextColor(getResources().getColor(R.color.text_color_333333));
                    mTvShop.setTextColor(getResources().getColor(R.color.text_color_c99a8f));
                    mDotService.setVisibility(View.INVISIBLE);
                    mDotShop.setVisibility(View.VISIBLE);

                    //切换搜索展示类型，服务和店铺
                    searchType = 2;
                    //切换Adapter
                    updateAdapter();
                    //重置分页
                    keywordPresenter.pageNum = 1;
                    //清除数据集
                    shopList.clear();
                    //更新搜索
                    searchIfChanged();
                    //更新筛选
                    updateFilterIcon();
                    //显示搜索
                    performSearch();
                }
                break;
            case R.id.ly_service:
                // Mirror of the shop branch: it restyles the tabs, reattaches the product adapter
                // and searches services with the category filters.
                if (searchType != 1) {
                    //设置tab样式
                    mTvService.setTextColor(getResources().getColor(R.color.text_color_c99a8f));
                    mTvShop.setTextColor(getResources().getColor(R.color.text_color_333333));
                    mDotService.setVisibility(View.VISIBLE);
                    mDotShop.setVisibility(View.INVISIBLE);

                    //切换搜索展示类型，服务和店铺
                    searchType = 1;
                    //切换Adapter
                    updateAdapter();
                    //重置分页
                    keywordPresenter.pageNum = 1;
                    //清除数据集
                    productList.clear();
                    //更新搜索
                    searchIfChanged();
                    //更新筛选
                    updateFilterIcon();
                    //显示搜索
                    performSearch();
                }
                break;
            case R.id.ly_filter:
                // Each dialog is created on first use and reused after that, and the beans'
                // checked flags hold the selection between openings. The callback is set again
                // each time the dialog opens.
                if (searchType == 1) {
                    if(categories != null){
                        if (serviceFilterDialog == null) {
                            serviceFilterDialog = new FilterDialog<HomeCategoryBean>().newInstance("筛选服务", categories, searchType);
                        }
                        serviceFilterDialog.showDialog(getSupportFragmentManager());
                        serviceFilterDialog.setCallback(new FilterDialog.FilterCallback() {
                            @Override
                            public void onConfirmed() {
                                //筛选逻辑
                                selectedCategoryIds.clear();
                                // Walks every top-level category and collects the ids of checked
                                // children; top-level entries themselves are not added. For
                                // example, two checked children under different parents give two
                                // ids, turn the filter icon gold and start a new search from page
                                // 1.
                                for (int i = 0; i < categories.size(); i++) {
                                    List<HomeCategoryBean> childs = categories.get(i).getChilds();
                                    for (HomeCategoryBean child : childs) {
                                        if (child.checked) {
                                            selectedCategoryIds.add(child.getCategoryId());
                                        }
                                    }
                                }
                                updateFilterIcon();
                                performSearch();
                            }

                            @Override
                            public void onDismissed() {
                            }
                        });
                    }
                } else {
                    if(skills != null){
                        if (lawyerFilterDialog == null) {
                            lawyerFilterDialog = new FilterDialog<ShopSkillBean>().newInstance("筛选律师", skills, searchType);
                        }
                        lawyerFilterDialog.showDialog(getSupportFragmentManager());
                        lawyerFilterDialog.setCallback(new FilterDialog.FilterCallback() {
                            @Override
                            public void onConfirmed() {
                                //筛选逻辑
                                selectedSkillIds.clear();
                                // Same collection over the skill tree: checked children's skillId
                                // values replace the previous selection before the shop search
                                // runs.
                                for (int i = 0; i < skills.size(); i++) {
                                    List<ShopSkillBean> childs = skills.get(i).childs;
                                    for (ShopSkillBean child : childs) {
                                        if (child.checked) {
                                            selectedSkillIds.add(child.skillId);
                                        }
                                    }
                                }
                                updateFilterIcon();
                                performSearch();
                            }

                            @Override
                            public void onDismissed() {
                            }
                        });
                    }
                }
                break;
            //搜索里面的关键字热推
            case R.id.tv_hot1:
            case R.id.tv_hot2:
            case R.id.tv_hot3:
            case R.id.tv_hot4:
            case R.id.tv_hot5:
                // The tapped view's own text becomes the keyword. Filters are not reset and
                // searchIfChanged is not called, so the current selection and filter data carry
                // over.
                String searchW = ((TextView) view).getText().toString();
                mEdtSearch.setText(searchW);
                performSearch();
                break;
        }
    }

    private FilterDialog lawyerFilterDialog;
    private FilterDialog serviceFilterDialog;

    /**
     * Also makes this activity the load-more listener of the attached adapter and refreshes the
     * empty-view picture and text for the type.
     */
    private void updateAdapter() {
        if (searchType == 1) {
            mRv.setAdapter(productAdapter);
            productAdapter.setLoadMoreListener(this);

            //滚动区域的底部背景色
            mRv.setBackgroundColor(getResources().getColor(R.color.white));
        } else {
            mRv.setAdapter(shopAdapter);
            shopAdapter.setLoadMoreListener(this);

            //滚动区域的底部背景色
            mRv.setBackgroundColor(getResources().getColor(R.color.bg_nor));
        }
        updateEmptyView();
    }

    /**
     * The gold icon and colour mean the active type has at least one selected id; an empty
     * selection restores the black style.
     */
    private void updateFilterIcon() {
        if (searchType == 1) {
            if (selectedCategoryIds.size() > 0) {
                mTvFilter.setTextColor(getResources().getColor(R.color.text_color_c99a8f));
                mIvFilter.setImageResource(R.mipmap.ico_search_filter_gold);
            } else {
                mTvFilter.setTextColor(getResources().getColor(R.color.text_color_333333));
                mIvFilter.setImageResource(R.mipmap.ico_search_filter_black);
            }
        } else if (searchType == 2) {
            if (selectedSkillIds.size() > 0) {
                mTvFilter.setTextColor(getResources().getColor(R.color.text_color_c99a8f));
                mIvFilter.setImageResource(R.mipmap.ico_search_filter_gold);
            } else {
                mTvFilter.setTextColor(getResources().getColor(R.color.text_color_333333));
                mIvFilter.setImageResource(R.mipmap.ico_search_filter_black);
            }
        }
    }

    /**
     * Resets only the active type's filter; the other type keeps its checked children and ids.
     */
    public void resetFilters() {
        switch (searchType) {
            case 1:
                resetCategoryFilters();
                break;
            case 2:
                resetSkillFilters();
                break;
        }
    }

    /**
     * Unchecks every child and collapses all groups except the first, which is the state
     * showCategories sets on load. It then clears the ids and restores the black icon.
     */
    public void resetCategoryFilters() {
        for (int i = 0; i < categories.size(); i++) {
            List<HomeCategoryBean> categoryBeans = categories.get(i).getChilds();
            if (i == 0) {
                categories.get(i).isOpen = true;
            } else {
                categories.get(i).isOpen = false;
            }
            for (int j = 0; j < categoryBeans.size(); j++) {
                categoryBeans.get(j).checked = false;
            }
        }
        selectedCategoryIds.clear();
        updateFilterIcon();
    }

    /**
     * Same reset for the skill tree used by the shop filter.
     */
    public void resetSkillFilters() {
        for (int i = 0; i < skills.size(); i++) {
            List<ShopSkillBean> shopSkillBeans = skills.get(i).childs;
            if (i == 0) {
                skills.get(i).isOpen = true;
            } else {
                skills.get(i).isOpen = false;
            }
            for (int j = 0; j < shopSkillBeans.size(); j++) {
                shopSkillBeans.get(j).checked = false;
            }
        }
        selectedSkillIds.clear();
        updateFilterIcon();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showError(String msg) {
        // Stops a pull-to-refresh spinner so a failed refresh does not keep spinning, then shows
        // the message.
        if (mVPSwOrder.isRefreshing()) {
            mVPSwOrder.setRefreshing(false);
        }
        showToast(msg);
    }

    private void updateEmptyView() {
        // Only hides the empty view; the picture and text are set for later use by showProducts or
        // showShops.
        mRlEmpty.setVisibility(View.GONE);
        if (searchType == 1) {
            mIvEmpty.setImageResource(R.mipmap.img_noservice);
            mTvEmpty.setText("暂无服务");
        } else {
            mIvEmpty.setImageResource(R.mipmap.img_nostore);
            mTvEmpty.setText("没有相关店铺~");
        }
    }

    @Override
    public void showProducts(List<ProductListBean> data, boolean hasMore) {
        // The filter row appears once the first result callback arrives.
        mRlTypeFilter.setVisibility(View.VISIBLE);
        // A running refresh means this is page 1 of a fresh load, so earlier pages are dropped
        // before appending; old items stay visible until this point.
        if (mVPSwOrder.isRefreshing()) {
            mVPSwOrder.setRefreshing(false);
            productList.clear();
        }
        // A null or empty page hides the list and shows the empty view only when no earlier pages
        // are loaded.
        if (data != null && data.size() > 0) {
            productList.addAll(data);
            // hasMore becomes the adapter's loading flag, and the whole accumulated list is passed
            // again.
            productAdapter.setLoading(hasMore);
            productAdapter.setProducts(productList);
            mRv.setVisibility(View.VISIBLE);
            mRlEmpty.setVisibility(View.GONE);
        } else if (productList.isEmpty()) {
            mRv.setVisibility(View.GONE);
            mRlEmpty.setVisibility(View.VISIBLE);
        } else {
            // A later page came back empty: the items already shown stay and loading is turned
            // off.
            productAdapter.setLoading(false);
        }
    }

    @Override
    public void showShops(List<ShopListBean> data, boolean hasMore) {
        mRlTypeFilter.setVisibility(View.VISIBLE);
        if (mVPSwOrder.isRefreshing()) {
            mVPSwOrder.setRefreshing(false);
            shopList.clear();
        }
        // Same paging rules as showProducts, applied to the shop list and adapter.
        if (data != null && data.size() > 0) {
            shopList.addAll(data);
            shopAdapter.setLoading(hasMore);
            shopAdapter.setShops(shopList);
            mRv.setVisibility(View.VISIBLE);
            mRlEmpty.setVisibility(View.GONE);
        } else if (shopList.isEmpty()) {
            mRv.setVisibility(View.GONE);
            mRlEmpty.setVisibility(View.VISIBLE);
        } else {
            shopAdapter.setLoading(false);
        }
    }

    @Override
    public void showCategories(List<HomeCategoryBean> content) {
        // Replaces the whole tree in place. Null or empty input leaves it empty; otherwise the
        // first group starts open.
        categories.clear();
        if (content != null && content.size() > 0) {
            content.get(0).isOpen = true;
            categories.addAll(content);
        }
    }

    @Override
    public void showSkills(List<ShopSkillBean> content) {
        // Same replacement for skills, opening the first group.
        skills.clear();
        if (content != null && content.size() > 0) {
            content.get(0).isOpen = true;
            skills.addAll(content);
        }
    }

    /**
     * 下拉刷新监听事件
     */
    @Override
    public void onRefresh() {
        // Resets to page 1 and repeats the stored keyword with the current ids. The list is
        // cleared only when the result arrives, in showProducts or showShops.
        if (searchType == 1) {//服务
            keywordPresenter.pageNum = 1;
            if (keywordPresenter != null) {
                keywordPresenter.searchProducts(keyword, selectedCategoryIds);
            }
        } else {//店铺
            keywordPresenter.pageNum = 1;
            if (keywordPresenter != null) {
                keywordPresenter.searchShops(keyword, selectedSkillIds);
            }
        }
    }

    @Override
    public void onIndex(int index) {
        // index is a position in the adapter and is looked up in the list of the active type; the
        // item's code goes to the detail screen under a fixed key.
        if (searchType == 1) {
            if (productList != null && productList.size() > 0) {
                String productCode = productList.get(index).productCode;
                //跳转到商品详情
                Bundle bundle = new Bundle();
                bundle.putString("KEY_PRODUCTCODE", productCode);
                openActivityWithExtras(ProductDetailActivityV2.class, bundle);
            }
        } else {
            if (shopList != null && shopList.size() > 0) {
                String supplierCode = shopList.get(index).supplierCode;
                //打开店铺详情2.0
                Bundle bundle = new Bundle();
                bundle.putString("KEY_SUPPLIERCODE", supplierCode);
                openActivityWithExtras(ShopDetailActivityV2.class, bundle);
            }
        }
    }

    @Override
    public void onLoadMore() {
        // pageNum is left as the presenter has it, so the presenter decides which page comes next.
        // With no refresh running, the result is appended by showProducts or showShops.
        if (searchType == 1) {//服务
            if (keywordPresenter != null) {
                keywordPresenter.searchProducts(keyword, selectedCategoryIds);
            }
        } else {//店铺
            if (keywordPresenter != null) {
                keywordPresenter.searchShops(keyword, selectedSkillIds);
            }
        }
    }

    @Override
    protected android.view.View getStateContainer() {
        return null;
    }
}
