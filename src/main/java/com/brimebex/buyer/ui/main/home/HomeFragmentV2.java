/*
 * Home screen fragment that requests eleven home sections through HomeDataPresenter, keeps each
 * result in its own list field and feeds them to a HomeAdapterV2 shown in a ParentRecyclerView.
 * The same eleven loads run once in onActivityCreated behind a loading dialog, on pull-to-refresh,
 * and on each unhide after the first. Section callbacks update their list and call refreshView,
 * which closes the dialog and refresh spinner and pushes the shared lists to the adapter. A scroll
 * listener records item heights and toggles the host MainActivity's media player, and click
 * handlers open search, messages, chat or a dial dialog.
 */
package com.brimebex.buyer.ui.main.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brimebex.buyer.R;
import com.brimebex.buyer.common.base.BaseFragment;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.model.AdvertBean;
import com.brimebex.buyer.model.ArticlesBean;
import com.brimebex.buyer.model.CategoryBean;
import com.brimebex.buyer.model.GoldenLawyerBean;
import com.brimebex.buyer.model.IMShopInfo;
import com.brimebex.buyer.model.LawProductSetBean;
import com.brimebex.buyer.model.LawyerBean;
import com.brimebex.buyer.model.LegalQuestionBean;
import com.brimebex.buyer.model.LegalQuestionRequest;
import com.brimebex.buyer.model.ProductSetBean;
import com.brimebex.buyer.model.SampleBean;
import com.brimebex.buyer.model.ServiceBean;
import com.brimebex.buyer.model.WBClassVideoBean;
import com.brimebex.buyer.player.AudioPlayer;
import com.brimebex.buyer.ui.adapter.HomeAdapterV2;
import com.brimebex.buyer.ui.main.MainActivity;
import com.brimebex.buyer.ui.main.home.viewholder.GodLawyerViewHolder;
import com.brimebex.buyer.ui.main.home.viewholder.HomeHeadContactViewHolder;
import com.brimebex.buyer.ui.main.home.viewholder.LawyerViewHolder;
import com.brimebex.buyer.ui.main.message.MainMessageActivity;
import com.brimebex.buyer.ui.main.salon.list.SalonListActivity;
import com.brimebex.buyer.ui.main.search.SearchActivityV2;
import com.brimebex.buyer.ui.viewholder.HomeGodLawyerViewHolder;
import com.brimebex.buyer.ui.viewholder.HomeHeadLegalCompanyViewHolder;
import com.brimebex.buyer.ui.viewholder.HomeHeadLvdatongViewHolder;
import com.brimebex.buyer.ui.viewholder.HomeHeadMenuViewHolder;
import com.brimebex.buyer.ui.viewholder.HomeHeadSearchViewHolder;
import com.brimebex.buyer.util.ChatNavigator;
import com.brimebex.buyer.util.DensityUtils;
import com.brimebex.buyer.util.DoubleClickUtil;
import com.brimebex.buyer.widget.callback.DialogButtonCallback;
import com.brimebex.buyer.widget.dialog.PhoneDialog;
import com.brimebex.buyer.widget.view.layoutmanager.NewLinearLayoutManager;
import com.brimebex.buyer.widget.view.recyclerview.ParentRecyclerView;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * The fragment implements the adapter and view-holder listener interfaces itself, so home-row
 * clicks land here; onActivityCreated registers it through the adapter's setter calls.
 */
