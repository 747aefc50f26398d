/*
 * First step of password recovery. It takes a phone number and an image captcha, asks
 * CaptchaPresenter to send an SMS code, and on success opens SafetyActivity with the phone, flow
 * id and captcha. The presenter reports back through the CaptchaView callbacks: showCaptchaImage
 * draws a new image, showError and showCaptchaError toast a message, and onSubmitSuccess continues
 * the flow. A fresh captcha is requested at startup, when the image is tapped and after every
 * showError. The screen finishes when it receives the login-close action string, the same action
 * that ReSetPassWordActivity broadcasts after a successful reset.
 */
package com.brimebex.buyer.ui.forgetpassword;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.brimebex.buyer.R;
import com.brimebex.buyer.common.base.BaseActivity;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.model.SmsAuthBean;
import com.brimebex.buyer.ui.listener.SafeClickListener;
import com.brimebex.buyer.ui.register.RegisterActivity;
import com.brimebex.buyer.util.DoubleClickUtil;
import com.brimebex.buyer.util.ImageLoader2;

public class ForgetPassWordActivity extends BaseActivity implements CaptchaView {
    @BindView(R.id.ly_forget_password_to_register)
    LinearLayout mLyToRegister;

    @BindView(R.id.tv_forget_password_to_register)
    TextView mTvToRegister;

    @BindView(R.id.iv_phone_clear)
    ImageView mIvPhoneClear;

    @BindView(R.id.edt_forgetpwd_phone)
    TextInputEditText mEditForgetPhone;
    @BindView(R.id.iv_forget_pic_yzm)
    ImageView mIvForgetPicYzm;
    @BindView(R.id.edt_forgetpwd_code)
    TextInputEditText mEditForgetPicYzm;
    private CaptchaPresenter captchaPresenter;
    /**
     * picCaptcha and phone are captured in checkAndRequestSmsCode and read later by
     * openSafetyStep, after the asynchronous response has arrived.
     */
    private String picCaptcha;
    private String phone;
    /**
     * Starts null and is sent with every SMS request. It is filled from the first successful
     * response only, so later requests and screens reuse that first flow id.
     */
    private String flowId;

    @Override
    protected View getStateContainer() {
        return null;
    }

    @Override
    public void showLoading() {

    }

    protected CaptchaPresenter newPresenter() {
        // The presenter is kept in a typed field as well as returned to the base class, so the
        // CaptchaPresenter methods can be called without a cast.
        captchaPresenter = new CaptchaPresenter(this);
        return captchaPresenter;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forgetpassword;
    }

