/*
 * Connects SpInvoiceFragment to its layout. The constructor looks up each view by id, checks its
 * type and stores it in the fragment's field, and wires the five clickable views to onViewClicked
 * through DebouncingOnClickListener. Those five are also kept here so unbind can detach their
 * listeners. unbind nulls every field on the fragment and then its own target, so a second call
 * throws IllegalStateException.
 */
package com.brimebex.buyer.ui.main.order.invoice.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;

public class SpInvoiceFragment_ViewBinding<T extends SpInvoiceFragment> implements Unbinder {
  /**
   * Fragment receiving the views; null after unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * This and the next four fields hold the clickable views only so unbind can remove their
   * listeners.
   */
  private View publicTicketView;

  private View productTypeView;

  private View productDetailView;

  private View vatSpecialView;

  private View addressView;

  @UiThread
  public SpInvoiceFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each clickable view is found once, cast into its field and kept for cleanup; its listener
    // drops taps that come too quickly after another.
    view = Utils.findRequiredView(source, R.id.ly_public_ticket, "field 'mLyPublicTicket' and method 'onViewClicked'");
    target.mLyPublicTicket = Utils.castView(view, R.id.ly_public_ticket, "field 'mLyPublicTicket'", LinearLayout.class);
    publicTicketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views that only display are found and cast in one step and need no cleanup beyond nulling
    // the field.
    target.mTvPublicTicket = Utils.findRequiredViewAsType(source, R.id.tv_public_ticket, "field 'mTvPublicTicket'", TextView.class);
    target.mLyExclusiveTicket = Utils.findRequiredViewAsType(source, R.id.ly_exclusive_ticket, "field 'mLyExclusiveTicket'", LinearLayout.class);
    target.mTvExclusiveTicket = Utils.findRequiredViewAsType(source, R.id.tv_exclusive_ticket, "field 'mTvExclusiveTicket'", TextView.class);
    target.mLyInvoiceInfo = Utils.findRequiredViewAsType(source, R.id.ly_invoice_info, "field 'mLyInvoiceInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ly_product_detail, "field 'mLyProductDetail' and method 'onViewClicked'");
    target.mLyProductDetail = Utils.castView(view, R.id.ly_product_detail, "field 'mLyProductDetail'", LinearLayout.class);
    productDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvProductDetail = Utils.findRequiredViewAsType(source, R.id.tv_product_detail, "field 'mTvProductDetail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ly_product_type, "field 'mLyProductType' and method 'onViewClicked'");
    target.mLyProductType = Utils.castView(view, R.id.ly_product_type, "field 'mLyProductType'", LinearLayout.class);
    productTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvProductType = Utils.findRequiredViewAsType(source, R.id.tv_product_type, "field 'mTvProductType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_vatspecial, "field 'mRlVatSpecial' and method 'onViewClicked'");
    target.mRlVatSpecial = Utils.castView(view, R.id.rl_vatspecial, "field 'mRlVatSpecial'", RelativeLayout.class);
    vatSpecialView = view;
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
    addressView = view;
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
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLyPublicTicket = null;
    target.mTvPublicTicket = null;
    target.mLyExclusiveTicket = null;
    target.mTvExclusiveTicket = null;
    target.mLyInvoiceInfo = null;
    target.mLyProductDetail = null;
    target.mTvProductDetail = null;
    target.mLyProductType = null;
    target.mTvProductType = null;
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

    // Removing the listeners stops views that outlive the binding from calling back into the
    // fragment.
    publicTicketView.setOnClickListener(null);
    publicTicketView = null;
    productDetailView.setOnClickListener(null);
    productDetailView = null;
    productTypeView.setOnClickListener(null);
    productTypeView = null;
    vatSpecialView.setOnClickListener(null);
    vatSpecialView = null;
    addressView.setOnClickListener(null);
    addressView = null;

    this.target = null;
  }
}
