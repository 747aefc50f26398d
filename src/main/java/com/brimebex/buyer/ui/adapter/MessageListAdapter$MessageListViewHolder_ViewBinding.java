/*
 * Attaches the time, title and content TextViews of a message list row to the
 * MessageListViewHolder fields. Each lookup by id fails immediately if the view is missing or is
 * not a TextView. unbind clears the three fields and then the target, so calling it twice throws.
 */
package com.brimebex.buyer.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;

public class MessageListAdapter$MessageListViewHolder_ViewBinding<T extends MessageListAdapter.MessageListViewHolder>
        implements Unbinder {
    protected T target;

    @UiThread
    public MessageListAdapter$MessageListViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is null only after an earlier unbind has completed.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvTime = null;
        target.mTvTitle = null;
        target.mTvContent = null;

        this.target = null;
    }
}
