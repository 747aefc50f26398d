/*
 * Shows one category of FAQ entries as a paged list with pull-to-refresh and load-more, backed by
 * FAQListPresenter. newInstance stores the category id and mode in the arguments, and onInitViews
 * reads them, wires the adapter, scroll, click and refresh listeners, then requests page 1. The
 * presenter reports through onSuccess for a first page, which replaces the items and resets
 * pageIndex to 1; onMoreSuccess for later pages, which appends and advances pageIndex; and
 * onFailure, which stops both indicators. The items list is shared with the adapter, so it is
 * changed in place and followed by notifyDataSetChanged.
 */
package com.brimebex.buyer.ui.main.lvdatong.faq;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.brimebex.buyer.R;
import com.brimebex.buyer.common.base.BaseFragment;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.model.FAQListBean;
import com.brimebex.buyer.ui.main.lvdatong.adapter.FAQMainListAdapter;
import com.brimebex.buyer.ui.main.lvdatong.faq.detail.FAQDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class FAQListFragment extends BaseFragment implements FAQListView {

    @BindView(R.id.rlv)
    RecyclerView rlv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private FAQMainListAdapter adapter;
    private List<FAQListBean.CurrentFaqsBean.ListBean> items;

    /**
     * Last page loaded successfully, 0 until the first page arrives; onLoadMore requests pageIndex
     * + 1.
     */
    private int pageIndex = 0;
    private int categoryId;

    /**
     * Sent to the server as the type parameter; FAQListMainActivity passes 1 or 2.
     */
    private int mode;

    @Override
    protected BasePresenter createPresenter() {
        return createFaqPresenter();
    }

    public static FAQListFragment newInstance(int categoryId, int mode) {
        Bundle args = new Bundle();
        FAQListFragment fragment = new FAQListFragment();
        args.putInt("intent_id", categoryId);
        args.putInt("intent_mode", mode);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Protected factory used by createPresenter. The casts of presenter to FAQListPresenter below
     * require whatever it returns to be that type.
     */
    protected FAQListPresenter createFaqPresenter() {
        return new FAQListPresenter(this);
    }

    @Override
    protected void onInitViews(LayoutInflater inflater) {
        super.onInitViews(inflater);
        // getArguments must be non-null here, so the fragment has to be created through
        // newInstance or this line throws NullPointerException.
        categoryId = getArguments().getInt("intent_id");
        mode = getArguments().getInt("intent_mode");
        // The adapter keeps this same list, so later code clears and refills it rather than
        // assigning a new one.
        items = new ArrayList<>();
        adapter = new FAQMainListAdapter(items);
        adapter.openLoadAnimation(1);
        rlv.setAdapter(adapter);
        rlv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Movements within the touch slop are ignored, so the player bar does not flicker
                // while the finger barely moves. Scrolling down (dy > 0) hides the bar and
                // scrolling up shows it.
                boolean beyondTouchSlop = Math.abs(dy) > ViewConfiguration.get(context).getScaledTouchSlop();
                // only FAQSingleListActivity has the bottom player bar to hide or show
                if (beyondTouchSlop && context instanceof FAQSingleListActivity) {
                    if (dy > 0) {
                        ((FAQSingleListActivity) context).hidePlayerBar();
                    } else {
                        ((FAQSingleListActivity) context).showPlayerBar();
                    }
                }
            }
        });
        // The empty layout is inflated into the RecyclerView's parent and is shown by the adapter
        // while items is empty, including before the first page arrives.
        adapter.setEmptyView(R.layout.viewgroup_empty, ((ViewGroup) rlv.getParent()));
        setupItemClick();
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                loadFirstPage();
            }

            // After page 1, pageIndex is 1, so this requests page 2. pageIndex only advances in
            // onMoreSuccess, so a failed load-more asks for the same page again next time.
            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                ((FAQListPresenter) presenter).getMoreList(pageIndex + 1, categoryId, mode);
            }
        });

        loadFirstPage();
    }

    private void loadFirstPage() {
        ((FAQListPresenter) presenter).getList(1, categoryId, mode);
    }

    private void setupItemClick() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The id is sent as a string, and the title goes along with it under intent_title.
                bundle.putString("intent_id", String.valueOf(items.get(position).getId()));
                bundle.putString("intent_title", items.get(position).getTitle());
                openActivityWithExtras(FAQDetailActivity.class, bundle);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_faqlist;
    }

    @Override
    protected View getStateTarget() {
        return null;
    }

    @Override
    public void onSuccess(FAQListBean data) {
        // A first page always resets the counter to 1, whether it came from the initial load or a
        // pull-to-refresh, so later load-more calls continue from page 2.
        pageIndex = 1;
        items.clear();
        items.addAll(data.getCurrentFaqs().getList());
        refreshLayout.finishRefresh();
        adapter.notifyDataSetChanged();
        // Load-more is turned off on the last page and back on otherwise, so a refresh after
        // reaching the end enables paging again.
        if (data.getCurrentFaqs().isIsLastPage()) {
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    public void onFailure(String msg) {
        showToast(msg);
        // Both indicators are finished because the same callback serves first-page and load-more
        // failures.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onMoreSuccess(FAQListBean data) {
        refreshLayout.finishLoadMore();
        if (data.getCurrentFaqs().isIsLastPage()) {
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.setEnableLoadMore(true);
        }
        // Incremented only after a successful page, so it matches the page just appended, for
        // example from 1 to 2 after the second page.
        pageIndex++;
        items.addAll(data.getCurrentFaqs().getList());
        adapter.notifyDataSetChanged();
    }
}
