/*
 * Feeds a RecyclerView with shop rows plus one trailing row, which is either a loading footer or
 * an end-of-list hint. getItemCount and getItemViewType derive each row's kind from the list size
 * and the loading flag, createItemViewHolder builds the holder and bindViewHolder fills it.
 * Binding the footer calls the load-more listener. The caller answers by toggling the loading flag
 * and passing a new list to setShops. Both the item click listener and the shop action listener
 * reach a holder only when it is created, so both must be set before the first rows are inflated.
 */
package com.brimebex.buyer.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.brimebex.buyer.R;
import com.brimebex.buyer.model.ShopListBean;
import com.brimebex.buyer.ui.base.BaseViewHolder;
import com.brimebex.buyer.ui.listener.IndexCallback;
import com.brimebex.buyer.ui.viewholder.BaseFootViewHolder;
import com.brimebex.buyer.ui.viewholder.EndViewHolder;
import com.brimebex.buyer.ui.viewholder.ShopViewHolder;

import java.util.List;

public class SearchShopAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * True makes the trailing row a loading footer, and false makes it the end hint. Setting it
     * does not notify the RecyclerView, so the change appears only after a refresh such as
     * setShops.
     */
    private boolean loading = false;

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    private List<ShopListBean> shops;
    private SearchShopAdapter.LoadMoreListener loadMoreListener;
    private IndexCallback itemClickListener;
    private ShopViewHolder.SupplierListener shopActionListener;

    public SearchShopAdapter(Context context) {
        this.context = context;
    }

    public void setShops(List<ShopListBean> shops) {
        this.shops = shops;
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

    @NonNull
    public BaseViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder result = null;
        switch (viewType) {
            case 1:
                result = new ShopViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_shop, parent, false), context);
                // Both listeners are read at this moment. A setter called after this holder exists
                // does not reach it.
                result.setOnRecyclerViewItemClickListener(itemClickListener);
                ((ShopViewHolder) result).setListener(shopActionListener);
                break;
            case 2:
                result = new BaseFootViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_foot_view, parent, false), context);
                break;
            case 3:
                result = new EndViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_end, parent, false));
                break;
        }
        return result;
    }

    public void bindViewHolder(@NonNull BaseViewHolder holder, final int position) {
        if (holder instanceof ShopViewHolder) {
            ((ShopViewHolder) holder).bind(shops.get(position));
        }else if (holder instanceof BaseFootViewHolder) {
            ((BaseFootViewHolder) holder).setStatusText("正在加载中...");
            // Fires each time the footer is bound, including when it is re-bound after scrolling,
            // so repeated requests must be filtered by the listener.
            if (loadMoreListener != null)
                loadMoreListener.onLoadMore();
        }else if (holder instanceof EndViewHolder) {
            ((EndViewHolder) holder).setHintText("没有更多店铺啦~");
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list hides everything, the end hint included. Otherwise the count is the
        // shop count plus one trailing row in both loading states. For example, 5 shops give 6
        // rows.
        return shops == null || shops.size() == 0 ? 0 : (isLoading() ? shops.size() + 1 : shops.size() + 1);
    }

    @Override
    public int getItemViewType(int position) {
        // Position equal to the list size is the extra trailing row, for example position 5 of 6.
        // It shows the footer while loading and the end hint once loading is false.
        if (position == shops.size()) {
            return isLoading() ? 2 : 3;
        } else {
            return 1;
        }
    }

    public interface LoadMoreListener {
        void onLoadMore();
    }

    public void setShopActionListener(ShopViewHolder.SupplierListener shopActionListener) {
        this.shopActionListener = shopActionListener;
    }

    public void setOnRecyclerViewItemClickListener(IndexCallback itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }


}
