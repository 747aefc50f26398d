/*
 * Binds the holder's three search-header image views from the item view and clears all three on
 * unbind.
 */
package com.brimebex.buyer.ui.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;

public class HomeHeadSearchViewHolder_ViewBinding<T extends HomeHeadSearchViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public HomeHeadSearchViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing from the source view or is not an ImageView, so
        // the layout must contain all three.
        target.mIvMarket = Utils.findRequiredViewAsType(source, R.id.iv_market, "field 'mIvMarket'", ImageView.class);
        target.mIvLawyer = Utils.findRequiredViewAsType(source, R.id.iv_search_lawyer, "field 'mIvLawyer'", ImageView.class);
        target.mIvService = Utils.findRequiredViewAsType(source, R.id.iv_search_service, "field 'mIvService'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A repeated unbind throws, because target is set to null at the end of the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIvMarket = null;
        target.mIvLawyer = null;
        target.mIvService = null;

        // Dropping the reference means this binding no longer holds on to the holder.
        this.target = null;
    }
}
