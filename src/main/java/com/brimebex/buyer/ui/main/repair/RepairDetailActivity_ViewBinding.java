/*
 * ButterKnife binding for RepairDetailActivity. The constructor looks up each required view in
 * source by id and assigns it to the matching activity field. For the six clickable views it
 * installs a DebouncingOnClickListener that forwards to onViewClicked, and keeps a reference to
 * each so unbind can detach it. unbind clears every bound field, removes those listeners and drops
 * the target; it may run only once.
 */
package com.brimebex.buyer.ui.main.repair;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;

public class RepairDetailActivity_ViewBinding<T extends RepairDetailActivity> implements Unbinder {
  /**
   * Cleared in unbind; a null target marks the binding as already released.
   */
  protected T target;

  /**
   * These six fields hold the clickable views only so unbind can remove their listeners;
   * fl_message and tv_order_detail have no activity field and are reachable only here.
   */
  private View viewCancel;

  private View viewMessage;

  private View viewOrderDetail;

  private View viewAlterApply;

  private View viewContact;

  private View viewCancelGold;

  @UiThread
  public RepairDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused as a scratch holder for each clickable view between its lookup, cast and listener
    // setup.
    View view;
    target.mLyAttachment = Utils.findRequiredViewAsType(source, R.id.ly_attachment_content, "field 'mLyAttachment'", LinearLayout.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'mTvStatus'", TextView.class);
    target.mLyWait = Utils.findRequiredViewAsType(source, R.id.ly_wait, "field 'mLyWait'", LinearLayout.class);
    // Looked up untyped first so the same view can serve as both field and click source; castView
    // then checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_alter_apply, "field 'mTvAlterApply' and method 'onViewClicked'");
    target.mTvAlterApply = Utils.castView(view, R.id.tv_alter_apply, "field 'mTvAlterApply'", TextView.class);
    viewAlterApply = view;
    // Debouncing drops clicks that arrive before an earlier click has been handled; onViewClicked
    // adds its own per-id fast-click check on top of this.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvReject = Utils.findRequiredViewAsType(source, R.id.tv_reject, "field 'mTvReject'", TextView.class);
    target.mLyReject = Utils.findRequiredViewAsType(source, R.id.ly_reject, "field 'mLyReject'", LinearLayout.class);
    target.mLyClose = Utils.findRequiredViewAsType(source, R.id.ly_close, "field 'mLyClose'", LinearLayout.class);
    target.mTvClose = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'mTvClose'", TextView.class);
    target.mTvCountdown = Utils.findRequiredViewAsType(source, R.id.tv_countdown, "field 'mTvCountdown'", TextView.class);
    target.mLyService = Utils.findRequiredViewAsType(source, R.id.ly_service_file, "field 'mLyService'", LinearLayout.class);
    target.mLyServiceAttach = Utils.findRequiredViewAsType(source, R.id.ly_service_attachment_content, "field 'mLyServiceAttach'", LinearLayout.class);
    target.mTvServiceTiem = Utils.findRequiredViewAsType(source, R.id.tv_service_time, "field 'mTvServiceTiem'", TextView.class);
    target.mTvRepairTitle = Utils.findRequiredViewAsType(source, R.id.tv_repair_title, "field 'mTvRepairTitle'", TextView.class);
    target.mTvRepairReason = Utils.findRequiredViewAsType(source, R.id.tv_repair_reason, "field 'mTvRepairReason'", TextView.class);
    target.mTvRepairRequire = Utils.findRequiredViewAsType(source, R.id.tv_repair_require, "field 'mTvRepairRequire'", TextView.class);
    target.mTvRepairExplain = Utils.findRequiredViewAsType(source, R.id.tv_repair_explain, "field 'mTvRepairExplain'", TextView.class);
    target.mLyAttachFile = Utils.findRequiredViewAsType(source, R.id.ly_attach_file, "field 'mLyAttachFile'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onViewClicked'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    viewCancel = view;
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
    view = Utils.findRequiredView(source, R.id.tv_contact, "field 'mTvContact' and method 'onViewClicked'");
    target.mTvContact = Utils.castView(view, R.id.tv_contact, "field 'mTvContact'", TextView.class);
    viewContact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLyRepairExplain = Utils.findRequiredViewAsType(source, R.id.ly_repair_explain, "field 'mLyRepairExplain'", LinearLayout.class);
    // Only a click handler is bound here, since the activity keeps no field for this container.
    view = Utils.findRequiredView(source, R.id.fl_message, "method 'onViewClicked'");
    viewMessage = view;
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
    T target = this.target;
    // A second call fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this the activity's view fields are null, so any of its code that touches them must
    // run before unbind.
    target.mLyAttachment = null;
    target.mTvStatus = null;
    target.mLyWait = null;
    target.mTvAlterApply = null;
    target.mTvReject = null;
    target.mLyReject = null;
    target.mLyClose = null;
    target.mTvClose = null;
    target.mTvCountdown = null;
    target.mLyService = null;
    target.mLyServiceAttach = null;
    target.mTvServiceTiem = null;
    target.mTvRepairTitle = null;
    target.mTvRepairReason = null;
    target.mTvRepairRequire = null;
    target.mTvRepairExplain = null;
    target.mLyAttachFile = null;
    target.mTvCancel = null;
    target.mTvCancelGold = null;
    target.mTvContact = null;
    target.mLyRepairExplain = null;

    // Listeners are removed before the references are dropped, so the views stop calling back into
    // the activity.
    viewAlterApply.setOnClickListener(null);
    viewAlterApply = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewCancelGold.setOnClickListener(null);
    viewCancelGold = null;
    viewContact.setOnClickListener(null);
    viewContact = null;
    viewMessage.setOnClickListener(null);
    viewMessage = null;
    viewOrderDetail.setOnClickListener(null);
    viewOrderDetail = null;

    // Cleared last, because it is the flag checked at the top of unbind.
    this.target = null;
  }
}
