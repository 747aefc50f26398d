/*
 * Connects a ProductDetailActivityV2 to its layout. The constructor looks up each view by id,
 * stores it in the matching activity field, and attaches listeners that forward taps on five views
 * to onViewClicked. Each required lookup throws an exception naming the field or method when the
 * id is missing or the view has the wrong type. unbind undoes all of this and may run only once; a
 * second call throws IllegalStateException because target is already null.
 */
package com.brimebex.buyer.ui.main.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;
import com.brimebex.buyer.widget.view.recyclerview.ParentRecyclerView;
import com.brimebex.buyer.widget.view.ItemWebView;
import com.brimebex.buyer.widget.view.SlideDetailsLayout;

public class ProductDetailActivityV2_ViewBinding<T extends ProductDetailActivityV2> implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * The five clicked views are kept so unbind can remove their listeners; the customer, collect
   * and store views are bound only for clicks and have no activity field.
   */
  private View backView;

  private View buyView;

  private View customerView;

  private View collectView;

  private View storeView;

  @UiThread
  public ProductDetailActivityV2_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mFlHead = Utils.findRequiredViewAsType(source, R.id.fl_product_head, "field 'mFlHead'", FrameLayout.class);
    // The back container is both a field and a click target, so one lookup serves both and
    // castView then checks its type.
    view = Utils.findRequiredView(source, R.id.fl_product_head_back, "field 'mFlBack' and method 'onViewClicked'");
    target.mFlBack = Utils.castView(view, R.id.fl_product_head_back, "field 'mFlBack'", FrameLayout.class);
    backView = view;
    // Taps go through ButterKnife's debouncing listener, which drops a second tap that arrives
    // before its reset has run; onViewClicked then applies its own per-id check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_product, "field 'mTvTitle'", TextView.class);
    target.mHeadLine = Utils.findRequiredViewAsType(source, R.id.head_line, "field 'mHeadLine'", TextView.class);
    target.mIvHeadBack = Utils.findRequiredViewAsType(source, R.id.iv_product_head_back, "field 'mIvHeadBack'", ImageView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_product_detail, "field 'mRv'", ParentRecyclerView.class);
    target.mIvCollect = Utils.findRequiredViewAsType(source, R.id.iv_product_collect, "field 'mIvCollect'", ImageView.class);
    target.mTvCollect = Utils.findRequiredViewAsType(source, R.id.tv_product_coolect, "field 'mTvCollect'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_product_buy, "field 'mBtnProductBuy' and method 'onViewClicked'");
    target.mBtnProductBuy = Utils.castView(view, R.id.btn_product_buy, "field 'mBtnProductBuy'", AppCompatButton.class);
    buyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mSdlView = Utils.findRequiredViewAsType(source, R.id.sdl_product, "field 'mSdlView'", SlideDetailsLayout.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_product, "field 'mWebView'", ItemWebView.class);
    // Only a click target; no activity field holds this view.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears every view field, so the activity keeps no reference to the unbound views.
    target.mFlHead = null;
    target.mFlBack = null;
    target.mTvTitle = null;
    target.mHeadLine = null;
    target.mIvHeadBack = null;
    target.mRv = null;
    target.mIvCollect = null;
    target.mTvCollect = null;
    target.mBtnProductBuy = null;
    target.mSdlView = null;
    target.mWebView = null;

    // Each listener is removed before its reference is dropped, so the views no longer hold
    // listeners that point to the activity.
    backView.setOnClickListener(null);
    backView = null;
    buyView.setOnClickListener(null);
    buyView = null;
    customerView.setOnClickListener(null);
    customerView = null;
    collectView.setOnClickListener(null);
    collectView = null;
    storeView.setOnClickListener(null);
    storeView = null;

    this.target = null;
  }
}
