/*
 * Connects ViewDialog to its inflated layout: the constructor looks up the required fl_root_view
 * FrameLayout in the source view and stores it in the dialog's field, and unbind clears that
 * field, so a second unbind call throws.
 */
package com.brimebex.buyer.ui.distribution.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;

public class ViewDialog_ViewBinding<T extends ViewDialog> implements Unbinder {
  protected T target;

  @UiThread
  public ViewDialog_ViewBinding(T target, View source) {
    this.target = target;

    target.flRootView = Utils.findRequiredViewAsType(source, R.id.fl_root_view, "field 'flRootView'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.flRootView = null;

    this.target = null;
  }
}
