/*
 * Connects a ProductSetServiceViewHolder to its item view. The constructor looks up the required
 * wb_service view as a ProductSetWebView and stores it in the holder's field. unbind clears that
 * field and the target, so a second unbind throws IllegalStateException.
 */
package com.brimebex.buyer.ui.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;
import com.brimebex.buyer.widget.view.ProductSetWebView;

public class ProductSetServiceViewHolder_ViewBinding<T extends ProductSetServiceViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ProductSetServiceViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mServiceWebView = Utils.findRequiredViewAsType(source, R.id.wb_service, "field 'mServiceWebView'", ProductSetWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mServiceWebView = null;

    this.target = null;
  }
}
