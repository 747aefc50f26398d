/*
 * Connects a ProductSetOrderListViewHolder to its row layout. The constructor finds each view by
 * id, stores it in the holder's fields and gives the six clickable views a debouncing click
 * listener that forwards to onViewClicked. unbind later clears those fields and listeners, so it
 * must follow the constructor and can run only once. The type parameter lets the same binding fill
 * a subclass of the holder.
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

public class ProductSetOrderListViewHolder_ViewBinding<T extends ProductSetOrderListViewHolder> implements
        Unbinder {
    /**
     * Set by the constructor and cleared at the end of unbind; a null value marks the bindings as
     * released.
     */
    protected T target;

    /**
     * The six clickable views are kept so unbind can remove their listeners after the holder's own
     * fields are cleared.
     */
    private View payView;
    private View surveyView;
    private View contactView;
    private View detailView;
    private View editView;
    private View updateView;

    @UiThread
    public ProductSetOrderListViewHolder_ViewBinding(final T target, View source) {
        // findRequiredViewAsType throws IllegalStateException, quoting the field description, when
        // the id is missing from source or the view has another type, so a layout lacking any of
        // these ids fails here rather than at bind time.
        this.target = target;
        // Reused for each clickable view: the view is found once, cast into the holder's field,
        // kept in its own member and given the listener.
        View view;
        target.mIvProductSetType = Utils.findRequiredViewAsType(source, R.id.iv_productset_list_type, "field 'mIvProductSetType'",
                ImageView.class);
        target.mTvOrderCode = Utils.findRequiredViewAsType(source, R.id.tv_order_code, "field 'mTvOrderCode'",
                TextView.class);
        target.mIvProductSetLogo = Utils.findRequiredViewAsType(source, R.id.iv_product_set_logo,
                "field 'mIvProductSetLogo'", ImageView.class);
        target.mTvServiceName = Utils.findRequiredViewAsType(source, R.id.tv_product_set_name,
                "field 'mTvServiceName'", TextView.class);
        target.mTvServiceTime = Utils.findRequiredViewAsType(source, R.id.tv_product_set_service_time,
                "field 'mTvServiceTime'", TextView.class);
        target.mTvServicePrice = Utils.findRequiredViewAsType(source, R.id.tv_product_set_price,
                "field 'mTvServicePrice'", TextView.class);
        target.mTvSubmitDate = Utils.findRequiredViewAsType(source, R.id.tv_submit_date,
                "field 'mTvSubmitDate'", TextView.class);
        target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num,
                "field 'tvOrderNum'", TextView.class);
        target.mTvCancelDate = Utils.findRequiredViewAsType(source, R.id.tv_cancel_date,
                "field 'mTvCancelDate'", TextView.class);
        target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status,
                "field 'mTvStatus'", TextView.class);
        target.mTvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_order_type,
                "field 'mTvOrderType'", TextView.class);
        target.mTvWechatPayHint = Utils.findRequiredViewAsType(source, R.id.tv_wechat_pay_hint,
                "field 'mTvWechatPayHint'", TextView.class);
        target.mLyCountDown = Utils.findRequiredViewAsType(source, R.id.ly_countdown, "field 'mLyCountDown'",
                LinearLayout.class);
        target.mTvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_countdown, "field 'mTvCountDown'",
                TextView.class);
        target.mTvOfflineHint = Utils.findRequiredViewAsType(source, R.id.tv_offline_hint,
                "field 'mTvOfflineHint'", TextView.class);
        // The description names both the field and the method, because this view also feeds
        // onViewClicked.
        view = Utils.findRequiredView(source, R.id.btn_pay, "field 'mBtnPay' and method 'onViewClicked'");
        target.mBtnPay = Utils.castView(view, R.id.btn_pay, "field 'mBtnPay'", TextView.class);
        payView = view;
        // DebouncingOnClickListener drops a click that arrives before the main thread has
        // re-enabled clicks after the previous one; a click that passes still meets OnceCallGuard
        // in onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_survey, "field 'mBtnSurvey' and method 'onViewClicked'");
        target.mBtnSurvey = Utils.castView(view, R.id.btn_survey, "field 'mBtnSurvey'", TextView.class);
        surveyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // tv_content is stored in mBtnContact, the field the holder uses for the contact text.
        view = Utils.findRequiredView(source, R.id.tv_content, "field 'mBtnContact' and method 'onViewClicked'");
        target.mBtnContact = Utils.castView(view, R.id.tv_content, "field 'mBtnContact'", TextView.class);
        contactView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These two views only display data, so they get no listener and no saved reference.
        target.llPaymentWay = Utils.findRequiredViewAsType(source, R.id.ll_product_set_service_payment_way,
                "field 'llPaymentWay'", LinearLayout.class);
        target.tvPaymentWay = Utils.findRequiredViewAsType(source, R.id.tv_product_set_service_payment_way,
                "field 'tvPaymentWay'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_detail, "field 'btnDetail' and method 'onViewClicked'");
        target.btnDetail = Utils.castView(view, R.id.btn_detail, "field 'btnDetail'", TextView.class);
        detailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_edit, "field 'btnEdit' and method 'onViewClicked'");
        target.btnEdit = Utils.castView(view, R.id.btn_edit, "field 'btnEdit'", TextView.class);
        editView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_update, "field 'btnUpdate' and method 'onViewClicked'");
        target.btnUpdate = Utils.castView(view, R.id.btn_update, "field 'btnUpdate'", TextView.class);
        updateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // The local copy lets the check run before this.target is cleared; a second unbind call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing the fields drops the holder's references to the views; bindOrder or
        // onViewClicked called after this would fail with NullPointerException.
        target.mIvProductSetType = null;
        target.mTvOrderCode = null;
        target.mIvProductSetLogo = null;
        target.mTvServiceName = null;
        target.mTvServiceTime = null;
        target.mTvServicePrice = null;
        target.mTvSubmitDate = null;
        target.tvOrderNum = null;
        target.mTvCancelDate = null;
        target.mTvStatus = null;
        target.mTvOrderType = null;
        target.mTvWechatPayHint = null;
        target.mLyCountDown = null;
        target.mTvCountDown = null;
        target.mTvOfflineHint = null;
        target.mBtnPay = null;
        target.mBtnSurvey = null;
        target.mBtnContact = null;
        target.llPaymentWay = null;
        target.tvPaymentWay = null;
        target.btnDetail = null;
        target.btnEdit = null;
        target.btnUpdate = null;

        // Removing each listener releases the anonymous class that holds the target.
        payView.setOnClickListener(null);
        payView = null;
        surveyView.setOnClickListener(null);
        surveyView = null;
        contactView.setOnClickListener(null);
        contactView = null;
        detailView.setOnClickListener(null);
        detailView = null;
        editView.setOnClickListener(null);
        editView = null;
        updateView.setOnClickListener(null);
        updateView = null;

        // Cleared last, so the null check above catches a repeated call.
        this.target = null;
    }
}
