/*
 * Feeds a RecyclerView with one product card per visit, with no header or footer rows. setData
 * supplies the list and the mode that is passed to each MyVisitViewHolder. bindItem fills the
 * holder and attaches the IndexCallback set through setListener.
 */
package com.brimebex.buyer.ui.main.account.trail.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.brimebex.buyer.R;
import com.brimebex.buyer.model.VisitDateBean.VisitBean;
import com.brimebex.buyer.ui.base.BaseViewHolder;
import com.brimebex.buyer.ui.listener.IndexCallback;
import com.brimebex.buyer.ui.main.account.trail.viewholder.MyVisitViewHolder;

import java.util.List;

public class MyTrailProductAdapter extends RecyclerView.Adapter {

    /**
     * Null until setData runs.
     */
    private List<VisitBean> visits;
    private Context context;
    private IndexCallback itemClickListener;
    /**
     * Passed unchanged to MyVisitViewHolder.bind, where 1 hides the select icons.
     */
    private int viewMode;

    public MyTrailProductAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list itself; viewMode is the rows' pageType.
     */
    public void setData(List<VisitBean> visits, int viewMode) {
        this.visits = visits;
        this.viewMode = viewMode;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        this.bindItem((BaseViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        // Requires setData before the list is laid out.
        return visits.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int type) {
        return this.createItemHolder(parent, type);
    }

    @NonNull
    public BaseViewHolder createItemHolder(@NonNull ViewGroup parent, int type) {
        // Every row uses the same holder and layout, so the type argument is ignored.
        BaseViewHolder holder;
        holder = new MyVisitViewHolder(
                LayoutInflater.from(context).inflate(R.layout.recyclerview_item_visit_product, parent, false),
                context);
        return holder;
    }

    public void bindItem(@NonNull BaseViewHolder holder, int position) {
        ((MyVisitViewHolder) holder).bind(visits.get(position), viewMode);
        // The listener is read at bind time, so a later setListener call reaches only rows bound
        // after it.
        holder.setOnRecyclerViewItemClickListener(itemClickListener);
    }


    public void setListener(IndexCallback listener) {
        this.itemClickListener = listener;
    }
}
