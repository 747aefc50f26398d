/*
 * Wires the list dialog to its layout. It looks up the title, list and bottom frame views and
 * stores them in the dialog's fields, then routes clicks on the bottom frame and the container
 * view to the dialog's onClick. unbind clears the fields, removes both click listeners and drops
 * the target, and a second call throws.
 */
package com.brimebex.buyer.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;

/**
 * @class BottomListDialog_ViewBinding
 * @package com.brimebex.buyer.widget.dialog
 */

public class BottomListDialog_ViewBinding<T extends BottomListDialog> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the listener. The frame is both a dialog field and a click source.
   */
  private View flBottomClickView;

  /**
   * The container is only a click source and is not stored on the dialog, so this is the only
   * reference held to it here.
   */
  private View containerClickView;

  @UiThread
  public BottomListDialog_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTvTitle'", TextView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.fl_bottom, "field 'mFlBottom' and method 'onClick'");
    target.mFlBottom = Utils.castView(view, R.id.fl_bottom, "field 'mFlBottom'", FrameLayout.class);
    flBottomClickView = view;
    // The debouncing listener drops taps that arrive too close together, so a double tap does not
    // run dismiss twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_container_v, "method 'onClick'");
    containerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mRv = null;
    target.mFlBottom = null;

    // Listeners are removed before the references are dropped, so these views no longer call into
    // the unbound dialog.
    flBottomClickView.setOnClickListener(null);
    flBottomClickView = null;
    containerClickView.setOnClickListener(null);
    containerClickView = null;

    this.target = null;
  }
}
