/*
 * Binds the ten view fields of ChangePWSecondStepActivity by id and attaches click listeners to
 * the five clickable views: both field rows, both clear icons and the submit button. Each
 * clickable view is kept in its own field so unbind can remove its listener; the edit texts and
 * strength bars are only assigned. The required-view lookups fail when an id is missing or has the
 * wrong type, and their message strings name the field and method involved. unbind nulls the
 * target's fields, removes every listener and clears target, so it can run only once.
 */
package com.brimebex.buyer.ui.main.account.changepd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;

public class ChangePWSecondStepActivity_ViewBinding<T extends ChangePWSecondStepActivity> implements Unbinder {
  protected T target;

  private View changePwdRlView;

  private View ivPwdClear1View;

  private View changePwdRl2View;

  private View ivPwdClear2View;

  private View btnChangePwdView;

  @UiThread
  public ChangePWSecondStepActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.change_pwd_rl, "field 'mRlChangePwd' and method 'onViewClicked'");
    target.mRlChangePwd = Utils.castView(view, R.id.change_pwd_rl, "field 'mRlChangePwd'", RelativeLayout.class);
    changePwdRlView = view;
    // All five listeners route to onViewClicked, which dispatches on the view id. The debouncing
    // listener drops quick repeats before DoubleClickUtil checks again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views without click bindings are assigned directly with a type check and need no stored
    // reference.
    target.mEdtPwd1 = Utils.findRequiredViewAsType(source, R.id.edt_pwd1, "field 'mEdtPwd1'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_pwd_clear1, "field 'mIvClearPwd1' and method 'onViewClicked'");
    target.mIvClearPwd1 = Utils.castView(view, R.id.iv_pwd_clear1, "field 'mIvClearPwd1'", ImageView.class);
    ivPwdClear1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_pwd_rl2, "field 'mRlChangePwd2' and method 'onViewClicked'");
    target.mRlChangePwd2 = Utils.castView(view, R.id.change_pwd_rl2, "field 'mRlChangePwd2'", RelativeLayout.class);
    changePwdRl2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mEdtPwd2 = Utils.findRequiredViewAsType(source, R.id.edt_pwd2, "field 'mEdtPwd2'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_pwd_clear2, "field 'mIvClearPwd2' and method 'onViewClicked'");
    target.mIvClearPwd2 = Utils.castView(view, R.id.iv_pwd_clear2, "field 'mIvClearPwd2'", ImageView.class);
    ivPwdClear2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The three strength bars are plain TextViews whose background colours the activity changes
    // from updateStrengthBars.
    target.mTvStrength1 = Utils.findRequiredViewAsType(source, R.id.tv_strength1, "field 'mTvStrength1'", TextView.class);
    target.mTvStrength2 = Utils.findRequiredViewAsType(source, R.id.tv_strength2, "field 'mTvStrength2'", TextView.class);
    target.mTvStrength3 = Utils.findRequiredViewAsType(source, R.id.tv_strength3, "field 'mTvStrength3'", TextView.class);
    // Binding order does not matter here; the button's disabled state keeps clicks from arriving
    // until both fields are valid.
    view = Utils.findRequiredView(source, R.id.btn_change_pwd, "field 'mBtnChangePwd' and method 'onViewClicked'");
    target.mBtnChangePwd = Utils.castView(view, R.id.btn_change_pwd, "field 'mBtnChangePwd'", AppCompatButton.class);
    btnChangePwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRlChangePwd = null;
    target.mEdtPwd1 = null;
    target.mIvClearPwd1 = null;
    target.mRlChangePwd2 = null;
    target.mEdtPwd2 = null;
    target.mIvClearPwd2 = null;
    target.mTvStrength1 = null;
    target.mTvStrength2 = null;
    target.mTvStrength3 = null;
    target.mBtnChangePwd = null;

    // Each listener is removed before its reference is dropped, because the anonymous listeners
    // capture the activity and would otherwise keep it reachable through the views.
    changePwdRlView.setOnClickListener(null);
    changePwdRlView = null;
    ivPwdClear1View.setOnClickListener(null);
    ivPwdClear1View = null;
    changePwdRl2View.setOnClickListener(null);
    changePwdRl2View = null;
    ivPwdClear2View.setOnClickListener(null);
    ivPwdClear2View = null;
    btnChangePwdView.setOnClickListener(null);
    btnChangePwdView = null;

    // Clearing target is what makes a later unbind call throw.
    this.target = null;
  }
}
