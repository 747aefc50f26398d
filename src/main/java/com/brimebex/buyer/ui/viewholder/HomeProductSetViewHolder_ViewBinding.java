/*
 * Binds HomeProductSetViewHolder's title, "more" label and row container from its item view.
 * unbind drops those three references together with the holder itself.
 */
package com.brimebex.buyer.ui.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;

/**
* viewholder 的 ButterKnife初始化 生成的代码
*/

public class HomeProductSetViewHolder_ViewBinding<T extends HomeProductSetViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HomeProductSetViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type, so a
    // layout change that removes one of these views fails at bind time.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_home_list_item_title, "field 'mTvTitle'", TextView.class);
    target.mTvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'mTvMore'", TextView.class);
    target.mLyContent = Utils.findRequiredViewAsType(source, R.id.ly_content, "field 'mLyContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mTvMore = null;
    target.mLyContent = null;

    this.target = null;
  }
}
