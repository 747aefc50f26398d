/*
 * Second registration step: takes a password twice, checks it, and submits it through
 * RegisterPresenter together with the phone number and the SMS flow id. initViews reads the
 * SmsAuthBean and the phone from the launching Intent. A tap on either row container moves focus
 * into its field, and the register button runs submitRegistration. When the presenter returns a
 * non-null result, the screen stores the phone, sends two local broadcasts and finishes.
 * createRegisterPresenter builds the presenter, returns it to the base class and keeps it in
 * registerPresenter for submitRegistration.
 */
package com.brimebex.buyer.ui.register;

import android.content.Intent;
import android.support.design.widget.TextInputEditText;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.brimebex.buyer.R;
import com.brimebex.buyer.common.base.BaseActivity;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.common.cache.AppPrefs;
import com.brimebex.buyer.model.LoginBean;
import com.brimebex.buyer.model.SmsAuthBean;
import com.brimebex.buyer.util.RsaUtils;
import com.brimebex.buyer.util.SpUtils;
import com.brimebex.buyer.util.ValidationUtils;

import java.util.HashMap;

/**
 * 功能描述: 设置密码页面
 */
public class SetPassWordActivity extends BaseActivity implements RegisterView {

    @BindView(R.id.edt_pass_word_one)
    TextInputEditText mEditPassWordOne;
    @BindView(R.id.edt_pass_word_two)
    TextInputEditText mEditPassWordTwo;

    /**
     * Read from the "SMSAuth" extra in initViews. Its flow id is sent as "flowId" in the
     * registration body.
     */
    private SmsAuthBean smsAuth;

    private String phone;
    private RegisterPresenter registerPresenter;

    @Override
    protected BasePresenter createPresenter() {
        return createRegisterPresenter();
    }

    protected RegisterPresenter createRegisterPresenter() {
        // The assignment inside the return makes the field and the presenter handed to the base
        // class the same instance.
        return registerPresenter = new RegisterPresenter(this);
    }

    @Override
    protected void initViews() {
        initTitleBar("设置密码");
        setLightStatusBar(true);
        // The phone is read before the null check, and initViews does not return after
        // onBackPressed, so the lines after the check still run.
        smsAuth = (SmsAuthBean) getIntent().getSerializableExtra("SMSAuth");
        phone = getIntent().getStringExtra("PHONE");

        if (smsAuth == null) {
            this.onBackPressed();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setpassword;
    }

    @Override
    protected View getStateContainer() {
        return null;
    }


    @OnClick({R.id.password_one_rl, R.id.password_two_rl, R.id.btn_register})
    public void onViewClicked(View view) {
        // A click is dropped when clickFilter.isRapidRepeat reports true for this view id.
        if (clickFilter.isRapidRepeat(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.password_one_rl:
                mEditPassWordOne.requestFocus();
                break;
            case R.id.password_two_rl:
                mEditPassWordTwo.requestFocus();

                break;
            case R.id.btn_register:
                submitRegistration();
                break;
        }
    }

    /**
     * 提交注册信息
     */
    private void submitRegistration() {
        // The checks run in this order and stop at the first failure, each with its own toast:
        // empty password, invalid password, empty confirmation, invalid confirmation, mismatch.
        // Both values are trimmed first, so "abc1 " and "abc1" count as equal.
        String password = mEditPassWordOne.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            showToast("请输入登录密码");
            return;
        }
        if (!ValidationUtils.isValidPassword(password)) {
            showToast("请输入有效登录密码");
            return;
        }
        String confirmPassword = mEditPassWordTwo.getText().toString().trim();
        if (TextUtils.isEmpty(confirmPassword)) {
            showToast("请输入确认密码");
            return;
        }
        if (!ValidationUtils.isValidPassword(confirmPassword)) {
            showToast("请输入有效确认密码");
            return;
        }
        if (!password.equals(confirmPassword)) {
            showToast("输入的登录密码不一致");
            return;
        }

        //请求注册信息
        HashMap<String, Object> body = new HashMap<>();
        // phone comes from the "PHONE" extra and is put in the body as read, with no check here.
        body.put("mobile", phone);
        // Only the RSA-encrypted form, made with AppPrefs.getPublicKey(), goes into the body; the
        // plain password is never put in the map.
        body.put("password", RsaUtils.encryptByPublicKey(AppPrefs.getPublicKey(), password));
        // Uses the SmsAuthBean read in initViews, tying this request to the earlier SMS step.
        body.put("flowId", smsAuth.getFlowId());
        registerPresenter.register(body);

    }


    @Override
    public void onRegisterSuccess(LoginBean bean) {
        // A null bean does nothing: no toast, no saved phone, no broadcast and no finish.
        if (bean != null) {
            MobclickAgent.onEvent(this, "event_reg_step2");
            showToast("注册成功");
            // Stores the phone under "KEY_LAST_LOGIN_PHONE" through SpUtils.
            SpUtils.putSharedValue(this, "KEY_LAST_LOGIN_PHONE", phone);

            // The close action is broadcast first, then the success action. Both go through
            // LocalBroadcastManager, so only receivers registered inside this app get them.
            Intent intentClose = new Intent("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAgewnnp/cWvtgp+68YszPViRrkvvHUvHpI2JerQ6pNghPYDpOlNx28wUEXexvHfp4qzk0HyR+h/71yvwjpL3hmwBpMRQCoXQJtPO89fu943kQkStFEp0yTMbiOwqzkxYKf/HYoMGCsC3jWuX+Oqw1nbCmA5DYlRVRvdGeqW8fUNcnAI1NvwT8vnVmXcLa934C3nVNiPzconE6mTb8OXwhLOw1HCgTOj31xLdfTUiwnRa/ctV/lmhhJTeO5FjYYC8/nXPcXFJnQEnoe8WvcG4iAqwgeQU3xadQTzIkSuWnesOfCwP+nV08a322vCT6e4sKZz7jxZYomuPZ/WIeGYx+fQIDAQAB.action.ACTION_LOGIN_CLOSE");
            LocalBroadcastManager.getInstance(this).sendBroadcast(intentClose);
            Intent intent = new Intent("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAgewnnp/cWvtgp+68YszPViRrkvvHUvHpI2JerQ6pNghPYDpOlNx28wUEXexvHfp4qzk0HyR+h/71yvwjpL3hmwBpMRQCoXQJtPO89fu943kQkStFEp0yTMbiOwqzkxYKf/HYoMGCsC3jWuX+Oqw1nbCmA5DYlRVRvdGeqW8fUNcnAI1NvwT8vnVmXcLa934C3nVNiPzconE6mTb8OXwhLOw1HCgTOj31xLdfTUiwnRa/ctV/lmhhJTeO5FjYYC8/nXPcXFJnQEnoe8WvcG4iAqwgeQU3xadQTzIkSuWnesOfCwP+nV08a322vCT6e4sKZz7jxZYomuPZ/WIeGYx+fQIDAQAB.action.ACTION_LOGIN_SUCCESS");
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            finish();
        }
    }

    @Override
    public void showLoading() {

    }

    /**
     * Left empty, so a failure message from RegisterPresenter causes no visible change on this
     * screen.
     */
    @Override
    public void showError(String message) {

    }

}
