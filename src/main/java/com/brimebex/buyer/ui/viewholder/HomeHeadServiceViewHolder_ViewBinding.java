/*
 * Binds the "more" link and the service RecyclerView of HomeHeadServiceViewHolder, and nulls both
 * fields on unbind.
 */
package com.brimebex.buyer.ui.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;

public class HomeHeadServiceViewHolder_ViewBinding<T extends HomeHeadServiceViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public HomeHeadServiceViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Throws if tv_more is missing or is not a TextView; the same holds for rv_service and
        // RecyclerView below.
        target.mTvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'mTvMore'", TextView.class);
        target.mRvService = Utils.findRequiredViewAsType(source, R.id.rv_service, "field 'mRvService'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind a second time throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvMore = null;
        target.mRvService = null;

        this.target = null;
    }
}
