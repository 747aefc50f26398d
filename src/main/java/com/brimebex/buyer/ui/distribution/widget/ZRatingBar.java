/*
 * Horizontal row of five stars used as a rating input. checkedStates holds one flag per star, all
 * false at the start, and the adapter renders that same list. Tapping a star checks it and every
 * star before it, and unchecks the rest. getCheckedCount reports the rating as the number of true
 * flags.
 */
package com.brimebex.buyer.ui.distribution.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brimebex.buyer.ui.distribution.adapter.RatingBarAdapter;

import java.util.ArrayList;
import java.util.List;

public class ZRatingBar extends RecyclerView {
    private int starCount = 5;
    private List<Boolean> checkedStates;
    private boolean defaultChecked = false;
    private RatingBarAdapter adapter;

    public ZRatingBar(Context context) {
        super(context);
        init(null);
    }

    public ZRatingBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public int getCheckedCount(){
        int count = 0;
        for (Boolean b: checkedStates) {
            if (b) count++;
        }

        return count;
    }

    private void init(AttributeSet attrs) {
        checkedStates = new ArrayList<>();
        for (int i = 0; i < starCount; i++){
            checkedStates.add(defaultChecked);
        }
        adapter = new RatingBarAdapter(checkedStates);
        setAdapter(adapter);

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        setLayoutManager(manager);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // For example, tapping position 2 sets flags 0 to 2 true and flags 3 to 4 false,
                // so getCheckedCount returns 3. The lowest result of any tap is 1, so a tap cannot
                // bring the rating back to 0.
                for (int i = 0; i < checkedStates.size(); i++) {
                    if (i <= position) {
                        checkedStates.set(i, true);
                    } else {
                        checkedStates.set(i, false);
                    }
                }
                // The redraw is skipped while the list is scrolling or laying out. The flags are
                // still updated, so getCheckedCount stays correct even when the stars on screen
                // are stale.
                if (isScrollIdle()){
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * True only when the list is not scrolling and RecyclerView is not in the middle of computing
     * a layout.
     */
    public boolean isScrollIdle(){
        return getScrollState() == SCROLL_STATE_IDLE && !isComputingLayout();
    }
}
