/*
 * Final step of password recovery: the user types a new password twice. The done button is enabled
 * only while both fields hold at least six characters. Tapping it checks both values again with
 * ValidationUtils and for equality, then calls ResetPasswordPresenter.resetPassword with the phone
 * and flow id taken from the intent. On success the activity broadcasts the login-close action
 * through LocalBroadcastManager and finishes. Its own receiver also finishes on that action.
 */
package com.brimebex.buyer.ui.forgetpassword;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.design.widget.TextInputEditText;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.AppCompatButton;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.brimebex.buyer.R;
import com.brimebex.buyer.common.base.BaseActivity;
import com.brimebex.buyer.common.base.BaseMarker;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.util.DoubleClickUtil;
import com.brimebex.buyer.util.ValidationUtils;
import com.brimebex.buyer.widget.view.filter.EmojiFilter;

public class ReSetPassWordActivity extends BaseActivity implements ResetPasswordView {
    @BindView(R.id.edt_pass_word_one)
    TextInputEditText mEditPassWordOne;
    @BindView(R.id.edt_pass_word_two)
    TextInputEditText mEditPassWordTwo;
    @BindView(R.id.btn_done)
    AppCompatButton mBtnDone;

    private ResetPasswordPresenter resetPasswordPresenter;

    /**
     * Read from the "PHONE" and "DATA_FLOW" extras in initViews. Each is null if the starting
     * intent lacks it, and is passed on unchanged.
     */
    private String phone, flowId;
    /**
     * Length flags written by the two text watchers and read by updateDoneButton. Both start
     * false, so the button is enabled only after both fields reach six characters.
     */
    private boolean passwordOneValid = false;
    private boolean passwordTwoValid = false;

    protected ResetPasswordPresenter newPresenter() {
        resetPasswordPresenter = new ResetPasswordPresenter(this);
        return resetPasswordPresenter;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_password;
    }