    @Override
    protected void initViews() {
        initTitleBar("找回密码");
        setLightStatusBar(true);
        // The clear icon is visible exactly while the phone field holds text. This includes the
        // moment the clear button empties the field.
        mEditForgetPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0) {
                    mIvPhoneClear.setVisibility(View.VISIBLE);
                } else {
                    mIvPhoneClear.setVisibility(View.GONE);
                }
            }
        });
        // Loads the first captcha image once the views exist. Every presenter call is guarded
        // because captchaPresenter is set only through createPresenter.
        if (null != captchaPresenter) {
            // The first captcha image is requested here, after the text watcher has been attached.
            captchaPresenter.loadCaptchaImage();
        }
    }


    @Override
    public void onSubmitSuccess(SmsAuthBean data) {
        // This is the success callback for requestSmsCode. The response bean is handed on
        // unchanged.
        openSafetyStep(data);
    }


    /**
     * Taps repeated on the same view id within the DoubleClickUtil window are dropped. This is on top
     * of the debouncing done by the binding listeners.
     */
    @OnClick({R.id.rl_forfetpwd_pic, R.id.rl_forgetpwd_phone, R.id.btn_check, R.id.iv_forget_pic_yzm, R.id.iv_phone_clear})
    public void onViewClicked(View view) {
        // 防止双击事件
        if (DoubleClickUtil.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_phone_clear:          //手机号清除
                // Setting null empties the field. The watcher then hides the icon as well, so the
                // explicit GONE on the next line only repeats that.
                mEditForgetPhone.setText(null);
                mIvPhoneClear.setVisibility(View.GONE);
                mEditForgetPhone.requestFocus();
                break;
            // Tapping the row around an input moves focus to that input, so the whole row acts as
            // a touch target.
            case R.id.rl_forfetpwd_pic:
                mEditForgetPicYzm.requestFocus();
                break;
            case R.id.rl_forgetpwd_phone:
                mEditForgetPhone.requestFocus();
                break;
            case R.id.btn_check:
                checkAndRequestSmsCode();
                break;
            // Tapping the captcha image asks for a new one.
            case R.id.iv_forget_pic_yzm:
                if (null != captchaPresenter) {
                    captchaPresenter.loadCaptchaImage();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Checks run before any request is made. The phone must trim to exactly 11 characters, and
     * only the length is checked: "  13800000000 " trims to 11 and passes, while a 10-character
     * entry only shows the toast. The captcha must be non-empty after trimming. Both values are
     * stored in fields for openSafetyStep.
     */
    private void checkAndRequestSmsCode() {
        phone = mEditForgetPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            showToast("请输入有效手机号!");
            return;
        }
        picCaptcha = mEditForgetPicYzm.getText().toString().trim();


        if (TextUtils.isEmpty(picCaptcha)) {
            showToast("请输入图片验证码!");
            return;
        }
        if (null != captchaPresenter) {
            // On the first request flowId is still null.
            captchaPresenter.requestSmsCode(phone, picCaptcha, flowId);
        }
    }

    /**
     * Null data does nothing. Otherwise it logs the step event, keeps an already-known flowId in
     * preference to the response's value, and passes phone, flow and captcha to SafetyActivity
     * under the DATA_PHONE, DATA_FLOW and DATA_CAPTCHA keys.
     */
    public void openSafetyStep(SmsAuthBean data) {
        if (null != data) {
            MobclickAgent.onEvent(this, "event_for_step2");
            if (TextUtils.isEmpty(flowId)) {
                flowId = data.getFlowId();
            }
            Bundle bundle = new Bundle();
            bundle.putString("DATA_PHONE", phone);
            bundle.putString("DATA_FLOW", flowId);
            bundle.putString("DATA_CAPTCHA", picCaptcha);
            openActivityWithExtras(SafetyActivity.class, bundle);
        }
    }

    @Override
    public void showError(String message) {
        showToast(message);
        // A new captcha is loaded after any error, so the next attempt is typed against a fresh
        // image.
        if (null != captchaPresenter) {
            captchaPresenter.loadCaptchaImage();
        }
    }

    @Override
    public void showCaptchaImage(String url) {
        // The url is passed to ImageLoader2 together with this activity and the target ImageView.
        ImageLoader2.loadWithSignature(ForgetPassWordActivity.this, url, mIvForgetPicYzm);
    }

    @Override
    public void showCaptchaError(String result) {
        showToast(result);
        // This reveals the link to registration. Each call replaces the previous listener. Tapping
        // opens RegisterActivity and finishes this screen, so Back does not return here.
        mLyToRegister.setVisibility(View.VISIBLE);
        mTvToRegister.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {
                openActivity(RegisterActivity.class);
                finish();
            }
        });
    }

    @Override
    protected IntentFilter createIntentFilter() {
        // The base filter is extended rather than replaced, so actions handled by the base class
        // still arrive.
        IntentFilter intentFilter = super.createIntentFilter();
        intentFilter.addAction("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAgewnnp/cWvtgp+68YszPViRrkvvHUvHpI2JerQ6pNghPYDpOlNx28wUEXexvHfp4qzk0HyR+h/71yvwjpL3hmwBpMRQCoXQJtPO89fu943kQkStFEp0yTMbiOwqzkxYKf/HYoMGCsC3jWuX+Oqw1nbCmA5DYlRVRvdGeqW8fUNcnAI1NvwT8vnVmXcLa934C3nVNiPzconE6mTb8OXwhLOw1HCgTOj31xLdfTUiwnRa/ctV/lmhhJTeO5FjYYC8/nXPcXFJnQEnoe8WvcG4iAqwgeQU3xadQTzIkSuWnesOfCwP+nV08a322vCT6e4sKZz7jxZYomuPZ/WIeGYx+fQIDAQAB.action.ACTION_LOGIN_CLOSE");
        return intentFilter;
    }

    @Override
    protected void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        // Only the close action finishes this screen. Every other action goes to the base handler.
        if ("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAgewnnp/cWvtgp+68YszPViRrkvvHUvHpI2JerQ6pNghPYDpOlNx28wUEXexvHfp4qzk0HyR+h/71yvwjpL3hmwBpMRQCoXQJtPO89fu943kQkStFEp0yTMbiOwqzkxYKf/HYoMGCsC3jWuX+Oqw1nbCmA5DYlRVRvdGeqW8fUNcnAI1NvwT8vnVmXcLa934C3nVNiPzconE6mTb8OXwhLOw1HCgTOj31xLdfTUiwnRa/ctV/lmhhJTeO5FjYYC8/nXPcXFJnQEnoe8WvcG4iAqwgeQU3xadQTzIkSuWnesOfCwP+nV08a322vCT6e4sKZz7jxZYomuPZ/WIeGYx+fQIDAQAB.action.ACTION_LOGIN_CLOSE".equals(intent.getAction())) {
            finish();
        } else {
            super.onReceive(context, intent);
        }
    }
}
