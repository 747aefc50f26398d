/*
 * Connects a HomeHeadContactViewHolder to its two contact containers by ID and clears them again
 * on unbind. A second unbind throws because the target is already cleared.
 */
package com.brimebex.buyer.ui.main.home.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;

public class HomeHeadContactViewHolder_ViewBinding<T extends HomeHeadContactViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public HomeHeadContactViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the ID is absent under source or is not a RelativeLayout, so the
        // layout must provide both.
        target.mRlim = Utils.findRequiredViewAsType(source, R.id.ly_contact_im, "field 'mRlim'", RelativeLayout.class);
        target.mRlPhone = Utils.findRequiredViewAsType(source, R.id.iv_contact_phone, "field 'mRlPhone'", RelativeLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.mRlim = null;
        target.mRlPhone = null;

        this.target = null;
    }
}
