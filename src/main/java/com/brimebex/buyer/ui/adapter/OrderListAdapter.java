/*
 * Lists orders in a RecyclerView and adds one extra row after them: a loading footer while
 * footerEnabled is true, or an end marker otherwise. getItemViewType gives type 1 to orders and 2
 * or 3 to the last position, and createHolder inflates the matching holder. Binding the footer
 * sets its loading text and calls loadMoreListener, so scrolling the footer into view asks for the
 * next page. The adapter stores its listeners and hands them to holders: the item click listener
 * when a holder is created, and the button listener on each bind.
 */
package com.brimebex.buyer.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.brimebex.buyer.R;
import com.brimebex.buyer.model.OrderListBean;
import com.brimebex.buyer.ui.base.BaseViewHolder;
import com.brimebex.buyer.ui.listener.IndexCallback;
import com.brimebex.buyer.ui.viewholder.BaseFootViewHolder;
import com.brimebex.buyer.ui.viewholder.OrderListViewHolder;

import java.util.List;

public class OrderListAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private Context context;
    /**
     * Chooses between footer and end row for the last position. The setter does not notify the
     * adapter itself.
     */
    private boolean footerEnabled = false;
    private List<OrderListBean> orders;
    private OrderListViewHolder.OrderActionListener buttonClickListener;
    private IndexCallback itemClickListener;
    private LoadMoreListener loadMoreListener;

    public OrderListAdapter(Context context) {
        this.context = context;
    }

    public void setOrders(List<OrderListBean> orders) {
        this.orders = orders;
        notifyDataSetChanged();
    }

    public boolean isFooterEnabled() {
        return footerEnabled;
    }

    public void setFooterEnabled(boolean footerEnabled) {
        this.footerEnabled = footerEnabled;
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
                holder = new OrderListViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_order, parent, false), context);
                // Holders created before setOnRecyclerViewItemClickListener is called keep
                // whatever listener was stored when they were made.
                holder.setOnRecyclerViewItemClickListener(itemClickListener);
                break;
            // footer
            case 2:
                holder = new BaseFootViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_foot_view, parent, false), context);
                break;
            // end
            case 3:
                // The end row reuses the EndViewHolder nested in ShopDetailAdapter.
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
        if (holder instanceof OrderListViewHolder) {
            ((OrderListViewHolder) holder).bindOrder(orders.get(position));
            ((OrderListViewHolder) holder).setListerner(buttonClickListener);
        } else if (holder instanceof BaseFootViewHolder) {
            ((BaseFootViewHolder) holder).setStatusText("正在加载中...");
            // Fires on every bind of the footer, so the listener can be called again each time the
            // footer row is rebound.
            if (null != loadMoreListener) {
                loadMoreListener.onLoadMore();
            }
        }
    }


    @Override
    public int getItemCount() {
        // One extra row follows the orders. An empty or null list gives no rows at all, not even
        // the footer. For 3 orders this returns 4.
        return null != orders && orders.size() != 0 ? orders.size() + 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position orders.size() is the extra row. With 3 orders, positions 0 to 2 are orders
        // and 3 is the footer or end row.
        if (position == orders.size()) {
            if (isFooterEnabled()) {
                return 2;
            } else {
                return 3;//end
            }
        } else {
            return 1;
        }
    }

    public void setOnButtonClickListener(OrderListViewHolder.OrderActionListener listener) {
        this.buttonClickListener = listener;
    }

    public void setOnRecyclerViewItemClickListener(IndexCallback listener) {
        this.itemClickListener = listener;
    }

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public interface LoadMoreListener {
        void onLoadMore();
    }
}
