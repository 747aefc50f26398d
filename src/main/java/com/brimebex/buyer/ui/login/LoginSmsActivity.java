/*
 * Runs the SMS-code login screen. The user types a phone number, asks for a code, then logs in
 * with the phone, the code and the flowId from the code reply; WeChat login is offered beside it.
 * Requests go through LoginPresenter2, and results come back through the LoginView callbacks
 * onSmsAuth(), onLogin() and onWeChatLogin(). smsAuth must be set by a code reply before
 * checkAndLogin() sends anything, and the two filled flags decide whether the login button is
 * enabled. A successful login sends a local login-success broadcast, sets RESULT_OK and leaves the
 * screen; a close broadcast just finishes it.
 */
package com.brimebex.buyer.ui.login;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.design.widget.TextInputEditText;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.AppCompatButton;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.brimebex.buyer.R;
import com.brimebex.buyer.common.base.BaseActivity;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.common.cache.AppPrefs;
import com.brimebex.buyer.model.AgreementBean;
import com.brimebex.buyer.model.LoginBean;
import com.brimebex.buyer.model.SmsAuthBean;
import com.brimebex.buyer.model.WeChatLoginBean;
import com.brimebex.buyer.ui.main.AgreementActivity;
import com.brimebex.buyer.ui.register.RegisterActivity;
import com.brimebex.buyer.util.DoubleClickUtil;
import com.brimebex.buyer.util.SpUtils;

import java.util.HashMap;
import java.util.List;

/**
 * 短信登录页面.
 */

public class LoginSmsActivity extends BaseActivity implements LoginView {

    /**
     * Set only through newPresenter(), which createPresenter() calls; every SMS, login and WeChat
     * request goes through this reference.
     */
    private LoginPresenter2 loginPresenter2;

    @BindView(R.id.edt_login_phone)
    TextInputEditText mEditPhone;
    @BindView(R.id.iv_phone_clear)
    ImageView mIvPhoneClear;
    @BindView(R.id.edt_sms_code)
    TextInputEditText mEditSmsCode;
    @BindView(R.id.iv_sms_clear)
    ImageView mIvSmsCodeClear;
    @BindView(R.id.tv_login_sms)
    TextView mTvSmsCode;
    @BindView(R.id.btn_login)
    AppCompatButton mBtnLogin;


