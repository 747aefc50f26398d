/*
 * Binds AddressListActivity's list, empty-state views and manage label by id, and sends clicks on
 * the manage label and the bottom add area to onViewClicked. The two clickable views are kept in
 * private fields only so unbind can remove their listeners. unbind then nulls the target's fields
 * and may run only once.
 */
package com.brimebex.buyer.ui.main.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;

public class AddressListActivity_ViewBinding<T extends AddressListActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can clear the listener set in the constructor; evaluationBottomView below
   * serves the same purpose.
   */
  private View tvManagerView;

  private View evaluationBottomView;

  @UiThread
  public AddressListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws when the id is missing or the view has another type,
    // so the layout must contain all four of these views.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_address, "field 'mRv'", RecyclerView.class);
    target.mRlEmpty = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mRlEmpty'", RelativeLayout.class);
    target.mIvEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'mIvEmpty'", ImageView.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
    // tv_manager is both a field and a click source, so it is found once and then cast, and the
    // same View backs the field and the listener.
    view = Utils.findRequiredView(source, R.id.tv_manager, "field 'mTvManager' and method 'onViewClicked'");
    target.mTvManager = Utils.castView(view, R.id.tv_manager, "field 'mTvManager'", TextView.class);
    tvManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_evaluation_bottom, "method 'onViewClicked'");
    evaluationBottomView = view;
    // The bottom area has no field on the target; only its debounced click handler is attached.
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
    // Throws on a second call, since the target has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRv = null;
    target.mRlEmpty = null;
    target.mIvEmpty = null;
    target.mTvEmpty = null;
    target.mTvManager = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // classes.
    tvManagerView.setOnClickListener(null);
    tvManagerView = null;
    evaluationBottomView.setOnClickListener(null);
    evaluationBottomView = null;

    this.target = null;
  }
}
