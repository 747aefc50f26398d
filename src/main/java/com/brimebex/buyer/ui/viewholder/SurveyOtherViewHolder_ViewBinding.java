/*
 * Binds the remark EditText of a SurveyOtherViewHolder from edt_survey_remark and fails at once if
 * it is missing or not an EditText. unbind nulls it, and a second unbind throws
 * IllegalStateException.
 */
package com.brimebex.buyer.ui.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;

public class SurveyOtherViewHolder_ViewBinding<T extends SurveyOtherViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SurveyOtherViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mEdtSurveyRemark = Utils.findRequiredViewAsType(source, R.id.edt_survey_remark, "field 'mEdtSurveyRemark'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEdtSurveyRemark = null;

    this.target = null;
  }
}
