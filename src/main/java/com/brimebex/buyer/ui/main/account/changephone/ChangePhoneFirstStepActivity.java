/*
 * First step of changing the phone number, where the user proves ownership of the current number
 * with an image captcha and then an SMS code. The activity loads a captcha on start and checks the
 * typed captcha before asking the presenter to send an SMS. It keeps the flow id the server
 * returns and finally submits the SMS code with that id. On success it opens the second step with
 * the old number. A local broadcast carrying the action registered in createIntentFilter closes
 * this screen after the second step succeeds.
 */
package com.brimebex.buyer.ui.main.account.changephone;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.design.widget.TextInputEditText;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brimebex.buyer.R;
import com.brimebex.buyer.common.base.BaseActivity;
import com.brimebex.buyer.common.base.BaseMarker;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.model.ChangePhoneBean;
import com.brimebex.buyer.util.ImageLoader2;
import com.brimebex.buyer.util.TemplateArgs;
import com.brimebex.buyer.util.TextHelper;

/**
 * 更换手机号第一步
 */

public class ChangePhoneFirstStepActivity extends BaseActivity implements ChangePhoneFirstStepView {
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.edt_changephone_code)
    TextInputEditText mEdtChangePhone;
    @BindView(R.id.iv_forget_pic_yzm)
    ImageView mIvYzm;
    @BindView(R.id.edt_sms_code)
    TextInputEditText mEdtSmsCode;
    @BindView(R.id.tv_phone_sms)
    TextView mTvPhoneSms;

    private ChangePhoneFirstStepPresenter changePhonePresenter;
    /**
     * Flow id from the last successful send; it is null until then, is passed along on every later
     * send, and must be set before checkSmsCode will submit.
     */
    private String flowId;
    //验证码
    private String captchaCode;
    //用户输入的验证码
    private String captchaInput;
    private String phone;
    //发送验证码倒计时
    private CountDownTimer countDownTimer;
    /**
     * Total countdown of 60000 ms with 1000 ms ticks, which matches the 60 that startCountDown
     * puts in secondsLeft.
     */
    private long countdownMillis = 60000;
    private long tickMillis = 1000;
    /**
     * Seconds shown on the SMS button; it is counted down per tick rather than read from the
     * remaining millis that onTick receives.
     */
    int secondsLeft;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_phone_first;
    }

    @Override
    protected void initViews() {
        initTitleBar("短信验证(1/2)");
        setLightStatusBar(true);
        // May be null if the launching intent lacks KEY_PHONE; the header text is then left as it
        // is, and null is forwarded to the next step.
        phone = getIntent().getStringExtra("KEY_PHONE");
        //手机号加大并变色处理
        if (!TextUtils.isEmpty(phone)) {
            String text = "验证" + phone + "手机号";
            mTvPhone.setText(TextHelper.buildSpannedText(text, new TemplateArgs(phone, new AbsoluteSizeSpan(getResources().getDimensionPixelOffset(R.dimen.textSize_20)), new ForegroundColorSpan(getResources().getColor(R.color.text_color_212121)))));
        }
        // Called without a null check, so createPresenter must already have assigned
        // changePhonePresenter.
        changePhonePresenter.loadCaptcha();
    }

    @Override
    protected android.view.View getStateContainer() {
        return null;
    }

    @Override
    protected BasePresenter createPresenter() {
        changePhonePresenter = new ChangePhoneFirstStepPresenter(this);
        return changePhonePresenter;
    }

    @OnClick({R.id.iv_forget_pic_yzm, R.id.tv_phone_sms, R.id.btn_check_phone})
    public void onViewClicked(android.view.View view) {
        // Taps that clickFilter reports as rapid repeats for this view id are dropped before any
        // action runs.
        if (clickFilter.isRapidRepeat(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_forget_pic_yzm://刷新图形验证码
                changePhonePresenter.loadCaptcha();
                break;
            case R.id.tv_phone_sms://获取验证码
                sendSmsCode();
                break;
            case R.id.btn_check_phone://校验短信验证码
                checkSmsCode();
                break;
            default:
                break;
        }

    }

    //验证图形验证码并发送短信
    private void sendSmsCode() {
        captchaInput = mEdtChangePhone.getText().toString().trim();
        if (TextUtils.isEmpty(captchaInput)) {
            showToast("图形验证码不能为空");
            return;
        }
        // The local check only applies after a send succeeded: captchaCode is null after every
        // captcha load and holds the accepted input after onFlowStarted. For example, once "ab12"
        // got an SMS sent, a later send with "xy" is refused here without a request; before that,
        // only the server judges the captcha.
        if (!TextUtils.isEmpty(captchaCode) && !captchaInput.equals(captchaCode)) {
            showToast("请输入正确的图形验证码");
            return;
        }
        if (changePhonePresenter != null) {
            // On the first send flowId is still null; later sends reuse the id from the previous
            // success.
            changePhonePresenter.verifyCaptcha(flowId, captchaInput);
        }

    }

    /**
     * 校验短信验证码
     */
    private void checkSmsCode() {
        String smsCode = mEdtSmsCode.getText().toString().trim();
        if (TextUtils.isEmpty(smsCode)) {
            showToast("短信验证码不能为空");
            return;
        }
        // An empty flowId means no SMS has been sent successfully yet, so there is nothing to
        // check; the same toast as for a wrong code is shown.
        if (TextUtils.isEmpty(flowId)) {
            showToast("请输入正确的短信验证码");
            return;
        }
        if (changePhonePresenter != null) {
            // The loading indicator opened here is closed by onSuccess or by showError.
            showLoading();
            changePhonePresenter.verifySmsCode(smsCode, flowId);
        }

    }

    private void startCountDown() {
        secondsLeft = 60;
        mTvPhoneSms.setText(secondsLeft + "s");
        // Making the button unclickable blocks a new send until onFinish restores it along with
        // its label and colour.
        mTvPhoneSms.setClickable(false);
        mTvPhoneSms.setTextColor(getResources().getColor(R.color.text_color_999999));

        // Any earlier timer is cancelled first so two timers never decrement the same secondsLeft.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        countDownTimer = new CountDownTimer(countdownMillis, tickMillis) {
            @Override
            public void onTick(long l) {
                secondsLeft--;
                mTvPhoneSms.setText(secondsLeft + "s");
            }

            @Override
            public void onFinish() {
                mTvPhoneSms.setText("获取验证码");
                mTvPhoneSms.setClickable(true);
                mTvPhoneSms.setTextColor(getResources().getColor(R.color.text_color_c99a8f));
            }
        }.start();
    }

    @Override
    public void showError(String message) {
        super.showError(message);
        // Closes the loading indicator that checkSmsCode may have opened, after the base error
        // handling runs.
        dismissLoading();
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled so its callbacks stop touching the views of a destroyed activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void showCaptcha(String url) {
        // A fresh captcha image invalidates the remembered accepted captcha, leaving the next send
        // to the server check alone.
        captchaCode = null;
        ImageLoader2.loadWithSignature(this, url, mIvYzm);
    }

    @Override
    public void onFlowStarted(ChangePhoneBean result) {
        if (result != null && result.sent) {
            // Saves the captcha text that got the SMS sent, for the local check in sendSmsCode; a
            // null result or one not marked sent changes nothing.
            captchaCode = captchaInput;
            flowId = result.flowId;
            showToast("验证码已发送");
            startCountDown();
        }

    }

    @Override
    public void onSuccess(BaseMarker result) {
        dismissLoading();
        Bundle bundle = new Bundle();
        // Hands the current number to the second step under KEY_OLDPHONE; it is null when the
        // intent had none.
        bundle.putString("KEY_OLDPHONE", phone);
        openActivityWithExtras(ChangePhoneSecondStepActivity.class, bundle);
    }

    @Override
    protected IntentFilter createIntentFilter() {
        // This action string must stay identical to the one ChangePhoneSecondStepActivity
        // broadcasts, because onReceive matches it with equals.
        IntentFilter intentFilter = super.createIntentFilter();
        intentFilter.addAction("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAgewnnp/cWvtgp+68YszPViRrkvvHUvHpI2JerQ6pNghPYDpOlNx28wUEXexvHfp4qzk0HyR+h/71yvwjpL3hmwBpMRQCoXQJtPO89fu943kQkStFEp0yTMbiOwqzkxYKf/HYoMGCsC3jWuX+Oqw1nbCmA5DYlRVRvdGeqW8fUNcnAI1NvwT8vnVmXcLa934C3nVNiPzconE6mTb8OXwhLOw1HCgTOj31xLdfTUiwnRa/ctV/lmhhJTeO5FjYYC8/nXPcXFJnQEnoe8WvcG4iAqwgeQU3xadQTzIkSuWnesOfCwP+nV08a322vCT6e4sKZz7jxZYomuPZ/WIeGYx+fQIDAQAB.action.ACTION_CHANGE_PHONE");
        return intentFilter;
    }

    @Override
    protected void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        // Only the change-phone action finishes this screen; any other action goes to the base
        // handler.
        if ("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAgewnnp/cWvtgp+68YszPViRrkvvHUvHpI2JerQ6pNghPYDpOlNx28wUEXexvHfp4qzk0HyR+h/71yvwjpL3hmwBpMRQCoXQJtPO89fu943kQkStFEp0yTMbiOwqzkxYKf/HYoMGCsC3jWuX+Oqw1nbCmA5DYlRVRvdGeqW8fUNcnAI1NvwT8vnVmXcLa934C3nVNiPzconE6mTb8OXwhLOw1HCgTOj31xLdfTUiwnRa/ctV/lmhhJTeO5FjYYC8/nXPcXFJnQEnoe8WvcG4iAqwgeQU3xadQTzIkSuWnesOfCwP+nV08a322vCT6e4sKZz7jxZYomuPZ/WIeGYx+fQIDAQAB.action.ACTION_CHANGE_PHONE".equals(intent.getAction())) {
            finish();
        } else {
            super.onReceive(context, intent);
        }
    }
}
