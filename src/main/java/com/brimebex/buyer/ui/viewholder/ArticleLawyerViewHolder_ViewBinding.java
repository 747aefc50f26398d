/*
 * Connects an ArticleLawyerViewHolder's single container field to the LinearLayout with id
 * ly_content, and nulls it on unbind; a second unbind throws IllegalStateException.
 */
package com.brimebex.buyer.ui.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;

public class ArticleLawyerViewHolder_ViewBinding<T extends ArticleLawyerViewHolder> implements Unbinder {
  protected T mTarget;

  @UiThread
  public ArticleLawyerViewHolder_ViewBinding(T target, View source) {
    mTarget = target;

    target.mLyContent = Utils.findRequiredViewAsType(source, R.id.ly_content, "field 'mLyContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = mTarget;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mLyContent = null;

    mTarget = null;
  }
}
