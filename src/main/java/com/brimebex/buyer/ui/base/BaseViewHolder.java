/*
 * Base RecyclerView holder that binds the subclass's annotated views with ButterKnife. It turns a
 * click anywhere on the item into an onIndex call carrying the holder's layout position, once a
 * listener has been set.
 */
package com.brimebex.buyer.ui.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.brimebex.buyer.ui.listener.IndexCallback;

/**
 * 功能描述: recyclerView viewHolder基类
 */

public class BaseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    protected View rootView;

    public BaseViewHolder(View itemView) {
        super(itemView);
        rootView = itemView;
        itemView.setOnClickListener(this);
        // Subclass field initializers run after this constructor, so bound fields must not be
        // initialized, or they overwrite the binding.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void onClick(View view) {
        if (clickListener != null) {
            clickListener.onIndex(getLayoutPosition());//这里回调
        }
    }

    public void setOnRecyclerViewItemClickListener(IndexCallback listener) {
        clickListener = listener;
    }

    public IndexCallback clickListener;
}
