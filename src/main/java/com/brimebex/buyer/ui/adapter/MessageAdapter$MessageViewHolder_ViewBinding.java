/*
 * Connects the views in a message row to the matching MessageViewHolder fields and later releases
 * them. The constructor finds six children of the row by id and casts each to its expected widget
 * type, failing at once if one is missing or of the wrong type. unbind clears those fields and
 * forgets the holder, so it can run only once.
 */
package com.brimebex.buyer.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;

public class MessageAdapter$MessageViewHolder_ViewBinding<T extends MessageAdapter.MessageViewHolder>
        implements Unbinder {
    protected T target;

    @UiThread
    public MessageAdapter$MessageViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // The string argument names the field in the error raised when the view is absent or has
        // an unexpected type.
        target.mIvAvater = Utils.findRequiredViewAsType(source, R.id.iv_avater, "field 'mIvAvater'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.mFlNumber = Utils.findRequiredViewAsType(source, R.id.fl_number, "field 'mFlNumber'", FrameLayout.class);
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind, because the target is set to null at the end of the
        // first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIvAvater = null;
        target.tvName = null;
        target.tvContent = null;
        target.tvTime = null;
        target.mFlNumber = null;
        target.tvNumber = null;

        this.target = null;
    }
}
