/*
 * Builds a lawyer-finding page from four independent requests: banner, categories, cases and
 * recommended lawyers. Each success or error callback marks its section as finished.
 * checkAllLoaded waits until all four are marked, then rebuilds the category grid and the lawyer
 * list as footer views of the main adapter, closes the loading dialog and ends the
 * pull-to-refresh. onRefresh clears the flags and lists and fires the four requests again. Opening
 * a chat with a lawyer needs a login token; without one the login screen opens, and the chosen
 * supplier code is kept until its result arrives.
 */
package com.brimebex.buyer.ui.main.findlawyer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import com.brimebex.buyer.common.cache.AppPrefs;
import com.brimebex.buyer.common.base.BaseFragment;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.model.AllSkillBean;
import com.brimebex.buyer.model.FindLawyerBannerBean;
import com.brimebex.buyer.model.FindLawyerCategoriesBean;
import com.brimebex.buyer.model.IMShopInfo;
import com.brimebex.buyer.model.LawyerBean;
import com.brimebex.buyer.model.SampleBean;
import com.brimebex.buyer.model.PictureBean;
import com.brimebex.buyer.ui.adapter.DefQuickAdapter;
import com.brimebex.buyer.ui.adapter.FindLawyerCategoriesAdapter;
import com.brimebex.buyer.ui.adapter.FindLawyerRecommendLawyerAdapter;
import com.brimebex.buyer.ui.login.LoginSmsActivity;
import com.brimebex.buyer.ui.main.MainActivity;
import com.brimebex.buyer.ui.main.findlawyer.recommendlawyerlist.FindServiceFindServiceRecommendLawyerListActivity;
import com.brimebex.buyer.ui.main.home.lawyercase.SuccessfulCaseListActivity;
import com.brimebex.buyer.ui.main.search.ClassifyActivity;
import com.brimebex.buyer.ui.main.search.FilterListActivity;
import com.brimebex.buyer.ui.main.search.SearchActivityV2;
import com.brimebex.buyer.ui.main.shop.ShopDetailActivityV2;
import com.brimebex.buyer.util.ChatNavigator;
import com.brimebex.buyer.util.DensityUtils;
import com.brimebex.buyer.widget.view.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

public class FindLawyerFragment extends BaseFragment implements View.OnClickListener, OnRefreshListener, FindLawyerView {

    @BindView(R.id.tv_search_head)
    TextView searchHead;

    @BindView(R.id.search_head_layout)
    LinearLayout searchLayout;

