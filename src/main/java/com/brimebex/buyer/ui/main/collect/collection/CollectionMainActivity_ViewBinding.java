/*
 * Binds the collection screen's views into the activity's fields and later clears them. The
 * constructor looks up each of thirteen views by resource id under the given root and assigns it
 * to the matching field on the target. unbind nulls all of those fields and drops the target
 * reference, so it may run only once per binding.
 */
package com.brimebex.buyer.ui.main.collect.collection;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.brimebex.buyer.R;
import com.brimebex.buyer.ui.main.lvdatong.widget.CollectionListview;

/**
 * Holds the activity whose fields it fills; the generic bound lets a subclass of that activity
 * reuse this binding.
 */
public class CollectionMainActivity_ViewBinding<T extends CollectionMainActivity> implements Unbinder {
    protected T target;

    @UiThread
    public CollectionMainActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup goes through ButterKnife's findRequiredViewAsType, which throws if the id is
        // absent from the layout or the view is not of the named class; the quoted string names
        // the field in that error.
        target.tvManager = Utils.findRequiredViewAsType(source, R.id.tv_manager, "field 'tvManager'", TextView.class);
        target.rlCategory = Utils.findRequiredViewAsType(source, R.id.rl_collection_category, "field 'rlCategory'", RelativeLayout.class);
        target.cbCategory = Utils.findRequiredViewAsType(source, R.id.cb_collection_category, "field 'cbCategory'", CheckBox.class);
        target.rlStatus = Utils.findRequiredViewAsType(source, R.id.rl_collection_status, "field 'rlStatus'", RelativeLayout.class);
        target.cbStatus = Utils.findRequiredViewAsType(source, R.id.cb_collection_status, "field 'cbStatus'", CheckBox.class);
        target.rlvList = Utils.findRequiredViewAsType(source, R.id.rlv_collection_main_list, "field 'rlvList'", CollectionListview.class);
        target.rlDelLayout = Utils.findRequiredViewAsType(source, R.id.rl_collection_main_del, "field 'rlDelLayout'", RelativeLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.rlDisable = Utils.findRequiredViewAsType(source, R.id.rl_collection_main_disable, "field 'rlDisable'", RelativeLayout.class);
        target.tvDisableCount = Utils.findRequiredViewAsType(source, R.id.tv_collection_main_disable_count, "field 'tvDisableCount'", TextView.class);
        target.cbDelAll = Utils.findRequiredViewAsType(source, R.id.cb_collection_main_del_all, "field 'cbDelAll'", CheckBox.class);
        target.btnDel = Utils.findRequiredViewAsType(source, R.id.btn_collection_main_del, "field 'btnDel'", Button.class);
        target.tvDelCount = Utils.findRequiredViewAsType(source, R.id.tv_collection_main_del_count, "field 'tvDelCount'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call to unbind ends here, because the first call sets target to null at its
        // end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing every field lets the activity drop its references to the view tree; any code
        // that reads these fields after unbind gets null.
        target.tvManager = null;
        target.rlCategory = null;
        target.cbCategory = null;
        target.rlStatus = null;
        target.cbStatus = null;
        target.rlvList = null;
        target.rlDelLayout = null;
        target.refreshLayout = null;
        target.rlDisable = null;
        target.tvDisableCount = null;
        target.cbDelAll = null;
        target.btnDel = null;
        target.tvDelCount = null;

        // This is cleared last so that the guard above fires on a repeated call.
        this.target = null;
    }
}
