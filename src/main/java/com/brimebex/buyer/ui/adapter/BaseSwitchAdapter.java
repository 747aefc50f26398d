/*
 * Default adapter whose hooks subclasses override: onCreateViewHolder and onBindViewHolder forward
 * to createItemViewHolder and bindViewHolder, as in the other adapters here. As written it reports
 * zero items, creates no holders and returns no child RecyclerView, so it shows nothing until
 * these are overridden.
 */
package com.brimebex.buyer.ui.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.brimebex.buyer.ui.base.BaseViewHolder;
import com.brimebex.buyer.widget.view.recyclerview.ChildRecyclerView;

public class BaseSwitchAdapter extends RecyclerView.Adapter {

    @NonNull
    public BaseViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        return null;
    }

    public void bindViewHolder(@NonNull BaseViewHolder holder, int position) {

    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((BaseViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return 0;
    }

    public ChildRecyclerView getChildRecyclerView() {
        return null;
    }
}