    @BindView(R.id.rlv_details_list)
    RecyclerView rlv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.view_scroll)
    NestedScrollView mScroll;
    //主适配器
    private DefQuickAdapter adapter;

    /**
     * Request code matched in onActivityResult to pick out the login screen's result.
     */
    private int requestCodeLogin = 1001;
    /**
     * Supplier code of the lawyer whose button was tapped, kept so the chat can open after login
     * returns.
     */
    private String pendingSupplierCode;

    private RecyclerView categoriesView;
    private View caseFooterView;
    private View recommendLawyerView;
    private LayoutInflater inflater;

    /**
     * The scroll listener casts this to MainActivity, so this fragment must be hosted by
     * MainActivity.
     */
    private Context hostActivity;

    private ImageView footerImage;
    private FindLawyerCategoriesAdapter categoriesAdapter;
    private FindLawyerRecommendLawyerAdapter recommendLawyerAdapter;

    private String bannerUrl = ""; //首页广告
    /**
     * Callbacks append to these lists; onRefresh clears them first, otherwise each refresh would
     * add the same entries again.
     */
    private List<FindLawyerCategoriesBean> categories = new ArrayList<>();
    private List<SampleBean> cases = new ArrayList<>();
    private List<LawyerBean> lawyers = new ArrayList<>();

    /**
     * One flag per request, set when it ends with either data or an error; checkAllLoaded proceeds
     * only when all four are true.
     */
    private boolean bannerLoaded = false;
    private boolean categoriesLoaded = false;
    private boolean casesLoaded = false;
    private boolean lawyersLoaded = false;

    public static FindLawyerFragment newInstance() {
        Bundle args = new Bundle();
        FindLawyerFragment fragment = new FindLawyerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //动态状态栏处理
        int statusBarHeight = DensityUtils.getStatusBarHeight(getActivity());
        // Top padding equal to the status bar height keeps the search header below the status bar.
        searchLayout.setPadding(0, statusBarHeight, 0, 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_find_lawer;
    }

    /**
     * Factory used by createPresenter. The fragment casts presenter to FindLawyerPresenter
     * everywhere, so an override must return that type or a subclass.
     */
    protected FindLawyerPresenter newPresenter() {
        return new FindLawyerPresenter(this);
    }

    @Override
    protected View getStateTarget() {
        return null;
    }

    @Override
    protected void onInitViews(LayoutInflater inflater) {
        super.onInitViews(inflater);
        MainActivity.setStatusBarLightMode(getActivity(), true);
        setPageName("找律师");
        hostActivity = getActivity();
        this.inflater = inflater;
        searchHead.setOnClickListener(this);
        refreshLayout.setRefreshHeader(new MaterialHeader(getActivity()));
        refreshLayout.setOnRefreshListener(this);
        rlv.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new DefQuickAdapter();
        rlv.setAdapter(adapter);
        // Notify MainActivity of the scroll direction once the move exceeds the touch slop
        mScroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Small moves are ignored. With a touch slop of 8 px, scrolling from 100 to 105
                // does nothing, while 100 to 120 hides the media player and 120 to 100 shows it.
                boolean visible = Math.abs(oldScrollY - scrollY) > android.view.ViewConfiguration.get(hostActivity).getScaledTouchSlop();
                if (visible) {
                    //向上滑动
                    if (scrollY - oldScrollY > 0) {
                        ((MainActivity) hostActivity).hideMediaPlayer();
                    } else {
                        ((MainActivity) hostActivity).showMediaPlayer();
                    }
                }
            }
        });
        ((FindLawyerPresenter) presenter).loadBanner();
        ((FindLawyerPresenter) presenter).loadCategories();
        ((FindLawyerPresenter) presenter).loadCases();
        ((FindLawyerPresenter) presenter).loadLawyers();
        // The dialog cannot be cancelled and stays until checkAllLoaded sees all four flags set.
        showNonCancelableLoadingDialog();
    }


    /**
     * Detaches the view only when it is attached; a null parent means it is not in the footer.
     */
    private void removeFooterImage() {
        if (null != footerImage && null != footerImage.getParent()) {
            adapter.removeFooterView(footerImage);
        }
    }

    /**
     * Builds the category grid once and reuses it after refreshes. A non-empty list attaches the
     * grid as the first footer if it is not attached yet and refreshes its adapter; an empty list
     * detaches it.
     */
    private void updateCategories() {
        if (null != categories && categories.size() > 0) {
            if (null == categoriesView) {
                categoriesView = new RecyclerView(getActivity());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                params.leftMargin = DensityUtils.dp2px(hostActivity, 16);
                params.rightMargin = DensityUtils.dp2px(hostActivity, 16);
                params.topMargin = DensityUtils.dp2px(hostActivity, 10);
                categoriesView.setPadding(0, DensityUtils.dp2px(hostActivity, 5), 0, DensityUtils.dp2px(hostActivity, 5));
                categoriesView.setLayoutParams(params);
                categoriesView.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
                // Three columns, so eight categories plus the extra entry fill three rows.
                categoriesView.setLayoutManager(new GridLayoutManager(hostActivity, 3));
                categoriesView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                categoriesAdapter = new FindLawyerCategoriesAdapter(getActivity(), categories);
                categoriesView.setAdapter(categoriesAdapter);
                categoriesAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // The last position is the entry that showCategories appends after the
                        // server's items. With five categories the list holds six: position 5
                        // opens ClassifyActivity, while positions 0 to 4 open FilterListActivity
                        // with that category's skill id and name.
                        if (position == categories.size() - 1) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("type", 0);
                            openActivityWithExtras(ClassifyActivity.class, bundle);
                        } else {
                            Bundle b = new Bundle();
                            AllSkillBean skill = new AllSkillBean();
                            skill.setSkillId(categories.get(position).getSkillId());
                            skill.setName(categories.get(position).getName());
                            b.putSerializable("KEY_SKILL", skill);
                            b.putInt("KEY_TYPE", 0);
                            openActivityWithExtras(FilterListActivity.class, b);
                        }
                    }
                });
            }
            // Checking the parent keeps the same view from being added twice when this runs again
            // after a refresh.
            if (categoriesView.getParent() == null) {
                adapter.addFooterView(categoriesView, 0);
            }
            categoriesAdapter.notifyDataSetChanged();
        } else {
            if (null != categoriesView && null != categoriesView.getParent()) {
                adapter.removeFooterView(categoriesView);
            }
        }
    }

    private void removeCaseFooter() {
        if (null != caseFooterView && null != caseFooterView.getParent()) {
            adapter.removeFooterView(caseFooterView);
        }
    }

    /**
     * Same pattern as updateCategories, for the recommended lawyer list: built once, attached only
     * when the list is non-empty, detached when it is empty.
     */
    private void updateRecommendLawyers() {
        if (null != lawyers && lawyers.size() > 0) {
            if (null == recommendLawyerView) {
                // Inflated without a parent, so it stays unattached until addFooterView places it.
                recommendLawyerView = inflater.inflate(R.layout.item_recommend_lawyer, null);
                recommendLawyerView.getRootView().setPadding(DensityUtils.dp2px(getActivity(), 16),
                        DensityUtils.dp2px(getActivity(), 10),
                        DensityUtils.dp2px(getActivity(), 16),
                        DensityUtils.dp2px(getActivity(), 20));
                RecyclerView rec = (RecyclerView) recommendLawyerView.findViewById(R.id.recommend_lawyer_rlv);
                rec.setLayoutManager(new LinearLayoutManager(getActivity()));
                rec.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.VERTICAL, 10.0F, R.color.text_color_F7F7F7));
                recommendLawyerAdapter = new FindLawyerRecommendLawyerAdapter(lawyers);
                rec.setAdapter(recommendLawyerAdapter);
                recommendLawyerAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int pos) {
                        switch (view.getId()) {
                            case R.id.btn_invent:
                                // The code is saved before the login check so onActivityResult can
                                // continue with it.
                                pendingSupplierCode = lawyers.get(pos).supplierCode;
                                // An empty token is treated as logged out and sends the user to
                                // login first; otherwise the chat info is loaded and a browse is
                                // reported right away.
                                if (AppPrefs.getXAuthToken().equals("")) {
                                    openActivityForResult(LoginSmsActivity.class, requestCodeLogin);
                                } else {
                                    ((FindLawyerPresenter) presenter).loadShopInfo(lawyers.get(pos).supplierCode);
                                    ((FindLawyerPresenter) presenter).reportBrowse(lawyers.get(pos).supplierCode);
                                }
                                break;
                            case R.id.recommend_lawyer_item_layout:
                                LawyerBean lawyerBean = lawyers.get(pos);
                                Bundle b = new Bundle();
                                b.putString("KEY_SUPPLIERCODE", lawyerBean.supplierCode);
                                openActivityWithExtras(ShopDetailActivityV2.class, b);
                                break;
                        }
                    }
                });
                // The "more" link is handled in onClick.
                recommendLawyerView.findViewById(R.id.tv_more).setOnClickListener(this);
            }

            // The index counts existing footers up to three: none gives 0, one gives 1, two give
            // 2, and three or more give 3. With only the category grid attached, the list goes to
            // index 1, right after it.
            if (recommendLawyerView.getParent() == null) {
                // Insert after the footers that are already present
                adapter.addFooterView(recommendLawyerView, adapter.getFooterLayout().getChildCount() > 2 ? 3 :
                        adapter.getFooterLayout().getChildCount() > 1 ? 2 :
                                adapter.getFooterLayout().getChildCount() > 0 ? 1 : 0);
            }
            recommendLawyerAdapter.notifyDataSetChanged();
        } else {
            if (null != recommendLawyerView && null != recommendLawyerView.getParent()) {
                adapter.removeFooterView(recommendLawyerView);
            }
        }
    }

    /**
     * Runs after every callback but acts only once all four requests have finished. Categories are
     * updated before lawyers so the grid already sits at index 0 when the lawyer list picks its
     * index.
     */
    private void checkAllLoaded() {
        if (bannerLoaded && categoriesLoaded && casesLoaded && lawyersLoaded) {
            removeFooterImage();
            updateCategories();
            removeCaseFooter();
            updateRecommendLawyers();
            dismissLoadingDialog();
            refreshLayout.finishRefresh();
        }
    }

    /**
     * 推荐专业获取成功
     */
    @Override
    public void showCategories(List<FindLawyerCategoriesBean> t) {
        // The flag is set even for a null result, so a missing list still counts as finished. In
        // that case no extra entry is added and the grid is removed.
        categoriesLoaded = true;
        if (null != t) {
            categories.addAll(t);
            // Appended last on purpose: the grid's click handler treats the final position as this
            // entry.
            FindLawyerCategoriesBean extra = new FindLawyerCategoriesBean();
            extra.setName("全部领域");
            extra.setAttachmentVo(new PictureBean());
            categories.add(extra);
        }
        checkAllLoaded();
    }

    /**
     * banner获取成功
     */
    @Override
    public void showBanner(FindLawyerBannerBean t) {
        bannerLoaded = true;
        if (null != t) {
            // Only a non-empty path replaces bannerUrl; otherwise it keeps its current value,
            // which onRefresh resets to empty.
            if (null != t.getAndroid_path() && t.getAndroid_path().length() > 0) {
                bannerUrl = t.getAndroid_path();
            }
        }
        checkAllLoaded();
    }

    /**
     * 推荐律师获取成功
     */
    @Override
    public void showLawyers(List<LawyerBean> t) {
        lawyersLoaded = true;
        if (null != t && t.size() > 0) {
            lawyers.addAll(t);
        }
        checkAllLoaded();
    }

    /**
     * 获取案例成功
     */
    @Override
    public void showCases(List<SampleBean> t) {
        casesLoaded = true;
        if (null != t) {
            cases.addAll(t);
        }
        checkAllLoaded();
    }

    @Override
    public void showError(String msg, String flag) {
        // Marks the section named by flag as finished, so one failed request does not hold up the
        // page. An unknown flag marks nothing, and a null flag throws, as switch on a null String
        // does.
        switch (flag) {
            case "banner":
                bannerLoaded = true;
                break;
            case "categories":
                categoriesLoaded = true;
                break;
            case "case":
                casesLoaded = true;
                break;
            case "lawyer":
                lawyersLoaded = true;
                break;
            default:
                break;
        }
        checkAllLoaded();
    }

    @Override
    public void showShopInfo(IMShopInfo t, String supplierCode) {
        // Opens the chat for the lawyer once the presenter has fetched the shop info.
        ChatNavigator.openChat(getActivity(), t, supplierCode);
    }

    @Override
    public void onClick(View view) {
        Bundle b;
        switch (view.getId()) {
            //跳转搜索
            case R.id.tv_search_head:
                b = new Bundle();
                b.putInt("KEY_SEARCH_TYPE", 1);
                openActivityWithExtras(SearchActivityV2.class, b);
                break;
            case R.id.tv_more:
                openActivity(FindServiceFindServiceRecommendLawyerListActivity.class);
                break;
            case R.id.lvdatong_success_case_more_tv:
                openActivity(SuccessfulCaseListActivity.class);
                break;
        }
    }

    @Override
    public void onRefresh(RefreshLayout layout) {
        bannerLoaded = false;
        categoriesLoaded = false;
        casesLoaded = false;
        lawyersLoaded = false;
        bannerUrl = "";
        categories.clear();
        cases.clear();
        lawyers.clear();
        ((FindLawyerPresenter) presenter).loadBanner();
        ((FindLawyerPresenter) presenter).loadCategories();
        ((FindLawyerPresenter) presenter).loadCases();
        ((FindLawyerPresenter) presenter).loadLawyers();
        showNonCancelableLoadingDialog();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful login resumes the pending chat. A cancelled login leaves the saved
        // code in place until the next tap overwrites it.
        if (requestCode == requestCodeLogin && resultCode == Activity.RESULT_OK) {
            ((FindLawyerPresenter) presenter).loadShopInfo(pendingSupplierCode);
            ((FindLawyerPresenter) presenter).reportBrowse(pendingSupplierCode);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reapplies the light status bar each time the fragment is shown again, matching what
        // onInitViews sets on creation.
        if (!hidden) {
            MainActivity.setStatusBarLightMode(getActivity(), true);
        }
    }
}
