/*
 * Builds a scrolling page whose top rows (a banner and a menu) come from one main data bean, and
 * whose lower sections (articles, common questions, success cases and law packages) are added as
 * footer views of the list adapter as each request returns. Loading starts in onInitViews and
 * again on pull-to-refresh, and the presenter reports back through the LDTView callbacks. The
 * adapter is created only after the main request succeeds or fails, and only then are the article,
 * case and package requests sent. The question, case and package lists are filled, cleared and
 * reused in place, and so are their footer views; the article footer is rebuilt each time.
 * Scrolling also fades the toolbar title in and out and hides or shows the activity's media
 * player.
 */
package com.brimebex.buyer.ui.main.lvdatong;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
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
import com.brimebex.buyer.model.ArticlesBean;
import com.brimebex.buyer.model.IMShopInfo;
import com.brimebex.buyer.model.ProductSetBean;
import com.brimebex.buyer.model.SampleBean;
import com.brimebex.buyer.model.lvdatong.LDTBean;
import com.brimebex.buyer.model.lvdatong.LDTMultiItem;
import com.brimebex.buyer.ui.main.MainActivity;
import com.brimebex.buyer.ui.main.article.ArticleMainListActivity;
import com.brimebex.buyer.ui.main.home.lawyercase.CaseDetailActivity;
import com.brimebex.buyer.ui.main.home.lawyercase.SuccessfulCaseListActivity;
import com.brimebex.buyer.ui.main.home.productset.ProductSetDetailActivity;
import com.brimebex.buyer.ui.main.home.productset.ProductSetListActivity;
import com.brimebex.buyer.ui.main.lvdatong.adapter.LDTAdapter;
import com.brimebex.buyer.ui.main.lvdatong.adapter.LDTCommonProblemAdapter;
import com.brimebex.buyer.ui.main.lvdatong.adapter.LDTLawPackageAdapter;
import com.brimebex.buyer.ui.main.lvdatong.adapter.LDTSuccessCaseAdapter;
import com.brimebex.buyer.ui.main.lvdatong.commonproblem.CommonProblemActivity;
import com.brimebex.buyer.util.ChatNavigator;
import com.brimebex.buyer.util.DensityUtils;
import com.brimebex.buyer.widget.view.AutoPlayFlipperView;
import com.brimebex.buyer.widget.view.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

public class LDTFragment extends BaseFragment implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener, OnRefreshListener, LDTAdapter.OnCategoryClickListener, LDTView {
    @BindView(R.id.ldt_nest_sv)
    NestedScrollView sv;
    @BindView(R.id.lvdatong_refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.lvdatong_appbar)
    AppBarLayout appBarLayout;
    @BindView(R.id.lvdatong_toolbar)
    Toolbar toolbar;
    @BindView(R.id.lvdatong_toolbar_title_tv)
    TextView tvTitle;
    @BindView(R.id.lvdatong_rlv)
    RecyclerView rlv;
    @BindView(R.id.lvdatong_head_iv)
    ImageView headIv;

    /**
     * Null until the main data first returns or fails; every footer update calls methods on it, so
     * footer callbacks depend on setupAdapter having run first.
     */
    private LDTAdapter adapter;
    /**
     * Kept only so that the previous article footer can be removed before a fresh one is inflated.
     */
    private View articleFooterView;
    /**
     * Holds just the banner and menu rows built in onInitViews; every section below them is a
     * footer, not an item.
     */
    private List<LDTMultiItem> items;
    private LDTCommonProblemAdapter commonProblemAdapter;
    /**
     * The question, case and package footer views are inflated once and kept; they are detached
     * when their list is empty and reattached by a later load.
     */
    private View commonProblemView;
    private LDTSuccessCaseAdapter successCaseAdapter;
    private View successCaseView;
    private View lawPackageView;
    private LDTLawPackageAdapter lawPackageAdapter;
    /**
     * Row type codes given to LDTMultiItem; only the banner and menu codes are put into items
     * here.
     */
    private final int itemTypeBanner = 0;
    private final int itemTypeMenu = 1;
    private final int itemTypeSection = 2;
    private final int itemTypeFooter = 3;
    private LayoutInflater inflater;
    /**
     * Set by onLdtDataLoaded and reset to null on refresh; renderContent does nothing while it is
     * null.
     */
    private LDTBean ldtBean = null;

