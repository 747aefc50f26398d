/*
 * Binds the five row views of ContactListAdapter.ContactViewHolder from an inflated item view and
 * later releases them. The constructor finds each view by id in source and assigns it to the
 * holder. unbind sets every field and the target back to null.
 */
package com.brimebex.buyer.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;

public class ContactListAdapter$ContactViewHolder_ViewBinding<T extends ContactListAdapter.ContactViewHolder>
  implements Unbinder
{
  protected T target;

  @UiThread
  public ContactListAdapter$ContactViewHolder_ViewBinding(T target, View source)
  {
    this.target = target;

    // A missing id or a view of the wrong class makes this lookup throw.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mTvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'mTvEmail'", TextView.class);
    target.mIvSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'mIvSelect'", ImageView.class);
    target.mIvDefault = Utils.findRequiredViewAsType(source, R.id.iv_default, "field 'mIvDefault'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // After one unbind the target is null, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvName = null;
    target.mTvPhone = null;
    target.mTvEmail = null;
    target.mIvSelect = null;
    target.mIvDefault = null;

    this.target = null;
  }
}
