/*
 * Assigns the hot-word container, found by id in the item view, to HomeHotSearchViewHolder, and
 * clears that reference on unbind.
 */
package com.brimebex.buyer.ui.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;

/**
* viewholder 的 ButterKnife初始化 生成的代码
*/

public class HomeHotSearchViewHolder_ViewBinding<T extends HomeHotSearchViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HomeHotSearchViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the item layout has no auto_hot_ly or the view is not a LinearLayout.
    target.mAutoHotSearch = Utils.findRequiredViewAsType(source, R.id.auto_hot_ly, "field 'mAutoHotSearch'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAutoHotSearch = null;

    this.target = null;
  }
}
