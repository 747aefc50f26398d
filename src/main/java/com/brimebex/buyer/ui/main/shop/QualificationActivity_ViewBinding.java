/*
 * Butter Knife binding for QualificationActivity. It finds the tab strip and the pager by id and
 * stores them in the activity's fields, and unbind clears both fields again.
 */
package com.brimebex.buyer.ui.main.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;

public class QualificationActivity_ViewBinding<T extends QualificationActivity> implements Unbinder {

    protected T target;

    @UiThread
    public QualificationActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Throws if the id is missing or the view is not of the expected type; the quoted field
        // name appears in that error.
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_shop, "field 'mTabLayout'", TabLayout.class);
        target.mVpTab = Utils.findRequiredViewAsType(source, R.id.vp_shop, "field 'mVpTab'", ViewPager.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // The stored target becomes null after the first unbind, so a repeated call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTabLayout = null;
        target.mVpTab = null;

        this.target = null;
    }
}
