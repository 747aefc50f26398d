/*
 * Looks up the holder's layout, image and title views by resource id when built, stores them in
 * the holder's fields, and clears those fields again in unbind. Each lookup is required, so a
 * missing view or one of another type makes construction fail.
 */
package com.brimebex.buyer.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;

public class NewProductSetAdapter$SetViewHolder_ViewBinding<T extends NewProductSetAdapter.SetViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public NewProductSetAdapter$SetViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.layout = Utils.findRequiredViewAsType(source, R.id.ly_home_lawproductset, "field 'layout'", LinearLayout.class);
        target.ivProductSet = Utils.findRequiredViewAsType(source, R.id.iv_productset, "field 'ivProductSet'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_productset_title, "field 'tvTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.layout = null;
        target.ivProductSet = null;
        target.tvTitle = null;

        this.target = null;
    }
}
