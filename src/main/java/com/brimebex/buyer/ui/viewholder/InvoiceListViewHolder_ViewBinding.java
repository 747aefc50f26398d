/*
 * Binds InvoiceListViewHolder's name, type and status text views from its item view by id, and
 * nulls all three on unbind.
 */
package com.brimebex.buyer.ui.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;

/**
* viewholder 的 ButterKnife初始化 生成的代码
*/

public class InvoiceListViewHolder_ViewBinding<T extends InvoiceListViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public InvoiceListViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not a TextView.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Bindings are single-use: target is set to null at the end, so calling unbind twice throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvName = null;
    target.mTvType = null;
    target.mTvStatus = null;

    this.target = null;
  }
}
