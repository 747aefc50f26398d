/*
 * Binds the apf_article_view view of a HomeArticleViewHolder to its mAutoFlipper field on
 * construction and clears it on unbind, following Butter Knife's Unbinder contract.
 */
package com.brimebex.buyer.ui.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;
import com.brimebex.buyer.widget.view.AutoPlayFlipperView;

public class HomeArticleViewHolder_ViewBinding<T extends HomeArticleViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HomeArticleViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mAutoFlipper = Utils.findRequiredViewAsType(source, R.id.apf_article_view, "field 'mAutoFlipper'", AutoPlayFlipperView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbind works once; a repeated call throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAutoFlipper = null;

    this.target = null;
  }
}
