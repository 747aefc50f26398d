/*
 * Binds the views of ChangePWFirstStepActivity by id and sends clicks on the send-code link to its
 * onViewClicked; unbind undoes this. The constructor assigns the four view fields from the source
 * view and fails when a required id is missing or has the wrong type. Only the send-code view gets
 * a listener, so it alone is kept in a field for removal.
 */
package com.brimebex.buyer.ui.main.account.changepd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;
import com.brimebex.buyer.widget.view.IdentifyingCodeView;

public class ChangePWFirstStepActivity_ViewBinding<T extends ChangePWFirstStepActivity> implements Unbinder {
  protected T target;

  private View tvSendCodeView;

  @UiThread
  public ChangePWFirstStepActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mVerificationCodeInput = Utils.findRequiredViewAsType(source, R.id.vcinput_authcode, "field 'mVerificationCodeInput'", IdentifyingCodeView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'mTvSendCode' and method 'onViewClicked'");
    target.mTvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'mTvSendCode'", TextView.class);
    tvSendCodeView = view;
    // DebouncingOnClickListener drops quick repeats before onViewClicked runs its own
    // DoubleClickUtil check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mVerificationCodeInput = null;
    target.mTvPhone = null;
    target.mTvSendCode = null;
    target.mTvTime = null;

    // The listener is removed before the reference is dropped, since the anonymous listener holds
    // the activity.
    tvSendCodeView.setOnClickListener(null);
    tvSendCodeView = null;

    this.target = null;
  }
}
