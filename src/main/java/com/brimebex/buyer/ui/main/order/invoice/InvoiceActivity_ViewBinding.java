/*
 * Binds InvoiceActivity's view fields to the views found by id in a source view and routes clicks
 * on nine of them to the activity's single onViewClicked method. A required view that is missing
 * or of the wrong type makes the lookup throw with a message naming the field or method. The nine
 * clickable views are also kept in private fields, because unbind must detach their listeners
 * after it nulls the activity's fields.
 */
package com.brimebex.buyer.ui.main.order.invoice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;

public class InvoiceActivity_ViewBinding<T extends InvoiceActivity> implements Unbinder {
  protected T target;

  /**
   * References to each view given a click listener, kept so unbind can remove the listener; for
   * tv_hint, which has no field on the activity, this is the only reference.
   */
  private View lyPublicTicketView;

  private View lyExclusiveTicketView;

  private View lyPrivateView;

  private View lyCompanyView;

  private View lyProductDetailView;

  private View lyProductTypeView;

  private View rlVatSpecialView;

  private View rlAddressView;

  private View tvHintView;

  @UiThread
  public InvoiceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception message when ly_public_ticket is absent
    // from source.
    view = Utils.findRequiredView(source, R.id.ly_public_ticket, "field 'mLyPublicTicket' and method 'onViewClicked'");
    target.mLyPublicTicket = Utils.castView(view, R.id.ly_public_ticket, "field 'mLyPublicTicket'", LinearLayout.class);
    lyPublicTicketView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous click's posted reset
    // has run, so quick repeated taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All nine listeners call the same method with the clicked view, so the activity has to
        // branch on the view's id to tell them apart.
        target.onViewClicked(v);
      }
    });
    target.mTvPublicTicket = Utils.findRequiredViewAsType(source, R.id.tv_public_ticket, "field 'mTvPublicTicket'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ly_exclusive_ticket, "field 'mLyExclusiveTicket' and method 'onViewClicked'");
    target.mLyExclusiveTicket = Utils.castView(view, R.id.ly_exclusive_ticket, "field 'mLyExclusiveTicket'", LinearLayout.class);
    lyExclusiveTicketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvExclusiveTicket = Utils.findRequiredViewAsType(source, R.id.tv_exclusive_ticket, "field 'mTvExclusiveTicket'", TextView.class);
    target.mLyInvoiceTitle = Utils.findRequiredViewAsType(source, R.id.ly_invoice_title, "field 'mLyInvoiceTitle'", LinearLayout.class);
    target.mLyInvoiceCompany = Utils.findRequiredViewAsType(source, R.id.ly_invoice_company, "field 'mLyInvoiceCompany'", LinearLayout.class);
    target.mTvPrivate = Utils.findRequiredViewAsType(source, R.id.tv_private, "field 'mTvPrivate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ly_private, "field 'mLyPrivate' and method 'onViewClicked'");
    target.mLyPrivate = Utils.castView(view, R.id.ly_private, "field 'mLyPrivate'", LinearLayout.class);
    lyPrivateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'mTvCompany'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ly_company, "field 'mLyCompany' and method 'onViewClicked'");
    target.mLyCompany = Utils.castView(view, R.id.ly_company, "field 'mLyCompany'", LinearLayout.class);
    lyCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mETCompanyName = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'mETCompanyName'", EditText.class);
    target.mETCompanyCode = Utils.findRequiredViewAsType(source, R.id.ed_company_code, "field 'mETCompanyCode'", EditText.class);
    target.mLyInvoiceInfo = Utils.findRequiredViewAsType(source, R.id.ly_invoice_info, "field 'mLyInvoiceInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ly_product_detail, "field 'mLyProductDetail' and method 'onViewClicked'");
    target.mLyProductDetail = Utils.castView(view, R.id.ly_product_detail, "field 'mLyProductDetail'", LinearLayout.class);
    lyProductDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvProductDetail = Utils.findRequiredViewAsType(source, R.id.tv_product_detail, "field 'mTvProductDetail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ly_product_type, "field 'mLyProductType' and method 'onViewClicked'");
    target.mLyProductType = Utils.castView(view, R.id.ly_product_type, "field 'mLyProductType'", LinearLayout.class);
    lyProductTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvProductType = Utils.findRequiredViewAsType(source, R.id.tv_product_type, "field 'mTvProductType'", TextView.class);
    target.mLyInvoiceUserInfo = Utils.findRequiredViewAsType(source, R.id.ly_invoice_user_info, "field 'mLyInvoiceUserInfo'", LinearLayout.class);
    target.mEdUserPhone = Utils.findRequiredViewAsType(source, R.id.ed_user_phone, "field 'mEdUserPhone'", EditText.class);
    target.mEdUserEmail = Utils.findRequiredViewAsType(source, R.id.ed_user_email, "field 'mEdUserEmail'", EditText.class);
    // The VAT-special and address rows join the two ticket rows, the private and company choices
    // and the two product rows to make up the nine clickable views.
    view = Utils.findRequiredView(source, R.id.rl_vatspecial, "field 'mRlVatSpecial' and method 'onViewClicked'");
    target.mRlVatSpecial = Utils.castView(view, R.id.rl_vatspecial, "field 'mRlVatSpecial'", RelativeLayout.class);
    rlVatSpecialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvInvoiceDesc = Utils.findRequiredViewAsType(source, R.id.tv_invoice_desc, "field 'mTvInvoiceDesc'", TextView.class);
    target.mLyAddressInfo = Utils.findRequiredViewAsType(source, R.id.ly_address_info, "field 'mLyAddressInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_address, "field 'mRlAddress' and method 'onViewClicked'");
    target.mRlAddress = Utils.castView(view, R.id.rl_address, "field 'mRlAddress'", RelativeLayout.class);
    rlAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvAddressHint = Utils.findRequiredViewAsType(source, R.id.tv_address_hint, "field 'mTvAddressHint'", TextView.class);
    target.mTvLine = Utils.findRequiredViewAsType(source, R.id.tv_line, "field 'mTvLine'", TextView.class);
    target.mRlAddressLayout = Utils.findRequiredViewAsType(source, R.id.rl_address_layout, "field 'mRlAddressLayout'", RelativeLayout.class);
    target.mTvAddressName = Utils.findRequiredViewAsType(source, R.id.tv_address_name, "field 'mTvAddressName'", TextView.class);
    target.mTvAddressPhone = Utils.findRequiredViewAsType(source, R.id.tv_address_phone, "field 'mTvAddressPhone'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mTvVatHint = Utils.findRequiredViewAsType(source, R.id.tv_vatsp_hint, "field 'mTvVatHint'", TextView.class);
    // Bound for its field only; no listener is attached here, so any click handling for it lies
    // with the activity.
    target.mBtnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'mBtnSave'", AppCompatButton.class);
    // tv_hint is bound only for its click method, so no field on the activity is assigned and only
    // tvHintView holds it.
    view = Utils.findRequiredView(source, R.id.tv_hint, "method 'onViewClicked'");
    tvHintView = view;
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
    // Reading target into a local lets the null check and the clears below use one reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears every field the constructor assigned, including mBtnSave, so the activity keeps no
    // views after unbind.
    target.mLyPublicTicket = null;
    target.mTvPublicTicket = null;
    target.mLyExclusiveTicket = null;
    target.mTvExclusiveTicket = null;
    target.mLyInvoiceTitle = null;
    target.mLyInvoiceCompany = null;
    target.mTvPrivate = null;
    target.mLyPrivate = null;
    target.mTvCompany = null;
    target.mLyCompany = null;
    target.mETCompanyName = null;
    target.mETCompanyCode = null;
    target.mLyInvoiceInfo = null;
    target.mLyProductDetail = null;
    target.mTvProductDetail = null;
    target.mLyProductType = null;
    target.mTvProductType = null;
    target.mLyInvoiceUserInfo = null;
    target.mEdUserPhone = null;
    target.mEdUserEmail = null;
    target.mRlVatSpecial = null;
    target.mTvInvoiceDesc = null;
    target.mLyAddressInfo = null;
    target.mRlAddress = null;
    target.mTvAddressHint = null;
    target.mTvLine = null;
    target.mRlAddressLayout = null;
    target.mTvAddressName = null;
    target.mTvAddressPhone = null;
    target.mTvAddress = null;
    target.mTvVatHint = null;
    target.mBtnSave = null;

    // Each listener captures target, so removing it from the view breaks that link; the view
    // fields are nulled afterwards, and a repeat call throws at the target check before reaching
    // them.
    lyPublicTicketView.setOnClickListener(null);
    lyPublicTicketView = null;
    lyExclusiveTicketView.setOnClickListener(null);
    lyExclusiveTicketView = null;
    lyPrivateView.setOnClickListener(null);
    lyPrivateView = null;
    lyCompanyView.setOnClickListener(null);
    lyCompanyView = null;
    lyProductDetailView.setOnClickListener(null);
    lyProductDetailView = null;
    lyProductTypeView.setOnClickListener(null);
    lyProductTypeView = null;
    rlVatSpecialView.setOnClickListener(null);
    rlVatSpecialView = null;
    rlAddressView.setOnClickListener(null);
    rlAddressView = null;
    tvHintView.setOnClickListener(null);
    tvHintView = null;

    // Nulling target last marks the binding as released for the check at the top of unbind.
    this.target = null;
  }
}
