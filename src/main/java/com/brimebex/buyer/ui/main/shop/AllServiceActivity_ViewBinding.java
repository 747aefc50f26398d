/*
 * Connects an AllServiceActivity to its layout by looking up the refresh layout, the list and the
 * empty-state views by id and storing them in the activity's fields. unbind clears those fields
 * and may run only once.
 */
package com.brimebex.buyer.ui.main.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;

public class AllServiceActivity_ViewBinding<T extends AllServiceActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AllServiceActivity_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a mismatched view type makes the lookup throw, naming the field in its
    // message.
    target.mSf = Utils.findRequiredViewAsType(source, R.id.sv_shop_group, "field 'mSf'", SwipeRefreshLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_shop_group, "field 'mRv'", RecyclerView.class);
    target.mRlEmpty = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mRlEmpty'", RelativeLayout.class);
    target.mIvEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'mIvEmpty'", ImageView.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSf = null;
    target.mRv = null;
    target.mRlEmpty = null;
    target.mIvEmpty = null;
    target.mTvEmpty = null;

    this.target = null;
  }
}
