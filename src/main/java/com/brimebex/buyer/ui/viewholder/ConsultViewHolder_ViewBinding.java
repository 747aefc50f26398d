/*
 * Wires the five views a ConsultViewHolder declares with @BindView: the constructor finds each by
 * id in source and assigns it to the holder's field, and unbind nulls them again.
 */
package com.brimebex.buyer.ui.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;

public class ConsultViewHolder_ViewBinding<T extends ConsultViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ConsultViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if its id is missing or the view has
    // another type, so the item layout must contain all five.
    target.mLyInfo = Utils.findRequiredViewAsType(source, R.id.ly_info, "field 'mLyInfo'", LinearLayout.class);
    target.mFlTop = Utils.findRequiredViewAsType(source, R.id.fl_top, "field 'mFlTop'", FrameLayout.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvPeople = Utils.findRequiredViewAsType(source, R.id.tv_people, "field 'mTvPeople'", TextView.class);
    target.mTvLine = Utils.findRequiredViewAsType(source, R.id.line_mid, "field 'mTvLine'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLyInfo = null;
    target.mFlTop = null;
    target.mTvTime = null;
    target.mTvPeople = null;
    target.mTvLine = null;

    // Dropping target makes a later unbind throw instead of running twice.
    this.target = null;
  }
}
