/*
 * Vertical list of attachment entries backed by a list that this view owns. setAttachments copies
 * entries into that list and refresh notifies the adapter, so callers need both, in that order,
 * before changes appear. Item taps are passed on by position to the listener set through
 * setListener, and they are ignored while no listener is set. A placeholder layout shows whenever
 * the list is empty.
 */
package com.brimebex.buyer.ui.distribution.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brimebex.buyer.R;
import com.brimebex.buyer.model.PictureBean;
import com.brimebex.buyer.ui.distribution.adapter.AttListAdapter;
import com.brimebex.buyer.widget.view.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

public class AttRecyclerView extends RecyclerView {
    private List<PictureBean> attachments = new ArrayList<>();
    private AttListAdapter adapter;
    private AttItemListener listener;

    public void setListener(AttItemListener listener) {
        this.listener = listener;
    }

    public AttRecyclerView(Context context) {
        super(context);
        init(null);
    }

    public AttRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    /**
     * Creates the list the adapter holds. setAttachments later fills this same object, which is
     * why it clears and refills the list instead of replacing it.
     */
    private void init(AttributeSet attrs) {
        attachments = new ArrayList<>();
        adapter = new AttListAdapter(attachments);
        addItemDecoration(new RecycleViewDivider(getContext()));

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        setLayoutManager(manager);
        setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (listener != null) {
                    listener.onItemSelected(position);
                }
            }
        });

        View emptyView = inflate(getContext(), R.layout.viewgroup_empty_att, null);
        adapter.setEmptyView(emptyView);
    }

    /**
     * Copies the caller's entries, so later changes to the passed list are not seen. Nothing is
     * redrawn until refresh is called.
     */
    public void setAttachments(List<PictureBean> attachments){
        this.attachments.clear();
        this.attachments.addAll(attachments);
    }

    public void refresh(){
        adapter.notifyDataSetChanged();
    }

    public interface AttItemListener {
        void onItemSelected(int position);
    }
}
