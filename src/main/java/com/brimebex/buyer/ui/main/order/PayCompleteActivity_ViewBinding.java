/*
 * Binds PayCompleteActivity's four labels and its buy and detail clicks with ButterKnife, and
 * undoes that in unbind. Both clickable views route to the same onViewClicked. They are kept in
 * fields so unbind can detach their listeners before clearing target.
 */
package com.brimebex.buyer.ui.main.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;

public class PayCompleteActivity_ViewBinding<T extends PayCompleteActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove its listener; viewDetail below serves the same purpose.
   */
  private View viewBuy;

  private View viewDetail;

  @UiThread
  public PayCompleteActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from source or the view is not a TextView, and the
    // quoted text names the field in that error.
    target.mTvShopName = Utils.findRequiredViewAsType(source, R.id.tv_pay_shop_name, "field 'mTvShopName'", TextView.class);
    target.mTvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_pay_order_id, "field 'mTvOrderId'", TextView.class);
    target.mTvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'mTvPayType'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_pay_price, "field 'mTvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_buy, "method 'onViewClicked'");
    viewBuy = view;
    // Both listeners call onViewClicked, which branches on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_detail, "method 'onViewClicked'");
    viewDetail = view;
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
    // Throws on a second unbind, since the first one nulls target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mTvShopName = null;
    target.mTvOrderId = null;
    target.mTvPayType = null;
    target.mTvPrice = null;

    viewBuy.setOnClickListener(null);
    viewBuy = null;
    viewDetail.setOnClickListener(null);
    viewDetail = null;

    this.target = null;
  }
}
