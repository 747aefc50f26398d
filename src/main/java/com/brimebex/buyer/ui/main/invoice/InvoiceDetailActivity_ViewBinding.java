/*
 * Wires the invoice detail screen's views into fields of the target activity. Each view is looked
 * up by id in the source view and cast to the field's declared type. Clicks on the send-email
 * button and on the hint text are routed to the target's single onViewClicked handler. The
 * constructor runs on the UI thread and must finish before the activity uses any of these fields.
 * unbind reverses it by nulling every field, detaching both click listeners and dropping the
 * target.
 */
package com.brimebex.buyer.ui.main.invoice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;

/**
 * Generic over T so that subclasses of InvoiceDetailActivity can use the same bindings. The
 * target's fields are assigned directly from this class, so they cannot be private.
 */
public class InvoiceDetailActivity_ViewBinding<T extends InvoiceDetailActivity> implements Unbinder {
  /**
   * Held until unbind runs. A null value marks the bindings as already cleared, which makes a
   * second unbind throw.
   */
  protected T target;

  /**
   * Kept so that unbind can still reach the send-email button to remove its listener after the
   * target's mRlSendEmail has been nulled.
   */
  private View sendEmailView;

  /**
   * The hint view is not stored in any field of the target, so this reference is the only one
   * unbind can use to detach its listener.
   */
  private View hintView;

  @UiThread
  public InvoiceDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Holds a view that needs a click listener as well as, or instead of, a field assignment; it
    // is reused for the send-email button and the hint.
    View view;
    target.mFlHeadAudit = Utils.findRequiredViewAsType(source, R.id.fl_head_audit, "field 'mFlHeadAudit'", FrameLayout.class);
    target.mTvAuditName = Utils.findRequiredViewAsType(source, R.id.tv_audit_name, "field 'mTvAuditName'", TextView.class);
    target.mRlauditFailure = Utils.findRequiredViewAsType(source, R.id.rl_audit_failure, "field 'mRlauditFailure'", LinearLayout.class);
    target.mTvAuditFailure = Utils.findRequiredViewAsType(source, R.id.tv_audit_name_failure, "field 'mTvAuditFailure'", TextView.class);
    target.mTvAuditReamrk = Utils.findRequiredViewAsType(source, R.id.tv_audit_remark, "field 'mTvAuditReamrk'", TextView.class);
    target.mTvFee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'mTvFee'", TextView.class);
    target.mTvCreateDate = Utils.findRequiredViewAsType(source, R.id.tv_create_date, "field 'mTvCreateDate'", TextView.class);
    target.mFlAuditDate = Utils.findRequiredViewAsType(source, R.id.fl_audit_date, "field 'mFlAuditDate'", FrameLayout.class);
    target.mTvAuditDate = Utils.findRequiredViewAsType(source, R.id.tv_audit_date, "field 'mTvAuditDate'", TextView.class);
    target.mTvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'mTvOrderId'", TextView.class);
    target.mLyPublicContact = Utils.findRequiredViewAsType(source, R.id.ly_contact,"field 'mLyPublicContact'", LinearLayout.class);
    target.mTvContactPhone = Utils.findRequiredViewAsType(source, R.id.tv_contact_phone, "field 'mTvContactPhone'", TextView.class);
    target.mRlContactEmail = Utils.findRequiredViewAsType(source, R.id.rl_contact_email, "field 'mRlContactEmail'", RelativeLayout.class);
    target.mTvContactEmail = Utils.findRequiredViewAsType(source, R.id.tv_contact_email, "field 'mTvContactEmail'", TextView.class);
    target.mLyInvoicePublic = Utils.findRequiredViewAsType(source, R.id.ly_invoice_public, "field 'mLyInvoicePublic'", LinearLayout.class);
    target.mTvInvoiceTitle = Utils.findRequiredViewAsType(source, R.id.tv_invoice_title, "field 'mTvInvoiceTitle'", TextView.class);
    target.mTvInvoiceType = Utils.findRequiredViewAsType(source, R.id.tv_invoice_type, "field 'mTvInvoiceType'", TextView.class);
    target.mTvInvoiceContent = Utils.findRequiredViewAsType(source, R.id.tv_invoice_content, "field 'mTvInvoiceContent'", TextView.class);
    target.mFlInvoiceCode = Utils.findRequiredViewAsType(source, R.id.fl_invoice_code, "field 'mFlInvoiceCode'", FrameLayout.class);
    target.mTvInvoiceNumber = Utils.findRequiredViewAsType(source, R.id.tv_invoice_number, "field 'mTvInvoiceNumber'", TextView.class);
    target.mLyInvoiceAttach = Utils.findRequiredViewAsType(source, R.id.ly_invoice_attach,"field 'mLyInvoiceAttach'", LinearLayout.class);
    target.mTvInvoiceCount = Utils.findRequiredViewAsType(source, R.id.tv_invoice_count, "field 'mTvInvoiceCount'", TextView.class);
    target.mLyContentPublic = Utils.findRequiredViewAsType(source, R.id.ly_content_public, "field 'mLyContentPublic'", LinearLayout.class);

