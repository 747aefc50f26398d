/*
 * Wires the views of the product-set payment screen into ProductSetPayActivity and later releases
 * them. The constructor looks up each view by ID in the source view and stores typed references in
 * the activity's fields. It attaches debounced click listeners to five views, all forwarding to
 * the activity's onViewClicked. Those five views are also kept in this binder's own fields so
 * unbind can detach their listeners. unbind clears every field it set, removes the listeners and
 * drops the target, and a second call throws.
 */
package com.brimebex.buyer.ui.main.productsetorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;

public class ProductSetPayActivity_ViewBinding<T extends ProductSetPayActivity> implements Unbinder {
    /**
     * Activity whose fields get filled; unbind sets it to null, which is how a repeated unbind is
     * detected.
     */
    protected T target;

    /**
     * Held only so unbind can detach the click listeners; the activity does not receive these five
     * references from here.
     */
    private View btnPayView;
    private View agreementView;
    private View offlineView;
    private View aliView;
    private View wechatView;

    @UiThread
    public ProductSetPayActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the ID is absent from the layout or the view is not of
        // the given class; the quoted text names the field in that error message.
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_countdown_time, "field 'mTvTime'", TextView.class);
        target.mIvSelectAli = Utils.findRequiredViewAsType(source, R.id.iv_select_ali, "field 'mIvSelectAli'", ImageView.class);
        target.mIvSelectWeChat = Utils.findRequiredViewAsType(source, R.id.iv_select_wechat, "field 'mIvSelectWeChat'", ImageView.class);
        target.mIvSelectOffline = Utils.findRequiredViewAsType(source, R.id.iv_select_offline, "field 'mIvSelectOffline'", ImageView.class);
        target.mTvProductSetName = Utils.findRequiredViewAsType(source, R.id.tv_pay_productset_name, "field 'mTvProductSetName'", TextView.class);
        target.mTvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_pay_order_id, "field 'mTvOrderId'", TextView.class);
        target.mTvPayPrice = Utils.findRequiredViewAsType(source, R.id.tv_pay_price, "field 'mTvPayPrice'", TextView.class);

        // This view both fills a field and takes a listener, so it is found once untyped and then
        // cast, and the untyped reference is kept for unbind.
        View view = Utils.findRequiredView(source, R.id.btn_pay, "field 'BtnPay' and method 'onViewClicked'");
        target.BtnPay = Utils.castView(view, R.id.btn_pay, "field 'BtnPay'", AppCompatButton.class);
        btnPayView = view;
        // The anonymous listener captures target, so the view keeps the activity reachable until
        // unbind removes the listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every debounced listener here calls the same method with the clicked view, so
                // the activity can tell the pay button, agreement text and three payment rows
                // apart only by that view.
                target.onViewClicked(v);
            }
        });

        target.mLyOfflineInfo = Utils.findRequiredViewAsType(source, R.id.ly_offline_info, "field 'mLyOfflineInfo'", LinearLayout.class);
        target.mTvAccountName = Utils.findRequiredViewAsType(source, R.id.tv_account_name, "field 'mTvAccountName'", TextView.class);
        target.mTvBank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'mTvBank'", TextView.class);
        target.mTvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'mTvAccount'", TextView.class);
        target.mRlCountDown = Utils.findRequiredViewAsType(source, R.id.rl_countdown, "field 'mRlCountDown'", RelativeLayout.class);
        target.cbAgreement = Utils.findRequiredViewAsType(source, R.id.cb_productset_pay_agreement, "field 'cbAgreement'", CheckBox.class);

        view = Utils.findRequiredView(source, R.id.tv_productset_pay_agreement, "field 'tvAgreement' and method 'onViewClicked'");
        target.tvAgreement = Utils.castView(view, R.id.tv_productset_pay_agreement, "field 'tvAgreement'", TextView.class);
        agreementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.llAgreement = Utils.findRequiredViewAsType(source, R.id.ll_productset_pay_agreement, "field 'llAgreement'", LinearLayout.class);

        view = Utils.findRequiredView(source, R.id.rl_pay_offline, "field 'rlOffline' and method 'onViewClicked'");
        target.rlOffline = Utils.castView(view, R.id.rl_pay_offline, "field 'rlOffline'", RelativeLayout.class);
        offlineView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // The rl_pay_ali and rl_pay_wechat rows have no activity field; they are looked up only to
        // receive clicks.
        view = Utils.findRequiredView(source, R.id.rl_pay_ali, "method 'onViewClicked'");
        aliView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.rl_pay_wechat, "method 'onViewClicked'");
        wechatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind has already run.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Nulling each field stops the activity from holding on to views after unbinding.
        target.mTvTime = null;
        target.mIvSelectAli = null;
        target.mIvSelectWeChat = null;
        target.mIvSelectOffline = null;
        target.mTvProductSetName = null;
        target.mTvOrderId = null;
        target.mTvPayPrice = null;
        target.BtnPay = null;
        target.mLyOfflineInfo = null;
        target.mTvAccountName = null;
        target.mTvBank = null;
        target.mTvAccount = null;
        target.mRlCountDown = null;
        target.cbAgreement = null;
        target.tvAgreement = null;
        target.llAgreement = null;
        target.rlOffline = null;

        // Removing the listeners breaks the path from each view back to the activity captured by
        // the anonymous listeners.
        btnPayView.setOnClickListener(null);
        btnPayView = null;
        agreementView.setOnClickListener(null);
        agreementView = null;
        offlineView.setOnClickListener(null);
        offlineView = null;
        aliView.setOnClickListener(null);
        aliView = null;
        wechatView.setOnClickListener(null);
        wechatView = null;

        // Cleared last, so any later call hits the null check above.
        this.target = null;
    }
}
