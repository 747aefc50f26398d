/*
 * Looks up the four views of a ShopDetailServiceViewHolder in its row view, assigns them to the
 * holder's fields, and clears them again on unbind. The constructor must run before the holder's
 * views are used, and unbind may run only once per binding.
 */
package com.brimebex.buyer.ui.main.shop.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;

public class ShopDetailServiceViewHolder_ViewBinding<T extends ShopDetailServiceViewHolder>
  implements Unbinder {

  protected T target;

  @UiThread
  public ShopDetailServiceViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the string names the
    // field in that error.
    target.mIvServiceLogo = Utils.findRequiredViewAsType(source, R.id.iv_service_logo,
      "field 'mIvServiceLogo'", ImageView.class);
    target.mTvServiceName = Utils.findRequiredViewAsType(source, R.id.tv_service_name,
      "field 'mTvServiceName'", TextView.class);
    target.mTvServicePrice = Utils.findRequiredViewAsType(source, R.id.tv_service_price,
      "field 'mTvServicePrice'", TextView.class);
    target.mTvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'mTvCategory'",
      TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    target.mIvServiceLogo = null;
    target.mTvServiceName = null;
    target.mTvServicePrice = null;
    target.mTvCategory = null;

    // Dropping the target marks this binding as cleared.
    this.target = null;
  }
}
