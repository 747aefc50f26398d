/*
 * Shows a pageable list of services followed by one last row that is either a "load more" hint or
 * an end marker. getItemViewType chooses that last row from the loadingMore flag. Binding the hint
 * row calls the load-more listener, so reaching the end of the list triggers the next page. Taps
 * on service rows go to the hosting AllServiceActivity, which must be the context passed in.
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
import com.brimebex.buyer.ui.main.shop.AllServiceActivity;
import com.brimebex.buyer.ui.viewholder.ServiceViewHolder;

import java.util.List;

public class AllServiceListAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private Context context;
    /**
     * Held by reference from setData; null means no rows at all.
     */
    private List<ServiceBean> services;
    // 加载更多的标记
    private boolean loadingMore = false;

    private OnLoadMoreListener loadMoreListener;

    public AllServiceListAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<ServiceBean> services) {
        this.services = services;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        switch (viewType) {
            case 0:
                holder = new ServiceViewHolder(LayoutInflater.from(context).inflate(R.layout
                        .list_item_group_service, parent, false), context);
                // The item click listener is attached once when the holder is created, not on each
                // bind. The cast needs the context to be an AllServiceActivity.
                holder.setOnRecyclerViewItemClickListener((AllServiceActivity) context);
                break;
            case 3:
                holder = new ShopDetailAdapter.EndViewHolder(LayoutInflater.from(context).inflate
                        (R.layout.list_item_end, parent, false));
                break;
            case 1:
                holder = new ShopDetailAdapter.MoreViewHolder(LayoutInflater.from(context).inflate
                        (R.layout.list_item_shop_more, parent, false));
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
            // Fires on every bind of the hint row. The caller is expected to clear loadingMore and
            // call setData once the page has loaded.
            if (loadMoreListener != null) {
                loadMoreListener.onLoadMore();
            }
        }
    }

    @Override
    public int getItemCount() {
        // For example, 20 services give 21 rows, and position 20 becomes the hint or end row; null
        // or empty gives 0 rows.
        return services == null || services.size() == 0 ? 0 : services.size() + 1;
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    public void setLoadingMore(boolean loadingMore) {
        this.loadingMore = loadingMore;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 is the hint row while loadingMore is true, type 3 is the end marker, and type 0
        // is every ordinary service row.
        if (position == services.size()) {
            if (isLoadingMore()) {
                return 1;
            }
            return 3;

        }
        return 0;
    }

    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public interface OnLoadMoreListener {

        void onLoadMore();
    }
}
