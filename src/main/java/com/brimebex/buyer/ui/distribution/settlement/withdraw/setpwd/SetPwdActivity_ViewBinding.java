/*
 * Binds the activity's frameLayout field to the view set_pwd_fl when constructed, and nulls it in
 * unbind. A second unbind throws because target is already null.
 */
package com.brimebex.buyer.ui.distribution.settlement.withdraw.setpwd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;

public class SetPwdActivity_ViewBinding<T extends SetPwdActivity> implements Unbinder {
    protected T target;

    @UiThread
    public SetPwdActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Throws if the layout lacks set_pwd_fl or that view is not a FrameLayout.
        target.frameLayout = Utils.findRequiredViewAsType(source, R.id.set_pwd_fl, "field 'frameLayout'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.frameLayout = null;

        this.target = null;
    }
}
