/*
 * Builds the home screen as one recycler list fed by two separate requests, recommendations and
 * services, whose replies can arrive in either order. Each reply is stored in its own list, and
 * refreshHomeAdapter pushes data to the adapter only once both lists are non-empty. Both requests
 * start in onActivityCreated, on pull-to-refresh, and each time the fragment is shown again after
 * being hidden. Adapter clicks open the filter or classify screens, and the search bar opens
 * search.
 */
package com.brimebex.buyer.ui.main.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.brimebex.buyer.R;
import com.brimebex.buyer.common.base.BaseFragment;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.model.HomeCategoryBean;
import com.brimebex.buyer.model.HomeRecommend;
import com.brimebex.buyer.model.ServiceBean;
import com.brimebex.buyer.ui.adapter.HomeAdapter;
import com.brimebex.buyer.ui.listener.SafeClickListener;
import com.brimebex.buyer.ui.main.search.ClassifyActivity;
import com.brimebex.buyer.ui.main.search.FilterListActivity;
import com.brimebex.buyer.ui.main.search.SearchActivity;
import com.brimebex.buyer.widget.view.recyclerview.ParentRecyclerView;
import com.brimebex.buyer.widget.view.RecycleViewDivider;
import com.brimebex.buyer.widget.view.layoutmanager.NewLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 */
public class HomeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, HomeRecommendView {
    @BindView(R.id.fl_home_search)
    FrameLayout mFlHomeSearch;//搜索栏

    @BindView(R.id.rv_home)
    ParentRecyclerView mRv;//数据列表

    @BindView(R.id.sf_home)
    SwipeRefreshLayout mSf;//下拉刷新控件

    @BindView(R.id.error_view)
    RelativeLayout mRlErrorView;

    private HomeAdapter adapter;// 首页Adapter

    //布局管理器
    private NewLinearLayoutManager layoutManager;

    private HomePagePresenter homePagePresenter;//网络请求逻辑类

    private List<HomeRecommend> recommends = new ArrayList<>();

    private List<ServiceBean> services = new ArrayList<>();/*service product*/

    /**
     * Starts true so that the first un-hide only clears it; every later un-hide runs both requests
     * again.
     */
    private boolean skipReload = true;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected View getStateTarget() {
        return null;
    }

    protected HomePagePresenter newPresenter() {
        homePagePresenter = new HomePagePresenter(this);
        return homePagePresenter;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //各种初始化
        layoutManager = new NewLinearLayoutManager(getContext());
        adapter = new HomeAdapter(getContext());
        mSf.setOnRefreshListener(this);
        mSf.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_blue_bright);
        mRv.setLayoutManager(layoutManager);
        mRv.setAdapter(adapter);
        mRv.addItemDecoration(new RecycleViewDivider(getContext()));//间距
        adapter.setListener(new HomeAdapter.HomeListener() {
            @Override
            public void onCategoryClicked(HomeCategoryBean levels) {
                Bundle bundle = new Bundle();
                // A category click passes the whole category object to the filter screen as a
                // serializable extra under KEY_ROOTID.
                bundle.putSerializable("KEY_ROOTID", levels);
                openActivityWithExtras(FilterListActivity.class, bundle);
            }

            @Override
            public void onServiceMoreClicked() {
                Bundle bundle = new Bundle();
                // The services "more" click opens the same filter screen with the KEY_OLDAPI flag
                // instead of a category.
                bundle.putBoolean("KEY_OLDAPI", true);
                openActivityWithExtras(FilterListActivity.class, bundle);
            }

            @Override
            public void onHomeMoreClicked() {
                openActivity(ClassifyActivity.class);
            }
        });

        mFlHomeSearch.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                openActivity(SearchActivity.class);
            }
        });

        if (homePagePresenter != null) {
            // Only showServices and showError close this dialog, so it stays up until the services
            // reply or an error arrives, even if the recommendations reply comes first.
            showLoadingDialog();
            homePagePresenter.loadRecommend();
            homePagePresenter.loadServices();
        }

    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            /* 首次显示时数据已在onActivityCreated中加载，跳过重新加载 */
            if (skipReload) {
                skipReload = false;
                return;
            }
            if (homePagePresenter != null) {
                homePagePresenter.loadRecommend();
                homePagePresenter.loadServices();
            }
        }
    }

    @Override
    protected void onInitViews(LayoutInflater inflater) {
        super.onInitViews(inflater);

    }

    @Override
    public void showServices(List<ServiceBean> serviceBeans) {
        dismissLoadingDialog();
        if (mSf.isRefreshing()) {
            mSf.setRefreshing(false);
        }
        // An empty reply keeps the previous services instead of clearing them, so a refresh that
        // returns nothing still shows the old rows.
        if (serviceBeans.size() > 0) {
            services.clear();
            services.addAll(serviceBeans);
        }
        refreshHomeAdapter();
    }

    @Override
    public void showRecommend(List<HomeRecommend> homeRecommends) {
        // The error view is hidden only when at least one recommendation arrives; an empty reply
        // leaves both the views and the stored list as they were.
        if (homeRecommends.size() > 0) {
            mRlErrorView.setVisibility(View.GONE);
            mRv.setVisibility(View.VISIBLE);

            recommends.clear();
            recommends.addAll(homeRecommends);
        }
        refreshHomeAdapter();
    }

    private void refreshHomeAdapter() {
        // If 3 recommendations arrive while services is still empty, nothing is shown yet; when
        // the services reply comes, the adapter gets both lists at once.
        if (services.size() > 0 && recommends.size() > 0) {
            adapter.updateData(recommends, services);
        }
    }

    @Override
    public void showError(String msg) {
        dismissLoadingDialog();
        if (mSf.isRefreshing()) {
            mSf.setRefreshing(false);
        }
        showToast(msg);
    }

    @Override
    public void showLoading() {
        // Swaps the list out for the error view; showRecommend with at least one item swaps them
        // back.
        mRlErrorView.setVisibility(View.VISIBLE);
        mRv.setVisibility(View.GONE);
    }

    @Override
    public void onRefresh() {
        if (homePagePresenter != null) {
            homePagePresenter.loadRecommend();
            homePagePresenter.loadServices();
        }
    }

}
