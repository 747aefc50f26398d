/*
 * Screen for the SMS verification step. It reads phone, flowId and captcha from Intent extras,
 * shows a masked phone hint and starts a 60-second resend countdown on open. The resend label asks
 * SmsCodePresenter for a new code and restarts the countdown when one arrives. The next button
 * sends the typed code for verification, and success opens ReSetPassWordActivity with phone and
 * flowId. A broadcast with the matching close action finishes the screen.
 */
package com.brimebex.buyer.ui.forgetpassword;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.design.widget.TextInputEditText;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.brimebex.buyer.R;
import com.brimebex.buyer.common.base.BaseActivity;
import com.brimebex.buyer.common.base.BaseMarker;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.model.SmsAuthBean;
import com.brimebex.buyer.util.DoubleClickUtil;
import com.brimebex.buyer.util.StringUtils;

public class SafetyActivity extends BaseActivity implements SmsCodeView {

    @BindView(R.id.tv_phone_hint)
    TextView mTvPhoneHint;
    @BindView(R.id.edt_sms_code)
    TextInputEditText mEditSmsCode;
    @BindView(R.id.tv_safety_sms)
    TextView mTvSmsCode;
    /**
     * Seconds shown on the resend label; startCountDown resets it to 60 and each timer tick lowers
     * it by one.
     */
    int secondsLeft;
    private String phone;
    private String flowId;
    private String captcha;
    private CountDownTimer countDownTimer;
    /**
     * Used as the countdown's total length (60000 ms), to match the 60 seconds set in
     * startCountDown.
     */
    private long totalMillis = 60 * 1000;
    /**
     * One-second tick interval, matching the one-per-tick decrement of secondsLeft.
     */
    private long intervalMillis = 1000;

    private String smsCode;

