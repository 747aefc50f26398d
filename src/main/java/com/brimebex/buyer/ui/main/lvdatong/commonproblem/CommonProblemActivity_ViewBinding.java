/*
 * Connects CommonProblemActivity's rlv field to the RecyclerView with id common_problem_rlv in the
 * given root view. unbind clears that field and the stored target, and a second unbind throws
 * IllegalStateException because target is already null.
 */
package com.brimebex.buyer.ui.main.lvdatong.commonproblem;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;

public class CommonProblemActivity_ViewBinding<T extends CommonProblemActivity> implements Unbinder {
    protected T target;

    @UiThread
    public CommonProblemActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.rlv = Utils.findRequiredViewAsType(source, R.id.common_problem_rlv, "field 'rlv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rlv = null;

        this.target = null;
    }
}
