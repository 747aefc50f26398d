/*
 * Second step of changing the phone number, where the user enters the new number and passes an
 * image captcha to get an SMS sent to it. The user then submits the SMS code. The activity records
 * which number each successful send was made for and refuses to submit unless the field still
 * holds that number. On success it broadcasts the new number locally with the change-phone action,
 * which finishes the first step, and then finishes itself.
 */
package com.brimebex.buyer.ui.main.account.changephone;

import android.content.Intent;
import android.os.CountDownTimer;
import android.support.design.widget.TextInputEditText;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brimebex.buyer.R;
import com.brimebex.buyer.common.TApplication;
import com.brimebex.buyer.common.base.BaseActivity;
import com.brimebex.buyer.common.base.BaseMarker;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.model.ChangePhoneBean;
import com.brimebex.buyer.util.ImageLoader2;
import com.brimebex.buyer.util.ValidationUtils;

/**
 * 更换手机号第二步
 */

public class ChangePhoneSecondStepActivity extends BaseActivity implements ChangePhoneSecondStepView {
    @BindView(R.id.edt_phone)
    TextInputEditText mEdtPhone;
    @BindView(R.id.edt_changephone_code)
    TextInputEditText mEdtChangePhone;
    @BindView(R.id.iv_forget_pic_yzm)
    ImageView mIvYzm;
    @BindView(R.id.edt_sms_code)
    TextInputEditText mEdtSmsCode;
    @BindView(R.id.tv_phone_sms)
    TextView mTvPhoneSms;

    private ChangePhoneSecondStepPresenter changePhonePresenter;
    /**
     * Flow id from the last successful send; it is reused for later sends and required by
     * changePhone.
     */
    private String flowId;
    //验证码
    private String captchaCode;
    //用户输入的验证码
    private String captchaInput;
    //确认的新手机号
    private String confirmedPhone;
    //新手机号
    private String newPhone;
    //发送短信时使用的手机号
    private String requestedPhone;

