/*
 * Connects PaymentDetailsActivity's annotated fields to the views of its layout and routes clicks
 * on the filter label to onViewClicked. The constructor fills the fields and sets the click
 * listener. unbind clears them again and can run only once per binding.
 */
package com.brimebex.buyer.ui.distribution.settlement.paymentdetails;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.brimebex.buyer.R;

public class PaymentDetailsActivity_ViewBinding<T extends PaymentDetailsActivity> implements Unbinder {
    protected T target;

    private View filterView;

    @UiThread
    public PaymentDetailsActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Each required lookup throws if the id is absent or the view has another type, so layout
        // mismatches fail at bind time.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.rlvDetailsList = Utils.findRequiredViewAsType(source, R.id.rlv_details_list, "field 'rlvDetailsList'", RecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.tv_filter, "field 'tvFilter' and method 'onViewClicked'");
        target.tvFilter = Utils.castView(view, R.id.tv_filter, "field 'tvFilter'", TextView.class);
        // Kept so that unbind can remove the click listener set below.
        filterView = view;
        // Repeated taps within the debounce window reach onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.shadow = Utils.findRequiredView(source, R.id.payment_detail_shadow, "field 'shadow'");
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind fails because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.refreshLayout = null;
        target.rlvDetailsList = null;
        target.tvFilter = null;
        target.shadow = null;

        filterView.setOnClickListener(null);
        filterView = null;

        this.target = null;
    }
}
