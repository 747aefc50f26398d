/*
 * Shows a page that loads four things at the same time through FindServicePresenter: a banner,
 * service categories, success cases and recommended services. It then assembles sections as footer
 * views of one RecyclerView adapter. Every FindServiceView callback, success or failure, sets its
 * own loaded flag and calls onAllDataLoaded. That method returns early until all four flags are
 * true, then rebuilds the footers, dismisses the loading dialog and ends the pull-to-refresh.
 * onRefresh clears the flags and shared lists before starting the same four loads again, so new
 * results are appended to empty lists. Scrolling the outer NestedScrollView past the touch slop
 * hides or shows the host activity's media player.
 */
package com.brimebex.buyer.ui.main.findservice;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.brimebex.buyer.R;
import com.brimebex.buyer.common.base.BaseFragment;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.model.FindLawyerBannerBean;
import com.brimebex.buyer.model.CategoryBean;
import com.brimebex.buyer.model.HomeCategoryBean;
import com.brimebex.buyer.model.SampleBean;
import com.brimebex.buyer.model.ServiceBean;
import com.brimebex.buyer.model.PictureBean;
import com.brimebex.buyer.ui.adapter.DefQuickAdapter;
import com.brimebex.buyer.ui.adapter.FindServiceCategoriesAdapter;
import com.brimebex.buyer.ui.adapter.FindServiceRecommendServiceAdapter;
import com.brimebex.buyer.ui.main.MainActivity;
import com.brimebex.buyer.ui.main.findservice.recommendservicelist.FindServiceFindServiceRecommendServiceActivity;
import com.brimebex.buyer.ui.main.home.lawyercase.SuccessfulCaseListActivity;
import com.brimebex.buyer.ui.main.product.ProductDetailActivityV2;
import com.brimebex.buyer.ui.main.search.ClassifyActivity;
import com.brimebex.buyer.ui.main.search.FilterListActivity;
import com.brimebex.buyer.ui.main.search.SearchActivityV2;
import com.brimebex.buyer.util.DensityUtils;
import com.brimebex.buyer.widget.view.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click listener, refresh listener and presenter view, so every callback and click
 * lands on this one instance.
 */
public class FindServiceFragment extends BaseFragment implements View.OnClickListener,OnRefreshListener,FindServiceView {

    /**
     * Filled by FindServiceFragment_ViewBinding; tapping it opens the search page through onClick.
     */
    @BindView(R.id.tv_search_head)
    TextView  searchHead;//顶部搜索
    /**
     * Gets top padding equal to the status bar height in onActivityCreated, so the search bar sits
     * below the status bar.
     */
    @BindView(R.id.search_head_layout)
    LinearLayout  searchLayout;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * The categories grid and the recommended-services block are added to this list's adapter as
     * footer views, not as items.
     */
    @BindView(R.id.rlv_details_list)
    RecyclerView rlv;

    @BindView(R.id.view_scroll)
    NestedScrollView  mScroll;

    /**
     * Its footer layout holds the page sections, and their order comes from the indexes passed to
     * addFooterView.
     */
    private DefQuickAdapter quickAdapter;

    private ImageView            bannerView;    // 广告图
    /**
     * Replaced only by a non-empty Android path in onBannerLoaded, and reset to "" on each
     * refresh.
     */
    private String               bannerUrl = "";

    private RecyclerView          categoriesView; // 分类列表
    /**
     * The same list object is passed to categoriesAdapter, so clearing or appending here followed
     * by notifyDataSetChanged updates the grid. After a load it ends with the synthetic "全部分类"
     * entry that the item click handler expects at the last position.
     */
    private List<CategoryBean>      categories = new ArrayList<>(); //总分类
    private List<CategoryBean>      categoryCache = new ArrayList<>();
    private List<CategoryBean>      hotCategories = new ArrayList<>();
    private FindServiceCategoriesAdapter categoriesAdapter;

    private View                   caseView;      //案例layout
    private List<SampleBean>       sampleList = new ArrayList<>(); //案例数据
    /**
     * Captured in onInitViews and used later by updateRecommendView, which must not run before
     * onInitViews.
     */
    private LayoutInflater         inflater;
    private Context   hostActivity;

    private View    recommendView;//推荐服务
    private FindServiceRecommendServiceAdapter recommendAdapter;
    /**
     * Shared with recommendAdapter, and the detail-button handler indexes it by adapter position.
     */
    private List<ServiceBean>       serviceList = new ArrayList<>();

