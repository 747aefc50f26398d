/*
 * Binds the single AutoLineFeedLayout field of a ShopSkillViewHolder and fails at once if
 * auto_view is missing or has another type. unbind nulls the field, and a second unbind throws
 * IllegalStateException.
 */
package com.brimebex.buyer.ui.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;
import com.brimebex.buyer.widget.view.AutoLineFeedLayout;

public class ShopSkillViewHolder_ViewBinding<T extends ShopSkillViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ShopSkillViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mAutoView = Utils.findRequiredViewAsType(source, R.id.auto_view, "field 'mAutoView'", AutoLineFeedLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAutoView = null;

    this.target = null;
  }
}
