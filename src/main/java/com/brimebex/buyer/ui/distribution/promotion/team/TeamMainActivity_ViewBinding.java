/*
 * Connects TeamMainActivity's mTabLayout and mViewPager fields to the views with ids tly and vp
 * inside a root view, and clears both fields on unbind.
 */
package com.brimebex.buyer.ui.distribution.promotion.team;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;

public class TeamMainActivity_ViewBinding<T extends TeamMainActivity> implements Unbinder {
    protected T target;

    @UiThread
    public TeamMainActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tly, "field 'mTabLayout'", TabLayout.class);
        // Throws if the id is missing or the view there is not a ViewPager, so the layout must
        // contain both views.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Throws on a second call, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTabLayout = null;
        target.mViewPager = null;

        this.target = null;
    }
}