    @Override
    protected void initViews() {
        initTitleBar("重置密码");
        setLightStatusBar(true);
        phone = getIntent().getStringExtra("PHONE");
        flowId = getIntent().getStringExtra("DATA_FLOW");

        mEditPassWordOne.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Button state is recomputed on every change. Six is the same minimum
                // that checkAndResetPassword enforces.
                if (editable.length() > 0) {
                    // For example, "abc12" (length 5) sets the flag false, and "abc123" (length 6)
                    // sets it true.
                    if (editable.length() >= 6) {
                        passwordOneValid = true;
                        updateDoneButton();
                    } else {
                        passwordOneValid = false;
                        updateDoneButton();
                    }
                } else {
                    passwordOneValid = false;
                    updateDoneButton();
                }
            }
        });
        // One LengthFilter instance is shared by both fields and caps input at 20 characters, so
        // the watchers see lengths from 0 to 20. EmojiFilter runs first. setFilters replaces any
        // filters already on the field.
        InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(20);
        mEditPassWordOne.setFilters(new InputFilter[]{new EmojiFilter(), lengthFilter});
        mEditPassWordTwo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This mirrors the first watcher for the confirmation field.
                if (s.length() > 0) {
                    if (s.length() >= 6) {
                        passwordTwoValid = true;
                        updateDoneButton();
                    } else {
                        passwordTwoValid = false;
                        updateDoneButton();
                    }
                } else {
                    passwordTwoValid = false;
                    updateDoneButton();
                }
            }
        });
        mEditPassWordTwo.setFilters(new InputFilter[]{new EmojiFilter(), lengthFilter});
    }

    /**
     * Only toggles the done button. It is enabled only when both length flags are true.
     */
    private void updateDoneButton() {
        if (passwordOneValid && passwordTwoValid) {
            mBtnDone.setEnabled(true);
        } else {
            mBtnDone.setEnabled(false);
        }
    }

    /**
     * Taps repeated on the same id within the DoubleClickUtil window are dropped before the
     * switch.
     */
    @OnClick({R.id.btn_done, R.id.password_one_rl, R.id.password_two_rl})
    public void onViewClicked(View view) {
        // 防止双击事件
        if (DoubleClickUtil.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_done:
                checkAndResetPassword();
                break;
            case R.id.password_one_rl:
                mEditPassWordOne.requestFocus();
                break;
            case R.id.password_two_rl:
                mEditPassWordTwo.requestFocus();
                break;
            default:
                break;
        }
    }

    /**
     * 密码设置完成
     */
    private void checkAndResetPassword() {
        // Trimming happens here but not in the watchers. "  abcd  " (8 characters) enables the
        // button, yet it trims to 4 and is rejected with the toast.
        String passWordOne = mEditPassWordOne.getText().toString().trim();
        if (passWordOne.length() < 6 || !ValidationUtils.isValidPassword(passWordOne)) {
            showToast("请输入有效新登录密码");
            return;
        }
        String passWordTwo = mEditPassWordTwo.getText().toString().trim();
        if (passWordTwo.length() < 6 || !ValidationUtils.isValidPassword(passWordTwo)) {
            showToast("请输入有效确认密码");
            return;
        }
        // The comparison uses the trimmed values, so the fields may differ only in leading or
        // trailing spaces.
        if (!passWordOne.equals(passWordTwo)) {
            showToast("新登录密码输入不一致");
            return;
        }
        // The trimmed first password is sent with the phone and flowId received from the intent.
        resetPasswordPresenter.resetPassword(phone, passWordOne, flowId);
    }

    @Override
    public void onResetSuccess(BaseMarker marker) {
        MobclickAgent.onEvent(this, "event_for_step4");
        showToast("重置成功");
        // The action is the one this activity's filter adds, so the broadcast reaches other
        // screens listening for it, such as ForgetPassWordActivity. finish is still called
        // directly.
        Intent intent = new Intent("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAgewnnp/cWvtgp+68YszPViRrkvvHUvHpI2JerQ6pNghPYDpOlNx28wUEXexvHfp4qzk0HyR+h/71yvwjpL3hmwBpMRQCoXQJtPO89fu943kQkStFEp0yTMbiOwqzkxYKf/HYoMGCsC3jWuX+Oqw1nbCmA5DYlRVRvdGeqW8fUNcnAI1NvwT8vnVmXcLa934C3nVNiPzconE6mTb8OXwhLOw1HCgTOj31xLdfTUiwnRa/ctV/lmhhJTeO5FjYYC8/nXPcXFJnQEnoe8WvcG4iAqwgeQU3xadQTzIkSuWnesOfCwP+nV08a322vCT6e4sKZz7jxZYomuPZ/WIeGYx+fQIDAQAB.action.ACTION_LOGIN_CLOSE");
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(ReSetPassWordActivity.this);
        localBroadcastManager.sendBroadcast(intent);
        finish();
    }

    @Override
    public void showError(String message) {
        // Errors are only shown as a toast. Both fields keep their contents for another try.
        showToast(message);
    }

    @Override
    protected View getStateContainer() {
        return null;
    }

    @Override
    public void showLoading() {

    }

    @Override
    protected IntentFilter createIntentFilter() {
        IntentFilter intentFilter = super.createIntentFilter();
        // The base filter is extended with the close action, so base actions are still received.
        intentFilter.addAction("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAgewnnp/cWvtgp+68YszPViRrkvvHUvHpI2JerQ6pNghPYDpOlNx28wUEXexvHfp4qzk0HyR+h/71yvwjpL3hmwBpMRQCoXQJtPO89fu943kQkStFEp0yTMbiOwqzkxYKf/HYoMGCsC3jWuX+Oqw1nbCmA5DYlRVRvdGeqW8fUNcnAI1NvwT8vnVmXcLa934C3nVNiPzconE6mTb8OXwhLOw1HCgTOj31xLdfTUiwnRa/ctV/lmhhJTeO5FjYYC8/nXPcXFJnQEnoe8WvcG4iAqwgeQU3xadQTzIkSuWnesOfCwP+nV08a322vCT6e4sKZz7jxZYomuPZ/WIeGYx+fQIDAQAB.action.ACTION_LOGIN_CLOSE");
        return intentFilter;
    }

    @Override
    protected void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        // Only the close action finishes this screen. Other actions go to the base handler.
        if ("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAgewnnp/cWvtgp+68YszPViRrkvvHUvHpI2JerQ6pNghPYDpOlNx28wUEXexvHfp4qzk0HyR+h/71yvwjpL3hmwBpMRQCoXQJtPO89fu943kQkStFEp0yTMbiOwqzkxYKf/HYoMGCsC3jWuX+Oqw1nbCmA5DYlRVRvdGeqW8fUNcnAI1NvwT8vnVmXcLa934C3nVNiPzconE6mTb8OXwhLOw1HCgTOj31xLdfTUiwnRa/ctV/lmhhJTeO5FjYYC8/nXPcXFJnQEnoe8WvcG4iAqwgeQU3xadQTzIkSuWnesOfCwP+nV08a322vCT6e4sKZz7jxZYomuPZ/WIeGYx+fQIDAQAB.action.ACTION_LOGIN_CLOSE".equals(intent.getAction())) {
            finish();
        } else {
            super.onReceive(context, intent);
        }
    }
}
