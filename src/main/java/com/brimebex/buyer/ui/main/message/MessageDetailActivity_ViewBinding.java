/*
 * Assigns MessageDetailActivity's three detail text views by id when bound and nulls them on
 * unbind, which may run only once.
 */
package com.brimebex.buyer.ui.main.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;

public class MessageDetailActivity_ViewBinding<T extends MessageDetailActivity> implements Unbinder {
    protected T target;

    @UiThread
    public MessageDetailActivity_ViewBinding(T target, View source) {
        this.target = target;
        // Each lookup throws if the layout lacks the id or the view is not a TextView, so a layout
        // change that breaks this shows up at bind time.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_detail_title, "field 'mTvTitle'", TextView.class);
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_detail_content, "field 'mTvContent'", TextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_detail_time, "field 'mTvTime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mTvTitle = null;
        target.mTvContent = null;
        target.mTvTime = null;
        this.target = null;
    }
}
