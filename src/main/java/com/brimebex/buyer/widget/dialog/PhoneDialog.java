/*
 * Shows either one confirm button or a left/right button pair under a title and message; initViews
 * picks between them by whether confirmListener is set. Chained setters store the texts and
 * listeners, and initViews copies them onto the views. Every button click dismisses the dialog,
 * first calling that button's listener, when one exists, with this dialog and 0.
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

public class PhoneDialog extends BaseDialog {
    @BindView(R.id.tv_dg_title)
    TextView tvDgTitle;
    @BindView(R.id.tv_dg_msg)
    TextView tvDgMsg;
    @BindView(R.id.btn_dg_l)
    AppCompatButton btnDgLeft;
    @BindView(R.id.btn_dg_r)
    AppCompatButton btnDgRight;
    @BindView(R.id.btn_dg_confirm)
    AppCompatButton btnDgConfirm;
    @BindView(R.id.lly_dg_cancel_confirm)
    LinearLayout llyDgCancelConfirm;

    private DialogButtonCallback rightListener = null;
    private DialogButtonCallback leftListener = null;
    /**
     * Whether this is non-null decides which button layout initViews shows.
     */
    private DialogButtonCallback confirmListener = null;

    private String leftText = "";//左侧button
    private String rightText = "";//右侧button
    private String confirmText = "";//中间confirm键文本
    private String title = "";//title
    private String message = "";//提示消息
    /**
     * The text colors use -1 to mean "keep the color from the layout".
     */
    private int rightTextColor = -1;
    private int leftTextColor = -1;
    private int confirmTextColor = -1;

    /**
     * The arguments are an empty Bundle; configuration is done through the setters.
     */
    public static PhoneDialog newInstance() {

        Bundle bundle = new Bundle();

        PhoneDialog dialog = new PhoneDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected void initViews(View view) {
        // Example: if only setLeftButton and setRightButton were called, confirmListener is null,
        // so the single button is hidden and the pair shows leftText and rightText.
        if (confirmListener != null) {
            llyDgCancelConfirm.setVisibility(View.GONE);
            btnDgConfirm.setVisibility(View.VISIBLE);
            btnDgConfirm.setText(confirmText);
            if (confirmTextColor != -1) {
                btnDgConfirm.setTextColor(confirmTextColor);
            }
        } else {
            btnDgConfirm.setVisibility(View.GONE);
            llyDgCancelConfirm.setVisibility(View.VISIBLE);
            if (leftTextColor != -1) {
                btnDgLeft.setTextColor(leftTextColor);
            }
            if (rightTextColor != -1) {
                btnDgRight.setTextColor(rightTextColor);
            }
            btnDgLeft.setText(leftText);
            btnDgRight.setText(rightText);
        }
        // An empty title hides the title view; title must not be null, because equals is called on
        // it.
        if (!title.equals("")) {
            tvDgTitle.setVisibility(View.VISIBLE);
            tvDgTitle.setText(title);
        } else {
            tvDgTitle.setVisibility(View.GONE);
        }

        tvDgMsg.setText(message);
    }
    /**
     * 设置提示标题
     */
    public PhoneDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * 右边button文字   按钮监听
     *
     * @param rightText     文字
     * @param rightListener button监听
     */
    public PhoneDialog setRightButton(String rightText, DialogButtonCallback rightListener) {
        this.rightText = rightText;
        this.rightListener = rightListener;
        return this;
    }

    /**
     * 左边button文字 按钮监听
     *
     * @param leftText     文字
     * @param leftListener button监听
     */
    public PhoneDialog setLeftButton(String leftText, DialogButtonCallback leftListener) {
        this.leftText = leftText;
        this.leftListener = leftListener;
        return this;
    }

    @OnClick({R.id.btn_dg_l, R.id.btn_dg_r, R.id.btn_dg_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_dg_l:
                if (leftListener == null) {
                    dismiss();
                } else {
                    leftListener.onDialogButton(this, 0);
                    // Unlike OrderConfirmDialog, this dialog closes itself after the listener
                    // returns, so listeners do not need to dismiss it.
                    dismiss();
                }
                break;
            case R.id.btn_dg_r:
                if (rightListener == null) {
                    dismiss();
                } else {
                    rightListener.onDialogButton(this, 0);
                    dismiss();
                }
                break;
            case R.id.btn_dg_confirm:
                // There is no null check here: initViews makes this button visible only when
                // confirmListener is non-null, and a GONE view receives no clicks.
                confirmListener.onDialogButton(this, 0);
                dismiss();
                break;
        }
    }

    /**
     * The layout must contain every id bound by PhoneDialog_ViewBinding, because each lookup there
     * is required.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.dialog_phone;
    }
}
