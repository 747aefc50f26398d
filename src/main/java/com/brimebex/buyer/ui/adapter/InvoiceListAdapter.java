/*
 * Feeds a RecyclerView with invoice rows followed by one extra footer row whose type depends on
 * the hasMore flag: a loading footer when more pages remain, otherwise an end row. setInvoices
 * replaces the list and redraws everything. setHasMore only stores the flag, so the footer type
 * changes at the next refresh. Binding the loading footer is what asks the owner for the next
 * page, through the LoadMoreListener. The item click callback is handed to each invoice row when
 * that row is created.
 */
package com.brimebex.buyer.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.brimebex.buyer.R;
import com.brimebex.buyer.model.InvoiceBean;
import com.brimebex.buyer.ui.base.BaseViewHolder;
import com.brimebex.buyer.ui.listener.IndexCallback;
import com.brimebex.buyer.ui.viewholder.BaseFootViewHolder;
import com.brimebex.buyer.ui.viewholder.InvoiceListViewHolder;

import java.util.List;

/**
 * @描述 发票列表 适配器
 */
public class InvoiceListAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private Context context;
    private List<InvoiceBean> invoices;

    /**
     * Read by getItemViewType to choose between the loading footer (type 2) and the end row (type
     * 3); changing it does not trigger a redraw by itself.
     */
    private boolean hasMore = false;

    private IndexCallback itemClickListener;

    public InvoiceListAdapter(Context context) {
        this.context = context;
    }

    public void setInvoices(List<InvoiceBean> invoices) {
        this.invoices = invoices;
        notifyDataSetChanged();
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // getItemViewType only returns 1, 2 or 3, so one of the cases below always applies.
        BaseViewHolder viewHolder = null;
        switch (viewType) {
            case 1: {
                viewHolder = new InvoiceListViewHolder(LayoutInflater.from(context)
                        .inflate(R.layout.list_item_invoice, parent, false), context);
                // The callback is copied into the holder here, so
                // setOnRecyclerViewItemClickListener must be called before rows are created to
                // reach them.
                viewHolder.setOnRecyclerViewItemClickListener(itemClickListener);
                break;
            }
            case 2: {
                viewHolder = new BaseFootViewHolder(LayoutInflater.from(context)
                        .inflate(R.layout.list_item_foot_view, parent, false), context);
                break;
            }
            case 3: {
                viewHolder = new ShopDetailAdapter.EndViewHolder(LayoutInflater.from(context)
                        .inflate(R.layout.list_item_end, parent, false));
                break;
            }
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The end row (type 3) falls through both branches and keeps whatever its layout shows.
        if (holder instanceof InvoiceListViewHolder) {
            ((InvoiceListViewHolder) holder).bindInvoice(invoices.get(position));
        } else if (holder instanceof BaseFootViewHolder) {
            ((BaseFootViewHolder) holder).setStatusText("正在加载中...");
            // Runs every time the footer is bound, for example each time it scrolls back into
            // view, so the owner should guard against overlapping page requests.
            if (loadMoreListener != null) loadMoreListener.onLoadMore();
        }

    }


    @Override
    public int getItemCount() {
        // An empty or null list shows nothing at all, not even the footer.
        if (invoices == null || invoices.size() == 0) {
            return 0;
        }
        // One extra slot for the footer: 10 invoices give 11 items, with the footer at position
        // 10.
        return invoices.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last slot, whose index equals the list size, is the footer; positions 0 to
        // size-1 map directly to invoices.
        if (position == invoices.size()) {
            if (isHasMore()) {
                return 2;
            } else {
                return 3;
            }
        }
        return 1;
    }


    private LoadMoreListener loadMoreListener;

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public interface LoadMoreListener {
        void onLoadMore();
    }

    public void setOnRecyclerViewItemClickListener(IndexCallback itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
