/*
 * Shows a paged list of articles for one category, with pull-to-refresh and load-more driven by an
 * ArticleListPresenter. newInstance stores the category id in the arguments, and onInitViews reads
 * it back, binds the adapter to the articles list and requests page 1. The presenter answers
 * through the view callbacks: onSuccess replaces the list, onMoreSuccess appends to it, and
 * onFailure ends both spinners. pageNum counts the pages loaded so far, and load-more always asks
 * for the page after it. Tapping a row opens the detail screen with that article's id.
 */
package com.brimebex.buyer.ui.main.article.fragment;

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
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.brimebex.buyer.R;
import com.brimebex.buyer.common.base.BaseFragment;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.model.ArticleListBean;
import com.brimebex.buyer.model.ArticleDetailBean;
import com.brimebex.buyer.ui.main.article.ArticleDetailActivity;
import com.brimebex.buyer.ui.main.article.adapter.ArticleMainListAdapter;

import java.util.ArrayList;
import java.util.List;

public class ArticleListFragment extends BaseFragment implements ArticleListView {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.rlv)
    RecyclerView rlv;
    /**
     * Advances only when a page actually arrives. It becomes 1 on a first-page success and grows
     * by one on each more-success. Example: after the first page it is 1, so load-more asks for
     * page 2, and when that succeeds it becomes 2.
     */
    private int pageNum = 0;
    /**
     * The adapter is built over this same list instance, so it must be changed in place and then
     * notified, never reassigned.
     */
    private List<ArticleDetailBean> articles;

    private ArticleMainListAdapter adapter;
    private int categoryId;

    @Override
    protected View getStateTarget() {
        return null;
    }

    @Override
    protected BasePresenter createPresenter() {
        // The casts of presenter to ArticleListPresenter rely on this returning that type. An
        // override that returns another type breaks refresh and paging.
        return newPresenter();
    }

    /**
     * The category id travels under the key "intent_id" in the arguments, and onInitViews reads it
     * back with the same key.
     */
    public static ArticleListFragment newInstance(int categoryId) {
        Bundle args = new Bundle();
        ArticleListFragment fragment=new ArticleListFragment();
        args.putInt("intent_id",categoryId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onInitViews(LayoutInflater li) {
        super.onInitViews(li);
        // getArguments() is only filled when the fragment was created through newInstance.
        categoryId = getArguments().getInt("intent_id");
        articles = new ArrayList<>();
        adapter = new ArticleMainListAdapter(articles);
        adapter.openLoadAnimation(1);
        rlv.setAdapter(adapter);
        // The empty view is placed in the RecyclerView's parent and is shown while articles is
        // empty.
        adapter.setEmptyView(R.layout.viewgroup_empty, (ViewGroup) (rlv.getParent()));

        setItemClickListener();


        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                loadFirstPage();
            }

            // Asks for the page after the last one loaded without changing pageNum here. A failed
            // request therefore leaves pageNum as it was, and the next attempt retries the same
            // page.
            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                ((ArticleListPresenter) presenter).loadNextPage(pageNum + 1, categoryId);
            }
        });

        // The first load starts as soon as the views are ready, without waiting for a pull
        // gesture.
        loadFirstPage();
    }

    private void setItemClickListener() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The position indexes articles directly, which works because the adapter shows
                // that same list.
                bundle.putInt(ArticleDetailActivity.KEY_ID_EXTRA, articles.get(position).id);
                openActivityWithExtras(ArticleDetailActivity.class, bundle);
            }
        });
    }

    /**
     * Always requests page 1; onSuccess then resets pageNum, whatever page had been reached
     * before.
     */
    private void loadFirstPage() {
        ((ArticleListPresenter) presenter).loadFirstPage(1, categoryId);
    }


    /**
     * createPresenter returns this factory's result, and every presenter cast in this class relies
     * on it returning an ArticleListPresenter.
     */
    protected ArticleListPresenter newPresenter() {
        return new ArticleListPresenter(this);
    }


    @Override
    public void onSuccess(ArticleListBean bean) {
        // A fresh first page resets the count and replaces the contents rather than appending, so
        // a refresh never duplicates rows.
        pageNum = 1;
        articles.clear();
        articles.addAll(bean.currentArticles.list);
        refreshLayout.finishRefresh();
        adapter.notifyDataSetChanged();
        // Load-more stays enabled only while the server reports more pages after this one.
        if (bean.currentArticles.isLastPage) {
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    public void onFailure(String message) {
        showToast(message);
        // Both spinners are finished because first-page and next-page requests report their
        // failures through this same method.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }


    @Override
    public void onMoreSuccess(ArticleListBean bean) {
        refreshLayout.finishLoadMore();
        if (bean.currentArticles.isLastPage) {
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.setEnableLoadMore(true);
        }
        // pageNum is only bumped once the page has been received, so the next load-more request
        // continues from here.
        pageNum += 1;
        articles.addAll(bean.currentArticles.list);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_articlelist;
    }
}
