/*
 * Connects the three text fields of a sample row holder to their views in the row, and nulls them
 * again on unbind. A lookup throws if an id is missing or has the wrong view type, and a second
 * unbind throws.
 */
package com.brimebex.buyer.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;

public class SampleListAdapter$SampleViewHolder_ViewBinding<T extends SampleListAdapter.SampleViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SampleListAdapter$SampleViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvSampleName = Utils.findRequiredViewAsType(source, R.id.tv_sample_name, "field 'mTvSampleName'", TextView.class);
    target.mTvSampleType = Utils.findRequiredViewAsType(source, R.id.tv_sample_type, "field 'mTvSampleType'", TextView.class);
    target.mTvSampleDesc = Utils.findRequiredViewAsType(source, R.id.tv_sample_desc, "field 'mTvSampleDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so only the first call passes this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvSampleName = null;
    target.mTvSampleType = null;
    target.mTvSampleDesc = null;

    this.target = null;
  }
}