public class HomeFragmentV2 extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, HomeView,
        GodLawyerViewHolder.OnLawyerSelectedListener, HomeHeadContactViewHolder.OnContactListener,
        LawyerViewHolder.OnSupplierSelectedListener, HomeGodLawyerViewHolder.OnMoreClickListener,
        HomeHeadLegalCompanyViewHolder.LegalListener, HomeHeadLvdatongViewHolder.LvdatongListener,
        HomeHeadMenuViewHolder.MenuListener, HomeHeadSearchViewHolder.SearchListener {

    @BindView(R.id.sf_home)
    SwipeRefreshLayout mSf;
    @BindView(R.id.fl_home_search)
    FrameLayout mFlHomeSearch;
    @BindView(R.id.rv_home_main)
    ParentRecyclerView mRvHome;
    @BindView(R.id.head_line)
    TextView mHeadLine;
    @BindView(R.id.iv_home_consultation)
    ImageView mIvHomeConsult;
    @BindView(R.id.tv_home_consultation)
    TextView mTvHomeConsult;
    @BindView(R.id.iv_home_message)
    ImageView mIvHomeMessage;
    @BindView(R.id.tv_home_message)
    TextView mTvHomeMessage;
    @BindView(R.id.ly_home_head)
    LinearLayout mLlHomeHead;
    @BindView(R.id.rl_home_message)
    RelativeLayout mRlHomeMessage;
    @BindView(R.id.iv_search_hint)
    ImageView mIvSearchHint;
    @BindView(R.id.tv_search_hint)
    TextView mTvSearchHint;
    @BindView(R.id.tv_msg_count)
    TextView mTvMessageCount;

    private HomeDataPresenter homeDataPresenter;
    private LinearLayoutManager layoutManager;
    private HomeAdapterV2 adapter;
    /**
     * Height of the first attached child, measured on a scroll event only while this is still 0.
     */
    private int itemHeight;
    /**
     * Search bar height, read from mFlHomeSearch on scroll once at least four item heights are
     * recorded.
     */
    private int searchBarHeight;
    /**
     * Minimum absolute dy for a scroll to toggle the media player; it stays 0 until
     * onActivityCreated sets it to the touch slop, so before that any nonzero dy counts.
     */
    private int scrollThreshold;

    private List<AdvertBean> adverts = new ArrayList<>();
    private List<CategoryBean> categories = new ArrayList<>();
    private List<LawyerBean> lawyers = new ArrayList<>();
    private List<SampleBean> samples = new ArrayList<>();
    private List<ServiceBean> services = new ArrayList<>();
    private List<ProductSetBean> productSets = new ArrayList<>();
    private List<String> headLines = new ArrayList<>();
    private List<LegalQuestionBean> companyQuestions = new ArrayList<>();
    private List<LegalQuestionBean> individualQuestions = new ArrayList<>();
    private List<ArticlesBean> articles = new ArrayList<>();
    private List<GoldenLawyerBean> goldenLawyers = new ArrayList<>();
    private List<LawProductSetBean> lawProductSets = new ArrayList<>();
    private List<WBClassVideoBean> classVideos = new ArrayList<>();

    /**
     * Maps adapter position to last measured item height, filled as items become the first visible
     * one; entries are never removed, so a position keeps its height until it is measured again.
     */
    private Hashtable<Integer, Integer> itemHeights = new Hashtable();

    /**
     * Starts true so the first unhide only reapplies the status bar mode and skips reloading;
     * every later unhide reloads all sections.
     */
    private boolean skipNextHiddenRefresh = true;
    private boolean statusBarLight = true;

    /**
     * Set by onLawyerSelected and read by showShopInfo; the consultation button does not change
     * it, so its chat opens with the last selected lawyer id, or null if none was selected.
     */
    private String selectedLawyerId;
    private int lastRequestIndex = -1;

    /**
     * Creates the fragment with an empty arguments Bundle.
     */
    public static HomeFragmentV2 newInstance() {
        Bundle args = new Bundle();
        HomeFragmentV2 fragment = new HomeFragmentV2();
        fragment.setArguments(args);
        return fragment;
    }

    private AudioPlayer homeCache = new AudioPlayer();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_homev2;
    }

    @Override
    protected View getStateTarget() {
        return null;
    }

    @Override
    protected BasePresenter createPresenter() {
        // homeDataPresenter is assigned only here. Most callers check it for null before use.
        homeDataPresenter = new HomeDataPresenter(this);
        return homeDataPresenter;
    }

    @Override
    protected void onInitViews(LayoutInflater inflater) {
        super.onInitViews(inflater);
        // Applies the light status-bar mode; onHiddenChanged reapplies it on each unhide.
        MainActivity.setStatusBarLightMode(getActivity(), statusBarLight);
        setPageName("首页");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Pads the search bar container by the status bar height so its content starts below the
        // status bar.
        int statusbarHeight = DensityUtils.getStatusBarHeight(getActivity());
        mFlHomeSearch.setPadding(0, statusbarHeight, 0, 0);
        layoutManager = new NewLinearLayoutManager(getContext());
        adapter = new HomeAdapterV2(getContext());
        adapter.setOnSearchListener(this);
        adapter.setLawyerListener(this);
        adapter.setOnLvdatongListener(this);
        adapter.setLegalCompanyListener(this);
        adapter.setGodLawyerItemListener(this);
        adapter.setGodLawyerListener(this);
        adapter.setOnSearchClickListener(this);
        adapter.setMenuListener(this);

        mSf.setOnRefreshListener(this);
        mSf.setColorSchemeResources(android.R.color.holo_red_light,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_blue_bright);

        mRvHome.setup(getActivity());
        // Replaces the manager created above with the one the recycler uses after setup, so the
        // scroll listener measures the real layout; the cast requires it to be a
        // LinearLayoutManager.
        layoutManager = (LinearLayoutManager) mRvHome.getLayoutManager();
        mRvHome.setAdapter(adapter);
        mRvHome.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Measured only while itemHeight is 0, so if that child is 0 px tall the
                // measurement repeats on later events.
                if (itemHeight == 0) {
                    itemHeight = layoutManager.getChildAt(0).getHeight();
                }
                //获取第一个可见的item position
                int firstVisItem = layoutManager.findFirstCompletelyVisibleItemPosition();
                // No item is completely visible when the top item is taller than the viewport,
                // e.g. a 2000 px row on a 1800 px list; the partly visible first item is used
                // instead.
                if (firstVisItem == -1) {
                    firstVisItem = layoutManager.findFirstVisibleItemPosition();
                } else if (firstVisItem == 3 && layoutManager.findFirstVisibleItemPosition() == 2) {
                    View secondView = layoutManager.findViewByPosition(2);
                    itemHeights.put(2, secondView.getHeight());
                }
                View view = layoutManager.findViewByPosition(firstVisItem);
                if (layoutManager.getChildCount() != 0 && view != null) {
                    int scrolledItemHeight = view.getTop();
                    //将第一个可见Item以上的item累加计算高度
                    itemHeights.put(firstVisItem, view.getHeight());
                    for (int i = 0; i < firstVisItem; i++) {
                        if (itemHeights.get(i) != null) {
                            scrolledItemHeight += itemHeights.get(i);
                        }
                    }
                }
                // size counts recorded positions, not positions 0 to 3, so the loop treats
                // unrecorded ones as 0: with heights for positions 0, 2, 3 and 5 the size is 4 but
                // position 1 adds nothing.
                if (itemHeights.size() >= 4) {
                    int scrollSum = 0;
                    for (int i = 0; i < 4; i++) {
                        scrollSum += itemHeights.get(i) != null ? itemHeights.get(i) : 0;
                    }
                    //获取滑动后head的高度
                    searchBarHeight = +mFlHomeSearch.getHeight();
                    int statusbarHeight = DensityUtils.getStatusBarHeight(getActivity());
                }
                // With a touch slop of 8 px, dy = 5 leaves the player alone, dy = 12 hides it and
                // dy = -12 shows it.
                boolean scrolled = Math.abs(dy) > scrollThreshold;
                if (scrolled) {
                    // Content moving up (dy > 0) hides the media player, and moving down calls
                    // showMediaPlayer. The host context must be a MainActivity.
                    if (dy > 0) {
                        ((MainActivity) context).hideMediaPlayer();
                    } else {
                        ((MainActivity) context).showMediaPlayer();
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 首先第一个参数代表 上方滑动，若是 下发 传1，反之传 -1，其次这个判断是是否滑动到了最顶端
                if (!recyclerView.canScrollVertically(-1)) {
                }
            }
        });
        loadAllData();
        ViewConfiguration configuration = ViewConfiguration.get(context);
        // The platform touch slop, scaled for screen density, becomes the scroll threshold.
        setScrollThreshold(configuration.getScaledTouchSlop());
    }

    public void setScrollThreshold(int scrollThreshold) {
        this.scrollThreshold = scrollThreshold;
    }

    /**
     * Shows the loading dialog before issuing the eleven loads; refreshView dismisses it, so it
     * closes on the first section callback that reaches refreshView, not when all have returned.
     * Nothing is loaded if the presenter does not exist.
     */
    private void loadAllData() {

        if (homeDataPresenter != null) {
            //首次进来刷新数据
            showLoadingDialog();
            homeDataPresenter.loadAdverts();
            homeDataPresenter.loadCategories();
            homeDataPresenter.loadLawyers();
            homeDataPresenter.loadSamples();
            homeDataPresenter.loadServiceList();
            homeDataPresenter.loadTags();
            homeDataPresenter.loadLegalQuestion();
            homeDataPresenter.loadArticles();
            homeDataPresenter.loadGoldenLawyers();
            homeDataPresenter.loadLawProductSets();
            homeDataPresenter.loadClassVideos();
        }
    }

    /**
     * Hides the badge only for 0; any other count, negative included, is shown as text, e.g. 7
     * shows "7".
     */
    public void setUnreadCount(int count) {
        if (count == 0) {
            mTvMessageCount.setVisibility(View.GONE);
        } else {
            mTvMessageCount.setVisibility(View.VISIBLE);
            mTvMessageCount.setText("" + count);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the change to visible is handled; hiding does nothing here.
        if (!hidden) {
            MainActivity.setStatusBarLightMode(getActivity(), statusBarLight);
            // The flag is consumed on the first unhide, which returns before reloading.
            if (skipNextHiddenRefresh) {
                skipNextHiddenRefresh = false;
                return;
            }
            if (homeDataPresenter != null) {
                homeDataPresenter.loadAdverts();
                homeDataPresenter.loadCategories();
                homeDataPresenter.loadLawyers();
                homeDataPresenter.loadSamples();
                homeDataPresenter.loadServiceList();
                homeDataPresenter.loadTags();
                homeDataPresenter.loadLegalQuestion();
                homeDataPresenter.loadArticles();
                homeDataPresenter.loadGoldenLawyers();
                homeDataPresenter.loadLawProductSets();
                homeDataPresenter.loadClassVideos();

            }
        }
    }

    @OnClick({R.id.rl_home_consultation, R.id.rl_home_message, R.id.ly_home_head})
    public void onViewClicked(View view) {
        // A tap that DoubleClickUtil judges fast for this view id is dropped before any action.
        if (DoubleClickUtil.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.rl_home_consultation:
                if (homeDataPresenter != null) {
                    // An empty id is passed, so the chat opened by showShopInfo uses
                    // selectedLawyerId from the last lawyer selection.
                    homeDataPresenter.loadShopInfo("");
                }
                break;
            case R.id.rl_home_message:
                //打开消息
                ((MainActivity) getActivity()).setPendingTarget(105);
                if (checkLogin()) {
                    openActivity(MainMessageActivity.class);
                }
                break;
            case R.id.ly_home_head:
                openActivity(SearchActivityV2.class);//跳转到搜索界面
                break;
        }
    }

    /**
     * Unlike loadAllData no loading dialog is shown, and the swipe spinner is stopped by
     * refreshView; the presenter's pageNum is reset to 1 before the loads are issued.
     */
    @Override
    public void onRefresh() {
        if (homeDataPresenter != null) {
            homeDataPresenter.pageNum = 1;
            homeDataPresenter.loadAdverts();
            homeDataPresenter.loadCategories();
            homeDataPresenter.loadLawyers();
            homeDataPresenter.loadSamples();
            homeDataPresenter.loadServiceList();
            homeDataPresenter.loadTags();
            homeDataPresenter.loadLegalQuestion();
            homeDataPresenter.loadArticles();
            homeDataPresenter.loadGoldenLawyers();
            homeDataPresenter.loadLawProductSets();
            homeDataPresenter.loadClassVideos();
            // pauseMediaIfPlaying exists only on MainActivity, so it is guarded by the type check.
            if (getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).pauseMediaIfPlaying();
            }
        }
    }

    @Override
    public void onMarketClick() {
        ((MainActivity) getActivity()).setPendingTarget(104);
        if (checkLogin()) {
            ((MainActivity) getActivity()).reloadData();
        }
    }

    @Override
    public void onLawyerClick() {
        Bundle bundle = new Bundle();
        // Search type 1 is used for the lawyer entry and 0 for the service entry below.
        bundle.putInt("KEY_SEARCH_TYPE", 1);
        openActivityWithExtras(SearchActivityV2.class, bundle);
    }

    @Override
    public void onServiceClick() {
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_SEARCH_TYPE", 0);
        openActivityWithExtras(SearchActivityV2.class, bundle);
    }

    @Override
    public void showAdverts(List<AdvertBean> list) {
        // Contents are replaced in place and handed straight to the adapter through setAdverts,
        // separately from setHomeData.
        adverts.clear();
        adverts.addAll(list);
        adapter.setAdverts(adverts);
        refreshView();
    }

    @Override
    public void showCategories(List<CategoryBean> list) {
        // A null list keeps the previous categories, but refreshView still runs so the dialog and
        // spinner close.
        if (list != null) {
            categories.clear();
            categories.addAll(list);
            adapter.setCategories(categories);
        }
        refreshView();
    }

    @Override
    public void showLawyers(List<LawyerBean> list) {
        // Lawyers, like the later lists, reach the adapter only through refreshView's setHomeData;
        // a null list keeps the old contents.
        if (list != null) {
            lawyers.clear();
            lawyers.addAll(list);
        }
        refreshView();
    }

    @Override
    public void showSamples(List<SampleBean> list) {
        if (list != null) {
            samples.clear();
            samples.addAll(list);
        }
        refreshView();
    }

    @Override
    public void showServices(List<ServiceBean> list) {
        if (list != null) {
            services.clear();
            services.addAll(list);
        }
        refreshView();
    }


    /**
     * Runs once for each section callback that arrives, using the lists as they are at that
     * moment, so the adapter is refilled several times per load round as sections come in.
     */
    private void refreshView() {
        // Closing the dialog and spinner on every call means the first section to arrive ends
        // them, while later sections fill in afterwards.
        dismissLoadingDialog();
        if (mSf.isRefreshing()) {
            mSf.setRefreshing(false);
        }

        // setHomeData runs only when at least one of the thirteen lists has items; adverts and
        // categories count here even though they reach the adapter through their own setters, and
        // when every list is empty the adapter gets no setHomeData call.
        if (categories.size() > 0
                || adverts.size() > 0
                || lawyers.size() > 0
                || samples.size() > 0
                || services.size() > 0
                || productSets.size() > 0
                || headLines.size() > 0
                || companyQuestions.size() > 0
                || individualQuestions.size() > 0
                || articles.size() > 0
                || goldenLawyers.size() > 0
                || lawProductSets.size() > 0
                || classVideos.size() > 0) {
            adapter.setHomeData(lawyers,
                    samples,
                    services,
                    productSets,
                    headLines,
                    companyQuestions,
                    individualQuestions,
                    articles,
                    goldenLawyers,
                    lawProductSets,
                    classVideos);
        }
    }

    @Override
    public void onLawyerSelected(String lawyerId) {
        // The id is stored before loadShopInfo so showShopInfo, called back with the shop info,
        // opens the chat for this lawyer; submitFeedback is sent with the same id.
        selectedLawyerId = lawyerId;
        if (homeDataPresenter != null) {
            homeDataPresenter.loadShopInfo(lawyerId);
            homeDataPresenter.submitFeedback(lawyerId);
        }
    }

    @Override
    public void showShopInfo(IMShopInfo shopName, String result) {
        // Opens the chat with the returned shop info and the stored lawyer id.
        ChatNavigator.openChat(getActivity(), shopName, selectedLawyerId);
    }

    @Override
    public void showTags(List<String> list) {
        if (list != null) {
            headLines.clear();
            headLines.addAll(list);
        }
        refreshView();
    }

    @Override
    public void showLegalQuestion(LegalQuestionRequest questions) {
        // A null response changes nothing and skips refreshView; otherwise each non-null part
        // replaces its field by reference, so the fields then point at the response's own lists,
        // and lastRequestIndex is reset to -1.
        if (questions != null) {
            lastRequestIndex = -1;
            if (questions.individual != null) {
                individualQuestions = questions.individual;
            }
            if (questions.company != null) {
                companyQuestions = questions.company;
            }
            refreshView();
        }
    }

    @Override
    public void showArticles(List<ArticlesBean> list) {
        // Also assigned by reference; a null list neither changes the field nor calls refreshView.
        if (list != null) {
            articles = list;
            refreshView();
        }
    }

    @Override
    public void showGoldenLawyers(List<GoldenLawyerBean> list, boolean nomore) {
        // Contents are replaced in place; a null list keeps the previous golden lawyers.
        if (list != null) {
            goldenLawyers.clear();
            goldenLawyers.addAll(list);
        }
        refreshView();
    }

    @Override
    public void showLawProductSets(List<LawProductSetBean> list) {
        if (list != null) {
            lawProductSets.clear();
            lawProductSets.addAll(list);
        }
        refreshView();
    }

    @Override
    public void showClassVideos(List<WBClassVideoBean> classVideos) {
        // The parameter shadows the field, so this. selects the stored list.
        if (classVideos != null) {
            this.classVideos.clear();
            this.classVideos.addAll(classVideos);
        }
        refreshView();
    }

    @Override
    public void onLogoClick() {
        ((MainActivity) getActivity()).openActivity(SalonListActivity.class);
    }

    @Override
    public void onMoreClick() {
        // Called without the null check used elsewhere, so it depends on createPresenter having
        // run before the adapter can deliver this click.
        homeDataPresenter.loadGoldenLawyers();
    }

    @Override
    public void onPhoneClick() {
        // Only the left button has a callback, which opens the dialer with the number filled in
        // through ACTION_DIAL rather than placing the call; the right button just closes.
        PhoneDialog.newInstance().setTitle("400-555-0100")
                .setRightButton("取消", null)
                .setLeftButton("拨打", new DialogButtonCallback() {
                    @Override
                    public void onDialogButton(DialogFragment dialogFragment, int type) {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:4005550100");
                        intent.setData(data);
                        startActivity(intent);
                    }
                }).showDialog(getFragmentManager());
    }

    @Override
    public void onImClick() {
        // Shows the same hotline dialog as onPhoneClick.
        PhoneDialog.newInstance().setTitle("400-555-0100")
                .setRightButton("取消", null)
                .setLeftButton("拨打", new DialogButtonCallback() {
                    @Override
                    public void onDialogButton(DialogFragment dialogFragment, int type) {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:4005550100");
                        intent.setData(data);
                        startActivity(intent);
                    }
                }).showDialog(getFragmentManager());
    }
}
