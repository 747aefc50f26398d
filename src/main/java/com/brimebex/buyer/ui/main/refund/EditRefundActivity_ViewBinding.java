/*
 * Looks up the refund form's views by resource id, stores them in the target activity's fields and
 * hooks debounced click listeners on the reason row and the submit bar that both call
 * target.onViewClicked. Every lookup is required, so a missing id in the inflated layout fails
 * during construction. unbind must be called once; it clears each field, detaches both listeners
 * and releases the target.
 */
package com.brimebex.buyer.ui.main.refund;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;

public class EditRefundActivity_ViewBinding<T extends EditRefundActivity> implements Unbinder {
  protected T target;

  /**
   * Both clickable views are held only so unbind can remove their listeners; onViewClicked
   * distinguishes them by view id.
   */
  private View viewApplyType;

  private View viewSubmit;

  @UiThread
  public EditRefundActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    // rl_apply_type serves as a field and as a click source, so it is found once and then cast for
    // the field.
    view = Utils.findRequiredView(source, R.id.rl_apply_type, "field 'mRlApplyType' and method 'onViewClicked'");
    target.mRlApplyType = Utils.castView(view, R.id.rl_apply_type, "field 'mRlApplyType'", RelativeLayout.class);
    viewApplyType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEdtName = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'mEdtName'", EditText.class);
    target.mEdtPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'mEdtPhone'", EditText.class);
    target.mRlMark = Utils.findRequiredViewAsType(source, R.id.rl_remark, "field 'mRlMark'", RelativeLayout.class);
    target.mEdtRemark = Utils.findRequiredViewAsType(source, R.id.ed_remark, "field 'mEdtRemark'", EditText.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_attach, "field 'mRv'", RecyclerView.class);
    target.mFlBottomView = Utils.findRequiredViewAsType(source, R.id.fl_bottom, "field 'mFlBottomView'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.ly_bottom_sumbit, "method 'onViewClicked'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvType = null;
    target.mRlApplyType = null;
    target.mEdtName = null;
    target.mEdtPhone = null;
    target.mRlMark = null;
    target.mEdtRemark = null;
    target.mRv = null;
    target.mFlBottomView = null;

    viewApplyType.setOnClickListener(null);
    viewApplyType = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;

    this.target = null;
  }
}
