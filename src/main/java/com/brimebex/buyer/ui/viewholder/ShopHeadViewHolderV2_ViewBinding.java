/*
 * Binds the eight view fields of a ShopHeadViewHolderV2 from its item view and clears them again.
 * The constructor looks each one up by id in the source view and casts it to the field's type, so
 * a missing view or a wrong type fails here rather than in bind. unbind nulls every field and
 * drops the target, so a second call throws IllegalStateException.
 */
package com.brimebex.buyer.ui.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;
import com.brimebex.buyer.widget.view.CircleImageView;

public class ShopHeadViewHolderV2_ViewBinding<T extends ShopHeadViewHolderV2> implements Unbinder {
  protected T target;

  @UiThread
  public ShopHeadViewHolderV2_ViewBinding(T target, View source) {
    this.target = target;

    target.mCivHeadLogo = Utils.findRequiredViewAsType(source, R.id.civ_avater, "field 'mCivHeadLogo'", CircleImageView.class);
    target.mTvLawyerName = Utils.findRequiredViewAsType(source, R.id.tv_lawyer_name, "field 'mTvLawyerName'", TextView.class);
    target.mTvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'mTvCity'", TextView.class);
    target.mTvCollectNumber = Utils.findRequiredViewAsType(source, R.id.tv_collect_number, "field 'mTvCollectNumber'", TextView.class);
    target.mTvMajor = Utils.findRequiredViewAsType(source, R.id.tv_major, "field 'mTvMajor'", TextView.class);
    target.mTvEfficiency = Utils.findRequiredViewAsType(source, R.id.tv_efficiency, "field 'mTvEfficiency'", TextView.class);
    target.mTvService = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'mTvService'", TextView.class);
    // The follow button is typed as a TextView, so the layout's btn_collect view must be one.
    target.mBtnCollect = Utils.findRequiredViewAsType(source, R.id.btn_collect, "field 'mBtnCollect'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCivHeadLogo = null;
    target.mTvLawyerName = null;
    target.mTvCity = null;
    target.mTvCollectNumber = null;
    target.mTvMajor = null;
    target.mTvEfficiency = null;
    target.mTvService = null;
    target.mBtnCollect = null;

    this.target = null;
  }
}
