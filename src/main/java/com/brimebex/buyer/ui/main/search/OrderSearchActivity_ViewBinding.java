/*
 * Connects views from an inflated layout to the view fields of an OrderSearchActivity and sends
 * clicks on three of them to its onViewClicked method. The constructor looks each view up by id
 * with ButterKnife's required lookups, which throw if the id is missing or the view has the wrong
 * type. It also keeps the three clickable views so that unbind can detach their listeners later.
 * unbind may run only once, and it clears both the target's fields and this binding's references.
 */
package com.brimebex.buyer.ui.main.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;
import com.brimebex.buyer.widget.VpSwipeRefreshLayout;

public class OrderSearchActivity_ViewBinding<T extends OrderSearchActivity> implements Unbinder {
  /**
   * Set to null at the end of unbind, so a null value marks the binding as already cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can remove this view's click listener; the other two private view fields
   * serve the same purpose.
   */
  private View viewIvClear;

  private View viewTvSearch;

  private View viewIvShopHeadBack;

  @UiThread
  public OrderSearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found as a plain View, cast into the target field when
    // there is one, remembered, and then given a listener.
    View view;
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_order_list, "field 'mRv'", RecyclerView.class);
    target.mVPSwOrder = Utils.findRequiredViewAsType(source, R.id.sw_order_list, "field 'mVPSwOrder'", VpSwipeRefreshLayout.class);
    target.mRlEmpty = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mRlEmpty'", RelativeLayout.class);
    target.mIvEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'mIvEmpty'", ImageView.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
    target.mEdtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'mEdtSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'mIvClear' and method 'onViewClicked'");
    target.mIvClear = Utils.castView(view, R.id.iv_clear, "field 'mIvClear'", ImageView.class);
    viewIvClear = view;
    // ButterKnife's debouncing listener drops a second click that arrives before the first has
    // been handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'mTvSearch' and method 'onViewClicked'");
    target.mTvSearch = Utils.castView(view, R.id.tv_search, "field 'mTvSearch'", TextView.class);
    viewTvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back view gets a click handler but no field on the target, so the lookup message names
    // only the method.
    view = Utils.findRequiredView(source, R.id.iv_shop_head_back, "method 'onViewClicked'");
    viewIvShopHeadBack = view;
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
    // A second unbind fails here instead of calling setOnClickListener on view references that the
    // first call already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRv = null;
    target.mVPSwOrder = null;
    target.mRlEmpty = null;
    target.mIvEmpty = null;
    target.mTvEmpty = null;
    target.mEdtSearch = null;
    target.mIvClear = null;
    target.mTvSearch = null;

    // Removing the listeners drops the anonymous classes that capture the target, so these views
    // stop referring to it.
    viewIvClear.setOnClickListener(null);
    viewIvClear = null;
    viewTvSearch.setOnClickListener(null);
    viewTvSearch = null;
    viewIvShopHeadBack.setOnClickListener(null);
    viewIvShopHeadBack = null;

    this.target = null;
  }
}
