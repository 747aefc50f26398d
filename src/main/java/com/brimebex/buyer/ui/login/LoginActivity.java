/*
 * Runs the sign-in screen: phone-and-password login, WeChat login, and links to register, reset
 * password, SMS login and an agreement page. Two text watchers keep phoneFilled and passwordFilled
 * in step with the inputs, and the login button is enabled only while both hold text. A password
 * login checks the input, encrypts the password with the stored public key and hands it to
 * loginPresenter, and onLogin or showError handle the reply. A WeChat login sends an auth request;
 * a WECHAT_LOGIN_RESULT broadcast then carries a code that onReceive forwards to loginPresenter,
 * and onWeChatLogin either completes login or opens phone binding.
 */
package com.brimebex.buyer.ui.login;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.AppCompatButton;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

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
import com.brimebex.buyer.model.WeChatLoginBean;
import com.brimebex.buyer.ui.forgetpassword.ForgetPassWordActivity;
import com.brimebex.buyer.ui.main.AgreementActivity;
import com.brimebex.buyer.ui.register.RegisterActivity;
import com.brimebex.buyer.util.DoubleClickUtil;
import com.brimebex.buyer.util.RsaUtils;
import com.brimebex.buyer.util.SpUtils;

import java.util.HashMap;
import java.util.List;

public class LoginActivity extends BaseActivity implements WeChatLoginView {
    @BindView(R.id.edt_login_phone)
    TextInputEditText mEditPhone;
    @BindView(R.id.edt_pass_word)
    TextInputEditText mEditPassWord;
    @BindView(R.id.btn_login)
    AppCompatButton mBtnLogin;
    @BindView(R.id.iv_phone_clear)
    ImageView mIvPhoneClear;
    @BindView(R.id.iv_password_clear)
    ImageView mIvPasswordClear;
    /**
     * Set by the two text watchers, and by initViews for a remembered phone. The login button is
     * enabled only while both are true.
     */
    private boolean phoneFilled = false;
    private boolean passwordFilled = false;
    /**
     * Assigned only inside newPresenter, so it stays null until createPresenter has run.
     */
    private LoginPresenter loginPresenter;

    @Override
    protected BasePresenter createPresenter() {

        // The presenter must be created through newPresenter so that loginPresenter is assigned. The
        // password and WeChat login calls use that field.
        return newPresenter();
    }

    protected LoginPresenter newPresenter() {
        // The assignment expression both stores the new presenter in the field and returns it.
        return loginPresenter = new LoginPresenter(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        try {
            // An ACTION extra of "close" backs out of the screen. When the extra is missing,
            // equals is called on null, and the exception is caught and printed, so the screen
            // stays open.
            if (intent.getStringExtra("ACTION").equals("close")) {
                onBackPressed();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initViews() {
        initTitleBar("登录");
        setLightStatusBar(true);

        //是否记住手机号
        String lastPhone = (String) SpUtils.getSharedValue(this, "KEY_LAST_LOGIN_PHONE", "");
        // A phone saved by an earlier password login is prefilled, with the cursor at its end.
        // phoneFilled is set by hand because the watchers are attached only below, so this setText
        // fires none. The button stays disabled because the password is still empty.
        if (!TextUtils.isEmpty(lastPhone)) {
            mEditPhone.setText(lastPhone);
            //手机号输入框默认内容为已记住的手机号,
            mIvPhoneClear.setVisibility(View.VISIBLE);
            mEditPhone.setSelection(lastPhone.length());
            phoneFilled = true;
        }

        //检查输入框输入状态
        mEditPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {


            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after every edit, including the setText(null) from the clear icon, so the
                // icon and the flag always follow the current length.
                if (editable.length() > 0) {
                    mIvPhoneClear.setVisibility(View.VISIBLE);
                    phoneFilled = true;
                } else {
                    mIvPhoneClear.setVisibility(View.GONE);
                    phoneFilled = false;
                }

                // Recomputed from both flags on every edit. For example, with a phone filled,
                // deleting the last password character makes passwordFilled false and disables the
                // button again.
                mBtnLogin.setEnabled(phoneFilled && passwordFilled);
            }
        });

        mEditPassWord.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {


            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Mirrors the phone watcher for the password field.
                if (editable.length() > 0) {
                    mIvPasswordClear.setVisibility(View.VISIBLE);
                    passwordFilled = true;
                } else {
                    mIvPasswordClear.setVisibility(View.GONE);
                    passwordFilled = false;
                }

                mBtnLogin.setEnabled(phoneFilled && passwordFilled);
            }
        });


    }

    /**
     * Left empty; password login shows its own dialog through showLoadingDialog in checkAndLogin.
     */
    @Override
    public void showLoading() {

    }

