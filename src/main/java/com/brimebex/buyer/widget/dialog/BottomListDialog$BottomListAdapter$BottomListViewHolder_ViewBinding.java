/*
 * Connects one row of the bottom list to its views: the constructor looks up the text view and the
 * select icon inside the row and stores them on the holder, and unbind clears both fields and
 * drops the holder. Each binding can be unbound once.
 */
package com.brimebex.buyer.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;

/**
 * @class BottomListDialog$BottomListAdapter$BottomListViewHolder_ViewBinding
 * @package com.brimebex.buyer.widget.dialog
 */

public class BottomListDialog$BottomListAdapter$BottomListViewHolder_ViewBinding<T extends BottomListDialog.BottomListAdapter.BottomListViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public BottomListDialog$BottomListAdapter$BottomListViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'mTvText'", TextView.class);
    target.mIvSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'mIvSelect'", ImageView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvText = null;
    target.mIvSelect = null;

    this.target = null;
  }
}
