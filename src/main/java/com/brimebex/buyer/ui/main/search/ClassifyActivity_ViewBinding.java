/*
 * Binds ClassifyActivity's four views by id: the recycler list, the line-wrapping grid, the error
 * view and the scroll view. unbind clears them again. It attaches no listeners, so unbind only has
 * to null the fields.
 */
package com.brimebex.buyer.ui.main.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;
import com.brimebex.buyer.widget.view.AutoLineFeedLayout;

public class ClassifyActivity_ViewBinding<T extends ClassifyActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ClassifyActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the requested type.
    target.mRvRoot = Utils.findRequiredViewAsType(source, R.id.rv_root, "field 'mRvRoot'", RecyclerView.class);
    target.mAutoView = Utils.findRequiredViewAsType(source, R.id.auto_view, "field 'mAutoView'", AutoLineFeedLayout.class);
    target.mRlErrorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'mRlErrorView'", RelativeLayout.class);
    // The id rv_categories is bound as a ScrollView, so the layout must use that type for this id.
    target.mSvCategores = Utils.findRequiredViewAsType(source, R.id.rv_categories, "field 'mSvCategores'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice fails here because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRvRoot = null;
    target.mAutoView = null;
    target.mRlErrorView = null;
    target.mSvCategores = null;

    this.target = null;
  }
}