    @OnClick({R.id.tv_login_register, R.id.tv_forget_password, R.id.tv_sms_login, R.id.btn_login,
            R.id.iv_phone_clear, R.id.iv_password_clear, R.id.login_phone_rl, R.id.login_password_rl,
            R.id.tv_agreement, R.id.btn_wechat_login})
    public void onViewClicked(View view) {
        //控制button重复点击
        if (DoubleClickUtil.isFastClick(view.getId())) {
            // When DoubleClickUtil flags this view id as a fast repeat, the click is dropped
            // before any action runs.
            return;
        }

        switch (view.getId()) {
            case R.id.tv_login_register:
                MobclickAgent.onEvent(LoginActivity.this, "event_reg");
                openActivity(RegisterActivity.class);
                break;
            case R.id.tv_forget_password:
                MobclickAgent.onEvent(LoginActivity.this, "event_for_step1");
                openActivity(ForgetPassWordActivity.class);
                break;
            case R.id.tv_sms_login:
                openActivity(LoginSmsActivity.class);
                // The SMS screen replaces this one, so back navigation does not return here.
                finish();
                break;
            case R.id.btn_login:
                checkAndLogin();
                break;
            case R.id.iv_phone_clear:
                // setText(null) empties the field and fires the watcher, which also hides the icon
                // and clears phoneFilled.
                mEditPhone.setText(null);
                mIvPhoneClear.setVisibility(View.GONE);
                mEditPhone.requestFocus();
                break;
            case R.id.iv_password_clear:
                mEditPassWord.setText(null);
                mIvPasswordClear.setVisibility(View.GONE);
                mEditPassWord.requestFocus();
                break;
            case R.id.login_phone_rl:
                mEditPhone.requestFocus();
                break;
            case R.id.login_password_rl:
                mEditPassWord.requestFocus();
                break;
            case R.id.tv_agreement:
                List<AgreementBean> registerAgreements = AppPrefs.getStartUpBean().getRegisterAgreements();
                // Index 1 of the register agreements is opened, so the start-up data must hold at
                // least two. Its name is sent under KEY_ORDERCODE and its url under KEY_URL.
                AgreementBean agreementBean = registerAgreements.get(1);
                String url = agreementBean.url;
                Bundle bundle = new Bundle();
                bundle.putString("KEY_ORDERCODE", agreementBean.name);
                bundle.putString("KEY_URL", url);
                openActivityWithExtras(AgreementActivity.class, bundle);
                break;
            case R.id.btn_wechat_login:
                requestWeChatAuth();
                break;
        }
    }

    /**
     * Reads the WeChat app id from the start-up data, stores it in AppPrefs and registers it with
     * a new WeChat API instance. It then sends an auth request for the user-info scope with a
     * fixed state string. Nothing comes back here directly; the result arrives later as a
     * broadcast in onReceive.
     */
    public void requestWeChatAuth() {
        String wechatAppId = AppPrefs.getStartUpBean().getWechatAppId();
        AppPrefs.setAppId(wechatAppId);
        IWXAPI api = WXAPIFactory.createWXAPI(this, wechatAppId, true);
        api.registerApp(wechatAppId);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "czx_wx_login";
        api.sendReq(req);

    }