    target.mLyContentPrivate = Utils.findRequiredViewAsType(source, R.id.ly_content_private, "field 'mLyContentPrivate'", LinearLayout.class);

    // Found as a plain View first so the same reference can be cast into mRlSendEmail and also
    // given the listener. The description names both the field and the method for any lookup
    // error.
    view = Utils.findRequiredView(source, R.id.btn_send_email, "field 'mRlSendEmail' and method 'onViewClicked'");
    target.mRlSendEmail = Utils.castView(view, R.id.btn_send_email, "field 'mRlSendEmail'", RelativeLayout.class);
    sendEmailView = view;
    // A DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a rapid double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both bound views call the same handler, so the clicked view passed here is the only way
        // it can tell them apart.
        target.onViewClicked(p0);
      }
    });
    target.mLyInvoicePrivate = Utils.findRequiredViewAsType(source, R.id.ly_invoice_private, "field 'mLyInvoicePrivate'", LinearLayout.class);
    target.mTvInvoiceTitlePrivate = Utils.findRequiredViewAsType(source, R.id.tv_invoice_title_private, "field 'mTvInvoiceTitlePrivate'", TextView.class);
    target.mTvInvoiceTypePrivate = Utils.findRequiredViewAsType(source, R.id.tv_invoice_type_private, "field 'mTvInvoiceTypePrivate'", TextView.class);
    target.mTvInvoiceContentPrivate = Utils.findRequiredViewAsType(source, R.id.tv_invoice_content_private, "field 'mTvInvoiceContentPrivate'", TextView.class);
    target.mTvInvoiceQualification = Utils.findRequiredViewAsType(source, R.id.tv_invoice_qualification, "field 'mTvInvoiceQualification'", TextView.class);
    target.mLyInvoiceInfo = Utils.findRequiredViewAsType(source, R.id.ly_invoice_info, "field 'mLyInvoiceInfo'", LinearLayout.class);
    target.mTvRegisterDate = Utils.findRequiredViewAsType(source, R.id.tv_registration_date, "field 'mTvRegisterDate'", TextView.class);
    target.mTvRegisterNumber = Utils.findRequiredViewAsType(source, R.id.tv_invoice_number_private, "field 'mTvRegisterNumber'", TextView.class);
    target.mTvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'mTvCompanyName'", TextView.class);
    target.mTvCompanyAddress = Utils.findRequiredViewAsType(source, R.id.tv_company_address, "field 'mTvCompanyAddress'", TextView.class);
    target.mTvCompanyPhone = Utils.findRequiredViewAsType(source, R.id.tv_company_phone, "field 'mTvCompanyPhone'", TextView.class);
    target.mTvRegisterBank = Utils.findRequiredViewAsType(source, R.id.tv_register_bank, "field 'mTvRegisterBank'", TextView.class);
    target.mTvRegisterBankId = Utils.findRequiredViewAsType(source, R.id.tv_register_bankid, "field 'mTvRegisterBankId'", TextView.class);
    target.mTvTaxpayer = Utils.findRequiredViewAsType(source, R.id.tv_taxpayer, "field 'mTvTaxpayer'", TextView.class);
    target.mTvLicense = Utils.findRequiredViewAsType(source, R.id.tv_license, "field 'mTvLicense'", TextView.class);
    target.mLyContactPrivate = Utils.findRequiredViewAsType(source, R.id.ly_contact_private, "field 'mLyContactPrivate'", LinearLayout.class);
    target.mTvReceiveName = Utils.findRequiredViewAsType(source, R.id.tv_receive_name, "field 'mTvReceiveName'", TextView.class);
    target.mTvReceivePhone = Utils.findRequiredViewAsType(source, R.id.tv_receive_phone, "field 'mTvReceivePhone'", TextView.class);
    target.mTvReceiveAddress = Utils.findRequiredViewAsType(source, R.id.tv_receive_address, "field 'mTvReceiveAddress'", TextView.class);

    // The hint is bound only for its click, so its lookup text names just the method.
    view = Utils.findRequiredView(source, R.id.tv_hint, "method 'onViewClicked'");
    hintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so that the null check and all the clears below use one reference.
    T target = this.target;
    // Unbinding twice is treated as an error rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the view fields lets the view hierarchy be collected even while the target object
    // lives on. Any target code that reads these fields after unbind gets null.
    target.mFlHeadAudit = null;
    target.mTvAuditName = null;
    target.mRlauditFailure = null;
    target.mTvAuditFailure = null;
    target.mTvAuditReamrk = null;
    target.mTvFee = null;
    target.mTvCreateDate = null;
    target.mFlAuditDate = null;
    target.mTvAuditDate = null;
    target.mTvOrderId = null;
    target.mLyPublicContact = null;
    target.mTvContactPhone = null;
    target.mRlContactEmail = null;
    target.mTvContactEmail = null;
    target.mLyInvoicePublic = null;
    target.mTvInvoiceTitle = null;
    target.mTvInvoiceType = null;
    target.mTvInvoiceContent = null;
    target.mFlInvoiceCode = null;
    target.mTvInvoiceNumber = null;
    target.mLyInvoiceAttach = null;
    target.mTvInvoiceCount = null;
    target.mLyContentPublic = null;
    target.mLyContentPrivate = null;
    target.mRlSendEmail = null;
    target.mLyInvoicePrivate = null;
    target.mTvInvoiceTitlePrivate = null;
    target.mTvInvoiceTypePrivate = null;
    target.mTvInvoiceContentPrivate = null;
    target.mTvInvoiceQualification = null;
    target.mLyInvoiceInfo = null;
    target.mTvRegisterDate = null;
    target.mTvRegisterNumber = null;
    target.mTvCompanyName = null;
    target.mTvCompanyAddress = null;
    target.mTvCompanyPhone = null;
    target.mTvRegisterBank = null;
    target.mTvRegisterBankId = null;
    target.mTvTaxpayer = null;
    target.mTvLicense = null;
    target.mLyContactPrivate = null;
    target.mTvReceiveName = null;
    target.mTvReceivePhone = null;
    target.mTvReceiveAddress = null;

    // Listeners are detached through the stored references because the target's mRlSendEmail is
    // already null at this point. The anonymous listeners also hold the target.
    sendEmailView.setOnClickListener(null);
    sendEmailView = null;
    hintView.setOnClickListener(null);
    hintView = null;

    // Cleared last, so a repeated call fails the check at the top.
    this.target = null;
  }
}
