/*
 * Looks up the LinearLayout under rl_tab and the FrameLayout under fl_info in the fragment's root
 * view and stores them in the fragment's fields, then clears both in unbind. The fields hold views
 * only between construction and unbind.
 */
package com.brimebex.buyer.ui.main.shop.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;

public class ServiceQualificationFragment_ViewBinding<T extends ServiceQualificationFragment> implements Unbinder {
    protected T target;

    @UiThread
    public ServiceQualificationFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mGroupTab = Utils.findRequiredViewAsType(source, R.id.rl_tab, "field 'mGroupTab'", LinearLayout.class);
        target.mFlInfo = Utils.findRequiredViewAsType(source, R.id.fl_info, "field 'mFlInfo'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already cleared and throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mGroupTab = null;
        target.mFlInfo = null;

        this.target = null;
    }
}
