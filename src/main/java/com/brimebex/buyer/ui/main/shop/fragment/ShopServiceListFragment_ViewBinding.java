/*
 * Assigns the fragment's mRv field from its root view on construction and clears it in unbind.
 * onActivityCreated needs this binding in place before it sets the layout manager and adapter.
 */
package com.brimebex.buyer.ui.main.shop.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;
import com.brimebex.buyer.widget.view.recyclerview.ChildRecyclerView;

public class ShopServiceListFragment_ViewBinding<T extends ShopServiceListFragment> implements Unbinder {
    protected T target;

    @UiThread
    public ShopServiceListFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_goldenlawyer_list, "field 'mRv'", ChildRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRv = null;

        this.target = null;
    }
}
