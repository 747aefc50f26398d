/*
 * Drives a shop's service list in a RecyclerView: the services appear as item rows, followed by
 * one trailing row that is either a loading footer or an end marker. getItemCount and
 * getItemViewType decide the row kind, createItemViewHolder inflates the matching layout, and
 * bindItemViewHolder fills service rows. When the footer is bound, bindItemViewHolder also asks
 * the inherited load-more listener for more. setListener must run before rows are created, because
 * each service holder receives the click listener only when it is built.
 */
package com.brimebex.buyer.ui.main.shop.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brimebex.buyer.R;
import com.brimebex.buyer.model.ServiceBean;
import com.brimebex.buyer.ui.adapter.BaseListAdapter;
import com.brimebex.buyer.ui.base.BaseViewHolder;
import com.brimebex.buyer.ui.listener.IndexCallback;
import com.brimebex.buyer.ui.main.shop.viewholder.ShopDetailServiceViewHolder;
import com.brimebex.buyer.ui.viewholder.BaseFootViewHolder;
import com.brimebex.buyer.ui.viewholder.EndViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ShopServiceListAdapter extends BaseListAdapter {

    private Context context;

    private List<ServiceBean> services = new ArrayList<>();

    public ShopServiceListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the given list by reference without copying it and redraws all rows; null or an empty
     * list makes the adapter show nothing.
     */
    public void setServices(List<ServiceBean> services) {
        this.services = services;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        bindItemViewHolder(holder, position);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return createItemViewHolder(viewGroup, viewType);
    }

    // 1: service item, 2: loading footer, 3: end of list
    @NonNull
    public BaseViewHolder createItemViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        BaseViewHolder viewHolder = null;
        View view = null;
        switch (viewType) {
            case 1:
                view = LayoutInflater.from(context).inflate(R.layout.list_item_service, viewGroup, false);
                viewHolder = new ShopDetailServiceViewHolder(view, context);
                viewHolder.setOnRecyclerViewItemClickListener(listener);
                break;
            case 2:
                view = LayoutInflater.from(context).inflate(R.layout.list_item_foot_view, viewGroup, false);
                viewHolder = new BaseFootViewHolder(view, context);
                break;
            case 3:
                view = LayoutInflater.from(context).inflate(R.layout.list_item_end, viewGroup, false);
                viewHolder = new EndViewHolder(view);
                break;
        }
        return viewHolder;
    }

    public void bindItemViewHolder(@NonNull BaseViewHolder holder, final int position) {
        if (holder instanceof ShopDetailServiceViewHolder) {
            ShopDetailServiceViewHolder serviceViewHolder = ((ShopDetailServiceViewHolder) holder);
            serviceViewHolder.bindService(services.get(position));
        } else if (holder instanceof BaseFootViewHolder) {
            BaseFootViewHolder footViewHolder = (BaseFootViewHolder) holder;
            footViewHolder.setStatusText("正在加载中...");
            // Binding the footer is the load-more trigger, so each time it is bound while a
            // listener is set, another load is requested.
            if (loadMoreListener != null) {
                loadMoreListener.onLoadMore();
            }
        }
    }

    @Override
    public int getItemCount() {
        // One extra row follows the services for the footer or end marker; for example, 5 services
        // give 6 rows, with position 5 as the trailing row. A null or empty list gives 0, so no
        // lone footer appears.
        return services == null || services.size() == 0 ? 0 : services.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the position just past the last service is the trailing row; which kind it becomes
        // depends on the inherited load-more flag at the moment it is asked.
        if (position == services.size()) {
            if (isLoadMoreEnabled()) {
                return 2;
            } else {
                return 3;
            }
        }
        return 1;
    }

    private IndexCallback listener;
    public void setListener(IndexCallback listener) {
        this.listener = listener;
    }
}
