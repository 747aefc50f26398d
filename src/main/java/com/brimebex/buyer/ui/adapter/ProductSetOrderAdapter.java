/*
 * Lists product set orders in a RecyclerView with one trailing row: a loading footer while
 * BaseListAdapter's load-more flag is on, or an end marker otherwise. getItemViewType gives type 1
 * to orders and 2 or 3 to the last position, and createHolder inflates the matching holder.
 * bindHolder fills the order rows and has the footer trigger loadMoreListener. Each order holder
 * gets the item click listener when it is created and the order code listener on every bind.
 */
package com.brimebex.buyer.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.brimebex.buyer.R;
import com.brimebex.buyer.model.ProductSetOrderDetailBean;
import com.brimebex.buyer.ui.base.BaseViewHolder;
import com.brimebex.buyer.ui.listener.IndexCallback;
import com.brimebex.buyer.ui.viewholder.BaseFootViewHolder;
import com.brimebex.buyer.ui.viewholder.ProductSetOrderListViewHolder;

import java.util.List;

public class ProductSetOrderAdapter extends BaseListAdapter {
    private Context context;
    private List<ProductSetOrderDetailBean> orders;
    private ProductSetOrderListViewHolder.OrderCodeListener buttonClickListener;
    private IndexCallback itemClickListener;

    public ProductSetOrderAdapter(Context context) {
        this.context = context;
    }

    public void setOrders(List<ProductSetOrderDetailBean> orders) {
        this.orders = orders;
        notifyDataSetChanged();
    }

    @Override
    @NonNull
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder holder = createHolder(parent, viewType);
        return holder;
    }

    @NonNull
    public BaseViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        switch (viewType) {
            // item
            case 1:
                holder = new ProductSetOrderListViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_product_set_order, parent, false), context);
                // Holders created before setOnRecyclerViewItemClickListener is called keep the
                // listener stored when they were made.
                holder.setOnRecyclerViewItemClickListener(itemClickListener);
                break;
            // footer
            case 2:
                holder = new BaseFootViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_foot_view, parent, false), context);
                break;
            // end
            case 3:
                // The end row uses the EndViewHolder nested in ShopDetailAdapter.
                holder = new ShopDetailAdapter.EndViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_end, parent, false));
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    public void bindHolder(@NonNull BaseViewHolder holder, int position) {
        // Item rows take only positions 0 to orders.size() - 1, so the position indexes the list
        // directly.
        if (holder instanceof ProductSetOrderListViewHolder) {
            ((ProductSetOrderListViewHolder) holder).bindOrder(orders.get(position));
            ((ProductSetOrderListViewHolder) holder).setListerner(buttonClickListener);
        } else if (holder instanceof BaseFootViewHolder) {
            ((BaseFootViewHolder) holder).setStatusText("正在加载中...");
            // loadMoreListener is inherited from BaseListAdapter and is called on each footer
            // bind.
            if (null != loadMoreListener) {
                loadMoreListener.onLoadMore();
            }
        }
    }


    @Override
    public int getItemCount() {
        // For 5 orders this returns 6. A null or empty list yields 0, so no footer shows while
        // there are no orders.
        return null != orders && orders.size() != 0 ? orders.size() + 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Position orders.size() is the trailing row. The load-more flag is checked on each call
        // to pick footer or end.
        if (position == orders.size()) {
            if (isLoadMoreEnabled()) {
                return 2;
            } else {
                return 3;//end
            }
        } else {
            return 1;
        }
    }

    public void setOnRecyclerViewItemClickListener(IndexCallback listener) {
        this.itemClickListener = listener;
    }

    public void setOnButtonClickListener(ProductSetOrderListViewHolder.OrderCodeListener listener) {
        this.buttonClickListener = listener;
    }
}
