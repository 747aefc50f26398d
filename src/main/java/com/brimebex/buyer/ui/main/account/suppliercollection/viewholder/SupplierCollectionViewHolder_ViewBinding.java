/*
 * Connects the row holder's view fields to the inflated layout for ButterKnife, and releases them
 * again. The constructor looks up each id under source and assigns it with the expected type.
 * unbind nulls those fields and drops the target, so a second unbind throws.
 */
package com.brimebex.buyer.ui.main.account.suppliercollection.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;
import com.brimebex.buyer.widget.view.CircleImageView;

public class SupplierCollectionViewHolder_ViewBinding<T extends SupplierCollectionViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public SupplierCollectionViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent or the view has another type, and
        // names the field in its message.
        target.mFlDelete = Utils.findRequiredViewAsType(source, R.id.fl_trail_delete, "field 'mFlDelete'", FrameLayout.class);
        target.mCivTrailIamgeView = Utils.findRequiredViewAsType(source, R.id.civ_trail_lawyer, "field 'mCivTrailIamgeView'", CircleImageView.class);
        target.mTvLawyerName = Utils.findRequiredViewAsType(source, R.id.tv_lawyer_name, "field 'mTvLawyerName'", TextView.class);
        target.mTvLawyerCount = Utils.findRequiredViewAsType(source, R.id.tv_lawyer_flow_count, "field 'mTvLawyerCount'", TextView.class);
        target.mTvLawyerSkill = Utils.findRequiredViewAsType(source, R.id.tv_trail_skill, "field 'mTvLawyerSkill'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A cleared target means unbind already ran, so calling it again fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields lets the views be released, and marks the holder as no longer usable
        // for bind.
        target.mFlDelete = null;
        target.mCivTrailIamgeView = null;
        target.mTvLawyerName = null;
        target.mTvLawyerCount = null;
        target.mTvLawyerSkill = null;

        this.target = null;
    }
}
