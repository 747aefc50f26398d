/*
 * Binds rv_consult to ConsultActivity.mRv in the constructor and fails when that id is missing or
 * is not a RecyclerView. unbind nulls the field and clears target, so a second call throws
 * IllegalStateException.
 */
package com.brimebex.buyer.ui.main.repair;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;

public class ConsultActivity_ViewBinding<T extends ConsultActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ConsultActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_consult, "field 'mRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRv = null;

    this.target = null;
  }
}
