/*
 * Assigns GoldenLawyerActivity's three view fields from views found by id under source, failing at
 * bind time if a required view is missing. unbind sets the fields back to null and can run only
 * once.
 */
package com.brimebex.buyer.ui.main.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;

public class GoldenLawyerActivity_ViewBinding<T extends GoldenLawyerActivity> implements Unbinder {
    protected T target;

    @UiThread
    public GoldenLawyerActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.ivLawyerInfo = Utils.findRequiredViewAsType(source, R.id.iv_lawyer_info, "field 'ivLawyerInfo'", ImageView.class);
        target.tvSkillInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvSkillInfo'", TextView.class);
        target.tvWorkList = Utils.findRequiredViewAsType(source, R.id.tv_worklist, "field 'tvWorkList'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A repeat unbind throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivLawyerInfo = null;
        target.tvSkillInfo = null;
        target.tvWorkList = null;

        this.target = null;
    }
}
