/*
 * Looks up the dialog's title and content TextViews by id and stores them in its fields; unbind
 * clears them and throws if called again.
 */
package com.brimebex.buyer.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;

public class AccountDialog_ViewBinding<T extends AccountDialog> implements Unbinder {
    protected T target;

    @UiThread
    public AccountDialog_ViewBinding(T target, View source) {
        this.target = target;
        // Throws when the id is missing or the view is not a TextView.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is nulled at the end, so this catches a repeated unbind.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.mTvTitle = null;
        target.mTvContent = null;
        this.target = null;
    }
}
