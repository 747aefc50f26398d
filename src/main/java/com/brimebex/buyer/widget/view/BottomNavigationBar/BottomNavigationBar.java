/*
 * Once inflation finishes, collects the BottomNavigationItemWithDot children in layout order and
 * gives each a click handler for its position. setCurrentItem marks only the chosen item selected.
 * When told to notify, it lets the listener veto a new selection or hear of a repeated tap. The
 * first item is selected without notice after inflation.
 */
package com.brimebex.buyer.widget.view.BottomNavigationBar;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部导航栏：布局里的每个 BottomNavigationItemWithDot 是一个标签，点击切换选中项并回调
 */
public class BottomNavigationBar extends LinearLayout {

    private List<BottomNavigationItemWithDot> items = new ArrayList<>();
    /**
     * Stays -1 until the first valid setCurrentItem, so no item counts as reselected before then.
     */
    private int currentItem = -1;
    private OnNavigationItemSelectedListener listener;

    public BottomNavigationBar(Context context) {
        this(context, null);
    }

    public BottomNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof BottomNavigationItemWithDot) {
                // The position counts only item children, so other views between them do not shift
                // the indices.
                final int position = items.size();
                BottomNavigationItemWithDot item = (BottomNavigationItemWithDot) getChildAt(i);
                item.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setCurrentItem(position, true);
                    }
                });
                items.add(item);
            }
        }
        // notify is false, so no callback fires for this initial mark.
        setCurrentItem(0, false);
    }

    /**
     * Marks the item at position as selected. With notify, the listener hears of it: reselected
     * when it already was, else selected; a selected callback returning false keeps the old mark.
     */
    public void setCurrentItem(int position, boolean notify) {
        // Out-of-range positions are ignored, and so is every position when there are no items.
        if (position < 0 || position >= items.size()) {
            return;
        }
        BottomNavigationItemWithDot item = items.get(position);
        if (notify && listener != null) {
            if (position == currentItem) {
                listener.onNavigationItemReselected(item, position);
                // A repeated tap stops here and leaves the marks as they are.
                return;
            }
            if (!listener.onNavigationItemSelected(item, position)) {
                return;
            }
        }
        currentItem = position;
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setSelected(i == position);
        }
    }

    public void setOnNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnNavigationItemSelectedListener {
        boolean onNavigationItemSelected(@NonNull BottomNavigationItemWithDot navigationItem, int position);

        void onNavigationItemReselected(@NonNull BottomNavigationItemWithDot navigationItem, int position);
    }
}
