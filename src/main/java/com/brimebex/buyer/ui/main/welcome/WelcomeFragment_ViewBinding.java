/*
 * Binds WelcomeFragment's three image fields to views found by id in the source tree, and fails if
 * one is missing or is not an ImageView. unbind clears those fields and releases the target; a
 * second call throws because the target is already null.
 */
package com.brimebex.buyer.ui.main.welcome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;

public class WelcomeFragment_ViewBinding<T extends WelcomeFragment> implements Unbinder {
  protected T target;

  @UiThread
  public WelcomeFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mIvTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'mIvTitle'", ImageView.class);
    target.mIvBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'mIvBg'", ImageView.class);
    target.mTvDot = Utils.findRequiredViewAsType(source, R.id.iv_dot, "field 'mTvDot'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvTitle = null;
    target.mIvBg = null;
    target.mTvDot = null;

    this.target = null;
  }
}
