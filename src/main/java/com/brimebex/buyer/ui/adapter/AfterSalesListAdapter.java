/*
 * Shows a pageable list of after-sales records with one extra row at the end that is either a
 * loading footer or an end marker. setData stores the records and a status value that every record
 * row receives when bound. getItemViewType picks the footer kind from the loadingMore flag.
 * Binding the loading footer calls the load-more listener, so scrolling to the end is what
 * requests the next page. The caller sets loadingMore and then refreshes the list with setData.
 */
package com.brimebex.buyer.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.brimebex.buyer.R;
import com.brimebex.buyer.model.AfterSalesBean;
import com.brimebex.buyer.ui.base.BaseViewHolder;
import com.brimebex.buyer.ui.viewholder.AfterSalesListViewHolder;
import com.brimebex.buyer.ui.viewholder.BaseFootViewHolder;

import java.util.List;

public class AfterSalesListAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private Context context;
    private List<AfterSalesBean> items;
    /**
     * Passed unchanged to every record row's bindData along with its record.
     */
    private int status;
    // 加载更多的标记
    private boolean loadingMore = false;

    private OnLoadMoreListener loadMoreListener;
    private AfterSalesListViewHolder.OrderActionListener buttonClickListener;

    public AfterSalesListAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<AfterSalesBean> items, int status) {
        this.items = items;
        this.status = status;
        notifyDataSetChanged();
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    public void setLoadingMore(boolean loadingMore) {
        // Only sets the flag. The last row changes from end marker to loading footer the next time
        // it is rebound, for example after setData.
        this.loadingMore = loadingMore;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // getItemViewType only returns 1, 2 or 3, so the default branch's null is never returned
        // for types produced by this adapter.
        BaseViewHolder holder = null;
        switch (viewType) {
            case 1:
                holder = new AfterSalesListViewHolder(LayoutInflater.from(context).inflate(R.layout
                        .list_item_aftersales, parent, false), context);
                break;

            case 2:
                holder = new BaseFootViewHolder(LayoutInflater.from(context).inflate(R.layout
                        .list_item_foot_view, parent, false), context);
                break;

            case 3:
                holder = new ShopDetailAdapter.EndViewHolder(LayoutInflater.from(context).inflate
                        (R.layout.list_item_end, parent, false));

                break;
            default:
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        if (holder instanceof AfterSalesListViewHolder) {
            ((AfterSalesListViewHolder) holder).bindData(items.get(position), status);
            ((AfterSalesListViewHolder) holder).setListerner(buttonClickListener);
        } else if (holder instanceof BaseFootViewHolder) {
            ((BaseFootViewHolder) holder).setStatusText("正在加载中...");
            // Runs every time the footer row is bound, so loading can be requested more than once
            // if the footer is rebound before the next page arrives.
            if (loadMoreListener != null) {
                loadMoreListener.onLoadMore();
            }
        }

    }

    @Override
    public int getItemCount() {
        // The extra row exists only when there are records. For example, 10 records give 11 rows,
        // and position 10 is the footer; a null or empty list gives 0 rows and no footer.
        return items == null || items.size() == 0 ? 0 : items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Never reached with a null list, since getItemCount is then 0.
        if (position == items.size()) {
            if (isLoadingMore()) {
                return 2;
            }
            return 3;

        }

        return 1;
    }

    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public void setOnButtonClickListener(AfterSalesListViewHolder.OrderActionListener listener) {
        buttonClickListener = listener;
    }

    public interface OnLoadMoreListener {

        void onLoadMore();
    }
}
