/*
 * Fills the view fields of a FieldViewHolder with views looked up in a layout, and later clears
 * them again, following Butter Knife's Unbinder contract. The constructor does all lookups in one
 * pass, so an instance is usable only after every listed id has been found. unbind releases the
 * references and leaves the binding spent. Construction and unbind are meant for the UI thread,
 * and unbind may run only once per instance.
 */
package com.brimebex.buyer.ui.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;
import com.brimebex.buyer.widget.view.CircleImageView;

public class FieldViewHolder_ViewBinding<T extends FieldViewHolder> implements Unbinder {
  /**
   * The holder whose fields are written. It is non-null from construction until unbind, and null
   * afterwards marks the binding as cleared.
   */
  protected T target;

  /**
   * Each lookup searches the source view by id and casts the result to the requested class. The
   * quoted field description is used only in the error Butter Knife raises when an id is missing
   * or has another type, so one bad id stops construction and leaves the remaining fields unset.
   */
  @UiThread
  public FieldViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mCivPhoto1 = Utils.findRequiredViewAsType(source, R.id.civ_photo1, "field 'mCivPhoto1'", CircleImageView.class);
    target.mCivPhoto2 = Utils.findRequiredViewAsType(source, R.id.civ_photo2, "field 'mCivPhoto2'", CircleImageView.class);
    target.mCivPhoto3 = Utils.findRequiredViewAsType(source, R.id.civ_photo3, "field 'mCivPhoto3'", CircleImageView.class);
    target.mCivPhoto4 = Utils.findRequiredViewAsType(source, R.id.civ_photo4, "field 'mCivPhoto4'", CircleImageView.class);
    target.mCivPhoto5 = Utils.findRequiredViewAsType(source, R.id.civ_photo5, "field 'mCivPhoto5'", CircleImageView.class);
    target.mCivPhoto6 = Utils.findRequiredViewAsType(source, R.id.civ_photo6, "field 'mCivPhoto6'", CircleImageView.class);
    target.mTvName1 = Utils.findRequiredViewAsType(source, R.id.tv_name1, "field 'mTvName1'", TextView.class);
    target.mTvName2 = Utils.findRequiredViewAsType(source, R.id.tv_name2, "field 'mTvName2'", TextView.class);
    target.mTvName3 = Utils.findRequiredViewAsType(source, R.id.tv_name3, "field 'mTvName3'", TextView.class);
    target.mTvName4 = Utils.findRequiredViewAsType(source, R.id.tv_name4, "field 'mTvName4'", TextView.class);
    target.mTvName5 = Utils.findRequiredViewAsType(source, R.id.tv_name5, "field 'mTvName5'", TextView.class);
    target.mTvName6 = Utils.findRequiredViewAsType(source, R.id.tv_name6, "field 'mTvName6'", TextView.class);
    // The photo, name and proficient fields share their index with their ids, so slot 3 binds
    // civ_photo3, tv_name3 and tv_proficient3 together.
    target.mTvProficient1 = Utils.findRequiredViewAsType(source, R.id.tv_proficient1, "field 'mTvProficient1'", TextView.class);
    target.mTvProficient2 = Utils.findRequiredViewAsType(source, R.id.tv_proficient2, "field 'mTvProficient2'", TextView.class);
    target.mTvProficient3 = Utils.findRequiredViewAsType(source, R.id.tv_proficient3, "field 'mTvProficient3'", TextView.class);
    target.mTvProficient4 = Utils.findRequiredViewAsType(source, R.id.tv_proficient4, "field 'mTvProficient4'", TextView.class);
    target.mTvProficient5 = Utils.findRequiredViewAsType(source, R.id.tv_proficient5, "field 'mTvProficient5'", TextView.class);
    target.mTvProficient6 = Utils.findRequiredViewAsType(source, R.id.tv_proficient6, "field 'mTvProficient6'", TextView.class);
    // The content layouts interleave left and right ids: odd numbers take rl_leftN and even
    // numbers take rl_rightN, with N equal to (number + 1) / 2, so mRlContent5 gets rl_left3 and
    // mRlContent6 gets rl_right3.
    target.mRlContent1 = Utils.findRequiredViewAsType(source, R.id.rl_left1, "field 'mRlContent1'", RelativeLayout.class);
    target.mRlContent2 = Utils.findRequiredViewAsType(source, R.id.rl_right1, "field 'mRlContent2'", RelativeLayout.class);
    target.mRlContent3 = Utils.findRequiredViewAsType(source, R.id.rl_left2, "field 'mRlContent3'", RelativeLayout.class);
    target.mRlContent4 = Utils.findRequiredViewAsType(source, R.id.rl_right2, "field 'mRlContent4'", RelativeLayout.class);
    target.mRlContent5 = Utils.findRequiredViewAsType(source, R.id.rl_left3, "field 'mRlContent5'", RelativeLayout.class);
    target.mRlContent6 = Utils.findRequiredViewAsType(source, R.id.rl_right3, "field 'mRlContent6'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCivPhoto1 = null;
    target.mCivPhoto2 = null;
    target.mCivPhoto3 = null;
    target.mCivPhoto4 = null;
    target.mCivPhoto5 = null;
    target.mCivPhoto6 = null;
    target.mTvName1 = null;
    target.mTvName2 = null;
    target.mTvName3 = null;
    target.mTvName4 = null;
    target.mTvName5 = null;
    target.mTvName6 = null;
    target.mTvProficient1 = null;
    target.mTvProficient2 = null;
    target.mTvProficient3 = null;
    target.mTvProficient4 = null;
    target.mTvProficient5 = null;
    target.mTvProficient6 = null;
    target.mRlContent1 = null;
    target.mRlContent2 = null;
    target.mRlContent3 = null;
    target.mRlContent4 = null;
    target.mRlContent5 = null;
    target.mRlContent6 = null;

    // Clearing the holder reference last is what makes any later unbind call throw.
    this.target = null;
  }
}
