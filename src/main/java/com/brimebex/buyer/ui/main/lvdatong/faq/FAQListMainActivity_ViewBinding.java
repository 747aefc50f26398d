/*
 * Connects FAQListMainActivity's tb, mTabLayout and mViewPager fields to the views with ids tb,
 * tly and vp in the given root, requiring each one to exist with the expected type. unbind clears
 * all three fields and then the target reference, and throws IllegalStateException if it is called
 * again after that.
 */
package com.brimebex.buyer.ui.main.lvdatong.faq;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;
import com.brimebex.buyer.ui.main.lvdatong.widget.TabsView;

public class FAQListMainActivity_ViewBinding<T extends FAQListMainActivity> implements Unbinder {
    protected T target;

    @UiThread
    public FAQListMainActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", TabsView.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tly, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tb = null;
        target.mTabLayout = null;
        target.mViewPager = null;

        this.target = null;
    }
}
