/*
 * Binds the five view fields of an AddressListAdapter.AddressViewHolder to the child views of one
 * address row, and clears them again on unbind. The constructor finds each view by id in the row
 * view and casts it to the field's type. unbind nulls the same fields and drops the target.
 */
package com.brimebex.buyer.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;

/**
 * The target field doubles as the bound flag: it is non-null from construction until the first
 * unbind.
 */
public class AddressListAdapter$AddressViewHolder_ViewBinding<T extends AddressListAdapter.AddressViewHolder> implements
        Unbinder {
    protected T target;

    @UiThread
    public AddressListAdapter$AddressViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is absent or the view has another type. The
        // quoted string names the field in that error message.
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView
                .class);
        target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'",
                TextView.class);
        target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field " +
                "'mTvAddress'", TextView.class);
        target.mIvSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'mIvSelect'",
                ImageView.class);
        target.mIvDefault = Utils.findRequiredViewAsType(source, R.id.iv_default, "field " +
                "'mIvDefault'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind on the same binding finds target already null and throws instead of
        // clearing twice.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        target.mTvName = null;
        target.mTvPhone = null;
        target.mTvAddress = null;
        target.mIvSelect = null;
        target.mIvDefault = null;

        this.target = null;
    }
}
