/*
 * Binds LogisticWebActivity's WebView field and sends taps on tv_copy to its onViewClicked. unbind
 * undoes both, and it may be called only once.
 */
package com.brimebex.buyer.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;

public class LogisticWebActivity_ViewBinding<T extends LogisticWebActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener from the same view.
   */
  private View copyView;

  @UiThread
  public LogisticWebActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
    copyView = Utils.findRequiredView(source, R.id.tv_copy, "method 'onViewClicked'");
    // DebouncingOnClickListener ignores further clicks until the current one has been posted
    // through, so a quick double tap copies once.
    copyView.setOnClickListener(new DebouncingOnClickListener() {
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWebView = null;

    // The listener captures target, so it is removed before the reference is dropped and the view
    // no longer keeps the activity reachable.
    copyView.setOnClickListener(null);
    copyView = null;

    this.target = null;
  }
}
