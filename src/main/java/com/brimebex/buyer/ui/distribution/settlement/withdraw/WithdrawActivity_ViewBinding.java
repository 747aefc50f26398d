/*
 * Assigns the title, tab and pager views of WithdrawActivity's layout to its annotated fields, and
 * unbind sets them back to null. Each lookup throws if the id is missing or the view has the wrong
 * type.
 */
package com.brimebex.buyer.ui.distribution.settlement.withdraw;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;

public class WithdrawActivity_ViewBinding<T extends WithdrawActivity> implements Unbinder {

    protected T target;


    @UiThread
    public WithdrawActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_withdraw, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_withdraw, "field 'mViewPager'", ViewPager.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call fails because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvTitle = null;
        target.mTabLayout = null;
        target.mViewPager = null;

        this.target = null;
    }
}
