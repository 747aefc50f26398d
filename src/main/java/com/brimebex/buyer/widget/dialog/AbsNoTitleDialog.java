/*
 * Shows a message dialog from the dialog_abs_notitle layout with either one confirm button or a
 * left/right button pair, configured through chained setters that store values in fields.
 * initViews applies those fields to the views, and onViewClicked calls the matching callback.
 * Unlike AbsDialog, each button press dismisses the dialog after its callback returns, so
 * callbacks need not close it themselves.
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

public class AbsNoTitleDialog extends BaseDialog {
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
     * A null left or right callback makes that button only dismiss the dialog.
     */
    private DialogButtonCallback rightCallback = null;
    private DialogButtonCallback leftCallback = null;
    private DialogButtonCallback confirmCallback = null;
    private String leftText = "";
    private String rightText = "";
    private String confirmText = "";
    private String title = "";
    private String message = "";
    /**
     * -1 leaves the layout's text color; any other value is applied by initViews.
     */
    private int rightTextColor = -1;
    private int leftTextColor = -1;
    private int confirmTextColor = -1;

    public static AbsNoTitleDialog newInstance() {
        // State lives in instance fields, not in this empty Bundle.
        Bundle args = new Bundle();
        AbsNoTitleDialog fragment = new AbsNoTitleDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_abs_notitle;
    }

    @Override
    protected void initViews(View view) {
        // The confirm button is shown alone when confirmCallback is set; otherwise only the
        // left/right pair is visible, with its texts and optional colors.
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
        // An empty title hides the title view; title must be non-null because equals is called on
        // it.
        if (!this.title.equals("")) {
            this.tvDgTitle.setVisibility(View.VISIBLE);
            this.tvDgTitle.setText(this.title);
        } else {
            this.tvDgTitle.setVisibility(View.GONE);
        }
        this.tvDgMsg.setText(this.message);
    }

    /**
     * Only stores the value; it reaches the view through initViews.
     */
    public AbsNoTitleDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public AbsNoTitleDialog setRightButton(String right, DialogButtonCallback callback) {
        this.rightText = right;
        this.rightCallback = callback;
        return this;
    }

    public AbsNoTitleDialog setLeftButton(String left, DialogButtonCallback callback) {
        this.leftText = left;
        this.leftCallback = callback;
        return this;
    }

    @OnClick({R.id.btn_dg_l, R.id.btn_dg_r, R.id.btn_dg_confirm})
    public void onViewClicked(View view) {
        // Each button passes 0 as the button code; dismiss runs after the callback, so the
        // callback still sees the dialog showing.
        switch (view.getId()) {
            case R.id.btn_dg_confirm:
                // Relies on initViews having shown this button only when confirmCallback is
                // non-null.
                this.confirmCallback.onDialogButton(this, 0);
                dismiss();
                return;
            case R.id.btn_dg_l:
                if (this.leftCallback == null) {
                    dismiss();
                    return;
                } else {
                    this.leftCallback.onDialogButton(this, 0);
                    dismiss();
                    return;
                }
            case R.id.btn_dg_r:
                if (this.rightCallback == null) {
                    dismiss();
                    return;
                } else {
                    this.rightCallback.onDialogButton(this, 0);
                    dismiss();
                    return;
                }
            default:
                return;
        }
    }
}
