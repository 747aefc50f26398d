/*
 * Connects SkillViewHolder's mTvSkillLevel and mLLFSkill fields to the tv_skill_level TextView and
 * the llf_shop_skill AutoLineFeedLayout in the item view, and nulls them on unbind. Both lookups
 * are required and cast to the field's type, so a layout missing either id fails when the binding
 * is built.
 */
package com.brimebex.buyer.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;
import com.brimebex.buyer.widget.view.AutoLineFeedLayout;

public class SkillListAdapter$SkillViewHolder_ViewBinding<T extends SkillListAdapter.SkillViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SkillListAdapter$SkillViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvSkillLevel = Utils.findRequiredViewAsType(source, R.id.tv_skill_level, "field 'mTvSkillLevel'", TextView.class);
    target.mLLFSkill = Utils.findRequiredViewAsType(source, R.id.llf_shop_skill, "field 'mLLFSkill'", AutoLineFeedLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // The first unbind clears target, so unbinding twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvSkillLevel = null;
    target.mLLFSkill = null;

    this.target = null;
  }
}
