/*
 * Fills ProductSetPayCompleteActivity's list and finish-button fields from the inflated layout and
 * clears them on unbind, which throws if called a second time.
 */
package com.brimebex.buyer.ui.main.productsetorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;

public class ProductSetPayCompleteActivity_ViewBinding<T extends ProductSetPayCompleteActivity> implements Unbinder {
    protected T target;

    @UiThread
    public ProductSetPayCompleteActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Throws if either ID is missing from the layout or is not of the given type, naming the
        // field in the error message.
        target.mRvComplete = Utils.findRequiredViewAsType(source, R.id.rv_complete, "field 'mRvComplete'", RecyclerView.class);
        target.mBtnFinishSurvey = Utils.findRequiredViewAsType(source, R.id.btn_finish_survey, "field 'mBtnFinishSurvey'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // No listeners are attached by this binder, so unbinding only nulls the two fields and
        // then the target.
        target.mRvComplete = null;
        target.mBtnFinishSurvey = null;

        this.target = null;
    }
}
