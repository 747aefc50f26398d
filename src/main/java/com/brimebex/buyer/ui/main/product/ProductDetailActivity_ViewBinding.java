/*
 * Connects a ProductDetailActivity to its layout. Four fields receive the list, the collect icon,
 * the buy button and the error view, and taps on five views, the share icon among them, go to the
 * activity's onViewClicked. A missing id or a wrong view type throws at lookup, naming the field
 * or method. unbind clears the fields and listeners and throws if it is called a second time.
 */
package com.brimebex.buyer.ui.main.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;
import com.brimebex.buyer.widget.view.recyclerview.ParentRecyclerView;

public class ProductDetailActivity_ViewBinding<T extends ProductDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the listeners; the buy view is also stored in the
   * mBtnProductBuy field.
   */
  private View buyView;

  private View customerView;

  private View collectView;

  private View storeView;

  private View shareView;

  @UiThread
  public ProductDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_product_detail, "field 'mRv'", ParentRecyclerView.class);
    target.mIvCollect = Utils.findRequiredViewAsType(source, R.id.iv_product_collect, "field 'mIvCollect'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_product_buy, "field 'mBtnProductBuy' and method 'onViewClicked'");
    target.mBtnProductBuy = Utils.castView(view, R.id.btn_product_buy, "field 'mBtnProductBuy'", AppCompatButton.class);
    buyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The error view container is bound to mRlErrorView with no click handling.
    target.mRlErrorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'mRlErrorView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_product_customer, "method 'onViewClicked'");
    customerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_product_collect, "method 'onViewClicked'");
    collectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_product_store, "method 'onViewClicked'");
    storeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The share icon is bound only for clicks and has no activity field.
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onViewClicked'");
    shareView = view;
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
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRv = null;
    target.mIvCollect = null;
    target.mBtnProductBuy = null;
    target.mRlErrorView = null;

    // Each listener is removed before its reference is dropped, so the views stop pointing at the
    // activity.
    buyView.setOnClickListener(null);
    buyView = null;
    customerView.setOnClickListener(null);
    customerView = null;
    collectView.setOnClickListener(null);
    collectView = null;
    storeView.setOnClickListener(null);
    storeView = null;
    shareView.setOnClickListener(null);
    shareView = null;

    this.target = null;
  }
}
