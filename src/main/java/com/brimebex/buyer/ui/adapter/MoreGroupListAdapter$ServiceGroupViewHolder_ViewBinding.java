package com.brimebex.buyer.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;

/**
 * Connects a ServiceGroupViewHolder's header, name and content views to its row layout, and
 * releases them on unbind.
 */
public class MoreGroupListAdapter$ServiceGroupViewHolder_ViewBinding<T extends MoreGroupListAdapter.ServiceGroupViewHolder>
        implements Unbinder {
    protected T target;

    @UiThread
    public MoreGroupListAdapter$ServiceGroupViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Throws if an id is missing or its view is not the stated type, naming the field.
        target.mRlServiceGroup = Utils.findRequiredViewAsType(source, R.id.rl_service_group, "field 'mRlServiceGroup'", RelativeLayout.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'mTvName'", TextView.class);
        target.mLyContent = Utils.findRequiredViewAsType(source, R.id.ly_content, "field 'mLyContent'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRlServiceGroup = null;
        target.mTvName = null;
        target.mLyContent = null;

        this.target = null;
    }
}
