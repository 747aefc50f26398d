/*
 * Handles the first registration step: the user enters a phone number, requests an SMS code, types
 * it in, and has it verified before moving on to SetPassWordActivity. Requests go through
 * SmsAuthPresenter, whose results come back through onSmsAuth and onSmsCodeVerified. The
 * SmsAuthBean from onSmsAuth links the two steps: its flow id is sent with the verification, and
 * the bean is passed to the next screen together with the phone number. A 60-second countdown
 * locks the code button after each successful request, and a matching broadcast closes the screen.
 */
package com.brimebex.buyer.ui.register;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.design.widget.TextInputEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.brimebex.buyer.R;
import com.brimebex.buyer.common.cache.AppPrefs;
import com.brimebex.buyer.common.base.BaseActivity;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.model.AgreementBean;
import com.brimebex.buyer.model.SmsAuthBean;
import com.brimebex.buyer.ui.main.AgreementActivity;
import com.brimebex.buyer.util.ValidationUtils;

import java.util.HashMap;
import java.util.List;

public class RegisterActivity extends BaseActivity implements SmsAuthView {

    private SmsAuthPresenter smsAuthPresenter;

    /**
     * smsAuthPresenter is assigned here through newPresenter. The SMS request and the verification both
     * call it, so they rely on createPresenter having run.
     */
    @Override
    protected BasePresenter createPresenter() {

        return newPresenter();
    }


    /**
     * Stores the presenter in smsAuthPresenter as well as returning it. An override must do both,
     * because the click handlers call the field directly.
     */
    protected SmsAuthPresenter newPresenter() {
        smsAuthPresenter = new SmsAuthPresenter(this);

        return smsAuthPresenter;
    }

    @BindView(R.id.edt_register_phone)
    TextInputEditText mEditPhone;
    @BindView(R.id.iv_phone_clear)
    ImageView mIvPhoneClear;
    @BindView(R.id.tv_register_sms)
    TextView mTvSmsCode;
    @BindView(R.id.edt_sms_code)
    TextInputEditText mEditSmsCode;

    /**
     * Seconds left shown on the code button. It is set to 60 when a countdown starts and lowered
     * by one on each tick.
     */
    int countdownSeconds;
    private CountDownTimer timer;
    /**
     * 60000 ms in total, with a tick every 1000 ms, which matches the 60 starting seconds.
     */
    private long totalMillis = 60 * 1000, intervalMillis = 1000;

    private String phone;
    private String smsCode;
    /**
     * Stays null until onSmsAuth delivers a non-null result; verification refuses to run while it
     * is null.
     */
    private SmsAuthBean smsAuth;

    @Override
    protected int getLayoutId() {

        return R.layout.activity_register;
    }

    @Override
    protected void initViews() {
        initTitleBar("注册账号");
        setLightStatusBar(true);

        mEditPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is visible only while the phone field holds text.
                if (s.length() > 0) {
                    mIvPhoneClear.setVisibility(View.VISIBLE);
                } else {
                    mIvPhoneClear.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected View getStateContainer() {
        return null;
    }

    @OnClick({R.id.btn_next, R.id.tv_register_sms, R.id.tv_agree1, R.id.tv_agree2, R.id.tv_agree3,R.id.iv_phone_clear, R.id.register_phone_rl})
    public void onViewClicked(View view) {
        if (clickFilter.isRapidRepeat(view.getId())) return;
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.btn_next:
                checkAndVerifySmsCode();
                break;
            case R.id.tv_register_sms:
                // The phone must pass ValidationUtils.isValidPhone before a code is requested.
                // The uuid from AppPrefs is sent with it.
                String phone = mEditPhone.getText().toString().trim();
                if (phone.equals("") || !ValidationUtils.isValidPhone(phone)) {
                    showToast("请输入有效手机号!");
                    return;
                }

                HashMap<String, Object> map = new HashMap<>();
                map.put("mobile", phone);
                map.put("uuid", AppPrefs.getUuid());
                smsAuthPresenter.requestSmsAuth(map);
                break;
            // Links 1, 2 and 3 open entries 0, 1 and 2 of the startup register agreements, so the
            // list must hold at least as many entries as the link tapped. The entry's name goes
            // under KEY_ORDERCODE and its url under KEY_URL.
            case R.id.tv_agree1:
                List<AgreementBean> registerAgreements1 = AppPrefs.getStartUpBean().getRegisterAgreements();

                String contractUrl1 = registerAgreements1.get(0).url;

                bundle.putString("KEY_ORDERCODE", registerAgreements1.get(0).name);
                bundle.putString("KEY_URL", contractUrl1);
                openActivityWithExtras(AgreementActivity.class, bundle);
                break;
            case R.id.tv_agree2:
                List<AgreementBean> registerAgreements2 = AppPrefs.getStartUpBean().getRegisterAgreements();

                String contractUrl2 = registerAgreements2.get(1).url;

                bundle.putString("KEY_ORDERCODE", registerAgreements2.get(1).name);
                bundle.putString("KEY_URL", contractUrl2);
                openActivityWithExtras(AgreementActivity.class, bundle);
                break;
            case R.id.tv_agree3:
                List<AgreementBean> registerAgreements3 = AppPrefs.getStartUpBean().getRegisterAgreements();

                String contractUrl3 = registerAgreements3.get(2).url;

                bundle.putString("KEY_ORDERCODE", registerAgreements3.get(2).name);
                bundle.putString("KEY_URL", contractUrl3);
                openActivityWithExtras(AgreementActivity.class, bundle);
                break;
            // The icon is also hidden directly here, and focus returns to the field so a new
            // number can be typed.
            case R.id.iv_phone_clear:
                mEditPhone.setText(null);
                mIvPhoneClear.setVisibility(View.GONE);
                mEditPhone.requestFocus();
                break;
            // A tap anywhere in the phone row focuses the input.
            case R.id.register_phone_rl:
                mEditPhone.requestFocus();
                break;
            default:
                break;
        }
    }

    /**
     * Resets the count to 60 seconds, disables and greys the code button, then starts a fresh
     * timer. Any earlier timer is cancelled first: two live timers would both decrement the shared
     * countdownSeconds, and the label would drop two seconds per tick. onFinish re-enables the
     * button with the prompt to request again.
     */
    private void startCountDown() {
        countdownSeconds = 60;
        mTvSmsCode.setText(countdownSeconds + "秒");
        mTvSmsCode.setClickable(false);
        mTvSmsCode.setTextColor(getResources().getColor(R.color.text_color_999999));

        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        timer = new CountDownTimer(totalMillis, intervalMillis) {
            @Override
            public void onTick(long millisUntilFinished) {
                countdownSeconds--;
                mTvSmsCode.setText(countdownSeconds + "秒");
            }

            @Override
            public void onFinish() {
                mTvSmsCode.setText("重新获取");
                mTvSmsCode.setClickable(true);
                mTvSmsCode.setTextColor(getResources().getColor(R.color.text_color_c99a8f));
            }
        }.start();
    }

    /**
     * Cancels the timer so its callbacks stop updating the views of a destroyed screen.
     */
    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }

