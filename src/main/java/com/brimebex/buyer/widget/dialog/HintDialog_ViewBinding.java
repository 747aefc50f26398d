/*
 * Wires HintDialog to its layout: the constructor finds the text, confirm and block views, and
 * unbind nulls them once.
 */
package com.brimebex.buyer.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;

public class HintDialog_ViewBinding<T extends HintDialog> implements Unbinder {
  protected T target;

  @UiThread
  public HintDialog_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'mTvText'", TextView.class);
    target.mTvAgree = Utils.findRequiredViewAsType(source, R.id.tv_agree, "field 'mTvAgree'", TextView.class);
    // blockView is looked up without a type check because the field is declared as a plain View.
    target.blockView = Utils.findRequiredView(source, R.id.block_view, "field 'blockView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvText = null;
    target.mTvAgree = null;
    target.blockView = null;

    this.target = null;
  }
}
