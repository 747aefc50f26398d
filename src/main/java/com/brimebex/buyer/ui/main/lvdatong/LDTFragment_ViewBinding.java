/*
 * Connects LDTFragment's view fields to the views of an inflated layout and later disconnects
 * them. The constructor looks up each of the seven ids in source and casts the result to the
 * field's type, failing if a view is missing or of another type. unbind sets the same fields and
 * its own target to null, and a second call throws IllegalStateException.
 */
package com.brimebex.buyer.ui.main.lvdatong;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.brimebex.buyer.R;

public class LDTFragment_ViewBinding<T extends LDTFragment> implements Unbinder {
    protected T target;

    @UiThread
    public LDTFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Each description string names the field in the error raised when its view is missing.
        target.sv = Utils.findRequiredViewAsType(source, R.id.ldt_nest_sv, "field 'sv'", NestedScrollView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.lvdatong_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.lvdatong_appbar, "field 'appBarLayout'", AppBarLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.lvdatong_toolbar, "field 'toolbar'", Toolbar.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.lvdatong_toolbar_title_tv, "field 'tvTitle'", TextView.class);
        target.rlv = Utils.findRequiredViewAsType(source, R.id.lvdatong_rlv, "field 'rlv'", RecyclerView.class);
        target.headIv = Utils.findRequiredViewAsType(source, R.id.lvdatong_head_iv, "field 'headIv'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Because target is cleared at the end, a repeated unbind is detected here rather than
        // silently clearing fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.sv = null;
        target.refreshLayout = null;
        target.appBarLayout = null;
        target.toolbar = null;
        target.tvTitle = null;
        target.rlv = null;
        target.headIv = null;

        this.target = null;
    }
}
