/*
 * Shows a message dialog with an optional title and either one confirm button or a left/right
 * button pair. Callers configure it through chained setters that only store values in fields.
 * initViews copies those fields onto the bound views once the layout exists, and onViewClicked
 * routes each press to its stored callback. Here a button callback does not dismiss the dialog, so
 * the callback must close it; only a button without a callback dismisses automatically.
 */
package com.brimebex.buyer.widget.dialog;

import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brimebex.buyer.R;
import com.brimebex.buyer.common.base.BaseDialog;
import com.brimebex.buyer.widget.callback.DialogButtonCallback;

public class AbsDialog extends BaseDialog {
    @BindView(R.id.btn_dg_confirm)
    AppCompatButton btnDgConfirm;
    @BindView(R.id.btn_dg_l)
    AppCompatButton btnDgLeft;
    @BindView(R.id.btn_dg_r)
    AppCompatButton btnDgRight;
    @BindView(R.id.lly_dg_cancel_confirm)
    LinearLayout llyDgCancelConfirm;
    @BindView(R.id.tv_dg_msg)
    TextView tvDgMsg;
    @BindView(R.id.tv_dg_title)
    TextView tvDgTitle;
    /**
     * A null callback means the matching side button just dismisses the dialog when pressed.
     */
    private DialogButtonCallback rightCallback = null;
    private DialogButtonCallback leftCallback = null;
    /**
     * When non-null, initViews switches to the single confirm-button layout and hides the
     * left/right pair.
     */
    private DialogButtonCallback confirmCallback = null;
    private String leftText = "";
    private String rightText = "";
    private String confirmText = "";
    private String title = "";
    private String message = "";
    /**
     * -1 means keep the layout's text color; any other value is applied to the button in
     * initViews.
     */
    private int rightTextColor = -1;
    private int leftTextColor = -1;
    private int confirmTextColor = -1;

    public static AbsDialog newInstance() {
        // The Bundle is empty: title, message, texts and callbacks are held in instance fields,
        // not in arguments.
        Bundle args = new Bundle();
        AbsDialog fragment = new AbsDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews(View view) {
        // Exactly one button area ends up visible: the confirm button if confirmCallback is set,
        // otherwise the left/right pair.
        if (this.confirmCallback != null) {
            this.llyDgCancelConfirm.setVisibility(View.GONE);
            this.btnDgConfirm.setVisibility(View.VISIBLE);
            this.btnDgConfirm.setText(this.confirmText);
            if (this.confirmTextColor != -1) {
                this.btnDgConfirm.setTextColor(this.confirmTextColor);
            }
        } else {
            this.btnDgConfirm.setVisibility(View.GONE);
            this.llyDgCancelConfirm.setVisibility(View.VISIBLE);
            if (this.leftTextColor != -1) {
                this.btnDgLeft.setTextColor(this.leftTextColor);
            }
            if (this.rightTextColor != -1) {
                this.btnDgRight.setTextColor(this.rightTextColor);
            }
            this.btnDgLeft.setText(this.leftText);
            this.btnDgRight.setText(this.rightText);
        }
        // An empty title hides the title view entirely; title must be non-null because equals is
        // called on it.
        if (!this.title.equals("")) {
            this.tvDgTitle.setVisibility(View.VISIBLE);
            this.tvDgTitle.setText(this.title);
        } else {
            this.tvDgTitle.setVisibility(View.GONE);
        }
        this.tvDgMsg.setText(this.message);
    }

    public AbsDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public AbsDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public AbsDialog setRightButton(String right, DialogButtonCallback callback) {
        this.rightText = right;
        this.rightCallback = callback;
        return this;
    }

    public AbsDialog setLeftButton(String left, DialogButtonCallback callback) {
        this.leftText = left;
        this.leftCallback = callback;
        return this;
    }

    @OnClick({R.id.btn_dg_l, R.id.btn_dg_r, R.id.btn_dg_confirm})
    public void onViewClicked(View view) {
        // Every callback receives 0 as the button code, so a shared callback cannot tell the
        // buttons apart from that argument.
        switch (view.getId()) {
            case R.id.btn_dg_confirm:
                // No null check here; this relies on initViews showing the confirm button only
                // when confirmCallback is set.
                this.confirmCallback.onDialogButton(this, 0);
                return;
            case R.id.btn_dg_l:
                if (this.leftCallback == null) {
                    dismiss();
                    return;
                } else {
                    this.leftCallback.onDialogButton(this, 0);
                    return;
                }
            case R.id.btn_dg_r:
                if (this.rightCallback == null) {
                    dismiss();
                    return;
                } else {
                    this.rightCallback.onDialogButton(this, 0);
                    return;
                }
            default:
                return;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_abs;
    }
}
