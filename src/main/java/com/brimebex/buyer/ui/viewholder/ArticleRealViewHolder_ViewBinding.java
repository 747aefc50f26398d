/*
 * Connects an ArticleRealViewHolder to its item view: the constructor looks up the ly_content
 * LinearLayout in source and stores it in the holder's mLyContent, and unbind clears that field
 * and the held target, so each binding can be released only once.
 */
package com.brimebex.buyer.ui.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;

public class ArticleRealViewHolder_ViewBinding<T extends ArticleRealViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ArticleRealViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mLyContent = Utils.findRequiredViewAsType(source, R.id.ly_content, "field 'mLyContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLyContent = null;

    this.target = null;
  }
}
