/*
 * Butter Knife binding for AfterSalesListViewHolder. The constructor finds the eight views in the
 * row's source view and assigns them to the holder. The three clickable views also get a
 * DebouncingOnClickListener that forwards to onViewClicked. Those three views are kept in fields
 * so that unbind can remove their listeners. unbind then clears every holder field and
 * this.target, so a second call throws IllegalStateException.
 */
package com.brimebex.buyer.ui.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;

public class AfterSalesListViewHolder_ViewBinding<T extends AfterSalesListViewHolder> implements Unbinder {
  protected T target;

  private View tvShopNameView;

  private View tvDetailView;

  private View tvContentView;

  @UiThread
  public AfterSalesListViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.civ_logo, "field 'mIvLogo'", ImageView.class);
    // One lookup serves both the field and the click listener: findRequiredView finds the view,
    // and castView then checks that it is a TextView before it is assigned.
    view = Utils.findRequiredView(source, R.id.tv_shop_name, "field 'mTvShopName' and method 'onViewClicked'");
    target.mTvShopName = Utils.castView(view, R.id.tv_shop_name, "field 'mTvShopName'", TextView.class);
    tvShopNameView = view;
    // Butter Knife's debounce runs before the holder's own clickFilter check, so a tap must pass
    // both before onViewClicked acts on it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLyOrderContent = Utils.findRequiredViewAsType(source, R.id.ly_order_content, "field 'mLyOrderContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_detail, "field 'mTvDetail' and method 'onViewClicked'");
    target.mTvDetail = Utils.castView(view, R.id.tv_detail, "field 'mTvDetail'", TextView.class);
    tvDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_content, "field 'mTvContent' and method 'onViewClicked'");
    target.mTvContent = Utils.castView(view, R.id.tv_content, "field 'mTvContent'", TextView.class);
    tvContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIvStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'mIvStatus'", ImageView.class);
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After these fields are cleared the holder keeps no view references, and a later bindData
    // call would reach null views.
    target.mIvLogo = null;
    target.mTvShopName = null;
    target.mLyOrderContent = null;
    target.mTvDetail = null;
    target.mTvContent = null;
    target.mIvStatus = null;
    target.mTvHint = null;
    target.mTvStatus = null;

    tvShopNameView.setOnClickListener(null);
    tvShopNameView = null;
    tvDetailView.setOnClickListener(null);
    tvDetailView = null;
    tvContentView.setOnClickListener(null);
    tvContentView = null;

    this.target = null;
  }
}
