/*
 * Turns a single tap anywhere on a RecyclerView into a callback by feeding every intercepted touch
 * event to a GestureDetector. When the detector reports a completed tap, the callback receives the
 * RecyclerView itself, not the tapped child, and that touch is intercepted.
 */
package com.brimebex.buyer.ui.listener;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {
    GestureDetector gestureDetector;

    public interface ItemClickCallback {
        void onItemClick(View view);
    }

    private ItemClickCallback itemClickCallback;

    public RecyclerItemClickListener(Context context, ItemClickCallback itemClickCallback) {
        this.itemClickCallback = itemClickCallback;
        // Only a single tap counts as a click; scrolls and flings pass on to the list.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {

        // Returning true intercepts the event, so children do not get this up event as an ordinary
        // click; every other event returns false and passes through.
        if (rv != null && itemClickCallback != null && gestureDetector.onTouchEvent(e)) {
            itemClickCallback.onItemClick(rv);
            return true;
        }

        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean b) {

    }

}
