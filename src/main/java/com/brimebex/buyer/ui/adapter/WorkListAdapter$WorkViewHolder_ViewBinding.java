/*
 * Looks up the five text views of a work history row by id and assigns them to the holder's
 * fields. unbind nulls each field and then the target. The constructor has to run before the
 * holder writes any text, and a binding can be released only once.
 */
package com.brimebex.buyer.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;

public class WorkListAdapter$WorkViewHolder_ViewBinding<T extends WorkListAdapter.WorkViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public WorkListAdapter$WorkViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails if its id is absent from source, and names the quoted field in the error.
    target.mTvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'mTvCompanyName'", TextView.class);
    target.mTvWorkTime = Utils.findRequiredViewAsType(source, R.id.tv_work_time, "field 'mTvWorkTime'", TextView.class);
    target.mTvWorkPosition = Utils.findRequiredViewAsType(source, R.id.tv_work_position, "field 'mTvWorkPosition'", TextView.class);
    target.mTvWorkDepartment = Utils.findRequiredViewAsType(source, R.id.tv_work_department, "field 'mTvWorkDepartment'", TextView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target becomes null at the end of the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvCompanyName = null;
    target.mTvWorkTime = null;
    target.mTvWorkPosition = null;
    target.mTvWorkDepartment = null;
    target.mTvDesc = null;

    this.target = null;
  }
}
