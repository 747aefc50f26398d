/*
 * Connects VatSpecialActivity's annotated fields and click handler to the views under a source
 * view. The constructor finds each required view by id and stores it in the matching target field.
 * For the four clickable ids it also sets a DebouncingOnClickListener that forwards to
 * onViewClicked, and keeps those views so unbind can detach them. unbind undoes all of this, after
 * which the binding holds no views.
 */
package com.brimebex.buyer.ui.main.order.invoice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;
import com.brimebex.buyer.widget.view.BankCardNumEditText;

public class VatSpecialActivity_ViewBinding<T extends VatSpecialActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null here means the binding was already
   * released.
   */
  protected T target;

  private View view2131297388;

  private View view2131296931;

  private View view2131296837;

  private View view2131296419;

  @UiThread
  public VatSpecialActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when the id is missing or has
    // another type, so a layout mismatch fails at bind time rather than as a null later.
    target.tvUserStareBday = Utils.findRequiredViewAsType(source, R.id.tv_stare_time, "field 'tvUserStareBday'", TextView.class);
    target.mEdCompanyCode = Utils.findRequiredViewAsType(source, R.id.edt_company_code, "field 'mEdCompanyCode'", EditText.class);
    target.mEdCompanyName = Utils.findRequiredViewAsType(source, R.id.edt_company_name, "field 'mEdCompanyName'", EditText.class);
    target.mEdRegisterPhone = Utils.findRequiredViewAsType(source, R.id.edt_register_phone, "field 'mEdRegisterPhone'", EditText.class);
    target.mEdRegisterAddress = Utils.findRequiredViewAsType(source, R.id.edt_register_address, "field 'mEdRegisterAddress'", EditText.class);
    target.mEdBankName = Utils.findRequiredViewAsType(source, R.id.edt_bank_name, "field 'mEdBankName'", EditText.class);
    target.mEdBankId = Utils.findRequiredViewAsType(source, R.id.edt_bank_acountid, "field 'mEdBankId'", BankCardNumEditText.class);
    // The taxpayer and license images are both fields and click targets, so each is found once,
    // cast, and kept in a view field for unbind.
    view = Utils.findRequiredView(source, R.id.iv_taxpayer, "field 'mIvTaxpayer' and method 'onViewClicked'");
    target.mIvTaxpayer = Utils.castView(view, R.id.iv_taxpayer, "field 'mIvTaxpayer'", ImageView.class);
    view2131297388 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvBlock1 = Utils.findRequiredViewAsType(source, R.id.add_pic_block1, "field 'mTvBlock1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_license, "field 'mIvLicense' and method 'onViewClicked'");
    target.mIvLicense = Utils.castView(view, R.id.iv_license, "field 'mIvLicense'", ImageView.class);
    view2131296931 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvBlock2 = Utils.findRequiredViewAsType(source, R.id.add_pic_block, "field 'mTvBlock2'", TextView.class);
    target.mRlTaxPayer = Utils.findRequiredViewAsType(source, R.id.rl_taxpayer, "field 'mRlTaxPayer'", RelativeLayout.class);
    // The date row and the save button only receive clicks and have no target field.
    view = Utils.findRequiredView(source, R.id.rly_userinfo_bday, "method 'onViewClicked'");
    view2131296837 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
    view2131296419 = view;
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
    T target = this.target;
    // A second call throws IllegalStateException because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulls every bound field so the activity no longer refers to its views after unbinding.
    target.tvUserStareBday = null;
    target.mEdCompanyCode = null;
    target.mEdCompanyName = null;
    target.mEdRegisterPhone = null;
    target.mEdRegisterAddress = null;
    target.mEdBankName = null;
    target.mEdBankId = null;
    target.mIvTaxpayer = null;
    target.mTvBlock1 = null;
    target.mIvLicense = null;
    target.mTvBlock2 = null;
    target.mRlTaxPayer = null;

    // Listeners are removed before the references are dropped, since only these fields still point
    // at the clickable views.
    view2131297388.setOnClickListener(null);
    view2131297388 = null;
    view2131296931.setOnClickListener(null);
    view2131296931 = null;
    view2131296837.setOnClickListener(null);
    view2131296837 = null;
    view2131296419.setOnClickListener(null);
    view2131296419 = null;

    this.target = null;
  }
}
