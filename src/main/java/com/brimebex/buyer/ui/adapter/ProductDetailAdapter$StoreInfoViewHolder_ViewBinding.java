/*
 * Binds a StoreInfoViewHolder to its layout. On construction it finds the circular logo, the store
 * name, the three grade texts, the store and chat buttons and the follower count in the source
 * view, and assigns them to the holder's fields. unbind clears all eight fields and the target
 * reference. It must follow construction, and calling it again throws.
 */
package com.brimebex.buyer.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;
import com.brimebex.buyer.widget.view.CircleImageView;

public class ProductDetailAdapter$StoreInfoViewHolder_ViewBinding<T extends ProductDetailAdapter.StoreInfoViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ProductDetailAdapter$StoreInfoViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mCivStoreLogo = Utils.findRequiredViewAsType(source, R.id.civ_store_info_logo, "field 'mCivStoreLogo'", CircleImageView.class);
    target.mTvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_info_name, "field 'mTvStoreName'", TextView.class);
    target.mTvStoreMajorGrade = Utils.findRequiredViewAsType(source, R.id.tv_store_majorgrade, "field 'mTvStoreMajorGrade'", TextView.class);
    target.mTvStoreEfficiencyGrade = Utils.findRequiredViewAsType(source, R.id.tv_store_efficiencygrade, "field 'mTvStoreEfficiencyGrade'", TextView.class);
    target.mTvStoreServiceGrade = Utils.findRequiredViewAsType(source, R.id.tv_store_servicegrade, "field 'mTvStoreServiceGrade'", TextView.class);
    // The two buttons are looked up as TextView, so the layout may use any TextView subclass for
    // them; a view of an unrelated type makes the lookup throw.
    target.mBtnStore = Utils.findRequiredViewAsType(source, R.id.btn_store, "field 'mBtnStore'", TextView.class);
    target.mBtnIm = Utils.findRequiredViewAsType(source, R.id.btn_im, "field 'mBtnIm'", TextView.class);
    target.mTvCollectCount = Utils.findRequiredViewAsType(source, R.id.tv_collect_count, "field 'mTvCollectCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Reached only after an earlier unbind set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCivStoreLogo = null;
    target.mTvStoreName = null;
    target.mTvStoreMajorGrade = null;
    target.mTvStoreEfficiencyGrade = null;
    target.mTvStoreServiceGrade = null;
    target.mBtnStore = null;
    target.mBtnIm = null;
    target.mTvCollectCount = null;

    this.target = null;
  }
}
