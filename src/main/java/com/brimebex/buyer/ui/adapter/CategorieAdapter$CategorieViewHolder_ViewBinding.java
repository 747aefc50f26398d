/*
 * Connects the three views of a category row to a CategorieAdapter.CategorieViewHolder and clears
 * them on unbind. Each lookup fails if its id is missing or the view is not a TextView. unbind
 * nulls the fields and its own target, and a second call throws IllegalStateException.
 */
package com.brimebex.buyer.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;

public class CategorieAdapter$CategorieViewHolder_ViewBinding<T extends CategorieAdapter.CategorieViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CategorieAdapter$CategorieViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvSelect = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'mTvSelect'", TextView.class);
    target.mRightLine = Utils.findRequiredViewAsType(source, R.id.right_line, "field 'mRightLine'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvName = null;
    target.mTvSelect = null;
    target.mRightLine = null;

    // Clearing target is what makes a repeated unbind fail at the check above.
    this.target = null;
  }
}