    /**
     * True while the phone field holds any text. Only length counts here, so the 11-digit rule is
     * enforced later, in checkAndLogin().
     */
    private boolean phoneFilled = false;
    private boolean smsCodeFilled = false;
    /**
     * The running resend countdown. It is replaced each time a new code arrives and cancelled in
     * onDestroy().
     */
    private CountDownTimer countDownTimer;
    /**
     * The 60 s total must match the 60 that startCountDown() gives countdownSeconds, because the
     * label counts down that field and not millisUntilFinished.
     */
    private long countdownTotalMillis = 60 * 1000;
    /**
     * Tick spacing; each tick lowers countdownSeconds by one.
     */
    private long countdownIntervalMillis = 1000;
    /**
     * Seconds shown on the code label. startCountDown() sets it to 60 and each tick lowers it by
     * one.
     */
    int countdownSeconds;
    /**
     * The last non-null code reply. Its flowId links the login request to that code. While it is
     * null, checkAndLogin() refuses to log in.
     */
    private SmsAuthBean smsAuth;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_loginsms;
    }

    @Override
    protected BasePresenter createPresenter() {
        // newPresenter() stores and returns the same instance, so the object returned here is the
        // one later clicks and broadcasts use through loginPresenter2.
        return newPresenter();
    }

    @Override
    protected View getStateContainer() {
        return null;
    }

    @Override
    protected void initViews() {
        initTitleBar("登录");
        setLightStatusBar(true);

        // Prefills the phone saved by the last successful SMS login. A WeChat login saves an empty
        // string, so after one nothing is prefilled.
        String lastLoginPhone = (String) SpUtils.getSharedValue(this, "KEY_LAST_LOGIN_PHONE", "");
        if (!TextUtils.isEmpty(lastLoginPhone)) {
            mEditPhone.setText(lastLoginPhone);
            mIvPhoneClear.setVisibility(View.VISIBLE);
            // Puts the cursor after the last digit.
            mEditPhone.setSelection(lastLoginPhone.length());
            // Set by hand because the watcher is attached only below, so the setText above did not
            // pass through it.
            phoneFilled = true;
        }
        mEditPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = s.length();
                if (length > 0) {
                    mIvPhoneClear.setVisibility(View.VISIBLE);
                    phoneFilled = true;
                } else {
                    mIvPhoneClear.setVisibility(View.GONE);
                    phoneFilled = false;
                }

                // Each watcher updates its own flag and then checks it together with the other
                // one, so the button is enabled only while both fields hold text.
                mBtnLogin.setEnabled(phoneFilled && smsCodeFilled);
            }
        });
        mEditSmsCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = s.length();
                if (length > 0) {
                    mIvSmsCodeClear.setVisibility(View.VISIBLE);
                    smsCodeFilled = true;
                } else {
                    mIvSmsCodeClear.setVisibility(View.GONE);
                    smsCodeFilled = false;
                }

                // Same rule as the phone watcher, seen from the code field.
                mBtnLogin.setEnabled(phoneFilled && smsCodeFilled);
            }
        });
    }
    /**
     * Creates the presenter and keeps it in loginPresenter2 for later requests.
     */
    protected LoginPresenter2 newPresenter() {
        // The assignment expression stores the presenter and returns it in one step.
        return loginPresenter2 = new LoginPresenter2(this);
    }

    @Override
    public void showLoading() {
    }

    /**
     * One handler for every bound view. Repeated clicks that DoubleClickUtil reports as fast are
     * dropped before any action runs.
     */
    @OnClick({R.id.tv_password_login, R.id.tv_login_sms, R.id.login_phone_rl, R.id.iv_phone_clear, R.id.iv_sms_clear, R.id.btn_login, R.id.tv_login_register, R.id.tv_agreement, R.id.btn_wechat_login})
    public void onViewClicked(View view) {
        if (DoubleClickUtil.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_password_login:
                // finish() takes this screen off the back stack, so switching between the two
                // login modes does not pile up activities.
                openActivity(LoginActivity.class);
                finish();

                break;
            case R.id.tv_login_sms:
                String phone = mEditPhone.getText().toString().trim();
                // Needs exactly 11 characters after trimming; for example, " 13800138000 " passes
                // as 13800138000.
                if (phone.equals("") || phone.length() != 11) {
                    showToast("请输入有效手机号!");
                    return;
                }
                HashMap<String, Object> map = new HashMap<>();
                map.put("mobile", phone);
                // The device uuid from AppPrefs is sent along with the mobile number.
                map.put("uuid", AppPrefs.getUuid());
                // Nothing is locked here. The countdown and the greyed label start only when
                // onSmsAuth() gets a reply.
                loginPresenter2.requestSmsAuth(map);

                break;
            case R.id.login_phone_rl:
                mEditPhone.requestFocus();
                break;
            case R.id.iv_phone_clear:
                // Emptying the field runs the phone watcher, which clears phoneFilled and disables
                // the login button.
                mEditPhone.setText(null);
                mIvPhoneClear.setVisibility(View.GONE);
                mEditPhone.requestFocus();

                break;
            case R.id.iv_sms_clear:
                // As with the phone field, the code watcher then clears smsCodeFilled and disables
                // the button.
                mEditSmsCode.setText(null);
                mIvSmsCodeClear.setVisibility(View.GONE);
                mEditSmsCode.requestFocus();
                break;
            case R.id.btn_login:
                checkAndLogin();
                break;
            case R.id.tv_login_register:
                openActivity(RegisterActivity.class);
                break;
            case R.id.tv_agreement:
                // Uses the second entry, index 1, of the register agreements from the startup
                // data. Its name goes in as KEY_ORDERCODE and its url as KEY_URL.
                List<AgreementBean> agreements = AppPrefs.getStartUpBean().getRegisterAgreements();

                String url = agreements.get(1).url;
                Bundle bundle = new Bundle();
                bundle.putString("KEY_ORDERCODE", agreements.get(1).name);
                bundle.putString("KEY_URL", url);
                openActivityWithExtras(AgreementActivity.class, bundle);
                break;
            case R.id.btn_wechat_login:
                requestWeChatAuth();
                break;
        }
    }

    @Override
    public void onSmsAuth(SmsAuthBean smsAuthBean) {
        // A null reply is ignored: no countdown starts and smsAuth keeps whatever it held before.
        if (smsAuthBean == null) {
            return;
        }
        // Overwrites any earlier reply, so a login always carries the flowId of the newest code.
        smsAuth = smsAuthBean;
        startCountDown();
    }

    /**
     * Checks three things in order, showing a toast and stopping at the first that fails: an
     * 11-character phone, a non-empty code, and a code reply already received. Only then does it
     * send mobile, authCode and flowId to loginPresenter2.login().
     */
    private void checkAndLogin() {
        String phone = mEditPhone.getText().toString().trim();
        if (phone.equals("") || phone.length() != 11) {
            showToast("请输入有效的手机号码!");
            return;
        }
        String smsCode = mEditSmsCode.getText().toString().trim();
        if (smsCode.equals("")) {
            showToast("请输入有效验证码!");
            return;
        }

        // This check comes after the input checks, so a user with empty fields sees the input
        // messages first.
        if (smsAuth == null) {
            showToast("请先获取验证码!");
            return;
        }
        
        HashMap<String, Object> map = new HashMap<>();
        map.put("mobile", phone);
        map.put("authCode", smsCode);
        map.put("flowId", smsAuth.getFlowId());
        loginPresenter2.login(map);
    }

    /**
     * Locks the code label for the countdown: it becomes unclickable and grey, and shows the
     * remaining seconds. onFinish() shows the resend text and makes it clickable again.
     */
    private void startCountDown() {
        countdownSeconds = 60;
        mTvSmsCode.setText(countdownSeconds + "秒");
        mTvSmsCode.setClickable(false);
        mTvSmsCode.setTextColor(getResources().getColor(R.color.text_color_999999));
        // Cancels the previous timer first. Otherwise, when a new code arrives mid-countdown, two
        // timers would both lower countdownSeconds and the label would run twice as fast.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        countDownTimer = new CountDownTimer(countdownTotalMillis, countdownIntervalMillis) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The count starts at 60 and drops one per tick, so the label reads 59秒, then 58秒,
                // and so on.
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


    @Override
    protected void onDestroy() {
        // Stops the timer so no tick or onFinish() touches the label after the screen is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onLogin(LoginBean loginBean) {
        // Records an analytics event for the SMS login before the toast is shown.
        MobclickAgent.onEvent(this, "event_msg_login");
        showToast("登录成功");

        // Saves the trimmed phone, which initViews() prefills on the next visit.
        SpUtils.putSharedValue(LoginSmsActivity.this, "KEY_LAST_LOGIN_PHONE", mEditPhone.getText().toString().trim());
        //发送广播，登录成功
        Intent intent = new Intent("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAgewnnp/cWvtgp+68YszPViRrkvvHUvHpI2JerQ6pNghPYDpOlNx28wUEXexvHfp4qzk0HyR+h/71yvwjpL3hmwBpMRQCoXQJtPO89fu943kQkStFEp0yTMbiOwqzkxYKf/HYoMGCsC3jWuX+Oqw1nbCmA5DYlRVRvdGeqW8fUNcnAI1NvwT8vnVmXcLa934C3nVNiPzconE6mTb8OXwhLOw1HCgTOj31xLdfTUiwnRa/ctV/lmhhJTeO5FjYYC8/nXPcXFJnQEnoe8WvcG4iAqwgeQU3xadQTzIkSuWnesOfCwP+nV08a322vCT6e4sKZz7jxZYomuPZ/WIeGYx+fQIDAQAB.action.ACTION_LOGIN_SUCCESS");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        // Screens that opened this one for a result continue what waited on the login.
        setResult(RESULT_OK);
        // Leaving through onBackPressed() keeps the RESULT_OK just set.
        onBackPressed();
    }
    /**
     * Starts WeChat authorization. The result comes back later as a WECHAT_LOGIN_RESULT broadcast
     * carrying "code", handled in onReceive().
     */
    public void requestWeChatAuth() {
        // The app id comes from the startup data. It is stored with AppPrefs and registered with
        // the API before the request is sent.
        String wxId = AppPrefs.getStartUpBean().getWechatAppId();
        AppPrefs.setAppId(wxId);
        final IWXAPI msgApi = WXAPIFactory.createWXAPI(this, wxId, true);
        // 将该app注册到微信
        msgApi.registerApp(wxId);
        // send oauth request
        final SendAuth.Req req = new SendAuth.Req();
        // The scope asks WeChat for user-info authorization.
        req.scope = "snsapi_userinfo";
        req.state = "czx_wx_login";
        msgApi.sendReq(req);
    }
    @Override
    public void onWeChatLogin(WeChatLoginBean weChatLoginBean) {
        // A loginStatus of 1 counts as logged in. Any other value opens BindPhoneActivity with the
        // openId under KEY_OPENID, and this screen stays open.
        boolean status = weChatLoginBean.getLoginStatus() == 1;
        if (status) {
            showToast("登录成功");
            // This path saves the token itself from the WeChat response.
            AppPrefs.setXAuthToken(weChatLoginBean.getToken());

            // Clears the saved phone, so the next SMS screen starts empty rather than showing an
            // older number.
            SpUtils.putSharedValue(LoginSmsActivity.this, "KEY_LAST_LOGIN_PHONE", "");
            //发送广播，登录成功
            Intent intent = new Intent("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAgewnnp/cWvtgp+68YszPViRrkvvHUvHpI2JerQ6pNghPYDpOlNx28wUEXexvHfp4qzk0HyR+h/71yvwjpL3hmwBpMRQCoXQJtPO89fu943kQkStFEp0yTMbiOwqzkxYKf/HYoMGCsC3jWuX+Oqw1nbCmA5DYlRVRvdGeqW8fUNcnAI1NvwT8vnVmXcLa934C3nVNiPzconE6mTb8OXwhLOw1HCgTOj31xLdfTUiwnRa/ctV/lmhhJTeO5FjYYC8/nXPcXFJnQEnoe8WvcG4iAqwgeQU3xadQTzIkSuWnesOfCwP+nV08a322vCT6e4sKZz7jxZYomuPZ/WIeGYx+fQIDAQAB.action.ACTION_LOGIN_SUCCESS");
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            setResult(RESULT_OK);
            onBackPressed();
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("KEY_OPENID", weChatLoginBean.getOpenId());
            openActivityWithExtras(BindPhoneActivity.class, bundle);
        }
    }
    /**
     * Adds the close and WeChat result actions to the base filter. Other actions are left to
     * super.onReceive().
     */
    @Override
    protected IntentFilter createIntentFilter() {
        // Keeps the base actions and adds two more, so onReceive() must pass unmatched actions on
        // to super.
        IntentFilter filter = super.createIntentFilter();
        filter.addAction("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAgewnnp/cWvtgp+68YszPViRrkvvHUvHpI2JerQ6pNghPYDpOlNx28wUEXexvHfp4qzk0HyR+h/71yvwjpL3hmwBpMRQCoXQJtPO89fu943kQkStFEp0yTMbiOwqzkxYKf/HYoMGCsC3jWuX+Oqw1nbCmA5DYlRVRvdGeqW8fUNcnAI1NvwT8vnVmXcLa934C3nVNiPzconE6mTb8OXwhLOw1HCgTOj31xLdfTUiwnRa/ctV/lmhhJTeO5FjYYC8/nXPcXFJnQEnoe8WvcG4iAqwgeQU3xadQTzIkSuWnesOfCwP+nV08a322vCT6e4sKZz7jxZYomuPZ/WIeGYx+fQIDAQAB.action.ACTION_LOGIN_CLOSE");
        filter.addAction("WECHAT_LOGIN_RESULT");

        return filter;
    }

    @Override
    protected void onReceive(Context mContext, Intent intent) {
        // A null intent is dropped before its action is read.
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        if ("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAgewnnp/cWvtgp+68YszPViRrkvvHUvHpI2JerQ6pNghPYDpOlNx28wUEXexvHfp4qzk0HyR+h/71yvwjpL3hmwBpMRQCoXQJtPO89fu943kQkStFEp0yTMbiOwqzkxYKf/HYoMGCsC3jWuX+Oqw1nbCmA5DYlRVRvdGeqW8fUNcnAI1NvwT8vnVmXcLa934C3nVNiPzconE6mTb8OXwhLOw1HCgTOj31xLdfTUiwnRa/ctV/lmhhJTeO5FjYYC8/nXPcXFJnQEnoe8WvcG4iAqwgeQU3xadQTzIkSuWnesOfCwP+nV08a322vCT6e4sKZz7jxZYomuPZ/WIeGYx+fQIDAQAB.action.ACTION_LOGIN_CLOSE".equals(action)) {
            // The close action finishes the screen without setting a result.
            finish();
        } else if ("WECHAT_LOGIN_RESULT".equals(action)) {
            // getStringExtra() gives null when "code" is absent, and that null is still sent as
            // "code".
            String code = intent.getStringExtra("code");
            HashMap<String, Object> map = new HashMap<>();
            map.put("code", code);
            loginPresenter2.loginWithWeChat(map);
        } else {
            // Every other action goes to the base handling.
            super.onReceive(mContext, intent);
        }
    }
}
