/*
 * Shows a paged list of services followed by one footer row, using view types 0, 1 and 3.
 * getItemCount adds the footer slot, and getItemViewType makes it 1 (more) or 3 (end) according to
 * hasMore. Binding the "more" footer asks the load-more listener for the next page. Service rows
 * report clicks to the hosting GroupListActivity, so the context must be that activity.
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
import com.brimebex.buyer.ui.main.shop.GroupListActivity;
import com.brimebex.buyer.ui.viewholder.ServiceViewHolder;

import java.util.List;

public class GroupListAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private Context context;

    /**
     * Held as given; null or empty means no rows and no footer.
     */
    private List<ServiceBean> services;
    private ServiceLoadMoreListener loadMoreListener;

    /**
     * 是否有下一页，默认没有
     */
    private boolean hasMore = false;

    public GroupListAdapter(Context context) {
        this.context = context;
    }

    public void setServices(List<ServiceBean> services) {
        this.services = services;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        switch (viewType) {
            // 服务条目
            case 0:
                holder = new ServiceViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_group_service, parent, false), context);
                // The cast requires the adapter's context to be a GroupListActivity; any other
                // context throws ClassCastException when the first service row is created.
                holder.setOnRecyclerViewItemClickListener((GroupListActivity) context);
                break;
            // 加载更多
            case 1:
                // Both footer holders are classes nested in ShopDetailAdapter, reused here with
                // this list's own layouts.
                holder = new ShopDetailAdapter.MoreViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_shop_more, parent, false));
                break;
            // 没有更多
            case 3:
                holder = new ShopDetailAdapter.EndViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_end, parent, false));
                break;
            default:
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        if (holder instanceof ServiceViewHolder) {
            ((ServiceViewHolder) holder).bind(services.get(position));

        } else if (holder instanceof ShopDetailAdapter.MoreViewHolder) {
            ((ShopDetailAdapter.MoreViewHolder) holder).bindHint("滑动加载更多");
            // Runs on each bind of the "more" footer, after its hint is set to 滑动加载更多, so
            // scrolling to the footer starts the next page load.
            if (loadMoreListener != null) {
                loadMoreListener.onLoadMore();
            }
        }
    }

    @Override
    public int getItemCount() {
        // Example: 10 services give 11 items, and index 10 is the footer.
        return services == null || services.size() == 0 ? 0 : services.size() + 1;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        // Does not notify; the footer changes type only at the next refresh, for example through
        // setServices.
        this.hasMore = hasMore;
    }

    @Override
    public int getItemViewType(int position) {
        // Only reached with a non-empty list. Type 2 is never returned, so onCreateViewHolder
        // needs no case for it.
        if (position == services.size()) {
            return isHasMore() ? 1 : 3;
        }
        return 0;
    }


    public void setLoadMoreListener(ServiceLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public interface ServiceLoadMoreListener {
        public void onLoadMore();
    }
}
