/*
 * Binds the holder's logo image from the item view and clears that field on unbind.
 */
package com.brimebex.buyer.ui.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;

public class HomeHeadLvdatongViewHolder_ViewBinding<T extends HomeHeadLvdatongViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public HomeHeadLvdatongViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Throws if iv_lvdatong_logo is absent from the source view or is not an ImageView.
        target.mIvLvdatong = Utils.findRequiredViewAsType(source, R.id.iv_lvdatong_logo, "field 'mIvLvdatong'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one sets target to null at the end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIvLvdatong = null;

        this.target = null;
    }
}