    @Override
    public void onSubmitSuccess(BaseMarker marker) {
        // Success from SmsCodePresenter.verifySmsCode arrives here.
        goToResetPassword(marker);
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    private SmsCodePresenter smsCodePresenter;

    protected SmsCodePresenter newPresenter() {
        // Keeps a typed reference for the click handlers while createPresenter hands the same
        // instance to BasePresenter.
        return smsCodePresenter = new SmsCodePresenter(this);
    }

    @Override
    protected void initViews() {
        setTitleText("安全监测");
        setBackVisible(true);

        phone = getIntent().getStringExtra("DATA_PHONE");
        flowId = getIntent().getStringExtra("DATA_FLOW");
        captcha = getIntent().getStringExtra("DATA_CAPTCHA");
        // Leaves the screen when no phone number was passed in.
        if (TextUtils.isEmpty(phone)) {
            onBackPressed();
        }
        mTvPhoneHint.setText("输入 +" + StringUtils.maskString(3, 3, phone, "*") + "收到的4位验证码");
        // The countdown starts on opening, so the resend label is not clickable for the first 60
        // seconds.
        startCountDown();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_safety;
    }

    @Override
    public void showLoading() {

    }

    @Override
    protected View getStateContainer() {
        return null;
    }

    @Override
    public void onSmsSent(SmsAuthBean authBean) {
        // A null bean leaves the countdown untouched, so the resend label keeps its current state.
        if (authBean != null) {
            this.authBean = authBean;
            startCountDown();
        }
    }


    private SmsAuthBean authBean;


    @OnClick({R.id.btn_next, R.id.tv_safety_sms})
    public void onViewClicked(View view) {
        // Rapid repeat taps on the same view within DoubleClickUtil's window are dropped, so they
        // do not fire duplicate requests.
        if (DoubleClickUtil.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_next:
              checkAndVerifySmsCode();
                break;
            case R.id.tv_safety_sms:
                if (smsCodePresenter != null) {
                    // Argument order follows SmsCodePresenter.requestSmsCode: mobile, flowId,
                    // captcha.
                    smsCodePresenter.requestSmsCode(phone,flowId,captcha);
                }
                break;
        }
    }


    private void checkAndVerifySmsCode() {
        // The input is trimmed, so a code of only spaces counts as empty and is rejected with a
        // toast.
        smsCode = mEditSmsCode.getText().toString().trim();
        if (TextUtils.isEmpty(smsCode)) {
            showToast("请输入有效验证码！");
            return;
        }
        if (smsCodePresenter != null) {
            smsCodePresenter.verifySmsCode(phone, smsCode,flowId);
        }
    }

    private void startCountDown() {
        // Label text, clickability and grey colour are set before the timer exists, so the label
        // is disabled at once.
        secondsLeft = 60;
        mTvSmsCode.setText(secondsLeft + "秒");
        mTvSmsCode.setClickable(false);
        mTvSmsCode.setTextColor(getResources().getColor(R.color.text_color_999999));
        // 显示倒计时效果
        if (countDownTimer != null) {
            // Any running timer is cancelled before a new one is made, so two timers never lower
            // secondsLeft together.
            countDownTimer.cancel();
            countDownTimer = null;
        }
        countDownTimer = new CountDownTimer(totalMillis, intervalMillis) {
            @Override
            public void onTick(long millisUntilFinished) {
                secondsLeft--;
                mTvSmsCode.setText(secondsLeft + "秒");
            }

            @Override
            public void onFinish() {
                // When the timer ends, the label becomes the resend prompt and is enabled again in
                // the accent colour.
                mTvSmsCode.setText("重新获取");
                mTvSmsCode.setClickable(true);
                mTvSmsCode.setTextColor(getResources().getColor(R.color.text_color_c99a8f));
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            // Cancelling here stops ticks from touching the views after the activity is destroyed.
            countDownTimer.cancel();
        }
        super.onDestroy();
    }


    public void goToResetPassword(BaseMarker marker) {
        // Logs an analytics event through MobclickAgent before navigating.
        MobclickAgent.onEvent(this, "event_for_step3");
        Bundle bundle = new Bundle();
        // The phone number goes under the key "PHONE", while flowId keeps "DATA_FLOW"; the next
        // screen must read these keys.
        bundle.putString("PHONE", phone);
        bundle.putString("DATA_FLOW", flowId);
        openActivityWithExtras(ReSetPassWordActivity.class, bundle);
    }


    @Override
    public void showError(String msg) {
        showToast(msg);
    }

    @Override
    protected IntentFilter createIntentFilter() {
        IntentFilter intentFilter = super.createIntentFilter();
        // Must match the action string checked in onReceive exactly, or the broadcast never
        // closes this screen.
        intentFilter.addAction("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAgewnnp/cWvtgp+68YszPViRrkvvHUvHpI2JerQ6pNghPYDpOlNx28wUEXexvHfp4qzk0HyR+h/71yvwjpL3hmwBpMRQCoXQJtPO89fu943kQkStFEp0yTMbiOwqzkxYKf/HYoMGCsC3jWuX+Oqw1nbCmA5DYlRVRvdGeqW8fUNcnAI1NvwT8vnVmXcLa934C3nVNiPzconE6mTb8OXwhLOw1HCgTOj31xLdfTUiwnRa/ctV/lmhhJTeO5FjYYC8/nXPcXFJnQEnoe8WvcG4iAqwgeQU3xadQTzIkSuWnesOfCwP+nV08a322vCT6e4sKZz7jxZYomuPZ/WIeGYx+fQIDAQAB.action.ACTION_LOGIN_CLOSE");
        return intentFilter;
    }

    @Override
    protected void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        if ("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAgewnnp/cWvtgp+68YszPViRrkvvHUvHpI2JerQ6pNghPYDpOlNx28wUEXexvHfp4qzk0HyR+h/71yvwjpL3hmwBpMRQCoXQJtPO89fu943kQkStFEp0yTMbiOwqzkxYKf/HYoMGCsC3jWuX+Oqw1nbCmA5DYlRVRvdGeqW8fUNcnAI1NvwT8vnVmXcLa934C3nVNiPzconE6mTb8OXwhLOw1HCgTOj31xLdfTUiwnRa/ctV/lmhhJTeO5FjYYC8/nXPcXFJnQEnoe8WvcG4iAqwgeQU3xadQTzIkSuWnesOfCwP+nV08a322vCT6e4sKZz7jxZYomuPZ/WIeGYx+fQIDAQAB.action.ACTION_LOGIN_CLOSE".equals(action)) {
            finish();
        } else {
            // Other actions fall through to the base class handling.
            super.onReceive(context, intent);
        }
    }
}
