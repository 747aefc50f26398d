/*
 * Two-button confirmation dialog that is configured through chained setters before it is shown.
 * The title, message, button texts and per-button DialogButtonCallback listeners are stored in
 * fields and copied onto the bound views in initViews. A button without a listener just dismisses
 * the dialog. A button with a listener calls it with this dialog and the value 0 and leaves
 * closing to that listener.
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

public class OrderConfirmDialog extends BaseDialog {

    @BindView(R.id.tv_dg_title)
    TextView tvDgTitle;
    @BindView(R.id.tv_dg_msg)
    TextView tvDgMsg;
    @BindView(R.id.btn_dg_l)
    AppCompatButton btnDgLeft;
    @BindView(R.id.btn_dg_r)
    AppCompatButton btnDgRight;

    private DialogButtonCallback rightListener = null;
    private DialogButtonCallback leftListener = null;

    private String leftText = "";//左侧button
    private String rightText = "";//右侧button
    private String title = "";//title
    private String message = "";//提示消息
    /**
     * Applied through setCanceledOnTouchOutside in initViews; true by default.
     */
    private boolean cancelable = true;//点击外部dialog是否可以消失
    private int leftTextColor = -1;
    private int rightTextColor = -1;
    private int gravity;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_order_confirm;
    }

    /**
     * The arguments are an empty Bundle; all configuration goes through the setters instead.
     */
    public static OrderConfirmDialog newInstance() {
        Bundle bundle = new Bundle();
        OrderConfirmDialog dialog = new OrderConfirmDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * The setters only change fields, and their values reach the views when this method runs, so
     * setters called after it have no visible effect unless it runs again.
     */
    @Override
    protected void initViews(View view) {
        // An empty title hides the title view; a null title would throw here, because equals is
        // called on it.
        if (!title.equals("")) {
            tvDgTitle.setVisibility(View.VISIBLE);
            tvDgTitle.setText(title);
        } else {
            tvDgTitle.setVisibility(View.GONE);
        }
        btnDgLeft.setText(leftText);
        btnDgRight.setText(rightText);
        tvDgMsg.setText(message);
        // Only CENTER is acted on; any other value leaves the message gravity set by the layout.
        if(gravity == Gravity.CENTER){
            tvDgMsg.setGravity(Gravity.CENTER);
        }
        getDialog().setCanceledOnTouchOutside(cancelable);
    }

    /**
     * 设置提示标题
     */
    public OrderConfirmDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * 设置提示内容
     */
    public OrderConfirmDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    /**
     * 是否可以消失
     */
    public OrderConfirmDialog setCancelOnTouchOutside(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    /**
     * 右边button文字   按钮监听
     *
     * @param rightText     文字
     * @param rightListener button监听
     */
    public OrderConfirmDialog setRightButton(String rightText, DialogButtonCallback rightListener) {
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
    public OrderConfirmDialog setLeftButton(String leftText, DialogButtonCallback leftListener) {
        this.leftText = leftText;
        this.leftListener = leftListener;
        return this;
    }

    @OnClick({R.id.btn_dg_l, R.id.btn_dg_r})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_dg_l:
                if (leftListener == null) {
                    dismiss();
                } else {
                    // The dialog is not dismissed here; the callback receives the dialog and must
                    // close it if it should close.
                    leftListener.onDialogButton(this, 0);
                }
                break;
            case R.id.btn_dg_r:
                if (rightListener == null) {
                    dismiss();
                } else {
                    rightListener.onDialogButton(this, 0);
                }
                break;
        }
    }
}
