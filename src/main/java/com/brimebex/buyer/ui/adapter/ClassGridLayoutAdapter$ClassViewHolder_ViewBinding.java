/*
 * Connects a category grid cell's image, container, title and description views to the fields of a
 * ClassGridLayoutAdapter.ClassViewHolder, and clears them again. Each lookup fails if the id is
 * absent from the cell or the view has another class. unbind nulls all four fields and then its
 * own target, so a later call throws at the null check.
 */
package com.brimebex.buyer.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;

public class ClassGridLayoutAdapter$ClassViewHolder_ViewBinding<T extends ClassGridLayoutAdapter.ClassViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ClassGridLayoutAdapter$ClassViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_home_class_left, "field 'imageView'", ImageView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.ly_home_class_left, "field 'layout'", LinearLayout.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.tv_home_class_left, "field 'textView'", TextView.class);
    target.dscTextView = Utils.findRequiredViewAsType(source, R.id.tv_home_class_dsc_left, "field 'dscTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Only one unbind per binding is allowed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageView = null;
    target.layout = null;
    target.textView = null;
    target.dscTextView = null;

    this.target = null;
  }
}
