/*
 * Binds the holder's tab layout and view pager from the item view and clears both fields on
 * unbind.
 */
package com.brimebex.buyer.ui.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;
import com.brimebex.buyer.widget.view.tablayout.TabLayout;

public class HomeHeadMenuViewHolder_ViewBinding<T extends HomeHeadMenuViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public HomeHeadMenuViewHolder_ViewBinding(T target, View source) {
        this.target = target;
        // Each lookup throws if the id is missing or the view has another type, so the layout must
        // contain both a TabLayout and a ViewPager.
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_menu, "field 'mTabLayout'", TabLayout.class);
        target.vp_menu = Utils.findRequiredViewAsType(source, R.id.vp_menu, "field 'vp_menu'", ViewPager.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Unbinding twice throws, because the first call nulls target after clearing the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTabLayout = null;
        target.vp_menu = null;

        this.target = null;
    }
}
