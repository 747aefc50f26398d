/*
 * Binds WithdrawFragment's annotated views and click handler. The constructor looks up each view
 * in the inflated layout, assigns it to the matching field and routes both button clicks to
 * onViewClicked, and unbind reverses this. The two button views are kept in fields so their
 * listeners can be removed later.
 */
package com.brimebex.buyer.ui.distribution.settlement.withdraw;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;

public class WithdrawFragment_ViewBinding<T extends WithdrawFragment> implements Unbinder {
  protected T target;

  private View viewBtnWithdrawAll;

  private View viewBtnWithdraw;

  @UiThread
  public WithdrawFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has another type, naming the
    // field in the message.
    target.tvCanWithdrawMoney = Utils.findRequiredViewAsType(source, R.id.tv_can_withdraw_money, "field 'tvCanWithdrawMoney'", TextView.class);
    target.edtWithdrawMoney = Utils.findRequiredViewAsType(source, R.id.edt_withdraw_money, "field 'edtWithdrawMoney'", EditText.class);
    // One lookup serves both the field and the click handler, so the message names both.
    view = Utils.findRequiredView(source, R.id.btn_withdraw_all, "field 'btnWithdrawAll' and method 'onViewClicked'");
    target.btnWithdrawAll = Utils.castView(view, R.id.btn_withdraw_all, "field 'btnWithdrawAll'", Button.class);
    viewBtnWithdrawAll = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a double tap
    // triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_withdraw, "field 'btnWithdraw' and method 'onViewClicked'");
    target.btnWithdraw = Utils.castView(view, R.id.btn_withdraw, "field 'btnWithdraw'", Button.class);
    viewBtnWithdraw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.edtAliWithdrawAccount = Utils.findRequiredViewAsType(source, R.id.edt_ali_withdraw_account, "field 'edtAliWithdrawAccount'", EditText.class);
    target.edtBankcardWithdrawBankname = Utils.findRequiredViewAsType(source, R.id.edt_bankcard_withdraw_bankname, "field 'edtBankcardWithdrawBankname'", EditText.class);
    target.edtBankcardWithdrawCardnum = Utils.findRequiredViewAsType(source, R.id.edt_bankcard_withdraw_cardnum, "field 'edtBankcardWithdrawCardnum'", EditText.class);
    target.edtBankcardWithdrawUsername = Utils.findRequiredViewAsType(source, R.id.edt_bankcard_withdraw_username, "field 'edtBankcardWithdrawUsername'", EditText.class);
    target.layoutAli = Utils.findRequiredViewAsType(source, R.id.withdraw_ali_layout, "field 'layoutAli'", LinearLayout.class);
    target.layoutBankcard = Utils.findRequiredViewAsType(source, R.id.withdraw_bankcard_layout, "field 'layoutBankcard'", LinearLayoutCompat.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields stops the fragment from holding on to these views after unbind.
    target.tvCanWithdrawMoney = null;
    target.edtWithdrawMoney = null;
    target.btnWithdrawAll = null;
    target.btnWithdraw = null;
    target.edtAliWithdrawAccount = null;
    target.edtBankcardWithdrawBankname = null;
    target.edtBankcardWithdrawCardnum = null;
    target.edtBankcardWithdrawUsername = null;
    target.layoutAli = null;
    target.layoutBankcard = null;

    // Listeners are removed before the view references are dropped, so the buttons no longer call
    // back into the fragment.
    viewBtnWithdrawAll.setOnClickListener(null);
    viewBtnWithdrawAll = null;
    viewBtnWithdraw.setOnClickListener(null);
    viewBtnWithdraw = null;

    this.target = null;
  }
}
