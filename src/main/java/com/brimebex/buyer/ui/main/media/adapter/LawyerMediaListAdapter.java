/*
 * RecyclerView adapter that lists legal questions followed by exactly one trailing row, either a
 * loading footer or an end marker. setData replaces the list and type and refreshes every row.
 * setShowFoot picks which trailing row appears. Binding the loading footer calls the load-more
 * listener, so the host can fetch the next page and pass the longer list back through setData.
 */
package com.brimebex.buyer.ui.main.media.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.brimebex.buyer.R;
import com.brimebex.buyer.model.LegalQuestionBean;
import com.brimebex.buyer.ui.base.BaseViewHolder;
import com.brimebex.buyer.ui.main.media.viewholder.LawyerMediaViewHolder;
import com.brimebex.buyer.ui.viewholder.BaseFootViewHolder;
import com.brimebex.buyer.ui.viewholder.EndViewHolder;

import java.util.List;

public class LawyerMediaListAdapter extends RecyclerView.Adapter {

    private List<LegalQuestionBean> data;
    private Context context;
    private int type;
    /**
     * Defaults to false, so the end marker shows. Changing it does not notify the adapter, so the
     * other trailing row appears only after the next refresh, such as setData.
     */
    private boolean showFoot = false;
    private LawyerLoadMoreListener loadMoreListener;

    public boolean getShowFoot() {
        return showFoot;
    }

    public void setShowFoot(boolean showFoot) {
        this.showFoot = showFoot;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position is the trailing row. With 15 questions the count is 16: positions
        // 0 to 14 are type 1 and position 15 is type 2 (footer) or type 3 (end).
        if (position == getItemCount() - 1) {
            if (getShowFoot()) {
                return 2;
            } else {
                return 3;
            }
        }
        return 1;
    }

    public LawyerMediaListAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<LegalQuestionBean> data, int type) {
        this.data = data;
        this.type = type;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @NonNull
    public BaseViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        // The cases match the three values getItemViewType returns.
        switch (viewType) {
            case 1:
                holder = new LawyerMediaViewHolder(LayoutInflater.from(context).inflate(R.layout.list_home_item_incould_legal_question, parent, false), context);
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
        bindHolder((BaseViewHolder) holder, position);
    }

    public void bindHolder(@NonNull BaseViewHolder holder, int position) {
        // Question rows use their position directly as the list index, which works because the
        // single extra row is last.
        if (holder instanceof LawyerMediaViewHolder) {
            ((LawyerMediaViewHolder) holder).bindData(data.get(position), type);
        } else if (holder instanceof BaseFootViewHolder) {
            ((BaseFootViewHolder) holder).setStatusText("正在加载中...");
            // Every time the footer is bound, including rebinding while scrolling, it asks for
            // another page.
            if (loadMoreListener != null)
                loadMoreListener.onLoadMore();
        }
    }

    @Override
    public int getItemCount() {
        // A null list means no data has been set, so no rows appear at all, not even a footer. An
        // empty list yields just the trailing row.
        if (data == null) {
            return 0;
        }
        return data.size() + 1;
    }

    public void setLoadMoreListener(LawyerLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public interface LawyerLoadMoreListener {
        void onLoadMore();
    }

}
