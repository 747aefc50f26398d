/*
 * Butter Knife binding: the constructor finds the view with id web_view inside source and stores
 * it in mWebView, failing if it is missing or not a WebView. unbind clears the field and the
 * target, so a second call throws.
 */
package com.brimebex.buyer.ui.main.distribution;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;

public class JoinDistributionActivity_ViewBinding<T extends JoinDistributionActivity> implements Unbinder {
  protected T target;

  @UiThread
  public JoinDistributionActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