    /**
     * There is one flag per request. Each is set true on success or on failure, and
     * onAllDataLoaded acts only when all four are true.
     */
    private boolean                 bannerLoaded        = false;
    private boolean                 categoriesLoaded    = false;
    private boolean caseLoaded = false;
    private boolean serviceLoaded = false;

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to the protected newPresenter. Other methods cast presenter to
        // FindServicePresenter, so any override must return one.
        return newPresenter();
    }

    public static FindServiceFragment newInstance() {
        // The arguments bundle is empty and only gives the fragment a non-null arguments object.
        Bundle bundle = new Bundle();
        FindServiceFragment fragment = new FindServiceFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityCreated( @Nullable Bundle savedInstanceState) {
        super.onActivityCreated( savedInstanceState);
        // Pushes the search bar down by the status bar height so it is not drawn under the status
        // bar.
        int    statusBarHeight = DensityUtils.getStatusBarHeight(getActivity());
        searchLayout.setPadding(0,statusBarHeight,0,0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_find_service;
    }

    protected FindServicePresenter newPresenter() {
        return new FindServicePresenter(this);
    }

    @Override
    protected void onInitViews( LayoutInflater inflater) {

        super.onInitViews(inflater);
        MainActivity.setStatusBarLightMode(getActivity(),true);
        setPageName("找服务");
        // hostActivity is cast to MainActivity in the scroll listener, so this fragment must be hosted
        // by MainActivity or those casts throw ClassCastException.
        hostActivity = getActivity();
        this.inflater = inflater;
        searchHead.setOnClickListener(this);
        // The shortcut layout inside the scroll view is handled in onClick, which resets
        // MainActivity's state.
        mScroll.findViewById(R.id.find_service_categories_lvdatong_ll).setOnClickListener(this);
        refreshLayout.setRefreshHeader(new MaterialHeader(getActivity()));
        refreshLayout.setOnRefreshListener(this);
        rlv.setLayoutManager(new LinearLayoutManager(getActivity()));
        quickAdapter = new DefQuickAdapter();
        rlv.setAdapter(quickAdapter);
        mScroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Only moves larger than the system touch slop count. For example, with a slop of
                // 8 px, moving from scrollY 100 to 105 does nothing, while moving from 100 to 120
                // hides the player.
                boolean        ifTouchSlop      = Math.abs(oldScrollY - scrollY) > ViewConfiguration.get(hostActivity).getScaledTouchSlop();
                if (ifTouchSlop) {
                    // A growing scrollY means the user is scrolling down, which hides the media
                    // player. Scrolling back up calls showMediaPlayer.
                    if (scrollY - oldScrollY > 0) {
                        ((MainActivity) hostActivity).hideMediaPlayer();
                    } else {
                        ((MainActivity)hostActivity).showMediaPlayer();
                    }
                }
            }
        });
        ((FindServicePresenter) presenter).loadBanner();//banner
        ((FindServicePresenter) presenter).loadCategories();//加载分类
        ((FindServicePresenter) presenter).loadCases();//加载成功案例
        ((FindServicePresenter) presenter).loadServices();
        // Shown after the four requests start, and dismissed only in onAllDataLoaded once all four
        // have reported.
        showNonCancelableLoadingDialog();
    }

    @Override
    public void onHiddenChanged( boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reapplies the light status bar each time the fragment becomes visible again, matching
        // onInitViews.
        if(!hidden) {
            MainActivity.setStatusBarLightMode(getActivity(),true);
        }
    }

    private void removeBannerView() {
        // The parent checks make this a no-op when the banner view was never created or is not
        // attached to the footer.
        if(bannerView != null) {
            if(bannerView.getParent() != null) {
                quickAdapter.removeFooterView(bannerView);
            }
        }
    }

    /**
     * 分类更新
     */
    private void updateCategoriesView() {

        // Non-empty data builds and attaches the grid, and empty data detaches it. A non-null but
        // empty server list still gives one item, the trailing "全部分类" cell, so the grid is shown
        // with only that cell.
        if(categories != null && categories.size() > 0) {

            // The grid is built once, on the first non-empty data, and reused across refreshes,
            // because its adapter keeps the categories list.
            if(categoriesView == null) {
                categoriesView = new RecyclerView(getActivity());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                params.leftMargin=DensityUtils.dp2px(hostActivity,16);
                params.rightMargin=DensityUtils.dp2px(hostActivity,16);
                params.topMargin=DensityUtils.dp2px(hostActivity,10);

                categoriesView.setPadding(0,DensityUtils.dp2px(hostActivity,5),0,DensityUtils.dp2px(hostActivity,5));
                categoriesView.setLayoutParams(params);
                categoriesView.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
                // Lays the categories out as a three-column grid inside the footer.
                categoriesView.setLayoutManager(new GridLayoutManager(hostActivity, 3));
                categoriesView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                categoriesAdapter = new FindServiceCategoriesAdapter(getActivity(),categories);
                categoriesView.setAdapter(categoriesAdapter);
                categoriesAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // The last position is the synthetic entry from onCategoriesLoaded. With 5
                        // server categories the list has 6 items, so position 5 opens
                        // ClassifyActivity with type 1, and positions 0 to 4 open
                        // FilterListActivity for that category.
                        if(position==categories.size()-1){//点击了全部分类按钮
                            Bundle bundle = new Bundle();
                            bundle.putInt("type", 1);
                            openActivityWithExtras(ClassifyActivity.class, bundle);

                        }else{
                            Bundle bundle = new Bundle();
                            // Only the id and the name of the tapped category are copied into the
                            // bean passed as KEY_CATEGORY.
                            HomeCategoryBean b = new HomeCategoryBean();

                            b.setCategoryId(categories.get(position).getCategoryId());
                            b.setName(categories.get(position).getName());

                            bundle.putSerializable("KEY_CATEGORY", b);
                            bundle.putInt("KEY_TYPE", 1);
                            openActivityWithExtras(FilterListActivity.class, bundle);
                        }

                    }
                });
            }

            // A null parent means the grid is not in the footer. This check stops it from being
            // added twice after a refresh, and index 0 puts it first.
            if(categoriesView.getParent() == null) {
                quickAdapter.addFooterView(categoriesView, 0);
            }

            // Needed after a refresh, when the shared list was cleared and then refilled in place.
            categoriesAdapter.notifyDataSetChanged();
        } else {
            if(categoriesView != null) {
                if(categoriesView.getParent() != null) {
                    quickAdapter.removeFooterView(categoriesView);
                }
            }
        }
    }

    private void removeCaseView() {
        if(caseView != null) {
            // Removes the case view only when it was created and is currently attached, as with
            // the banner.
            if(caseView.getParent() != null) {
                quickAdapter.removeFooterView(caseView);
            }
        }
    }


    public void updateRecommendView() {
        // Follows the same attach, detach and build-once pattern as updateCategoriesView, for the
        // recommended-services block.
        if(serviceList != null && serviceList.size() > 0) {

            if(recommendView == null) {
                // Inflated with no parent, so the root's layout_ attributes from the XML are not
                // applied.
                recommendView = inflater.inflate(R.layout.item_recommend_service, null);
                // For a view not yet attached, getRootView returns the view itself, so this pads
                // the inflated root.
                recommendView.getRootView().setPadding(DensityUtils.dp2px(getActivity(),16), DensityUtils.dp2px(getActivity(),10),
                        DensityUtils.dp2px(getActivity(),16),DensityUtils.dp2px(getActivity(),20));

                RecyclerView recommendRlv = recommendView.findViewById(R.id.recommend_service_rlv);
                recommendRlv.setLayoutManager(new LinearLayoutManager(getActivity()));
                recommendRlv.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.VERTICAL, 10.0F, R.color.text_color_F7F7F7));
                recommendAdapter = new FindServiceRecommendServiceAdapter(serviceList);
                recommendRlv.setAdapter(recommendAdapter);

                recommendAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        // Only the detail button reacts. It opens the product detail page with
                        // that row's product code.
                        if(view.getId() == R.id.btn_detail) {
                            String productCode = serviceList.get(position).getProductCode();
                            Bundle b = new Bundle();
                            b.putString("KEY_PRODUCTCODE", productCode);
                            openActivityWithExtras(ProductDetailActivityV2.class, b);
                        }
                    }
                });

                // Routes the "more" tap to this fragment's onClick, which opens the full
                // recommended-services list.
                recommendView.findViewById(R.id.tv_more).setOnClickListener(this);

            }

            if(recommendView.getParent() == null) {
                // The insert index is the current footer child count, capped at 3. With 0, 1 or 2
                // children the index is 0, 1 or 2, and with 3 or more it is 3. For example, with
                // only the categories grid attached (count 1), this block goes at index 1, below
                // it.
                quickAdapter.addFooterView(recommendView, quickAdapter.getFooterLayout().getChildCount() > 2 ? 3
                        : (quickAdapter.getFooterLayout().getChildCount() > 1 ? 2 : (quickAdapter.getFooterLayout().getChildCount() > 0 ? 1 : 0)));
            }
           recommendAdapter.notifyDataSetChanged();
        }
        else {
            if(recommendView != null) {
                if(recommendView.getParent() != null) {
                    quickAdapter.removeFooterView(recommendView);
                }
            }
        }
    }


    public void   onAllDataLoaded(){

        // Responses arrive in any order, so only the last of the four to report gets past this
        // check and rebuilds the page.
        if(!bannerLoaded || !categoriesLoaded || !caseLoaded||!serviceLoaded) return;
        removeBannerView();
        updateCategoriesView();
        removeCaseView();
        updateRecommendView();
        // The dialog and the refresh indicator both end here, whether the round was the first load
        // or a pull-to-refresh.
        dismissLoadingDialog();
        refreshLayout.finishRefresh();
    }

    @Override
    public void onCategoriesLoaded( List<CategoryBean> list) {
        // The flag is set even when the list is null, so a null response counts as finished with
        // no data.
        categoriesLoaded = true;
        if(list != null) {
            // Results are appended, not swapped in. onRefresh clears the list first, so repeated
            // refreshes do not duplicate entries.
            categories.addAll(list);
            // The synthetic entry gets only a name and an empty PictureBean, with no category id.
            // It is added only for a non-null list, so a null response leaves categories empty and
            // the grid detached.
            CategoryBean temp = new CategoryBean();
            temp.setName("全部分类");
            temp.setAttachment(new PictureBean());
            categories.add(temp);
        }
        onAllDataLoaded();
    }

    @Override
    public void onBannerLoaded(FindLawyerBannerBean bannerBean) {
        bannerLoaded = true;
        if(bannerBean != null) {
            // A null or empty path leaves bannerUrl unchanged, which after a refresh means "".
            if(bannerBean.getAndroid_path() != null && bannerBean.getAndroid_path().length() > 0) {
                bannerUrl = bannerBean.getAndroid_path();
            }
        }
        onAllDataLoaded();
    }

    @Override
    public void onCaseListLoaded( List<SampleBean> list) {
        caseLoaded = true;
        if(list != null) {
            sampleList.addAll(list);
        }
        onAllDataLoaded();
    }

    @Override
    public void onServiceListLoaded( List<ServiceBean> list) {
        serviceLoaded = true;
        if(list != null) {
            serviceList.addAll(list);
        }
        onAllDataLoaded();
    }

    @Override
    public void onLoadFailed(String msg, String flag) {
        // The flags must match the strings FindServicePresenter passes. An unknown flag sets
        // nothing, so onAllDataLoaded keeps waiting, and a null flag makes the String switch throw
        // NullPointerException.
        switch (flag) {
            case "banner":
                bannerLoaded = true;
                break;
            case "categories":
                categoriesLoaded = true;
                break;
            case "case":
                caseLoaded = true;
                break;
            case "service":
                serviceLoaded = true;
                break;
        }
        onAllDataLoaded();
    }

    @Override
    public void onClick( View view) {
        switch(view.getId()) {
            case R.id.find_service_categories_lvdatong_ll:
                // The instanceof check keeps the cast from failing when the host is another
                // activity or the fragment is detached.
                if(null!=getActivity() && getActivity() instanceof MainActivity){
                    ((MainActivity)getActivity()).resetState();
                }
                break;
            case R.id.lvdatong_success_case_more_tv:
                openActivity(SuccessfulCaseListActivity.class);
                break;
            case R.id.tv_search_head://头页搜索
                Bundle b = new Bundle();
                // KEY_SEARCH_TYPE 0 is the value this page passes to SearchActivityV2.
                b.putInt("KEY_SEARCH_TYPE", 0);
                openActivityWithExtras(SearchActivityV2.class, b);
                break;

            case R.id.tv_more:
                openActivity(FindServiceFindServiceRecommendServiceActivity.class);
                break;
        }
    }

    @Override
    public void onRefresh(RefreshLayout layout) {

        // The flags are cleared before the new requests start, so onAllDataLoaded waits for all
        // four fresh responses.
        bannerLoaded = false;
        categoriesLoaded = false;
        caseLoaded = false;
        serviceLoaded = false;

        bannerUrl = "";
        // These lists are shared with the adapters. Clearing and notifying them empties the grids
        // during the reload and stops the new appends from stacking on old data.
        categories.clear();
        sampleList.clear();
        serviceList.clear();
        if(categoriesAdapter != null) {
            categoriesAdapter.notifyDataSetChanged();
        }
        if(recommendAdapter != null) {
            recommendAdapter.notifyDataSetChanged();
        }
        ((FindServicePresenter) presenter).loadBanner();//banner
        ((FindServicePresenter) presenter).loadCategories();//加载分类
        ((FindServicePresenter) presenter).loadCases();//加载成功案例
        ((FindServicePresenter) presenter).loadServices();
        showNonCancelableLoadingDialog();
    }

    @Override
    protected View getStateTarget() {
        return null;
    }
}