    /**
     * Checks in order that the trimmed phone is 11 characters, that the code is not empty, and
     * that a code was requested, meaning smsAuth is set. The first failure shows a toast and
     * stops. This step tests the phone only by length, not with ValidationUtils.isValidPhone. The
     * phone is saved to the field for onSmsCodeVerified.
     */
    private void checkAndVerifySmsCode() {
        phone = mEditPhone.getText().toString().trim();
        if (phone.equals("") || phone.length() != 11) {
            showToast("请输入有效的手机号码!");
            return;
        }

        smsCode = mEditSmsCode.getText().toString().trim();
        if (smsCode.equals("")) {
            showToast("请输入有效验证码!");
            return;
        }

        if (smsAuth == null) {
            showToast("请先获取验证码!");
            return;
        }

        HashMap<String, Object> map = new HashMap<>();
        map.put("mobile", phone);
        map.put("authCode", smsCode);
        // flowId ties this check to the earlier SMS request.
        map.put("flowId", smsAuth.getFlowId());
        smsAuthPresenter.verifySmsCode(map);
    }

    /**
     * Sends the smsAuth bean and the phone saved by checkAndVerifySmsCode to SetPassWordActivity.
     * This method does not finish the current screen.
     */
    @Override
    public void onSmsCodeVerified() {
        MobclickAgent.onEvent(this, "event_reg_step1");

        Bundle bundle = new Bundle();
        bundle.putSerializable("SMSAuth", smsAuth);
        bundle.putString("PHONE", phone);
        openActivityWithExtras(SetPassWordActivity.class, bundle);
    }

    @Override
    public void showError(String message) {
        showToast(message);
    }

    @Override
    public void showLoading() {

    }

    /**
     * A null result is ignored, which leaves smsAuth and the button unchanged. Otherwise the new
     * bean replaces any earlier one and the countdown restarts.
     */
    @Override
    public void onSmsAuth(SmsAuthBean t) {
        if (t != null) {
            smsAuth = t;
            startCountDown();
        }
    }

    /**
     * Adds a close action to the base filter. The same string is compared in onReceive and must
     * match it character for character.
     */
    @Override
    protected IntentFilter createIntentFilter() {

        IntentFilter intentFilter = super.createIntentFilter();
        intentFilter.addAction("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAgewnnp/cWvtgp+68YszPViRrkvvHUvHpI2JerQ6pNghPYDpOlNx28wUEXexvHfp4qzk0HyR+h/71yvwjpL3hmwBpMRQCoXQJtPO89fu943kQkStFEp0yTMbiOwqzkxYKf/HYoMGCsC3jWuX+Oqw1nbCmA5DYlRVRvdGeqW8fUNcnAI1NvwT8vnVmXcLa934C3nVNiPzconE6mTb8OXwhLOw1HCgTOj31xLdfTUiwnRa/ctV/lmhhJTeO5FjYYC8/nXPcXFJnQEnoe8WvcG4iAqwgeQU3xadQTzIkSuWnesOfCwP+nV08a322vCT6e4sKZz7jxZYomuPZ/WIeGYx+fQIDAQAB.action.ACTION_LOGIN_CLOSE");

        return intentFilter;
    }


    /**
     * Null intents are dropped. The close action finishes this screen, and every other action goes
     * to the base handler.
     */
    @Override
    protected void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }

        if ("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAgewnnp/cWvtgp+68YszPViRrkvvHUvHpI2JerQ6pNghPYDpOlNx28wUEXexvHfp4qzk0HyR+h/71yvwjpL3hmwBpMRQCoXQJtPO89fu943kQkStFEp0yTMbiOwqzkxYKf/HYoMGCsC3jWuX+Oqw1nbCmA5DYlRVRvdGeqW8fUNcnAI1NvwT8vnVmXcLa934C3nVNiPzconE6mTb8OXwhLOw1HCgTOj31xLdfTUiwnRa/ctV/lmhhJTeO5FjYYC8/nXPcXFJnQEnoe8WvcG4iAqwgeQU3xadQTzIkSuWnesOfCwP+nV08a322vCT6e4sKZz7jxZYomuPZ/WIeGYx+fQIDAQAB.action.ACTION_LOGIN_CLOSE".equals(intent.getAction())) {
            finish();
        } else {
            super.onReceive(context, intent);
        }
    }
}
