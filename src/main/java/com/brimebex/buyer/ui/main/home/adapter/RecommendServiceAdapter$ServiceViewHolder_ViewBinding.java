/*
 * Finds the seven views of a RecommendServiceAdapter.ServiceViewHolder row by id, one ImageView
 * for the logo and six TextViews, and writes them into the holder's fields. unbind nulls those
 * fields and drops the holder reference. Binding happens once, in the constructor on the UI
 * thread, and unbind may follow only once.
 */
package com.brimebex.buyer.ui.main.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;

public class RecommendServiceAdapter$ServiceViewHolder_ViewBinding<T extends RecommendServiceAdapter.ServiceViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public RecommendServiceAdapter$ServiceViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.bottomLine = Utils.findRequiredViewAsType(source, R.id.tv_bottom_line, "field 'bottomLine'", TextView.class);
    // The logo is the only ImageView here. A view at iv_service_logo that is not an ImageView, or
    // no view there at all, makes the lookup throw with the quoted field name.
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_service_logo, "field 'ivLogo'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.tv_service_name, "field 'name'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_service_price, "field 'tvPrice'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_service_region, "field 'tvCity'", TextView.class);
    target.tvLawyerName = Utils.findRequiredViewAsType(source, R.id.tv_lawyer_name, "field 'tvLawyerName'", TextView.class);
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A repeated unbind sees the null target and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bottomLine = null;
    target.ivLogo = null;
    target.name = null;
    target.tvPrice = null;
    target.tvCity = null;
    target.tvLawyerName = null;
    target.tvYear = null;

    this.target = null;
  }
}
