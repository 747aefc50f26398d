/*
 * Connects SampleListViewHolder's btnSuccessCase LinearLayout and its title, client and
 * introduction TextViews to the views with matching ids in the item view, then nulls all four on
 * unbind. Every lookup is required and cast to the field's type, so a missing id or a view of
 * another type fails when the binding is built.
 */
package com.brimebex.buyer.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;

public class SuccessfulCaseListAdapter$SampleListViewHolder_ViewBinding<T extends SuccessfulCaseListAdapter.SampleListViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SuccessfulCaseListAdapter$SampleListViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.btnSuccessCase = Utils.findRequiredViewAsType(source, R.id.btn_successcase, "field 'btnSuccessCase'", LinearLayout.class);
    target.tvCaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_case_title, "field 'tvCaseTitle'", TextView.class);
    target.tvCaseClient = Utils.findRequiredViewAsType(source, R.id.tv_case_client, "field 'tvCaseClient'", TextView.class);
    target.tvCaseIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_case_introduction, "field 'tvCaseIntroduction'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // After the first unbind target is null, so a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnSuccessCase = null;
    target.tvCaseTitle = null;
    target.tvCaseClient = null;
    target.tvCaseIntroduction = null;

    // Target is cleared last so that the null check above detects a repeated unbind.
    this.target = null;
  }
}