    /**
     * Both inputs are trimmed first. The phone must be exactly 11 characters and the password at
     * least 6, or a toast is shown and nothing is sent. For example, a 10-digit phone stops at the
     * first check, and "12345" as a password stops at the second.
     */
    private void checkAndLogin() {
        String mobile = mEditPhone.getText().toString().trim();
        String password = mEditPassWord.getText().toString().trim();
        if (mobile.equals("") || mobile.length() != 11) {

            showToast("请输入有效手机号!");
            return;
        }
        if (password.equals("") || password.length() < 6) {
            showToast("请输入有效密码!");
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("mobile", mobile);
        // The phone goes into the map as typed, but the password is replaced by its RsaUtils
        // encryption under the public key held in AppPrefs.
        String encryptedPassword = RsaUtils.encryptByPublicKey(AppPrefs.getPublicKey(), password);
        map.put("password", encryptedPassword);
        // The dialog opened here is closed in onLogin or showError.
        showLoadingDialog();
        loginPresenter.loginWithPassword(map);

    }

    /**
     * Closes the dialog, records the analytics event and saves the trimmed phone so initViews can
     * prefill it next time. It then broadcasts the success action locally and leaves with
     * RESULT_OK.
     */
    @Override
    public void onLogin(LoginBean data) {
        dismissLoadingDialog();
        MobclickAgent.onEvent(LoginActivity.this, "event_psd_login");
        showToast("登录成功");
        setResult(RESULT_OK);
        SpUtils.putSharedValue(LoginActivity.this, "KEY_LAST_LOGIN_PHONE", mEditPhone.getText().toString().trim());
        // Any local receiver registered for this exact action string is told of the login, so the
        // string must match the receiver's character for character.
        Intent intent = new Intent("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAgewnnp/cWvtgp+68YszPViRrkvvHUvHpI2JerQ6pNghPYDpOlNx28wUEXexvHfp4qzk0HyR+h/71yvwjpL3hmwBpMRQCoXQJtPO89fu943kQkStFEp0yTMbiOwqzkxYKf/HYoMGCsC3jWuX+Oqw1nbCmA5DYlRVRvdGeqW8fUNcnAI1NvwT8vnVmXcLa934C3nVNiPzconE6mTb8OXwhLOw1HCgTOj31xLdfTUiwnRa/ctV/lmhhJTeO5FjYYC8/nXPcXFJnQEnoe8WvcG4iAqwgeQU3xadQTzIkSuWnesOfCwP+nV08a322vCT6e4sKZz7jxZYomuPZ/WIeGYx+fQIDAQAB.action.ACTION_LOGIN_SUCCESS");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        // setResult runs before leaving, so the calling screen receives RESULT_OK.
        onBackPressed();
    }

    @Override
    public void showError(String msg) {
        // Closes the dialog opened by checkAndLogin before showing the message.
        dismissLoadingDialog();
        showToast(msg);
    }

    @Override
    public void onWeChatLogin(WeChatLoginBean data) {
        // A loginStatus of 1 stores the token and clears the remembered phone, so the password
        // form opens empty next time, then sends the same success broadcast and leaves. Any other
        // status opens BindPhoneActivity with the openId, and this screen stays open.
        if (data.getLoginStatus() == 1) {
            showToast("登录成功");
            AppPrefs.setXAuthToken(data.getToken());
            SpUtils.putSharedValue(this, "KEY_LAST_LOGIN_PHONE", "");
            Intent intent = new Intent("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAgewnnp/cWvtgp+68YszPViRrkvvHUvHpI2JerQ6pNghPYDpOlNx28wUEXexvHfp4qzk0HyR+h/71yvwjpL3hmwBpMRQCoXQJtPO89fu943kQkStFEp0yTMbiOwqzkxYKf/HYoMGCsC3jWuX+Oqw1nbCmA5DYlRVRvdGeqW8fUNcnAI1NvwT8vnVmXcLa934C3nVNiPzconE6mTb8OXwhLOw1HCgTOj31xLdfTUiwnRa/ctV/lmhhJTeO5FjYYC8/nXPcXFJnQEnoe8WvcG4iAqwgeQU3xadQTzIkSuWnesOfCwP+nV08a322vCT6e4sKZz7jxZYomuPZ/WIeGYx+fQIDAQAB.action.ACTION_LOGIN_SUCCESS");
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            onBackPressed();
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("KEY_OPENID", data.getOpenId());
            openActivityWithExtras(BindPhoneActivity.class, bundle);
        }
    }

    @Override
    protected View getStateContainer() {
        // Returns null because this screen supplies no state container view.
        return null;
    }

    @Override
    protected IntentFilter createIntentFilter() {
        // Actions are added to the base filter so that base-class actions still reach
        // super.onReceive.
        IntentFilter intentFilter = super.createIntentFilter();
        // The close action finishes this screen. WECHAT_LOGIN_RESULT carries the code from a
        // WeChat auth attempt.
        intentFilter.addAction("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAgewnnp/cWvtgp+68YszPViRrkvvHUvHpI2JerQ6pNghPYDpOlNx28wUEXexvHfp4qzk0HyR+h/71yvwjpL3hmwBpMRQCoXQJtPO89fu943kQkStFEp0yTMbiOwqzkxYKf/HYoMGCsC3jWuX+Oqw1nbCmA5DYlRVRvdGeqW8fUNcnAI1NvwT8vnVmXcLa934C3nVNiPzconE6mTb8OXwhLOw1HCgTOj31xLdfTUiwnRa/ctV/lmhhJTeO5FjYYC8/nXPcXFJnQEnoe8WvcG4iAqwgeQU3xadQTzIkSuWnesOfCwP+nV08a322vCT6e4sKZz7jxZYomuPZ/WIeGYx+fQIDAQAB.action.ACTION_LOGIN_CLOSE");
        intentFilter.addAction("WECHAT_LOGIN_RESULT");
        return intentFilter;
    }

    @Override
    protected void onReceive(Context context, Intent intent) {
        // A null intent is ignored before the action is read.
        if (intent == null) {
            return;
        }

        String action = intent.getAction();
        if ("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAgewnnp/cWvtgp+68YszPViRrkvvHUvHpI2JerQ6pNghPYDpOlNx28wUEXexvHfp4qzk0HyR+h/71yvwjpL3hmwBpMRQCoXQJtPO89fu943kQkStFEp0yTMbiOwqzkxYKf/HYoMGCsC3jWuX+Oqw1nbCmA5DYlRVRvdGeqW8fUNcnAI1NvwT8vnVmXcLa934C3nVNiPzconE6mTb8OXwhLOw1HCgTOj31xLdfTUiwnRa/ctV/lmhhJTeO5FjYYC8/nXPcXFJnQEnoe8WvcG4iAqwgeQU3xadQTzIkSuWnesOfCwP+nV08a322vCT6e4sKZz7jxZYomuPZ/WIeGYx+fQIDAQAB.action.ACTION_LOGIN_CLOSE".equals(action)) {
            finish();
        } else if ("WECHAT_LOGIN_RESULT".equals(action)) {
            // If the code extra is absent, a null code is still put in the map and sent.
            String code = intent.getStringExtra("code");
            HashMap<String, Object> map = new HashMap<>();
            map.put("code", code);
            loginPresenter.loginWithWeChat(map);
        } else {
            // Every action not handled here goes to the base handler.
            super.onReceive(context, intent);
        }

    }
}
