/*
 * Shows a paged list of accumulated promotion entries with pull-to-refresh and load-more.
 * initViews sets up the list, adapter and refresh listeners and then requests page 1. The
 * presenter replies through onSuccess, which replaces the list, or onMoreSuccess, which appends to
 * it, while onFailure ends whichever loading indicator is active. currentPage tracks the last page
 * shown so that load-more asks for the next one, and each reply's last-page flag switches
 * load-more on or off. Tapping an entry opens its team order list unless its status is 2.
 */
package com.brimebex.buyer.ui.distribution.promotion.accumulativeorder;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.brimebex.buyer.R;
import com.brimebex.buyer.common.base.BaseActivity;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.model.SeoAcuListBean;
import com.brimebex.buyer.ui.distribution.adapter.SeoAcuListAdapter;
import com.brimebex.buyer.ui.distribution.promotion.team.TeamSeoOrderListActivity;
import com.brimebex.buyer.widget.view.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

/**
 * 积累到推广的订单
 */
public class AccumulativeOrderActivity extends BaseActivity implements AccumulativeOrderView {

    @BindView(R.id.rlv)
    RecyclerView rlv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private SeoAcuListAdapter adapter;
    /**
     * Starts at 0 and becomes 1 when the first page arrives. onLoadMore asks for currentPage + 1,
     * and only a successful reply advances it, so a failed load-more retries the same page. For
     * example, after page 1 it is 1; load-more then requests page 2, and success sets it to 2.
     */
    private int currentPage = 0;
    /**
     * The adapter is built on this list, and every reply changes the list in place rather than
     * replacing it.
     */
    private List<SeoAcuListBean.ListBean> orderList;

    @Override
    protected View getStateContainer() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_accumulative_order;
    }

    /**
     * Builds the presenter with this activity as its view, so its replies come back to onSuccess,
     * onMoreSuccess and onFailure below.
     */
    protected BasePresenter newPresenter() {
        return createPresenter();
    }

    protected AccumulativeOrderPresenter createPresenter() {
        return new AccumulativeOrderPresenter(this);
    }

    @Override
    protected void initViews() {
        initTitleBar("累计推广");
        setLightStatusBar(true);
        orderList = new ArrayList<>();
        adapter = new SeoAcuListAdapter(orderList);
        adapter.openLoadAnimation(1);
        rlv.addItemDecoration(new RecycleViewDivider(this));
        rlv.setAdapter(adapter);
        // The empty view is attached to the RecyclerView's parent and is shown while orderList has
        // no entries.
        adapter.setEmptyView(R.layout.viewgroup_empty, (ViewGroup) rlv.getParent());
        initItemClickListener();
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            // Load-more asks for the page after currentPage, and its result is appended through
            // onMoreSuccess.
            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                ((AccumulativeOrderPresenter) presenter).loadNextPage(currentPage + 1);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                // A refresh reloads from page 1 through loadFirstPage.
                loadFirstPage();
            }
        });
        // The first load runs as soon as the views are ready, without waiting for a pull gesture.
        loadFirstPage();
    }

    /**
     * This always requests page 1, and the reply goes to onSuccess.
     */
    private void loadFirstPage() {
        ((AccumulativeOrderPresenter) presenter).loadPage(1);
    }

    private void initItemClickListener() {
        // 列表条目点击监听
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Entries with status 2 do nothing when tapped. Any other entry opens the team
                // order list, passing its member id as a string and its nickname as the title.
                if (orderList.get(position).getStatus() != 2) {
                    Bundle bundle = new Bundle();
                    bundle.putString("intent_id", "" + orderList.get(position).getDistMemberId());
                    bundle.putString("intent_title", orderList.get(position).getDistNickname());
                    openActivityWithExtras(TeamSeoOrderListActivity.class, bundle);
                }
            }
        });
    }

    public void onSuccess(SeoAcuListBean resultBean) {
        // A first-page reply always resets the page counter to 1, whether it came from the first
        // load or from a refresh.
        currentPage = 1;
        // Clearing before adding drops entries from earlier pages, so a refresh after several
        // load-mores shows only page 1 again.
        orderList.clear();
        orderList.addAll(resultBean.getList());
        refreshLayout.finishRefresh();
        adapter.notifyDataSetChanged();
        // Load-more stays enabled only while the reply says more pages remain.
        if (resultBean.isIsLastPage()) {
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    public void onFailure(String message) {
        showToast(message);
        // Both indicators are finished because this one method handles failures of first-page and
        // next-page loads alike.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    public void onMoreSuccess(SeoAcuListBean resultBean) {
        refreshLayout.finishLoadMore();
        if (resultBean.isIsLastPage()) {
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.setEnableLoadMore(true);
        }
        // Advanced only after a successful reply, so currentPage always equals the last page
        // actually appended.
        currentPage = currentPage + 1;
        orderList.addAll(resultBean.getList());
        adapter.notifyDataSetChanged();
    }
}
