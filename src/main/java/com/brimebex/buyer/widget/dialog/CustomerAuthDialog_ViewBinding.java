/*
 * Binds the SMS auth dialog to its layout. It stores the title, message, both buttons, the code
 * field and the resend label on the dialog. It routes clicks from the buttons, the resend label,
 * the close icon and the block layout to onViewClicked. Five views get listeners, and three of
 * them are also dialog fields. unbind nulls the six fields and removes all five listeners, and it
 * works only once.
 */
package com.brimebex.buyer.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;

/**
 * @class CustomerAuthDialog_ViewBinding
 * @package com.brimebex.buyer.widget.dialog
 */
public class CustomerAuthDialog_ViewBinding<T extends CustomerAuthDialog> implements Unbinder {
    protected T target;

    /**
     * Each clickable view is kept here so unbind can detach its listener. The close icon and the
     * block layout are reachable only through these references.
     */
    private View leftButtonView;

    private View rightButtonView;
    private View smsButtonView;

    private View closeView;

    private View blockView;

    @UiThread
    public CustomerAuthDialog_ViewBinding(final T target, View source) {
        this.target = target;

        // A required lookup fails during binding if the layout lacks the id or the view has
        // another type, instead of failing later at first use.
        target.tvDgTitle = Utils.findRequiredViewAsType(source, R.id.tv_dg_title, "field 'tvDgTitle'", TextView.class);
        target.tvDgMsg = Utils.findRequiredViewAsType(source, R.id.tv_dg_msg, "field 'tvDgMsg'", TextView.class);
        View view;
        // The description names both the field and the method, so a lookup error points at
        // everything that needed this view.
        view = Utils.findRequiredView(source, R.id.btn_dg_l, "field 'btnDgLeft' and method 'onViewClicked'");
        target.btnDgLeft = Utils.castView(view, R.id.btn_dg_l, "field 'btnDgLeft'", AppCompatButton.class);
        leftButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_dg_r, "field 'btnDgRight' and method 'onViewClicked'");
        target.btnDgRight = Utils.castView(view, R.id.btn_dg_r, "field 'btnDgRight'", AppCompatButton.class);
        rightButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The code field has no listener; its text is read only when the right button is tapped.
        target.edtSmsCode = Utils.findRequiredViewAsType(source, R.id.edt_sms_code, "field 'edtSmsCode'", TextInputEditText.class);
        view = Utils.findRequiredView(source, R.id.tv_auth_sms, "field 'btnAuthSms' and method 'onViewClicked'");
        target.btnAuthSms = Utils.castView(view, R.id.tv_auth_sms, "field 'btnAuthSms'", TextView.class);
        smsButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Only the click handler needs the close icon, so it is not stored on the dialog.
        view = Utils.findRequiredView(source, R.id.iv_customer_dialog_close, "method 'onViewClicked'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The block layout also routes to onViewClicked, where its case does nothing.
        view = Utils.findRequiredView(source, R.id.ly_customer_block, "method 'onViewClicked'");
        blockView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // After the first unbind the target is null, so a repeated call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvDgTitle = null;
        target.tvDgMsg = null;
        target.btnDgLeft = null;
        target.btnDgRight = null;
        target.edtSmsCode = null;
        target.btnAuthSms = null;

        // Listeners are removed before the references are dropped, so none of these views calls
        // back into the released dialog.
        leftButtonView.setOnClickListener(null);
        leftButtonView = null;
        rightButtonView.setOnClickListener(null);
        rightButtonView = null;
        smsButtonView.setOnClickListener(null);
        smsButtonView = null;
        closeView.setOnClickListener(null);
        closeView = null;
        blockView.setOnClickListener(null);
        blockView = null;

        this.target = null;
    }
}
