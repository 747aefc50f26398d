/*
 * Connects the six view fields of a lawyer row holder to child views of that row, and disconnects
 * them again. The constructor looks up each field by id under the row's root view and casts it to
 * the field's type. unbind nulls those fields and the stored target, so a second unbind throws.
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

public class RecommendLawyerAdapter$LawyerListViewHolder_ViewBinding<T extends RecommendLawyerAdapter.LawyerListViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public RecommendLawyerAdapter$LawyerListViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the row layout or the view has
    // another type; the quoted string names the field in that error.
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
    // target is nulled at the end of unbind, so this check turns a repeated unbind into an error
    // instead of a silent no-op.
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
