/*
 * Feeds a RecyclerView one row per SupplierCollectionBean, plus one trailing row that is either a
 * loading footer or an end marker, chosen by the footShown flag. The host passes in the list
 * through setItems and its callbacks through the setters. Each callback is handed to every
 * supplier row as it is bound, so a setter called later reaches rows as they are rebound. Binding
 * the footer row calls onLoadMore, which is how reaching the bottom asks the host for more data.
 */
package com.brimebex.buyer.ui.main.account.suppliercollection.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.brimebex.buyer.R;
import com.brimebex.buyer.model.SupplierCollectionBean;
import com.brimebex.buyer.ui.base.BaseViewHolder;
import com.brimebex.buyer.ui.listener.IndexCallback;
import com.brimebex.buyer.ui.listener.PositionCallback;
import com.brimebex.buyer.ui.main.account.suppliercollection.viewholder.SupplierCollectionViewHolder;
import com.brimebex.buyer.ui.viewholder.BaseFootViewHolder;
import com.brimebex.buyer.ui.viewholder.EndViewHolder;

import java.util.List;

public class SupplierCollectionAdapter extends RecyclerView.Adapter {
    private LoadMoreListener loadMoreListener;
    private PositionCallback longClickListener;
    private IndexCallback clickListener;
    private SupplierCollectionViewHolder.DeleteListener deleteListener;
    /**
     * Chooses type 2 (footer) or 3 (end) for the trailing row. setFootShown only stores it, so the
     * change appears the next time getItemViewType runs for that row.
     */
    private boolean footShown = false;
    /**
     * Null until setItems is called. While null the count is 0, so not even the trailing row is
     * shown.
     */
    private List<SupplierCollectionBean> beans;
    private Context context;

    public SupplierCollectionAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        // These cases match the types from getItemViewType: 1 is a supplier row, 2 the loading
        // footer, 3 the end marker.
        switch (viewType) {
            case 1:
                holder = new SupplierCollectionViewHolder(LayoutInflater.from(context).inflate(R.layout.recyclerview_item_supplier_collection, parent, false), context);
                break;
            case 2:
                holder = new BaseFootViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_foot_view, parent, false), context);
                break;
            case 3:
                holder = new EndViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_end, parent, false));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only builds BaseViewHolder subclasses.
        BaseViewHolder baseViewHolder = (BaseViewHolder) holder;
        if (baseViewHolder instanceof SupplierCollectionViewHolder) {
            SupplierCollectionViewHolder viewHolder = ((SupplierCollectionViewHolder) baseViewHolder);
            // Listeners are reassigned on every bind because recycled holders may come from before
            // a setter was last called.
            viewHolder.setOnRecyclerViewItemClickListener(clickListener);
            viewHolder.setListener(longClickListener);
            viewHolder.setListener(deleteListener);
            // The position indexes beans directly, which is valid because type 1 is given only to
            // positions below beans.size().
            viewHolder.bind(beans.get(position));
        } else if (baseViewHolder instanceof BaseFootViewHolder) {
            ((BaseFootViewHolder) baseViewHolder).setStatusText("正在加载中...");
            // This runs each time the footer is bound, for example when it scrolls back into view,
            // so the listener may be called more than once before new items arrive.
            if (loadMoreListener != null) loadMoreListener.onLoadMore();
        }
    }

    @Override
    public int getItemCount() {
        if (beans == null) {
            return 0;
        } else {
            // The extra slot is the trailing row. For example, 10 beans give 11 items: positions 0
            // to 9 are supplier rows and 10 is the footer or end marker. An empty list gives 1, so
            // position 0 is the trailing row alone.
            return beans.size() + 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        int lastPosition = getItemCount() - 1;
        // The last position always gets the trailing row, whatever the list holds.
        if (position == lastPosition) {
            if (getFootShown()) {
                return 2;
            } else {
                return 3;
            }
        } else {
            return 1;
        }
    }

    public boolean getFootShown() {
        return footShown;
    }

    public void setFootShown(boolean footShown) {
        this.footShown = footShown;
    }

    /**
     * Keeps the list reference as given and redraws every row. Later edits to that same list show
     * only after another notify.
     */
    public void setItems(List<SupplierCollectionBean> items) {
        this.beans = items;
        notifyDataSetChanged();
    }

    public void setOnLongClickListener(PositionCallback listener) {
        this.longClickListener = listener;
    }

    public void setOnClickListener(IndexCallback clickListener) {
        this.clickListener = clickListener;
    }

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public void setOnItemDeleteClickListener(SupplierCollectionViewHolder.DeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public interface LoadMoreListener {
        void onLoadMore();
    }
}
