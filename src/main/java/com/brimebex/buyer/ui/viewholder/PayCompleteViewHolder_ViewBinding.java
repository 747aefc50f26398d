/*
 * Assigns the three views that PayCompleteViewHolder uses, looking each up by id and failing if
 * one is missing from the layout. unbind clears them and the target once, and throws if called
 * again.
 */
package com.brimebex.buyer.ui.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;

public class PayCompleteViewHolder_ViewBinding<T extends PayCompleteViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public PayCompleteViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // No view here has a click handler, so no views are kept for later listener removal.
        target.mLyPayComplete = Utils.findRequiredViewAsType(source, R.id.ly_pay_complete, "field 'mLyPayComplete'", LinearLayout.class);
        target.mIvSurveyBanner = Utils.findRequiredViewAsType(source, R.id.iv_survey_banner, "field 'mIvSurveyBanner'", ImageView.class);
        target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target marks a finished unbind; only fields need clearing because no listeners
        // were attached.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mLyPayComplete = null;
        target.mIvSurveyBanner = null;
        target.mTvPrice = null;

        this.target = null;
    }
}
