/*
 * Connects ContactManagerActivity's list, empty panel, image and text fields to the layout, and
 * routes clicks on the add area to onViewClicked. unbind clears these fields and the listener, and
 * may run only once.
 */
package com.brimebex.buyer.ui.main.account.contact;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;

public class ContactManagerActivity_ViewBinding<T extends ContactManagerActivity> implements Unbinder {
  protected T target;

  /**
   * The add area's view is kept only so unbind can clear its click listener; the activity has no
   * field for it.
   */
  private View addContactView;

  @UiThread
  public ContactManagerActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if an id is missing or has the wrong type, so a layout change
    // fails as soon as the screen opens.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_contact, "field 'mRv'", RecyclerView.class);
    target.mRlEmpty = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mRlEmpty'", RelativeLayout.class);
    target.mIvEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'mIvEmpty'", ImageView.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
    // fl_evaluation_bottom is bound only for its click; the activity matches this same id in
    // onViewClicked to open AddContactActivity.
    view = Utils.findRequiredView(source, R.id.fl_evaluation_bottom, "method 'onViewClicked'");
    addContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRv = null;
    target.mRlEmpty = null;
    target.mIvEmpty = null;
    target.mTvEmpty = null;

    addContactView.setOnClickListener(null);
    addContactView = null;

    this.target = null;
  }
}
