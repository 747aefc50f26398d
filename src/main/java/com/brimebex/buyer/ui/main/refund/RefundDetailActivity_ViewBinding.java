/*
 * Connects RefundDetailActivity's view fields to views in its layout and routes taps on seven of
 * those views to the activity's single onViewClicked(View) handler. The constructor looks up each
 * id under the source view, casts it to the field's declared widget type and assigns it on the
 * target. For clickable views it also keeps its own reference and attaches a debouncing listener.
 * unbind() undoes all of this: it drops the target, nulls each bound field and detaches each
 * listener, so it must follow the constructor and can succeed only once.
 */
package com.brimebex.buyer.ui.main.refund;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;

/**
 * Generic in the target so any RefundDetailActivity subtype can be bound; the fields and handler
 * it assigns directly must not be private.
 */
public class RefundDetailActivity_ViewBinding<T extends RefundDetailActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind(); null marks the binding as already cleared.
   */
  protected T target;

  /**
   * Clickable views are held here, apart from the target's fields, so unbind() can still remove
   * their listeners; viewFlows and viewOrderDetail have no matching field on the target at all.
   */
  private View viewAlterApply;

  private View viewMessage;

  private View viewCancel;

  private View viewContact;

  private View viewCancelGold;

  private View viewFlows;

  private View viewOrderDetail;

  /**
   * Must run on the UI thread. Every lookup is required: a missing id makes Utils throw
   * IllegalStateException quoting the field or method description, and fields assigned before that
   * point stay set.
   */
  @UiThread
  public RefundDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // One temporary is reused for each clickable view, since the field cast, the saved reference
    // and the listener all need the same found view.
    View view;
    target.mTvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'mTvOrderStatus'", TextView.class);
    target.mLyWait = Utils.findRequiredViewAsType(source, R.id.ly_wait, "field 'mLyWait'", LinearLayout.class);
    target.mTvRejectCountDown = Utils.findRequiredViewAsType(source, R.id.tv_reject_countdown, "field 'mTvRejectCountDown'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mLyRefundPrice = Utils.findRequiredViewAsType(source, R.id.ly_refund_price, "field 'mLyRefundPrice'", LinearLayout.class);
    target.mTvRefundPrice = Utils.findRequiredViewAsType(source, R.id.tv_refund_price, "field 'mTvRefundPrice'", TextView.class);
    target.mTvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'mTvOrderTime'", TextView.class);
    target.mTvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'mTvReason'", TextView.class);
    target.mTvOrderCode = Utils.findRequiredViewAsType(source, R.id.tv_order_code, "field 'mTvOrderCode'", TextView.class);
    // Found untyped first, then cast, so one View serves the field, the saved reference and the
    // listener; the description names both the field and the method for the error text.
    view = Utils.findRequiredView(source, R.id.tv_alter_apply, "field 'mTvAlterApply' and method 'onViewClicked'");
    target.mTvAlterApply = Utils.castView(view, R.id.tv_alter_apply, "field 'mTvAlterApply'", TextView.class);
    viewAlterApply = view;
    // The debouncing listener ignores taps that arrive before the main thread runs the re-enable
    // step it posts after each tap, then forwards to onViewClicked, which must tell the seven
    // views apart by v.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_message, "field 'mFlMessage' and method 'onViewClicked'");
    target.mFlMessage = Utils.castView(view, R.id.fl_message, "field 'mFlMessage'", FrameLayout.class);
    viewMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLyReject = Utils.findRequiredViewAsType(source, R.id.ly_reject, "field 'mLyReject'", LinearLayout.class);
    target.mTvReject = Utils.findRequiredViewAsType(source, R.id.tv_reject, "field 'mTvReject'", TextView.class);
    target.mLySuccess = Utils.findRequiredViewAsType(source, R.id.ly_success, "field 'mLySuccess'", LinearLayout.class);
    target.mLyClose = Utils.findRequiredViewAsType(source, R.id.ly_close, "field 'mLyClose'", LinearLayout.class);
    target.mTvClose = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'mTvClose'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvRefundTime = Utils.findRequiredViewAsType(source, R.id.tv_refund_time, "field 'mTvRefundTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onViewClicked'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contact, "field 'mTvContact' and method 'onViewClicked'");
    target.mTvContact = Utils.castView(view, R.id.tv_contact, "field 'mTvContact'", TextView.class);
    viewContact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel_gold, "field 'mTvCancelGold' and method 'onViewClicked'");
    target.mTvCancelGold = Utils.castView(view, R.id.tv_cancel_gold, "field 'mTvCancelGold'", TextView.class);
    viewCancelGold = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The picture containers, empty-picture text and scroll view are bound as fields only, with no
    // click routing.
    target.mLyPic = Utils.findRequiredViewAsType(source, R.id.ly_pic, "field 'mLyPic'", LinearLayout.class);
    target.mAttachPic = Utils.findRequiredViewAsType(source, R.id.ly_attach_pic, "field 'mAttachPic'", LinearLayout.class);
    target.mTvPicEmpty = Utils.findRequiredViewAsType(source, R.id.tv_pic_empty, "field 'mTvPicEmpty'", TextView.class);
    target.mHsvPic = Utils.findRequiredViewAsType(source, R.id.hsv_pic, "field 'mHsvPic'", HorizontalScrollView.class);
    // Bound for clicks only: the description names just the method, so no cast is done and no
    // field on the target is set.
    view = Utils.findRequiredView(source, R.id.fl_flows, "method 'onViewClicked'");
    viewFlows = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_detail, "method 'onViewClicked'");
    viewOrderDetail = view;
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
    // Read into a local before the field is cleared so the rest of the method can still reach the
    // activity.
    T target = this.target;
    // A second call fails here, because the first call nulls target on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields read null, so code that touches them after unbinding
    // must check for null.
    target.mTvOrderStatus = null;
    target.mLyWait = null;
    target.mTvRejectCountDown = null;
    target.mTvName = null;
    target.mTvPhone = null;
    target.mLyRefundPrice = null;
    target.mTvRefundPrice = null;
    target.mTvOrderTime = null;
    target.mTvReason = null;
    target.mTvOrderCode = null;
    target.mTvAlterApply = null;
    target.mFlMessage = null;
    target.mLyReject = null;
    target.mTvReject = null;
    target.mLySuccess = null;
    target.mLyClose = null;
    target.mTvClose = null;
    target.mTvPrice = null;
    target.mTvRefundTime = null;
    target.mTvCancel = null;
    target.mTvContact = null;
    target.mTvCancelGold = null;
    target.mLyPic = null;
    target.mAttachPic = null;
    target.mTvPicEmpty = null;
    target.mHsvPic = null;

    // Each listener is removed before its reference is dropped, so these views stop calling
    // onViewClicked on the unbound activity; the anonymous listeners capture target and would
    // otherwise keep it reachable from the views.
    viewAlterApply.setOnClickListener(null);
    viewAlterApply = null;
    viewMessage.setOnClickListener(null);
    viewMessage = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewContact.setOnClickListener(null);
    viewContact = null;
    viewCancelGold.setOnClickListener(null);
    viewCancelGold = null;
    viewFlows.setOnClickListener(null);
    viewFlows = null;
    viewOrderDetail.setOnClickListener(null);
    viewOrderDetail = null;
  }
}
