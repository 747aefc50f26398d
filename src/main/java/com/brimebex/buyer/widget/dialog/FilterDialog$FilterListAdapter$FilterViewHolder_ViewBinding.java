/*
 * Wires a filter row holder to the views of its row layout. The constructor looks up each required
 * view by id and stores it in the holder's fields, and unbind sets those fields back to null. A
 * binding is built once and can be unbound once.
 */
package com.brimebex.buyer.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;
import com.brimebex.buyer.widget.view.AutoLineFeedLayout;

public class FilterDialog$FilterListAdapter$FilterViewHolder_ViewBinding<T extends FilterDialog.FilterListAdapter.FilterViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public FilterDialog$FilterListAdapter$FilterViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if source has no view with that id or the view is not of the given class.
    // The quoted string names the field in that error message.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mAutoFeed = Utils.findRequiredViewAsType(source, R.id.auto_feed, "field 'mAutoFeed'", AutoLineFeedLayout.class);
    target.mTvSelect = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'mTvSelect'", TextView.class);
    target.mIvHint = Utils.findRequiredViewAsType(source, R.id.iv_hint, "field 'mIvHint'", ImageView.class);
    target.mTopView = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'mTopView'", RelativeLayout.class);
    target.mLine = Utils.findRequiredViewAsType(source, R.id.line_view, "field 'mLine'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvName = null;
    target.mAutoFeed = null;
    target.mTvSelect = null;
    target.mIvHint = null;
    target.mTopView = null;
    target.mLine = null;

    this.target = null;
  }
}
