/*
 * Finds the title view and the ProductSetContentView of a ProductSetContentViewHolder inside its
 * item view, and nulls them again on unbind. Both must be bound before bindServiceContent, which
 * uses them without null checks.
 */
package com.brimebex.buyer.ui.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;
import com.brimebex.buyer.widget.view.ProductSetContentView;

public class ProductSetContentViewHolder_ViewBinding<T extends ProductSetContentViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ProductSetContentViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // tv_content must be a ProductSetContentView despite its prefix; any other view type makes
    // this required lookup throw.
    target.mPSContentView = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mPSContentView'", ProductSetContentView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mPSContentView = null;

    this.target = null;
  }
}
