/*
 * Binds the seven view fields of a ShopViewHolder by id and type from its item view, and throws at
 * construction if any id is missing or has another type. unbind nulls each field and then the
 * target, so the fields are null afterwards and a second unbind throws IllegalStateException.
 */
package com.brimebex.buyer.ui.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;
import com.brimebex.buyer.widget.view.CircleImageView;

public class ShopViewHolder_ViewBinding<T extends ShopViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ShopViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.civLawyer = Utils.findRequiredViewAsType(source, R.id.civ_home_lawyer, "field 'civLawyer'", CircleImageView.class);
    target.tvLawyerName = Utils.findRequiredViewAsType(source, R.id.tv_lawyer_name, "field 'tvLawyerName'", TextView.class);
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
    target.tvSkill = Utils.findRequiredViewAsType(source, R.id.tv_skill, "field 'tvSkill'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    // The btn_invent view must be a FrameLayout to match the holder's action-button field.
    target.mFlInvent = Utils.findRequiredViewAsType(source, R.id.btn_invent, "field 'mFlInvent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.civLawyer = null;
    target.tvLawyerName = null;
    target.tvYear = null;
    target.tvSkill = null;
    target.tvCity = null;
    target.tvScore = null;
    target.mFlInvent = null;

    this.target = null;
  }
}
