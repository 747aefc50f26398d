/*
 * Connects a LawyerListViewHolder's six view fields to the views in its row and later releases
 * them. The constructor looks up each view by id under the given root and casts it to the field's
 * type. unbind sets those same fields to null and drops the holder reference, so a binding can be
 * cleared only once.
 */
package com.brimebex.buyer.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;
import com.brimebex.buyer.widget.view.CircleImageView;

public class FindLawyerCategoryDetailAdapter$LawyerListViewHolder_ViewBinding<T extends FindLawyerCategoryDetailAdapter.LawyerListViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public FindLawyerCategoryDetailAdapter$LawyerListViewHolder_ViewBinding(T target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has another type, and the
    // quoted field name labels that failure.
    target.civLawyer = Utils.findRequiredViewAsType(source, R.id.civ_home_lawyer, "field 'civLawyer'", CircleImageView.class);
    target.tvLawyerName = Utils.findRequiredViewAsType(source, R.id.tv_lawyer_name, "field 'tvLawyerName'", TextView.class);
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
    target.tvSkill = Utils.findRequiredViewAsType(source, R.id.tv_skill, "field 'tvSkill'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.mFlInvent = Utils.findRequiredViewAsType(source, R.id.btn_invent, "field 'mFlInvent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.civLawyer = null;
    target.tvLawyerName = null;
    target.tvYear = null;
    target.tvSkill = null;
    target.tvCity = null;
    target.mFlInvent = null;

    this.target = null;
  }
}