    /**
     * articles is replaced by each load, while the other three lists are filled with addAll and
     * emptied with clear, so they stay the same objects that were passed to the footer adapters'
     * constructors.
     */
    private List<ArticlesBean> articles = new ArrayList<>();
    private List<LDTBean.QuestionsBean> questions = new ArrayList<>();
    private List<ProductSetBean> lawPackages = new ArrayList<>();
    private List<SampleBean> successCases = new ArrayList<>();


    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Every presenter call in this fragment casts the base presenter field to LDTPresenter, so an
     * override must keep returning that type or a subtype.
     */
    protected LDTPresenter newPresenter(){
        return new LDTPresenter(this);
    }

    @Override
    protected View getStateTarget() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lvdatong;
    }

    /**
     * Passed as the light-mode flag on init and whenever the fragment is shown again; nothing here
     * changes it.
     */
    private boolean showTitleBar = true;

    @Override
    protected void onInitViews(LayoutInflater inflater) {
        super.onInitViews(inflater);
        this.inflater = inflater;
        MainActivity.setStatusBarLightMode(getActivity(), showTitleBar);
        setPageName("律达通");
        // measure(0, 0) uses unspecified size specs, so the toolbar reports its natural height
        // before layout; that height becomes the threshold for showing the title.
        toolbar.measure(0, 0);
        int toolbarHeight = toolbar.getMeasuredHeight();
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Show the title once the toolbar has scrolled past its own height
                if (-verticalOffset > toolbarHeight) {
                    // verticalOffset is 0 when the bar is fully expanded and grows negative as it
                    // collapses: with a 168 px toolbar, an offset of -200 passes the test and the
                    // title turns dark, while -100 leaves it transparent.
                    tvTitle.setTextColor(getResources().getColor(R.color.text_color_333333));
                } else {
                    tvTitle.setTextColor(getResources().getColor(R.color.transparent));
                }
            }
        });
        refreshLayout.setRefreshHeader(new MaterialHeader(getActivity()));
        refreshLayout.setOnRefreshListener(this);
        // The list starts with only the banner and menu rows; the adapter that shows it is not
        // created until the main data request finishes.
        items = new ArrayList<>();
        items.add(new LDTMultiItem(itemTypeBanner));
        items.add(new LDTMultiItem(itemTypeMenu));
        ((LDTPresenter) presenter).loadLdtData();
        showLoading();

        sv.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Changes no larger than the system touch slop are ignored so small jitters do not
                // toggle the player; for example old 100 and new 140 give dy = -40, which beyond a
                // slop of 24 hides it. The context must be a MainActivity for these casts to
                // succeed.
                int dy = oldScrollY - scrollY;
                if (Math.abs(dy) > ViewConfiguration.get(context).getScaledTouchSlop()) {
                    // dy < 0 means the content is scrolled further down
                    if (dy < 0) {
                        ((MainActivity)context).hideMediaPlayer();
                    }else {
                        ((MainActivity)context).showMediaPlayer();    }
                }
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The status bar mode is applied again each time the fragment becomes visible after being
        // hidden, not only at initialisation.
        if (!hidden) {
            MainActivity.setStatusBarLightMode(getActivity(), showTitleBar);
        }
    }

    private void setupAdapter() {
        // The RecyclerView is wired only on the first call, so the divider decoration is not added
        // twice. Later calls hand the adapter the current bean and refresh.
        if (adapter == null) {
            headIv.setImageResource(R.mipmap.ico_lvdatong_banner);
            adapter = new LDTAdapter(getActivity(), items, ldtBean).setCategoryListener(this);
            rlv.setLayoutManager(new LinearLayoutManager(getActivity()));
            DividerItemDecoration itemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
            itemDecoration.setDrawable(getResources().getDrawable(R.drawable.vertical_divider_transprant_10dp));
            rlv.addItemDecoration(itemDecoration);
            rlv.setAdapter(adapter);
            adapter.setOnItemChildClickListener(this);
        } else {
            // After a refresh followed by a failed load, the bean handed over here is null; the
            // items list itself is never rebuilt.
            adapter.setLdtBean(ldtBean);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCategoryClick(String category) {
        // The category argument is not forwarded: the shop request goes out with an empty supplier
        // code, and only when checkLogin passes.
        if (checkLogin()) {
            ((LDTPresenter) presenter).loadShopInfo("");
        }
    }

    private void renderContent() {
        // setupAdapter must come before the footer updates and loads below because each footer
        // method calls the adapter. Questions arrive with the bean, so their footer is built at
        // once, while articles, cases and packages arrive later through their own callbacks.
        if (ldtBean != null) {
            setupAdapter();
            dismissLoadingDialog();
            refreshLayout.finishRefresh();
            ((LDTPresenter) presenter).loadArticles();
            updateCommonProblemFooter();
            ((LDTPresenter) presenter).loadSuccessCases();
            ((LDTPresenter) presenter).loadLawPackages();
        }
    }

    @Override
    public void onLdtDataLoaded(LDTBean ldtBean) {
        // A null bean leaves the previous bean and questions unchanged; renderContent then does
        // nothing if ldtBean is still null.
        if(null != ldtBean){
            this.ldtBean = ldtBean;
            // Questions are appended, not replaced. onRefresh clears the list first so that a reload does
            // not duplicate them.
            questions.addAll(ldtBean.getQuestions());
        }
        renderContent();
    }

    @Override
    public void onLdtDataFailed(String message) {
        // On failure the adapter is still set up, with whatever bean is held (null after a
        // refresh), so the article, case and package footers can load; the question footer is not
        // updated on this path.
        showToast(message);
        setupAdapter();
        dismissLoadingDialog();
        refreshLayout.finishRefresh();
        ((LDTPresenter) presenter).loadArticles();
        ((LDTPresenter) presenter).loadSuccessCases();
        ((LDTPresenter) presenter).loadLawPackages();
    }

    @Override
    public void onSuccessCasesLoaded(List<SampleBean> successCases) {
        if(null != successCases){
            // Cases are appended; onRefresh clears the list beforehand, so after a refresh only
            // the newest results remain.
            this.successCases.addAll(successCases);
        }
        updateSuccessCaseFooter();
    }

    @Override
    public void onSuccessCasesFailed(String message) {
        showToast(message);
        updateSuccessCaseFooter();
    }

    @Override
    public void onArticlesLoaded(List<ArticlesBean> articlesBeanList ) {
        if(null != articlesBeanList){
            // Unlike the other sections, articles replace the list instead of being appended to
            // it.
            this.articles = articlesBeanList;
        }
        updateArticleFooter();
        // The question footer is updated after the article footer is rebuilt; if it is already
        // attached, only its rows are redrawn.
        updateCommonProblemFooter();
    }

    @Override
    public void onArticlesFailed(String message) {
        showToast(message);
        updateArticleFooter();
        updateCommonProblemFooter();
    }

    @Override
    public void onLawPackagesLoaded(List<ProductSetBean> productSetBeanList) {
        if(null != productSetBeanList){
            // Appended into the same list object that the law package adapter was constructed
            // with.
            this.lawPackages.addAll(productSetBeanList);
        }
        updateLawPackageFooter();
    }

    @Override
    public void onLawPackagesFailed(String message) {
        showToast(message);
        updateLawPackageFooter();
    }

    /**
     * Rebuilds the article footer from scratch: any attached copy is removed, a new view is
     * inflated and filled, and it is inserted at footer index 0 so articles head the footer
     * sections. An empty list removes the footer and drops the reference.
     */
    private void updateArticleFooter() {
        if (articles.size() > 0) {
            if (articleFooterView != null && articleFooterView.getParent() != null) {
                adapter.removeFooterView(articleFooterView);
            }
            articleFooterView = getLayoutInflater().inflate(R.layout.list_home_article, null);
            AutoPlayFlipperView apfView = (AutoPlayFlipperView) articleFooterView.findViewById(R.id.apf_article_view);
            apfView.setArticles(articles);
            // Auto play starts only with more than two articles; with one or two the flipper stays
            // still.
            if (articles.size() > 2) {
                apfView.startAutoPlay();
            }
            apfView.setListener(new AutoPlayFlipperView.OnArticleClickListener() {
                @Override
                public void onArticleClick(ArticlesBean articlesBean) {
                    // Any article tap opens the article list screen; the tapped article itself is
                    // not used.
                    context.startActivity(new Intent(context, ArticleMainListActivity.class));
                }
            });
            if (articleFooterView.getParent() == null) {
                adapter.addFooterView(articleFooterView, 0);
            }
        } else if (articleFooterView != null) {
            if (articleFooterView.getParent() != null) {
                adapter.removeFooterView(articleFooterView);
            }
            articleFooterView = null;
        }
    }

    /**
     * Inflates the question section once and reuses it afterwards. It goes to footer index 0 when
     * there is no footer layout yet or it is empty, otherwise to index 1; for example, with the
     * article footer attached the layout has one child, so questions land at 1, right after
     * articles.
     */
    private void updateCommonProblemFooter() {
        if (questions.size() > 0) {
            if (commonProblemView == null) {
                commonProblemView = getLayoutInflater().inflate(R.layout.item_lvdatong_common_problem, null);
                // getRootView on a view not yet attached is the view itself, so this puts 10 dp of
                // top spacing on the inflated section.
                commonProblemView.getRootView().setPadding(0, DensityUtils.dp2px(getActivity(), 10), 0, 0);
                RecyclerView rlv = (RecyclerView) commonProblemView.findViewById(R.id.lvdatong_common_problem_rlv);
                commonProblemAdapter = new LDTCommonProblemAdapter(questions);
                rlv.setAdapter(commonProblemAdapter);
                rlv.setLayoutManager(new LinearLayoutManager(context));
                rlv.addItemDecoration(new RecycleViewDivider(context, 0));
                commonProblemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        openActivity(CommonProblemActivity.class);
                    }
                });
                commonProblemView.findViewById(R.id.lvdatong_common_problem_more_tv).setOnClickListener(this);
            }
            // Rows are redrawn whether the view was just built or reused, because the questions
            // may have changed since it was built.
            commonProblemAdapter.notifyDataSetChanged();
            if (commonProblemView.getParent() == null) {
                if (adapter.getFooterLayout() == null) {
                    adapter.addFooterView(commonProblemView, 0);
                } else {
                    adapter.addFooterView(commonProblemView, adapter.getFooterLayout().getChildCount() > 0 ? 1 : 0);
                }
            }
        } else if (commonProblemView != null && commonProblemView.getParent() != null) {
            // With no questions the footer is detached but kept, so a later load can attach it
            // again.
            adapter.removeFooterView(commonProblemView);
        }

    }


    /**
     * Places the case section after at most two earlier footers, at index 0, 1 or 2 depending on
     * how many children the footer layout already holds. Example: with articles and questions
     * attached the count is 2, so cases go to index 2; with only questions attached it is 1.
     */
    private void updateSuccessCaseFooter() {
        if (successCases.size() > 0) {
            if (successCaseView == null) {
                successCaseView = inflater.inflate(R.layout.item_lvdatong_success_case, null);
                successCaseView.getRootView().setPadding(0, DensityUtils.dp2px(getActivity(), 10), 0, 0);
                RecyclerView rlv = (RecyclerView) successCaseView.findViewById(R.id.lvdatong_success_case_rlv);
                rlv.setLayoutManager(new LinearLayoutManager(getActivity()));
                rlv.addItemDecoration(new RecycleViewDivider(getActivity(), 0));
                successCaseAdapter = new LDTSuccessCaseAdapter(successCases);
                rlv.setAdapter(successCaseAdapter);
                successCaseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        Bundle bundle = new Bundle();
                        // position is the row in the nested case list, which indexes successCases
                        // directly; caseId becomes a string by concatenation with an empty string.
                        bundle.putString("KEY_URL", successCases.get(position).caseUrl);
                        bundle.putString("KEY_CASEID", "" + successCases.get(position).caseId);
                        openActivityWithExtras(CaseDetailActivity.class, bundle);
                    }
                });
                successCaseView.findViewById(R.id.lvdatong_success_case_more_tv).setOnClickListener(this);
            }
            successCaseAdapter.notifyDataSetChanged();
            if (successCaseView.getParent() == null) {
                int position = 0;
                if (adapter.getFooterLayout() != null) {
                    if (adapter.getFooterLayout().getChildCount() > 1) {
                        position = 2;
                    } else if (adapter.getFooterLayout().getChildCount() > 0) {
                        position = 1;
                    }
                    adapter.addFooterView(successCaseView, position);
                } else {
                    adapter.addFooterView(successCaseView, 0);
                }
            }
        } else if (successCaseView != null && successCaseView.getParent() != null) {
            adapter.removeFooterView(successCaseView);
        }
    }


    /**
     * Same pattern as the case section but capped at index 3, so with articles, questions and
     * cases all attached (3 children) the package section comes last.
     */
    private void updateLawPackageFooter() {
        if (lawPackages.size() > 0) {
            if (lawPackageView == null) {
                lawPackageView = inflater.inflate(R.layout.item_lvdatong_law_package, null);
                lawPackageView.getRootView().setPadding(0, DensityUtils.dp2px(getActivity(), 10), 0, 0);
                RecyclerView rlv = (RecyclerView) lawPackageView.findViewById(R.id.lvdatong_law_package_rlv);
                rlv.setLayoutManager(new LinearLayoutManager(getActivity()));
                DividerItemDecoration itemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
                itemDecoration.setDrawable(getActivity().getResources().getDrawable(R.drawable.vertical_divider_transprant_10dp));
                rlv.addItemDecoration(itemDecoration);
                lawPackageAdapter = new LDTLawPackageAdapter(lawPackages);
                rlv.setAdapter(lawPackageAdapter);
                lawPackageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        Bundle bundle = new Bundle();
                        // The package id is passed as a string built by concatenation.
                        bundle.putString("KEY_PRODUCTSETID", "" + lawPackages.get(position).id);
                        openActivityWithExtras(ProductSetDetailActivity.class, bundle);
                    }
                });
                lawPackageView.findViewById(R.id.lvdatong_law_package_more_tv).setOnClickListener(this);
            }
            lawPackageAdapter.notifyDataSetChanged();
            if (lawPackageView.getParent() == null) {
                int position = 0;
                if (adapter.getFooterLayout() != null) {
                    if (adapter.getFooterLayout().getChildCount() > 2) {
                        position = 3;
                    } else if (adapter.getFooterLayout().getChildCount() > 1) {
                        position = 2;
                    } else if (adapter.getFooterLayout().getChildCount() > 0) {
                        position = 1;
                    }
                    adapter.addFooterView(lawPackageView, position);
                } else {
                    adapter.addFooterView(lawPackageView, 0);
                }
            }
        } else if (lawPackageView != null && lawPackageView.getParent() != null) {
            adapter.removeFooterView(lawPackageView);
        }
    }


    @Override
    public void onShopInfoLoaded(IMShopInfo storesBean, String category) {
        // category is the supplier code that the shop request was made with.
        ChatNavigator.openChat(getActivity(), storesBean,category);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.lvdatong_common_problem_more_tv:
                openActivity(CommonProblemActivity.class);
                break;
            // Clicks from child views inside LDTAdapter rows; the promotion image records a
            // pending target on the activity before the login check, and reloads the activity's
            // data only when checkLogin passes.
            case R.id.item_lvdatong_promotion_iv:
                ((MainActivity) getActivity()).setPendingTarget(104);
                if (checkLogin()) {
                    ((MainActivity) getActivity()).reloadData();
                }
                break;
        }
    }

    @Override
    public void onRefresh(RefreshLayout layout) {
        // Resets every data set before reloading. The question, case and package lists are cleared
        // in place and their adapters notified, so the old rows disappear at once, while the
        // footer views stay attached until a new load returns empty. Only the main data and
        // articles are requested here; renderContent requests cases and packages once the main
        // data arrives.
        ldtBean = null;
        articles = new ArrayList<>();
        questions.clear();
        successCases.clear();
        lawPackages.clear();
        if (commonProblemAdapter != null) {
            commonProblemAdapter.notifyDataSetChanged();
        }
        if (successCaseAdapter != null) {
            successCaseAdapter.notifyDataSetChanged();
        }
        if (lawPackageAdapter != null) {
            lawPackageAdapter.notifyDataSetChanged();
        }
        ((LDTPresenter) presenter).loadLdtData();
        ((LDTPresenter) presenter).loadArticles();
    }

    @Override
    public void onClick(View v) {
        // Handles the "more" links in the three reusable footers; each opens the full list screen
        // for its section.
        switch (v.getId()) {
            case R.id.lvdatong_common_problem_more_tv:
                openActivity(CommonProblemActivity.class);
                break;
            case R.id.lvdatong_success_case_more_tv:
                //成功案例
                openActivity(SuccessfulCaseListActivity.class);
                break;
            case R.id.lvdatong_law_package_more_tv:
                openActivity(ProductSetListActivity.class);
                break;
        }
    }
}
