/*
 * Butter Knife binding for InvoiceFragment. The constructor looks up each annotated view by id in
 * the inflated layout and stores it in the matching fragment field, and unbind clears those fields
 * again.
 */
package com.brimebex.buyer.ui.main.invoice.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;
import com.brimebex.buyer.widget.VpSwipeRefreshLayout;

public class InvoiceFragment_ViewBinding<T extends InvoiceFragment> implements Unbinder {
  protected T target;

  @UiThread
  public InvoiceFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given type,
    // naming the field in the message.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_invoice_list, "field 'mRv'", RecyclerView.class);
    target.mVPSwOrder = Utils.findRequiredViewAsType(source, R.id.sw_invoice_list, "field 'mVPSwOrder'", VpSwipeRefreshLayout.class);
    target.mRlEmpty = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mRlEmpty'", RelativeLayout.class);
    target.mIvEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'mIvEmpty'", ImageView.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
    target.mRlErrorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'mRlErrorView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields drops the fragment's hold on the view tree.
    target.mRv = null;
    target.mVPSwOrder = null;
    target.mRlEmpty = null;
    target.mIvEmpty = null;
    target.mTvEmpty = null;
    target.mRlErrorView = null;

    this.target = null;
  }
}
