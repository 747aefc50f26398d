/*
 * Binds a ProductOrderConfirmDialog's views. The constructor looks up six text views and two
 * buttons in the source view, stores them in the dialog's fields, and wires both buttons to the
 * dialog's onViewClicked; unbind reverses this. The private view fields keep the button references
 * so unbind can still detach their listeners after the dialog's own fields have been nulled.
 * unbind works once per binding, and a second call finds target null and throws.
 */
package com.brimebex.buyer.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;

public class ProductOrderConfirmDialog_ViewBinding<T extends ProductOrderConfirmDialog> implements Unbinder {
  protected T target;

  private View viewBtnDgLeft;

  private View viewBtnDgRight;

  @UiThread
  public ProductOrderConfirmDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view is not of the given class,
    // and the quoted text names the field in that failure message.
    target.tvDgTitle = Utils.findRequiredViewAsType(source, R.id.tv_dg_title, "field 'tvDgTitle'", TextView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.tvCompanyLicense = Utils.findRequiredViewAsType(source, R.id.tv_company_license, "field 'tvCompanyLicense'", TextView.class);
    target.tvContactName = Utils.findRequiredViewAsType(source, R.id.tv_contact_name, "field 'tvContactName'", TextView.class);
    target.tvContactPhone = Utils.findRequiredViewAsType(source, R.id.tv_contact_phone, "field 'tvContactPhone'", TextView.class);
    target.tvCompanyAddress = Utils.findRequiredViewAsType(source, R.id.tv_company_address, "field 'tvCompanyAddress'", TextView.class);
    // One lookup serves both the field and the click listener, so the quoted description names
    // both needs.
    view = Utils.findRequiredView(source, R.id.btn_dg_l, "field 'btnDgLeft' and method 'onViewClicked'");
    target.btnDgLeft = Utils.castView(view, R.id.btn_dg_l, "field 'btnDgLeft'", AppCompatButton.class);
    viewBtnDgLeft = view;
    // Both buttons go to the same onViewClicked, which tells them apart by view id. The debouncing
    // listener drops repeat clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_dg_r, "field 'btnDgRight' and method 'onViewClicked'");
    target.btnDgRight = Utils.castView(view, R.id.btn_dg_r, "field 'btnDgRight'", AppCompatButton.class);
    viewBtnDgRight = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvDgTitle = null;
    target.tvCompanyName = null;
    target.tvCompanyLicense = null;
    target.tvContactName = null;
    target.tvContactPhone = null;
    target.tvCompanyAddress = null;
    target.btnDgLeft = null;
    target.btnDgRight = null;

    // Clearing the listeners releases the anonymous classes that hold the final target reference.
    viewBtnDgLeft.setOnClickListener(null);
    viewBtnDgLeft = null;
    viewBtnDgRight.setOnClickListener(null);
    viewBtnDgRight = null;

    this.target = null;
  }
}
