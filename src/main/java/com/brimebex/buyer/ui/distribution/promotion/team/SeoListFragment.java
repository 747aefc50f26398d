/*
 * Shows one tab of the promoter team list, either first-level or second-level, chosen by the
 * intent_page argument. The fragment maps that argument to a level string sent with every request.
 * It keeps an item list and a pageNum counter for refresh and load-more paging. On a first-page
 * result it reports a tab title with the promoter count to the hosting activity through
 * TeamSeoLoader. Tapping a row opens TeamSeoOrderListActivity for that member unless the row's
 * status is 2.
 */
package com.brimebex.buyer.ui.distribution.promotion.team;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.brimebex.buyer.R;
import com.brimebex.buyer.common.base.BaseFragment;
import com.brimebex.buyer.model.SeoListBean;
import com.brimebex.buyer.ui.distribution.adapter.SeoListAdapter;
import com.brimebex.buyer.widget.view.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

public class SeoListFragment extends BaseFragment<TeamSeoListPresenter> implements TeamSeoListView {
    @BindView(R.id.rlv)
    RecyclerView rlv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private SeoListAdapter adapter;
    private List<SeoListBean.PageBean.ListBean> items;

    /**
     * Last page shown; onSuccess sets it to 1 and onMoreSuccess increments it.
     */
    private int pageNum = 0;

    /**
     * Stays empty when intent_page is neither 0 nor 1.
     */
    private String level = "";

    private TeamSeoLoader listener;

    /**
     * Stores the tab position in the arguments, so onInitViews and onSuccess can read it back,
     * also after the fragment is recreated.
     */
    public static SeoListFragment newInstance(int position) {
        SeoListFragment seoList = new SeoListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("intent_page", position);
        seoList.setArguments(bundle);
        return seoList;
    }

    @Override
    protected TeamSeoListPresenter createPresenter() {
        return new TeamSeoListPresenter(this);
    }

    @Override
    protected void onInitViews(LayoutInflater inflater) {
        super.onInitViews(inflater);
        // The hosting activity must implement TeamSeoLoader, otherwise this cast throws
        // ClassCastException.
        listener = (TeamSeoLoader) getActivity();
        // Position 0 requests level l1 and position 1 requests level l2.
        switch (getArguments().getInt("intent_page")) {
            case 0:
                level = "l1";
                break;
            case 1:
                level = "l2";
                break;
            default:
                break;
        }

        items = new ArrayList<>();
        adapter = new SeoListAdapter(items);
        adapter.openLoadAnimation(1);
        rlv.addItemDecoration(new RecycleViewDivider(getActivity()));
        rlv.setAdapter(adapter);
        adapter.setEmptyView(R.layout.viewgroup_empty, (ViewGroup) rlv.getParent());
        initItemClickListener();
        refreshLayout.setOnRefreshLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Requests pageNum + 1 at the same level, e.g. page 2 after the first page has
                // loaded.
                presenter.loadMore(pageNum + 1, level);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadFirstPage();
            }
        });
        loadFirstPage();
    }

    private void loadFirstPage() {
        presenter.loadPage(1, level);
    }

    private void initItemClickListener() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows with status 2 do nothing when tapped.
                if (items.get(position).getStatus() != 2){
                    Bundle bundle = new Bundle();
                    // Concatenating with an empty string turns the member id into a string extra,
                    // which TeamSeoOrderListActivity reads with getStringExtra.
                    bundle.putString("intent_id","" + items.get(position).getDistMemberId());
                    bundle.putString("intent_title",items.get(position).getDistNickname());
                    openActivityWithExtras(TeamSeoOrderListActivity.class, bundle);
                }
            }
        });
    }

    public void onSuccess(SeoListBean data) {
        // A first-page result resets paging and replaces every row.
        pageNum = 1;
        items.clear();
        items.addAll(data.getPage().getList());
        refreshLayout.finishRefresh();
        adapter.notifyDataSetChanged();
        if (data.getPage().isIsLastPage()) {
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.setEnableLoadMore(true);
        }
        // The tab title is updated only from first-page results, never from load more.
        int page = getArguments().getInt("intent_page");
        switch (page) {
            case 0:
                // For example, an l1 count of "25" gives the title 一级推广员(25人).
                listener.load(page, "一级推广员(" + formatCount(data.getCounts().getL1()) + "人)");
                break;
            case 1:
                listener.load(page, "二级推广员(" + formatCount(data.getCounts().getL2()) + "人)");
                break;
            default:
                break;
        }
    }

    /**
     * 大于1万人数按 x万显示
     *
     * @param count 人数
     * @return 人数string
     */
    private String formatCount(String count) {
        // count must parse as a number, or Double.valueOf throws NumberFormatException.
        double c = Double.valueOf(count);
        if (c >= 10000) {
            // Scales the count to units of 10,000. For example, "10000" gives 1.0 and returns
            // "1.0万", while "9999" skips this branch and is returned unchanged.
            c = 0.0001 * c;
            return c + "万";
        }
        return count;

    }

    @Override
    public void onFailure(String msg) {
        showToast(msg);
        refreshLayout.finishRefresh();
        // Ends both indicators, since this callback cannot tell whether a refresh or a load more
        // failed.
        refreshLayout.finishLoadMore();
    }

    public void onMoreSuccess(SeoListBean data) {
        refreshLayout.finishLoadMore();
        if (data.getPage().isIsLastPage()) {
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.setEnableLoadMore(true);
        }
        // Incremented only on success, so a failed load more asks for the same page again.
        pageNum++;
        items.addAll(data.getPage().getList());
        adapter.notifyDataSetChanged();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_seo_list;
    }

    @Override
    protected View getStateTarget() {
        return null;
    }
}