    //发送验证码倒计时
    private CountDownTimer countDownTimer;
    private long countdownMillis = 60000;
    private long tickMillis = 1000;
    /**
     * Seconds shown on the SMS button, reset to 60 by startCountDown and decremented once per
     * tick.
     */
    int secondsLeft;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_phone_second;
    }

    @Override
    protected android.view.View getStateContainer() {
        return null;
    }

    @Override
    protected void initViews() {
        initTitleBar("新手机号码（2/2）");
        setLightStatusBar(true);
        // The first captcha is loaded on start, guarded in case the presenter is not set.
        if (changePhonePresenter != null) {
            changePhonePresenter.loadCaptcha();
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        changePhonePresenter = new ChangePhoneSecondStepPresenter(this);
        return changePhonePresenter;
    }

    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @OnClick({R.id.btn_change, R.id.iv_forget_pic_yzm, R.id.tv_phone_sms})
    public void onViewClicked(android.view.View view) {
        if (clickFilter.isRapidRepeat(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_change://变更手机号
                changePhone();
                break;
            case R.id.iv_forget_pic_yzm://刷新图形验证码
                changePhonePresenter.loadCaptcha();
                break;
            case R.id.tv_phone_sms: //获取验证码
                sendSmsCode();
                break;
            default:
                break;
        }

    }

    /**
     * 校验新手机号验证码,并开始变更手机号流程
     */
    private void changePhone() {
        // Kept in a field because onSuccess broadcasts this value.
        newPhone = mEdtPhone.getText().toString().trim();
        //手机号检验
        if (TextUtils.isEmpty(newPhone)) {
            showToast("手机号不能为空");
            return;
        }
        if (!ValidationUtils.isValidPhone(newPhone)) {
            showToast("请输入正确的手机号");
            return;
        }
        String smsCode = mEdtSmsCode.getText().toString().trim();
        if (TextUtils.isEmpty(smsCode)) {
            showToast("短信验证码不能为空");
            return;
        }
        // An empty flowId means no SMS was sent successfully, so there is no code to verify.
        if (TextUtils.isEmpty(flowId)) {
            showToast("请输入正确的短信验证码");
            return;
        }
        // The submitted number must be the one the SMS was sent to. For example, if a code was
        // sent for number A and the field now holds B, confirmedPhone is still A, so the request
        // is refused with the wrong-code toast.
        if (!newPhone.equals(confirmedPhone)) {
            showToast("请输入正确的短信验证码");
            return;
        }
        if (changePhonePresenter != null) {
            changePhonePresenter.verifyNewMobileSmsCode(smsCode, flowId, newPhone);
        }

    }

    /**
     * 校验图形验证码,并发送短信
     */
    private void sendSmsCode() {
        newPhone = mEdtPhone.getText().toString().trim();
        //手机号检验
        if (TextUtils.isEmpty(newPhone)) {
            showToast("手机号不能为空");
            return;
        }
        if (!ValidationUtils.isValidPhone(newPhone)) {
            showToast("请输入正确的手机号");
            return;
        }
        captchaInput = mEdtChangePhone.getText().toString().trim();
        if (TextUtils.isEmpty(captchaInput)) {
            showToast("图形验证码不能为空");
            return;
        }
        // As in the first step, the typed captcha is compared locally only after a send succeeded,
        // since captchaCode is cleared on every captcha load.
        if (!TextUtils.isEmpty(captchaCode) && !captchaInput.equals(captchaCode)) {
            showToast("请输入正确的图形验证码");
            return;
        }
        if (changePhonePresenter != null) {
            // The number is captured before the async call so onFlowStarted binds the sent code to
            // it even if the field is edited while the request is pending.
            requestedPhone = newPhone;
            changePhonePresenter.verifyCaptchaForNewMobile(flowId, captchaInput, newPhone);
        }
    }

    private void startCountDown() {
        secondsLeft = 60;
        mTvPhoneSms.setText(secondsLeft + "s");
        mTvPhoneSms.setClickable(false);
        // The button stays unclickable until onFinish, which blocks repeat sends during the 60
        // seconds.
        mTvPhoneSms.setTextColor(getResources().getColor(R.color.text_color_999999));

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
    public void showCaptcha(String captchaUrl) {
        // A new image clears the accepted captcha, so the next send relies on the server check
        // alone.
        captchaCode = null;
        ImageLoader2.loadWithSignature(this, captchaUrl, mIvYzm);
    }

    @Override
    public void onFlowStarted(ChangePhoneBean result) {
        if (result != null && result.sent) {
            // Nothing is recorded unless the server reports the SMS as sent.
            captchaCode = captchaInput;
            flowId = result.flowId;
            // confirmedPhone is the number the send request was made with, and changePhone
            // compares against it.
            confirmedPhone = requestedPhone;
            showToast("验证码已发送");
            startCountDown();
        }
    }

    @Override
    public void onSuccess(BaseMarker result) {
        // Cancelled without a null check, which holds because changePhone only submits with a
        // non-empty flowId, and onFlowStarted sets flowId together with starting the timer.
        countDownTimer.cancel();
        Intent intent = new Intent("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAgewnnp/cWvtgp+68YszPViRrkvvHUvHpI2JerQ6pNghPYDpOlNx28wUEXexvHfp4qzk0HyR+h/71yvwjpL3hmwBpMRQCoXQJtPO89fu943kQkStFEp0yTMbiOwqzkxYKf/HYoMGCsC3jWuX+Oqw1nbCmA5DYlRVRvdGeqW8fUNcnAI1NvwT8vnVmXcLa934C3nVNiPzconE6mTb8OXwhLOw1HCgTOj31xLdfTUiwnRa/ctV/lmhhJTeO5FjYYC8/nXPcXFJnQEnoe8WvcG4iAqwgeQU3xadQTzIkSuWnesOfCwP+nV08a322vCT6e4sKZz7jxZYomuPZ/WIeGYx+fQIDAQAB.action.ACTION_CHANGE_PHONE");
        // CHANGE_PHONE carries the trimmed new number that changePhone validated and matched
        // against confirmedPhone.
        intent.putExtra("CHANGE_PHONE", newPhone);
        // Sent through LocalBroadcastManager, so only receivers in this process registered for the
        // action receive it, such as the first step, which then finishes.
        LocalBroadcastManager.getInstance(TApplication.getInstance()).sendBroadcast(intent);
        finish();
    }
}
