/*
 * Runs the first of two password-change screens: it requests an SMS code, shows a 60-second resend
 * countdown, and verifies the four-character code the user types. The presenter reports back
 * through onPasswordInfo, which stores the flowId returned with the code, and through
 * onBaseSuccess, which forwards that flowId and the bind flag to the second step. Verification
 * sends whatever flowId holds, so a code must have been sent before verification is useful. A
 * password-change broadcast closes this screen once the second step succeeds.
 */
package com.brimebex.buyer.ui.main.account.changepd;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brimebex.buyer.R;
import com.brimebex.buyer.common.base.BaseActivity;
import com.brimebex.buyer.common.base.BaseMarker;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.model.PassWordBean;
import com.brimebex.buyer.widget.view.IdentifyingCodeView;
import com.brimebex.buyer.util.DoubleClickUtil;

/**
 * Function: 修改密码第一步输入短信验证码
 */
public class ChangePWFirstStepActivity extends BaseActivity implements VerifyCodeView {
    @BindView(R.id.vcinput_authcode)
    IdentifyingCodeView mVerificationCodeInput;

    @BindView(R.id.tv_phone)
    TextView mTvPhone;

    @BindView(R.id.tv_send_code)
    TextView mTvSendCode;

    @BindView(R.id.tv_time)
    TextView mTvTime;

    private CountDownTimer countDownTimer;
    /**
     * With intervalMillis this gives sixty one-second ticks; the label text comes from
     * countdownSeconds, not from millisUntilFinished.
     */
    private long totalMillis = 60 * 1000;
    // 间隔
    private long intervalMillis = 1000;

