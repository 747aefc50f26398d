/*
 * Butter Knife binding for MoreGroupListActivity. The constructor looks up four views by id under
 * the source view and stores them in the activity's fields, and unbind sets those fields back to
 * null.
 */
package com.brimebex.buyer.ui.main.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;

public class MoreGroupListActivity_ViewBinding<T extends MoreGroupListActivity> implements Unbinder {

    protected T target;

    @UiThread
    public MoreGroupListActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Throws if the id is absent or the view is of another type; the quoted field name is used
        // in that error message.
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_shop_group, "field 'mRv'", RecyclerView.class);
        target.mRlEmpty = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mRlEmpty'", RelativeLayout.class);
        target.mIvEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'mIvEmpty'", ImageView.class);
        target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // The target is cleared at the end of unbind, so a second call fails here instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRv = null;
        target.mRlEmpty = null;
        target.mIvEmpty = null;
        target.mTvEmpty = null;

        this.target = null;
    }
}
