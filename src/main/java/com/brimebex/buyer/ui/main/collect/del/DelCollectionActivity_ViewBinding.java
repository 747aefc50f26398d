/*
 * Binds the clean-up screen's list, refresh layout and delete-all text view into the activity's
 * fields, and clears them again on unbind. A lookup throws if its view id is missing or the view
 * is of another type. unbind may run only once, because it nulls the target and a second call
 * throws.
 */
package com.brimebex.buyer.ui.main.collect.del;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.brimebex.buyer.R;
import com.brimebex.buyer.ui.main.lvdatong.widget.CollectionListview;

public class DelCollectionActivity_ViewBinding<T extends DelCollectionActivity> implements Unbinder {
    protected T target;

    @UiThread
    public DelCollectionActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.rlvCollection = Utils.findRequiredViewAsType(source, R.id.rlv_collection, "field 'rlvCollection'", CollectionListview.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.tvCollectionDelall = Utils.findRequiredViewAsType(source, R.id.tv_collection_delall, "field 'tvCollectionDelall'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rlvCollection = null;
        target.refreshLayout = null;
        target.tvCollectionDelall = null;

        // Nulling the target here is what makes a later unbind call throw.
        this.target = null;
    }
}
