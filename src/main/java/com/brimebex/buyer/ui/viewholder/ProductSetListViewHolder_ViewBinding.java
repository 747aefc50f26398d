/*
 * Connects the six row views used by ProductSetListViewHolder.bindItem, resolving each id under
 * source into the holder's fields. unbind nulls those fields and then target. A lookup throws when
 * its id is missing or the view has another type.
 */
package com.brimebex.buyer.ui.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;

public class ProductSetListViewHolder_ViewBinding<T extends ProductSetListViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ProductSetListViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_home_productset_name, "field 'tvName'", TextView.class);
    target.tvScene = Utils.findRequiredViewAsType(source, R.id.tv_home_productset_scene, "field 'tvScene'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_home_productset_price, "field 'tvPrice'", TextView.class);
    target.ivHotSale = Utils.findRequiredViewAsType(source, R.id.iv_hot_sale, "field 'ivHotSale'", ImageView.class);
    target.ivProductSetLogo = Utils.findRequiredViewAsType(source, R.id.iv_home_productset_logo, "field 'ivProductSetLogo'", ImageView.class);
    // btn_detail is bound as a TextView, so the holder treats this button as text; binding it to
    // another view type makes the lookup fail.
    target.btnDetail = Utils.findRequiredViewAsType(source, R.id.btn_detail, "field 'btnDetail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so a repeated call throws here before touching
    // any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvName = null;
    target.tvScene = null;
    target.tvPrice = null;
    target.ivHotSale = null;
    target.ivProductSetLogo = null;
    target.btnDetail = null;

    this.target = null;
  }
}
