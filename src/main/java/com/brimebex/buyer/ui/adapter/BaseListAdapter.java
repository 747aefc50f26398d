/*
 * Gives list adapters a load-more switch and a listener slot; this class only stores both, and
 * nothing here reads the flag or calls the listener.
 */
package com.brimebex.buyer.ui.adapter;

import android.support.v7.widget.RecyclerView;

import com.brimebex.buyer.ui.base.BaseViewHolder;

public abstract class BaseListAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    protected boolean loadMoreEnabled = false;

    public boolean isLoadMoreEnabled() {
        return loadMoreEnabled;
    }

    public void setLoadMoreEnabled(boolean loadMoreEnabled) {
        this.loadMoreEnabled = loadMoreEnabled;
    }

    public interface LoadMoreListener {
        void onLoadMore();
    }

    public LoadMoreListener loadMoreListener;

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }
}
