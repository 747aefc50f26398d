/*
 * Looks up the four TextViews of a LawyerCaseAdapter.LawyerViewHolder row by id in the given root
 * view and stores them in the holder's fields, and unbind sets them back to null. The constructor
 * runs on the UI thread, and unbind may follow only once for each binding.
 */
package com.brimebex.buyer.ui.main.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;

public class LawyerCaseAdapter$LawyerViewHolder_ViewBinding<T extends LawyerCaseAdapter.LawyerViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public LawyerCaseAdapter$LawyerViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row or the view is not a
    // TextView; the quoted field name goes into that error message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.item_ldt_success_case_title, "field 'tvTitle'", TextView.class);
    target.bottomLine = Utils.findRequiredViewAsType(source, R.id.tv_bottom_line, "field 'bottomLine'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.item_ldt_success_case_company, "field 'tvCompany'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.item_ldt_success_case_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so the fields are cleared at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.bottomLine = null;
    target.tvCompany = null;
    target.tvContent = null;

    this.target = null;
  }
}
