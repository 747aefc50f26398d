/*
 * A message dialog fragment with left and right buttons. Builder-style setters store text,
 * message, gravity and callbacks in fields, and initViews copies them onto the bound views, so the
 * setters only take effect if called before the views are initialised. Each button calls its
 * callback with this dialog and 0, or dismisses the dialog when no callback was given.
 */
package com.brimebex.buyer.widget.dialog;

import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brimebex.buyer.R;
import com.brimebex.buyer.common.base.BaseDialog;
import com.brimebex.buyer.widget.callback.DialogButtonCallback;

public class SimpleDialog extends BaseDialog {

    @BindView(R.id.tv_dg_msg)
    TextView tvDgMsg;
    @BindView(R.id.btn_dg_l)
    AppCompatButton btnDgLeft;
    @BindView(R.id.btn_dg_r)
    AppCompatButton btnDgRight;

    /**
     * Null means the button just dismisses. With a callback set, closing the dialog is left to the
     * callback.
     */
    private DialogButtonCallback rightListener = null;
    private DialogButtonCallback leftListener = null;
    /**
     * Empty by default, so a button with no text set shows blank.
     */
    private String leftText = "";
    private String rightText = "";
    private String title = "";
    private String message = "";
    /**
     * Starts at 0. Only Gravity.CENTER changes the message alignment, and any other value keeps
     * the layout's own.
     */
    private int gravity;
    private boolean cancelOnTouchOutside = true;

    private int extraValue1 = -1;
    private int extraValue2 = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_simple;
    }

    /**
     * Creates the fragment with an empty arguments bundle, so all configuration goes through the
     * setters.
     */
    public static SimpleDialog newInstance() {
        Bundle args = new Bundle();
        SimpleDialog fragment = new SimpleDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews(View view) {
        btnDgLeft.setText(leftText);
        btnDgRight.setText(rightText);
        tvDgMsg.setText(message);
        if (gravity == Gravity.CENTER) {
            tvDgMsg.setGravity(Gravity.CENTER);
        }
        getDialog().setCanceledOnTouchOutside(cancelOnTouchOutside);
    }

    /**
     * Each setter returns this so calls can be chained, for example
     * newInstance().setMessage(m).setRightButton(t, cb).
     */
    public SimpleDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public SimpleDialog setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public SimpleDialog setRightButton(String text, DialogButtonCallback listener) {
        rightText = text;
        rightListener = listener;
        return this;
    }

    public SimpleDialog setLeftButton(String text, DialogButtonCallback listener) {
        leftText = text;
        leftListener = listener;
        return this;
    }

    @OnClick({R.id.btn_dg_r, R.id.btn_dg_l})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_dg_r:
                if (rightListener == null) {
                    dismiss();
                    break;
                }
                // The callback receives this dialog and 0 and decides for itself whether to
                // dismiss.
                rightListener.onDialogButton(this, 0);
                break;
            case R.id.btn_dg_l:
                if (leftListener == null) {
                    dismiss();
                    break;
                }
                leftListener.onDialogButton(this, 0);
                break;
        }
    }
}
