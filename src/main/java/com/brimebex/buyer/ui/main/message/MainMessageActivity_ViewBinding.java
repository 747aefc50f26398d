/*
 * Binds MainMessageActivity's refresh layout, list and four count views from the activity's view
 * tree. It also wires the order row and the system row to the activity's single onViewClicked
 * handler. The two clickable views are kept in fields so that unbind can detach their listeners.
 * unbind then clears every reference and may run only once.
 */
package com.brimebex.buyer.ui.main.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;

public class MainMessageActivity_ViewBinding<T extends MainMessageActivity> implements Unbinder {
    protected T target;
    /**
     * Held only so that unbind can remove the click listener installed on it.
     */
    private View orderView;
    private View systemView;

    @UiThread
    public MainMessageActivity_ViewBinding(final T target, View source) {
        this.target = target;
        target.mSf = Utils.findRequiredViewAsType(source, R.id.sf_message, "field 'mSf'", SwipeRefreshLayout.class);
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_message, "field 'mRv'", RecyclerView.class);
        target.mOrderNumber = Utils.findRequiredViewAsType(source, R.id.fl_order_number, "field 'mOrderNumber'", FrameLayout.class);
        target.mSystemNumber = Utils.findRequiredViewAsType(source, R.id.fl_system_number, "field 'mSystemNumber'", FrameLayout.class);
        target.mTvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'mTvOrderNumber'", TextView.class);
        target.mTvSystemNumber = Utils.findRequiredViewAsType(source, R.id.tv_system_number, "field 'mTvSystemNumber'", TextView.class);
        // Both rows call the same onViewClicked with the tapped view, so the activity has to tell
        // them apart by that view, for example by its id.
        View view = Utils.findRequiredView(source, R.id.ly_order, "method 'onViewClicked'");
        orderView = view;
        // DebouncingOnClickListener drops a rapid repeat tap, so a double tap does not run the
        // handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        View view1 = Utils.findRequiredView(source, R.id.ly_system, "method 'onViewClicked'");
        systemView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mSf = null;
        target.mRv = null;
        target.mOrderNumber = null;
        target.mSystemNumber = null;
        target.mTvOrderNumber = null;
        target.mTvSystemNumber = null;
        // Removing the listeners matters because each one captures target; left in place, they
        // would keep the activity reachable from these views.
        orderView.setOnClickListener(null);
        orderView = null;
        systemView.setOnClickListener(null);
        systemView = null;
        this.target = null;
    }
}