    private VerifyCodePresenter presenter;
    /**
     * Set only in onPasswordInfo: null until the first send succeeds, then replaced on each
     * resend, so verification and the second step use the latest flow.
     */
    private String flowId;
    /**
     * Read from KEY_ISBIND_PW (false when absent) and passed unchanged to the second step, which
     * picks its title from it.
     */
    private boolean bindPassword;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_changepwd_fitst;
    }

    @Override
    protected void initViews() {
        initTitleBar("短信验证（1/2）");
        setLightStatusBar(true);
        // When the extra is missing or empty, the layout's own text in mTvPhone is left as it is.
        String phone = getIntent().getStringExtra("KEY_PHONE");
        bindPassword = getIntent().getBooleanExtra("KEY_ISBIND_PW", false);
        if (!TextUtils.isEmpty(phone)) {
            mTvPhone.setText(phone);
        }
        mVerificationCodeInput.setInputCompleteListener(new IdentifyingCodeView.InputCompleteListener() {
            @Override
            public void onInputComplete() {
                // Only a four-character entry triggers verification; the loading dialog shown here
                // is dismissed in onBaseSuccess or showError.
                if (mVerificationCodeInput.getInputContent().length() == 4) {
                    showLoadingDialog();
                    presenter.verifyAuthCode(mVerificationCodeInput.getInputContent(), flowId);
                }
            }

            @Override
            public void onInputDeleted() {
            }
        });
        // The first request passes a null flowId, while later resends pass the stored one; the
        // guard skips the call while presenter is still null.
        if (presenter != null) {
            presenter.requestPasswordInfo(null);
        }
    }

    /**
     * Counted down by onTick from 60, so the label depends on how many ticks arrive: the first
     * tick shows 59s, the next 58s.
     */
    int countdownSeconds;

    /**
     * 重新发送验证码的倒计时
     */
    private void startCountDown() {
        // The send link is disabled and greyed before the timer starts, so no further code can be
        // requested until onFinish enables it again.
        countdownSeconds = 60;
        mTvTime.setText("（" + countdownSeconds + "s）");
        mTvSendCode.setClickable(false);
        mTvSendCode.setTextColor(getResources().getColor(R.color.text_color_999999));
        // A running timer is cancelled first, so a resend never leaves two timers writing to the
        // same labels.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        countDownTimer = new CountDownTimer(totalMillis, intervalMillis) {
            @Override
            public void onTick(long millisUntilFinished) {
                countdownSeconds--;
                mTvTime.setText("（" + countdownSeconds + "s）");
            }

            @Override
            public void onFinish() {
                // Clearing the label and restoring the link colour and clickability lets the user
                // request a new code.
                mTvTime.setText("");
                mTvSendCode.setClickable(true);
                mTvSendCode.setTextColor(getResources().getColor(R.color.text_color_c99a8f));
            }
        }.start();
    }

    //destory方法中一定要取消countDownTimer
    @Override
    protected void onDestroy() {
        // Cancelling here stops onTick and onFinish from reaching the views of a destroyed
        // activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    @Override
    protected View getStateContainer() {
        return null;
    }


    @OnClick({
            R.id.tv_send_code,
    })
    public void onViewClicked(View view) {
        // 防止快速重复点击
        if (DoubleClickUtil.isFastClick(view.getId())) return;
        switch (view.getId()) {
            case R.id.tv_send_code:
                if (presenter != null) {
                    // A resend passes the current flowId, unlike the null sent from initViews.
                    presenter.requestPasswordInfo(flowId);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        // The field is assigned as the value is returned, so presenter is the same object the base
        // class receives.
        return presenter = new VerifyCodePresenter(this);
    }


    @Override
    public void onPasswordInfo(PassWordBean data) {
        // A null result leaves flowId and the countdown unchanged, so the send link stays
        // clickable.
        if (data != null) {
            showToast("验证码已发送");
            flowId = data.flowId;
            startCountDown();
        }
    }

    @Override
    public void onBaseSuccess(BaseMarker data) {
        // The dialog is dismissed for any result; a null marker leaves the user on this screen to
        // try again.
        dismissLoadingDialog();
        if (data != null) {
            Bundle bundle = new Bundle();
            bundle.putString("KEY_FLOWID", flowId);
            bundle.putBoolean("KEY_ISBIND_PW", bindPassword);
            openActivityWithExtras(ChangePWSecondStepActivity.class, bundle);
        }
    }

    @Override
    public void showError(String msg) {
        super.showError(msg);
        dismissLoadingDialog();
    }

    @Override
    protected IntentFilter createIntentFilter() {
        // Adds the password-change action to the base filter, so the broadcast sent by
        // ChangePWSecondStepActivity.onPasswordChanged reaches onReceive.
        IntentFilter filter = super.createIntentFilter();
        // broadcast for password changed
        filter.addAction("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAgewnnp/cWvtgp+68YszPViRrkvvHUvHpI2JerQ6pNghPYDpOlNx28wUEXexvHfp4qzk0HyR+h/71yvwjpL3hmwBpMRQCoXQJtPO89fu943kQkStFEp0yTMbiOwqzkxYKf/HYoMGCsC3jWuX+Oqw1nbCmA5DYlRVRvdGeqW8fUNcnAI1NvwT8vnVmXcLa934C3nVNiPzconE6mTb8OXwhLOw1HCgTOj31xLdfTUiwnRa/ctV/lmhhJTeO5FjYYC8/nXPcXFJnQEnoe8WvcG4iAqwgeQU3xadQTzIkSuWnesOfCwP+nV08a322vCT6e4sKZz7jxZYomuPZ/WIeGYx+fQIDAQAB.action.ACTION_PASSWORD_CHANGE");
        return filter;
    }

    @Override
    protected void onReceive(Context context, Intent intent) {
        if (intent == null) return;
        if ("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAgewnnp/cWvtgp+68YszPViRrkvvHUvHpI2JerQ6pNghPYDpOlNx28wUEXexvHfp4qzk0HyR+h/71yvwjpL3hmwBpMRQCoXQJtPO89fu943kQkStFEp0yTMbiOwqzkxYKf/HYoMGCsC3jWuX+Oqw1nbCmA5DYlRVRvdGeqW8fUNcnAI1NvwT8vnVmXcLa934C3nVNiPzconE6mTb8OXwhLOw1HCgTOj31xLdfTUiwnRa/ctV/lmhhJTeO5FjYYC8/nXPcXFJnQEnoe8WvcG4iAqwgeQU3xadQTzIkSuWnesOfCwP+nV08a322vCT6e4sKZz7jxZYomuPZ/WIeGYx+fQIDAQAB.action.ACTION_PASSWORD_CHANGE".equals(intent.getAction())) {
            // password was changed
            finish();
        } else {
            // Any other action is left to the base handler.
            super.onReceive(context, intent);
        }
    }
}
