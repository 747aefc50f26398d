/*
 * Binds the seven view fields of an AddressManagerAdapter.AddressViewHolder to the child views of
 * a managed address row, and clears them on unbind. The constructor looks up each view by id in
 * the row view and casts it to the field's type. unbind nulls every field and drops the target, so
 * a binding can be unbound once; a second call throws IllegalStateException.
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

public class AddressManagerAdapter$AddressViewHolder_ViewBinding<T extends AddressManagerAdapter.AddressViewHolder> implements
        Unbinder {
    protected T target;

    @UiThread
    public AddressManagerAdapter$AddressViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Field names and ids do not line up one to one. mTvName reads tv_address_name and
        // mTvPhone reads tv_address_phone, which must match the @BindView ids on the holder.
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_address_name, "field 'mTvName'", TextView
                .class);
        target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_address_phone, "field 'mTvPhone'",
                TextView.class);
        target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'",
                TextView.class);
        target.mTvDefault = Utils.findRequiredViewAsType(source, R.id.tv_default, "field 'mTvDefault'",
                TextView.class);
        target.mTvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'mTvEdit'",
                TextView.class);
        target.mTvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'mTvDelete'",
                TextView.class);
        target.mIvDefault = Utils.findRequiredViewAsType(source, R.id.iv_default, "field 'mIvDefault'",
                ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran on this binding.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        target.mTvName = null;
        target.mTvPhone = null;
        target.mTvAddress = null;
        target.mTvDefault = null;
        target.mTvEdit = null;
        target.mTvDelete = null;
        target.mIvDefault = null;

        this.target = null;
    }
}
