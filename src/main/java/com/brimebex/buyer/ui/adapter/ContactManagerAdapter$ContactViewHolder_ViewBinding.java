/*
 * Binds the seven row views of ContactManagerAdapter.ContactViewHolder, the text fields and the
 * three action views, from an inflated item view and releases them. The constructor fills the
 * holder's fields by id lookup in source. unbind sets every field and the target back to null.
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

public class ContactManagerAdapter$ContactViewHolder_ViewBinding<T extends ContactManagerAdapter.ContactViewHolder>
  implements Unbinder
{
  protected T target;

  @UiThread
  public ContactManagerAdapter$ContactViewHolder_ViewBinding(T target, View source)
  {
    this.target = target;

    // Throws if source lacks this id or the view there is not a TextView.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_contact_name, "field 'mTvName'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_contact_phone, "field 'mTvPhone'", TextView.class);
    target.mTvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'mTvEmail'", TextView.class);
    target.mTvDefault = Utils.findRequiredViewAsType(source, R.id.tv_default, "field 'mTvDefault'", TextView.class);
    target.mTvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'mTvEdit'", TextView.class);
    target.mTvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'mTvDelete'", TextView.class);
    target.mIvDefault = Utils.findRequiredViewAsType(source, R.id.iv_default, "field 'mIvDefault'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The cleared target makes a repeated unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvName = null;
    target.mTvPhone = null;
    target.mTvEmail = null;
    target.mTvDefault = null;
    target.mTvEdit = null;
    target.mTvDelete = null;
    target.mIvDefault = null;

    this.target = null;
  }
}
