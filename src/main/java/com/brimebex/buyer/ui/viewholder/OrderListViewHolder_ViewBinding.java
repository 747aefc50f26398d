/*
 * Connects an OrderListViewHolder to its inflated layout. The constructor looks up all twelve
 * bound views by id, assigns them to the holder's fields, and gives the six clickable ones a
 * listener that forwards to onViewClicked. Those clickable views are also kept in private fields
 * so unbind can detach their listeners and drop every reference. Binding must happen before
 * bindOrder touches the fields, and unbind may run only once.
 */
package com.brimebex.buyer.ui.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;

/**
 * butterknife生成
 */
public class OrderListViewHolder_ViewBinding<T extends OrderListViewHolder> implements Unbinder {
    /**
     * The holder whose fields are filled; it becomes null at the end of unbind, which is how a
     * second unbind is detected.
     */
    protected T target;

    /**
     * Clickable views are kept only so that unbind can remove the listeners set on them.
     */
    private View shopNameView;
    private View confirmView;
    private View contentView;
    private View evaluateView;
    private View cancelView;
    private View payView;

    @UiThread
    public OrderListViewHolder_ViewBinding(final T target, View source) {
        this.target = target;
        // findRequiredView throws with this description if the layout lacks the id, so a layout
        // missing any of these views fails at bind time rather than later in bindOrder.
        View shopName = Utils.findRequiredView(source, R.id.tv_shop_name, "field 'mTvShopName' and method 'onViewClicked'");
        target.mTvShopName = Utils.castView(shopName, R.id.tv_shop_name, "field 'mTvShopName'", TextView.class);
        shopNameView = shopName;
        // Each clickable view gets its own debouncing listener that calls the same onViewClicked,
        // which then switches on the view id; the holder's clickGuard is a second filter after
        // this one.
        shopName.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // Views without click handling are found and type-checked in a single call.
        target.mTvPriceHint = Utils.findRequiredViewAsType(source, R.id.tv_price_hint, "field 'mTvPriceHint'", TextView.class);
        target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
        target.mTvIVnPirce = Utils.findRequiredViewAsType(source, R.id.tv_ivn_price, "field 'mTvIVnPirce'", TextView.class);
        target.mLyOrderContent = Utils.findRequiredViewAsType(source, R.id.ly_order_content, "field 'mLyOrderContent'", LinearLayout.class);

        View confirm = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onViewClicked'");
        target.mTvConfirm = Utils.castView(confirm, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
        confirmView = confirm;
        confirm.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        View content = Utils.findRequiredView(source, R.id.tv_content, "field 'mTvContent' and method 'onViewClicked'");
        target.mTvContent = Utils.castView(content, R.id.tv_content, "field 'mTvContent'", TextView.class);
        contentView = content;
        content.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        View evaluate = Utils.findRequiredView(source, R.id.tv_evaluate, "field 'mTvEvaluate' and method 'onViewClicked'");
        target.mTvEvaluate = Utils.castView(evaluate, R.id.tv_evaluate, "field 'mTvEvaluate'", TextView.class);
        evaluateView = evaluate;
        evaluate.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        View cancel = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onViewClicked'");
        target.mTvCancel = Utils.castView(cancel, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
        cancelView = cancel;
        cancel.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        View pay = Utils.findRequiredView(source, R.id.tv_pay, "field 'mTvPay' and method 'onViewClicked'");
        target.mTvPay = Utils.castView(pay, R.id.tv_pay, "field 'mTvPay'", TextView.class);
        payView = pay;
        pay.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
        target.mIvShopLogo = Utils.findRequiredViewAsType(source, R.id.iv_shop_logo, "field 'mIvShopLogo'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a double unbind, since the first call sets target to null at the end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Once these fields are cleared, bindOrder and onViewClicked must not run on this holder
        // again.
        target.mTvShopName = null;
        target.mTvPriceHint = null;
        target.mTvPrice = null;
        target.mTvIVnPirce = null;
        target.mLyOrderContent = null;
        target.mTvConfirm = null;
        target.mTvContent = null;
        target.mTvEvaluate = null;
        target.mTvCancel = null;
        target.mTvPay = null;
        target.mTvStatus = null;
        target.mIvShopLogo = null;

        // Listeners are removed from the stored views too, so those views no longer call back into
        // the holder.
        shopNameView.setOnClickListener(null);
        shopNameView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
        contentView.setOnClickListener(null);
        contentView = null;
        evaluateView.setOnClickListener(null);
        evaluateView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
        payView.setOnClickListener(null);
        payView = null;

        this.target = null;
    }
}
