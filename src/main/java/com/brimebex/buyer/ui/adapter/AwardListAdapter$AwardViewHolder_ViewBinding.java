/*
 * Connects the views of one award row to the fields of an AwardListAdapter.AwardViewHolder and
 * later clears them. The constructor looks up seven views by id in the row and stores each one in
 * the holder. unbind sets those same fields to null and drops its own reference, so it may be
 * called only once per binding.
 */
package com.brimebex.buyer.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;

public class AwardListAdapter$AwardViewHolder_ViewBinding<T extends AwardListAdapter.AwardViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public AwardListAdapter$AwardViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or the view is not of the given class;
    // the quoted text names the field in that error.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_award_name, "field 'mTvName'", TextView.class);
    target.mIvAwwrd = Utils.findRequiredViewAsType(source, R.id.iv_award_pic, "field 'mIvAwwrd'", ImageView.class);
    target.mTvAwwrd = Utils.findRequiredViewAsType(source, R.id.tv_award, "field 'mTvAwwrd'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvAwardDesc = Utils.findRequiredViewAsType(source, R.id.tv_award_desc, "field 'mTvAwardDesc'", TextView.class);
    target.mRlAwardPic = Utils.findRequiredViewAsType(source, R.id.rl_award_pic, "field 'mRlAwardPic'", RelativeLayout.class);
    target.mRlAwardDesc = Utils.findRequiredViewAsType(source, R.id.rl_award_desc, "field 'mRlAwardDesc'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvName = null;
    target.mIvAwwrd = null;
    target.mTvAwwrd = null;
    target.mTvTime = null;
    target.mTvAwardDesc = null;
    target.mRlAwardPic = null;
    target.mRlAwardDesc = null;

    this.target = null;
  }
}
