/*
 * Connects ShopDetailActivityV2's view fields and search click to its inflated layout. The
 * constructor looks up each view by id, stores it on the target, and sends taps on iv_search
 * through a DebouncingOnClickListener to onViewClicked. unbind undoes this once, clearing the
 * fields, the listener and the target, and a second call throws.
 */
package com.brimebex.buyer.ui.main.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;
import com.brimebex.buyer.widget.view.recyclerview.ParentRecyclerView;

public class ShopDetailActivityV2_ViewBinding<T extends ShopDetailActivityV2> implements Unbinder {
    protected T target;
    private View searchClickListener;

    @UiThread
    public ShopDetailActivityV2_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is absent or the view has another type, using
        // the quoted text in its message.
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_shop_detail, "field 'mRv'", ParentRecyclerView.class);
        target.mFlShopSearch = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mFlShopSearch'", ViewGroup.class);
        // The search view is kept in a field so unbind can remove its listener.
        searchClickListener = Utils.findRequiredView(source, R.id.iv_search, "method 'onViewClicked'");
        searchClickListener.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRv = null;
        target.mFlShopSearch = null;

        // Detaching the listener stops later taps from reaching the activity after unbinding.
        searchClickListener.setOnClickListener(null);
        searchClickListener = null;

        this.target = null;
    }
}
