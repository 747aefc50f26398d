/*
 * Shows the promotion order list with pull-to-refresh and load-more paging. The activity keeps one
 * item list shared with SeoOrderListAdapter and a pageNum counter. Refresh calls
 * presenter.loadFirstPage(1), and load more calls presenter.loadNextPage(pageNum + 1). The
 * presenter answers through onSuccess, onMoreSuccess or onFailure. onSuccess replaces the list and
 * sets pageNum to 1, while onMoreSuccess appends and increments it, so pageNum tracks the last
 * page shown.
 */
package com.brimebex.buyer.ui.distribution.promotion.promotionorder;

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
import com.brimebex.buyer.model.SeoOrderListBean;
import com.brimebex.buyer.ui.distribution.adapter.SeoOrderListAdapter;

import java.util.ArrayList;
import java.util.List;

public class SeoOrderListActivity extends BaseActivity<SeoOrderListPresenter> implements SeoOrderListView {
    @BindView(R.id.rlv)
    RecyclerView rlv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private SeoOrderListAdapter adapter;
    private List<SeoOrderListBean.ListBean> items;

    /**
     * Last page shown. It is 0 until the first successful load, after which onSuccess sets it to
     * 1.
     */
    private int pageNum = 0;

    @Override
    protected SeoOrderListPresenter createPresenter() {
        return new SeoOrderListPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_seo_order_list;
    }

    @Override
    protected View getStateContainer() {
        return null;
    }

    @Override
    protected void initViews() {
        initTitleBar("推广订单");
        setLightStatusBar(true);
        items = new ArrayList<>();
        adapter = new SeoOrderListAdapter(items);
        adapter.openLoadAnimation(1);
        rlv.setAdapter(adapter);
        // The empty view is placed in the RecyclerView's parent, so that parent must be a
        // ViewGroup or the cast throws.
        adapter.setEmptyView(R.layout.viewgroup_empty, (ViewGroup) rlv.getParent());
        initItemClickListener();
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Requests the page after the last one shown, e.g. page 3 after pages 1 and 2 have
                // loaded.
                presenter.loadNextPage(pageNum + 1);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadFirstPage();
            }
        });
        // Loads the first page at once, without waiting for a pull gesture.
        loadFirstPage();
    }

    private void loadFirstPage() {
        presenter.loadFirstPage(1);
    }

    private void initItemClickListener() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
    }

    @Override
    public void onSuccess(SeoOrderListBean data) {
        pageNum = 1;
        items.clear();
        items.addAll(data.getList());
        refreshLayout.finishRefresh();
        adapter.notifyDataSetChanged();
        // Load more is switched off when the server reports the last page, and switched back on by
        // a later result that is not the last page.
        if (data.isIsLastPage()) {
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    public void onFailure(String msg) {
        showToast(msg);
        refreshLayout.finishRefresh();
        // Both indicators are finished because refresh and load more share this failure callback,
        // and it cannot tell which request failed.
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onMoreSuccess(SeoOrderListBean data) {
        refreshLayout.finishLoadMore();
        if (data.isIsLastPage()) {
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.setEnableLoadMore(true);
        }
        // Incremented only after a successful page, so a failed load more asks for the same page
        // number again.
        pageNum++;
        items.addAll(data.getList());
        adapter.notifyDataSetChanged();
    }
}
