/*
 * Binds a PayActivity's views and click handlers with ButterKnife and undoes the binding in
 * unbind. The constructor finds each required view in source by resource id and stores the labels,
 * icons and pay button in the activity's fields. It also wires the pay button and both payment
 * option rows to the activity's onViewClicked. The three clicked views are kept in private fields
 * so unbind can detach their listeners. unbind then clears everything and works only once.
 */
package com.brimebex.buyer.ui.main.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;

public class PayActivity_ViewBinding<T extends PayActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listener set on this view; the same holds for the two
   * fields below.
   */
  private View viewBtnPay;

  private View viewPayAli;

  private View viewPayWechat;

  @UiThread
  public PayActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view has another type;
    // the quoted text names the field in that error.
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_countdown_time, "field 'mTvTime'", TextView.class);
    target.mIvSelectAli = Utils.findRequiredViewAsType(source, R.id.iv_select_ali, "field 'mIvSelectAli'", ImageView.class);
    target.mIvSelectWeChat = Utils.findRequiredViewAsType(source, R.id.iv_select_wechat, "field 'mIvSelectWeChat'", ImageView.class);
    target.mTvShopName = Utils.findRequiredViewAsType(source, R.id.tv_pay_shop_name, "field 'mTvShopName'", TextView.class);
    target.mTvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_pay_order_id, "field 'mTvOrderId'", TextView.class);
    target.mTvPayPrice = Utils.findRequiredViewAsType(source, R.id.tv_pay_price, "field 'mTvPayPrice'", TextView.class);
    // The pay button needs both a field and a listener, so it is found once with findRequiredView
    // and then cast for the field.
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'BtnPay' and method 'onViewClicked'");
    target.BtnPay = Utils.castView(view, R.id.btn_pay, "field 'BtnPay'", AppCompatButton.class);
    viewBtnPay = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before calling doClick. All three
    // listeners call the same onViewClicked, so the activity must tell them apart by the view's
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The payment option rows have no field on the activity; only their listeners are bound.
    view = Utils.findRequiredView(source, R.id.rl_pay_ali, "method 'onViewClicked'");
    viewPayAli = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_pay_wechat, "method 'onViewClicked'");
    viewPayWechat = view;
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
    // A second unbind fails here rather than dereferencing the already cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mTvTime = null;
    target.mIvSelectAli = null;
    target.mIvSelectWeChat = null;
    target.mTvShopName = null;
    target.mTvOrderId = null;
    target.mTvPayPrice = null;
    target.BtnPay = null;

    // Removing the listeners stops these views from calling back into the activity after
    // unbinding.
    viewBtnPay.setOnClickListener(null);
    viewBtnPay = null;
    viewPayAli.setOnClickListener(null);
    viewPayAli = null;
    viewPayWechat.setOnClickListener(null);
    viewPayWechat = null;

    // Clearing target last is what makes the guard above reject a repeated call.
    this.target = null;
  }
}
