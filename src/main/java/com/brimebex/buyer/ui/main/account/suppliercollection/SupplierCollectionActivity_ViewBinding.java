/*
 * Connects SupplierCollectionActivity to its layout. The constructor looks up six views by id in
 * the source view and stores each in the matching activity field; it fails if any is missing or
 * has another type. unbind nulls those fields and the target, and a second call throws
 * IllegalStateException.
 */
package com.brimebex.buyer.ui.main.account.suppliercollection;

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

public class SupplierCollectionActivity_ViewBinding<T extends SupplierCollectionActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SupplierCollectionActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mSfMyTrails = Utils.findRequiredViewAsType(source, R.id.sf_lawyer_media, "field 'mSfMyTrails'", SwipeRefreshLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRv'", RecyclerView.class);
    target.mRlEmpty = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mRlEmpty'", RelativeLayout.class);
    target.mIvEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'mIvEmpty'", ImageView.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
    target.mRlErrorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'mRlErrorView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields keeps the activity from holding its views after unbinding.
    target.mSfMyTrails = null;
    target.mRv = null;
    target.mRlEmpty = null;
    target.mIvEmpty = null;
    target.mTvEmpty = null;
    target.mRlErrorView = null;

    this.target = null;
  }
}
