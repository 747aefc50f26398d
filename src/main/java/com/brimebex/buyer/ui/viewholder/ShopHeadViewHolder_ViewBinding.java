/*
 * Binds the eleven view fields of a ShopHeadViewHolder from its item view, and unbind sets them
 * all back to null. Utils.findRequiredViewAsType throws if an id is absent or its view has another
 * type, so the layout inflated for this holder must contain all eleven ids. After unbind the
 * target is dropped, and a second unbind throws IllegalStateException.
 */
package com.brimebex.buyer.ui.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;
import com.brimebex.buyer.widget.view.CircleImageView;

public class ShopHeadViewHolder_ViewBinding<T extends ShopHeadViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ShopHeadViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mIvShopHeadTop = Utils.findRequiredViewAsType(source, R.id.iv_shop_head_top, "field 'mIvShopHeadTop'", ImageView.class);
    // Here btn_collect must be a LinearLayout, with its text in a separate tv_collect view.
    // ShopHeadViewHolderV2 expects a TextView under the same id, so the two holders need different
    // layouts.
    target.mBtnCollect = Utils.findRequiredViewAsType(source, R.id.btn_collect, "field 'mBtnCollect'", LinearLayout.class);
    target.mTvCollect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'mTvCollect'", TextView.class);
    // The logo comes from civ_shop_head_logo, not from the civ_avater id that ShopHeadViewHolderV2
    // uses.
    target.mCivHeadLogo = Utils.findRequiredViewAsType(source, R.id.civ_shop_head_logo, "field 'mCivHeadLogo'", CircleImageView.class);
    target.mTvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'mTvShopName'", TextView.class);
    target.mTvCollectNumber = Utils.findRequiredViewAsType(source, R.id.tv_collect_number, "field 'mTvCollectNumber'", TextView.class);
    target.mTvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'mTvCity'", TextView.class);
    target.mTvMajor = Utils.findRequiredViewAsType(source, R.id.tv_major, "field 'mTvMajor'", TextView.class);
    target.mTvEfficiency = Utils.findRequiredViewAsType(source, R.id.tv_efficiency, "field 'mTvEfficiency'", TextView.class);
    target.mTvService = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'mTvService'", TextView.class);
    // The mLyContact field is bound to the btn_consult id.
    target.mLyContact = Utils.findRequiredViewAsType(source, R.id.btn_consult, "field 'mLyContact'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvShopHeadTop = null;
    target.mBtnCollect = null;
    target.mTvCollect = null;
    target.mCivHeadLogo = null;
    target.mTvShopName = null;
    target.mTvCollectNumber = null;
    target.mTvCity = null;
    target.mTvMajor = null;
    target.mTvEfficiency = null;
    target.mTvService = null;
    target.mLyContact = null;

    this.target = null;
  }
}
