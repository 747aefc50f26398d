/*
 * Lists search result services in a RecyclerView with a trailing loading footer or end hint.
 * getItemCount and getItemViewType pick row kinds from the list size and the loading flag.
 * createItemViewHolder inflates the matching holder, and bindViewHolder fills service rows or
 * triggers load-more when the footer is bound. Item clicks go to the Context cast to
 * ServiceSearchActivity, so the adapter must be created with that activity.
 */
package com.brimebex.buyer.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.brimebex.buyer.R;
import com.brimebex.buyer.model.ServiceBean;
import com.brimebex.buyer.ui.base.BaseViewHolder;
import com.brimebex.buyer.ui.main.search.ServiceSearchActivity;
import com.brimebex.buyer.ui.viewholder.BaseFootViewHolder;
import com.brimebex.buyer.ui.viewholder.ServiceViewHolder;

import java.util.List;

public class ServiceListAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<ServiceBean> services;
    private boolean loading = false;
    private LoadMoreListener loadMoreListener;

    public ServiceListAdapter(Context context) {
        this.context = context;
    }

    public void setServices(List<ServiceBean> services) {
        this.services = services;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((BaseViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    @NonNull
    public BaseViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder result = null;
        switch (viewType) {
            case 1:
                result = new ServiceViewHolder(LayoutInflater.from(context).
                        inflate(R.layout.list_item_group_service, parent, false), context);
                // Throws ClassCastException if the context is any other class than
                // ServiceSearchActivity.
                result.setOnRecyclerViewItemClickListener((ServiceSearchActivity) context);
                break;
            case 2:
                result = new BaseFootViewHolder(LayoutInflater.from(context).
                        inflate(R.layout.list_item_foot_view, parent, false), context);
                break;
            case 3:
                // The end hint uses ShopDetailAdapter's holder. No bind branch handles it, so it
                // keeps its inflated content.
                result = new ShopDetailAdapter.EndViewHolder(LayoutInflater.from(context).
                        inflate(R.layout.list_item_end, parent, false));
                break;
        }
        return result;
    }

    public void bindViewHolder(@NonNull BaseViewHolder holder, final int position) {
        if (holder instanceof ServiceViewHolder) {
            ((ServiceViewHolder) holder).bind(services.get(position));
        } else if (holder instanceof BaseFootViewHolder) {
            ((BaseFootViewHolder) holder).setStatusText("正在加载中...");
            if (loadMoreListener != null) {
                // Called on every footer bind, so the listener may receive it more than once for
                // the same page.
                loadMoreListener.onLoadMore();
            }
        }
    }

    @Override
    public int getItemCount() {
        // Zero rows for a null or empty list. Otherwise one row follows the services in both
        // loading states, for example 20 services give 21 rows.
        return services == null || services.size() == 0 ? 0 : (isLoading() ? services.size() + 1 : services.size() + 1);
    }

    @Override
    public int getItemViewType(int position) {
        // The trailing row sits at services.size(). It becomes the footer while loading is true
        // and the end row otherwise.
        if (position == services.size()) {
            return isLoading() ? 2 : 3;
        } else {
            return 1;
        }
    }

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public interface LoadMoreListener {
        void onLoadMore();
    }

}
