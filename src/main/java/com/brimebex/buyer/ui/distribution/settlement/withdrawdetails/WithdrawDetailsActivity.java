/*
 * Shows a paged list of withdrawal records that can be filtered by status. initViews wires
 * pull-to-refresh and load-more to the presenter and starts the first load. The presenter answers
 * through three callbacks: showDetails replaces the rows, showMoreDetails appends them, and
 * showLoadError rolls the page back. pageNum and withdrawStatus are the shared state sent with
 * every request. The adapter renders the same withdrawList object that those callbacks change in
 * place. Picking a different status in the filter popup resets to page 1 and reloads.
 */
package com.brimebex.buyer.ui.distribution.settlement.withdrawdetails;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.brimebex.buyer.R;
import com.brimebex.buyer.common.base.BaseActivity;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.model.WithdrawDetailsBean;
import com.brimebex.buyer.ui.distribution.adapter.WithdrawDetailsAdapter;
import com.brimebex.buyer.util.FilterPopup;
import com.brimebex.buyer.widget.view.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现记录页面
 */

public class WithdrawDetailsActivity extends BaseActivity implements WithdrawDetailsView {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rlv_details_list)
    RecyclerView rlvDetailsList;
    @BindView(R.id.tv_filter)
    TextView tvFilter;

    /**
     * Page index sent with the next request. It starts at 1, is raised before each load-more, and
     * is lowered again by showLoadError when that request fails.
     */
    private int pageNum = 1;
    private WithdrawDetailsAdapter adapter;
    /**
     * The adapter renders this exact object, and the callbacks mutate it and then notify.
     * Reassigning it would detach it from the adapter.
     */
    private List<WithdrawDetailsBean.ListBean> withdrawList;
    /**
     * Status code sent with each request. 0 goes with the first popup label, and the presenter
     * leaves the parameter out when it is 0.
     */
    private int withdrawStatus = 0;
    /**
     * Built on the first tap of the filter label and reused after that.
     */
    private FilterPopup filterPopup;

    @Override
    protected BasePresenter createPresenter() {
        // The presenter casts further down rely on this returning a WithdrawDetailsPresenter.
        return newPresenter();
    }

    protected WithdrawDetailsPresenter newPresenter() {
        return new WithdrawDetailsPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw_details;
    }

    @Override
    protected View getStateContainer() {
        return null;
    }

    @Override
    protected void initViews() {
        initTitleBar("提现记录");
        setLightStatusBar(true);

        tvFilter.setText("筛选");
        tvFilter.setVisibility(View.VISIBLE);
        withdrawList = new ArrayList<>();
        adapter = new WithdrawDetailsAdapter(withdrawList);
        adapter.openLoadAnimation(1);
        rlvDetailsList.setAdapter(adapter);
        // The placeholder layout is given the list's parent as its container and appears when
        // withdrawList has no rows.
        adapter.setEmptyView(R.layout.viewgroup_empty, (ViewGroup) rlvDetailsList.getParent());

        rlvDetailsList.setLayoutManager(new LinearLayoutManager(this));
        rlvDetailsList.addItemDecoration(new RecycleViewDivider(this));

        // a: load the next page; a_: pull-to-refresh from the first page
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                // Raised before the request so the presenter asks for the following page.
                // showLoadError undoes this if the request fails.
                pageNum++;
                ((WithdrawDetailsPresenter) presenter).loadNextPage(pageNum, withdrawStatus);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                // A refresh restarts at page 1, and its result goes through showDetails, which
                // replaces all rows.
                pageNum = 1;
                ((WithdrawDetailsPresenter) presenter).loadFirstPage(pageNum, withdrawStatus);
            }
        });
        ((WithdrawDetailsPresenter) presenter).loadFirstPage(pageNum, withdrawStatus);
    }

    @Override
    public void showDetails(WithdrawDetailsBean list) {
        List<WithdrawDetailsBean.ListBean> data = list.getList();
        // Clearing first makes this a replace, so rows from earlier pages or a previous status
        // filter do not remain after a refresh or filter change.
        withdrawList.clear();
        withdrawList.addAll(data);
        adapter.notifyDataSetChanged();
        refreshLayout.finishRefresh();

        // 15 matches the pageSize the presenter requests, and a shorter page is taken as the last
        // one. For example, 15 rows keep load-more on, while 7 rows switch it off.
        if (data.size() < 15) {
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    public void showLoadError(String e) {
        showToast(e);
        // Rolls back the load-more increment so the same page is requested next time. For example,
        // a failure while fetching page 3 leaves pageNum at 2, and the next load-more asks for 3
        // again. Page 1 is never lowered.
        if (pageNum > 1) {
            pageNum--;
        }
        // Both indicators are stopped because the error may come from either a refresh or a
        // load-more.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    @Override
    public void showMoreDetails(WithdrawDetailsBean data) {
        List<WithdrawDetailsBean.ListBean> de = data.getList();
        // Appends without clearing, so rows from earlier pages stay above the new ones.
        withdrawList.addAll(de);
        adapter.notifyDataSetChanged();
        refreshLayout.finishLoadMore();

        // Same short-page rule as showDetails: fewer than 15 new rows turns load-more off.
        if (de.size() < 15) {
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.setEnableLoadMore(true);
        }
    }

    @OnClick({R.id.tv_filter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_filter:
                // The popup and its listener are created once, and later taps only show it again.
                if (filterPopup == null) {
                    String[] item = {"全部", "待审核", "待转账", "审核失败", "转账失败", "已转账"};
                    filterPopup = FilterPopup.getInstance(this)
                            .show(item, new FilterPopup.FilterListener() {
                                @Override
                                public void onItemSelected(String data) {
                                    switch (data) {
                                        case "全部":
                                            // The six labels map to codes 0 to 5 in array order. A
                                            // reload happens only when the chosen code differs
                                            // from the current one, so picking the active filter
                                            // again does nothing.
                                            if (withdrawStatus != 0) {
                                                filterByStatus(0);
                                            }
                                            break;
                                        case "待审核":
                                            if (withdrawStatus != 1) {
                                                filterByStatus(1);
                                            }
                                            break;
                                        case "待转账":
                                            if (withdrawStatus != 2) {
                                                filterByStatus(2);
                                            }
                                            break;
                                        case "审核失败":
                                            if (withdrawStatus != 3) {
                                                filterByStatus(3);
                                            }
                                            break;
                                        case "转账失败":
                                            if (withdrawStatus != 4) {
                                                filterByStatus(4);
                                            }
                                            break;
                                        case "已转账":
                                            if (withdrawStatus != 5) {
                                                filterByStatus(5);
                                            }
                                            break;
                                        default:
                                            break;
                                    }
                                }

                                @Override
                                public void onDismiss() {
                                    // Runs on every close, whether or not an item was picked, and
                                    // restores the shade and the label.
                                    shadow.setVisibility(View.GONE);
                                    tvFilter.setText("筛选");
                                }
                            });

                }
                filterPopup.showDropDown(view);
                // The label changes while the popup is open, and onDismiss changes it back.
                tvFilter.setText("收起");
                shadow.setVisibility(View.VISIBLE);
                break;
        }
    }


    /**
     * Overlay made visible when the popup opens and hidden when it is dismissed.
     */
    @BindView(R.id.withdraw_detail_shadow)
    View shadow;

    private void filterByStatus(int status) {
        // Resets to page 1 so the reload goes through showDetails and replaces the rows of the
        // previous status.
        this.withdrawStatus = status;
        pageNum = 1;
        ((WithdrawDetailsPresenter) presenter).loadFirstPage(pageNum, withdrawStatus);
    }
}
