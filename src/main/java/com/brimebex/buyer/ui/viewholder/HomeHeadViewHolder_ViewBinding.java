/*
 * Connects HomeHeadViewHolder's two view fields to views found by id in the item layout, and
 * releases them again on unbind. One binding instance serves one holder.
 */
package com.brimebex.buyer.ui.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;
import com.brimebex.buyer.widget.view.banner.Banner;

/**
* viewholder 的 ButterKnife初始化 生成的代码
*/

public class HomeHeadViewHolder_ViewBinding<T extends HomeHeadViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HomeHeadViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The lookup throws if no view with this id exists or the view is not of the requested type.
    target.ivBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'ivBanner'", ImageView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run only once. The target is cleared at the end, so a second call reaches this
    // throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBanner = null;
    target.banner = null;

    this.target = null;
  }
}
