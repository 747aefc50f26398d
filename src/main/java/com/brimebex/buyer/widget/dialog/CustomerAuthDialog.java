/*
 * Shows a message dialog with an SMS code field, a resend control and two buttons, and hands taps
 * to callbacks. Setters store the title, message, button texts and callbacks in fields, and
 * initViews copies them into the views. They must therefore be called before the views are built
 * to take effect. startSmsCountdown is public and is not called from the click handler, so the
 * countdown starts only when other code calls it. The timer is cancelled when the dialog is
 * destroyed.
 */
package com.brimebex.buyer.widget.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brimebex.buyer.R;
import com.brimebex.buyer.common.base.BaseDialog;
import com.brimebex.buyer.widget.callback.ActionCallback;
import com.brimebex.buyer.widget.callback.DialogButtonCallback;

/**
 * @class CustomerAuthDialog
 * @package com.brimebex.buyer.widget.dialog
 */

public class CustomerAuthDialog extends BaseDialog {

    @BindView(R.id.tv_dg_title)
    TextView tvDgTitle;
    @BindView(R.id.tv_dg_msg)
    TextView tvDgMsg;
    @BindView(R.id.btn_dg_l)
    AppCompatButton btnDgLeft;
    @BindView(R.id.btn_dg_r)
    AppCompatButton btnDgRight;
    @BindView(R.id.edt_sms_code)
    TextInputEditText edtSmsCode;
    @BindView(R.id.tv_auth_sms)
    TextView btnAuthSms;


    private DialogButtonCallback cancelListener = null;
    private DialogButtonCallback leftButtonListener = null;
    private ActionCallback authListener = null;

    private String title = "";
    private String message = "";
    private String smsCode = "";
    private String leftButtonText = "";
    private String rightButtonText = "";
    private int reservedIntA = -1;
    private int reservedIntB = -1;
    /**
     * Seconds shown on the resend label. It is reset to 60 at each start and lowered by one on
     * each tick.
     */
    int countdownSeconds;
    private CountDownTimer countDownTimer;
    /**
     * With 60 000 ms and 1000 ms steps, the timer ticks about once a second for one minute.
     */
    private long countdownMillis = 60 * 1000;
    private long tickIntervalMillis = 1000;

    public static CustomerAuthDialog newInstance() {
        Bundle bundle = new Bundle();
        CustomerAuthDialog fragment = new CustomerAuthDialog();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews(View root) {

        // An empty title hides the title view altogether. Calling setTitle(null) makes this equals
        // call throw.
        if (!title.equals("")) {
            tvDgTitle.setVisibility(View.VISIBLE);
            tvDgTitle.setText(title);
        } else {
            tvDgTitle.setVisibility(View.GONE);
        }
        btnDgLeft.setText(leftButtonText);
        btnDgRight.setText(rightButtonText);
        tvDgMsg.setText(message);
        // Taps outside the dialog do not close it. Only the close icon, or a button with no
        // callback, dismisses it.
        getDialog().setCanceledOnTouchOutside(false);
    }

    public void startSmsCountdown(){
        // The label starts at 60, and the control stays unclickable until onFinish makes it
        // clickable again.
        countdownSeconds = 60;
        btnAuthSms.setText("重新发送（" + countdownSeconds + "s）");
        btnAuthSms.setClickable(false);
        btnAuthSms.setTextColor(getResources().getColor(R.color.text_color_999999));

        // Cancelling any running timer first means two timers never lower the shared
        // countdownSeconds together. Without this, a second start during a countdown would make
        // the number drop twice per tick.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        countDownTimer = new CountDownTimer(countdownMillis, tickIntervalMillis) {

            @Override
            public void onTick(long millisUntilFinished) {
                // The label follows the field rather than millisUntilFinished, so it drops by
                // exactly one for each tick received.
                countdownSeconds--;
                btnAuthSms.setText("重新发送（" + countdownSeconds + "s）");
            }

            @Override
            public void onFinish() {
                // Restores the resend label and makes it clickable once the full period ends.
                btnAuthSms.setText("重新发送");
                btnAuthSms.setClickable(true);
                btnAuthSms.setTextColor(Color.parseColor("#3A82F0"));
            }
        }.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the timer so its callbacks no longer update the label after the dialog is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    public CustomerAuthDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public CustomerAuthDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    /**
     * A null listener makes the left button simply dismiss the dialog.
     */
    public CustomerAuthDialog setLeftButton(String leftButtonText, DialogButtonCallback listener) {
        this.leftButtonText = leftButtonText;
        this.leftButtonListener = listener;
        return this;
    }

    /**
     * One ActionCallback serves both the resend tap (onAction) and the right button (onText). With
     * null, the right button just dismisses and resend taps do nothing.
     */
    public CustomerAuthDialog setRightButton(String rightButtonText, ActionCallback listener) {
        this.rightButtonText = rightButtonText;
        this.authListener = listener;
        return this;
    }


    @OnClick({R.id.btn_dg_l, R.id.btn_dg_r,R.id.tv_auth_sms, R.id.iv_customer_dialog_close,R.id.ly_customer_block})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_dg_l:
                if (this.leftButtonListener == null) {
                    dismiss();
                } else {
                    leftButtonListener.onDialogButton(this, 0);
                }
                break;
            case R.id.ly_customer_block:
                // The block has a listener but no action, so taps on it are handled and ignored.
                break;
            case R.id.iv_customer_dialog_close:
                dismiss();
                break;
            case R.id.tv_auth_sms:
                if (authListener!=null){
                    authListener.onAction();
                }
                break;
            case R.id.btn_dg_r:
                if (this.authListener == null) {
                    dismiss();
                } else {
                    // The code is trimmed before it is passed on, so "  1234 " arrives as "1234"
                    // and an empty field gives "". The dialog stays open, and closing it is left
                    // to the callback.
                    smsCode = edtSmsCode.getText().toString().trim();
                    authListener.onText(smsCode);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_customer_auth;
    }
}
