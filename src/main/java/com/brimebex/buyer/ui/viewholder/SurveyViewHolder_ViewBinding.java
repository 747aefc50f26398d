/*
 * Connects a SurveyViewHolder's view fields to the views of an inflated layout and later clears
 * them. The constructor looks up each id under source and stores the match on the holder. unbind
 * reverses this by nulling every field. It may run once per instance, since a second call finds
 * target already null and throws.
 */
package com.brimebex.buyer.ui.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;

public class SurveyViewHolder_ViewBinding<T extends SurveyViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public SurveyViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent under source or the view has another
        // type; the quoted field name goes into that error message.
        target.mTvSurveyTitle = Utils.findRequiredViewAsType(source, R.id.tv_survey_title, "field 'mTvSurveyTitle'", TextView.class);
        target.mBtnSurveyYes = Utils.findRequiredViewAsType(source, R.id.btn_survey_yes, "field 'mBtnSurveyYes'", LinearLayout.class);
        target.mBtnSurveyNo = Utils.findRequiredViewAsType(source, R.id.btn_survey_no, "field 'mBtnSurveyNo'", LinearLayout.class);
        target.mIvSurveyYes = Utils.findRequiredViewAsType(source, R.id.iv_survey_yes, "field 'mIvSurveyYes'", ImageView.class);
        target.mIvSurveyNo = Utils.findRequiredViewAsType(source, R.id.iv_survey_no, "field 'mIvSurveyNo'", ImageView.class);
        target.mEdtSurveyRemark = Utils.findRequiredViewAsType(source, R.id.edt_survey_remark, "field 'mEdtSurveyRemark'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvSurveyTitle = null;
        target.mBtnSurveyYes = null;
        target.mBtnSurveyNo = null;
        target.mIvSurveyYes = null;
        target.mIvSurveyNo = null;
        target.mEdtSurveyRemark = null;

        this.target = null;
    }
}
