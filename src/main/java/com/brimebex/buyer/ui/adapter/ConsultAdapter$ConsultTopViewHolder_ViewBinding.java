/*
 * Binds the seven header-row views of ConsultAdapter.ConsultTopViewHolder from an inflated item
 * view, and releases them again. The constructor looks up each view by resource id inside source
 * and stores it in the holder's matching field. unbind sets those fields and the stored target
 * back to null. Both steps run on the UI thread.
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

public class ConsultAdapter$ConsultTopViewHolder_ViewBinding<T extends ConsultAdapter.ConsultTopViewHolder>
  implements Unbinder
{
  protected T target;

  @UiThread
  public ConsultAdapter$ConsultTopViewHolder_ViewBinding(T target, View source)
  {
    this.target = target;

    // findRequiredViewAsType throws if source has no view with that id or the view is not of the
    // given class. The quoted field name only appears in that error message.
    target.mTvCodeHint = Utils.findRequiredViewAsType(source, R.id.tv_repair_code_hint, "field 'mTvCodeHint'", TextView.class);
    target.mTvCode = Utils.findRequiredViewAsType(source, R.id.tv_repair_code, "field 'mTvCode'", TextView.class);
    target.mTvOrderCode = Utils.findRequiredViewAsType(source, R.id.tv_order_code, "field 'mTvOrderCode'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_order_name, "field 'mTvName'", TextView.class);
    target.mTvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'mTvShopName'", TextView.class);
    target.mTvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'mTvOrderPrice'", TextView.class);
    target.mIvOrderCover = Utils.findRequiredViewAsType(source, R.id.iv_order_cover, "field 'mIvOrderCover'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is cleared at the end, so a second unbind on the same binding throws here instead
    // of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvCodeHint = null;
    target.mTvCode = null;
    target.mTvOrderCode = null;
    target.mTvName = null;
    target.mTvShopName = null;
    target.mTvOrderPrice = null;
    target.mIvOrderCover = null;

    this.target = null;
  }
}
