/*
 * Second bind-email screen: it shows the address from KEY_EMAIL, sends a four-character code for
 * verification, and allows resending only after a 60-second countdown. Taps reach
 * BindEmailSecondStepPresenter, which calls back onEmailSent or onCodeVerified. Success is
 * announced by a local broadcast whose action this screen also listens for, so its own onReceive
 * finishes it.
 */
package com.brimebex.buyer.ui.main.account.bindemail;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.CountDownTimer;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brimebex.buyer.R;
import com.brimebex.buyer.common.TApplication;
import com.brimebex.buyer.common.base.BaseActivity;
import com.brimebex.buyer.common.base.BaseMarker;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.model.EmailBean;
import com.brimebex.buyer.widget.view.IdentifyingCodeView;
import com.brimebex.buyer.util.DoubleClickUtil;

/**
 * 验证码(2/2)
 */
public class BindEmailSecondStepActivity extends BaseActivity implements BindEmailSecondStepView {

    @BindView(R.id.vcinput_authcode)
    IdentifyingCodeView mVerificationCodeInput;

    @BindView(R.id.tv_email_hint)
    TextView mTvEmailHint;

    @BindView(R.id.tv_send_code)
    TextView mTvSendCode;

    @BindView(R.id.tv_time)
    TextView mTvTime;

    private String mEmail;

    /**
     * Label value, reset to 60 by startCountDown and lowered by one per tick rather than read from
     * the timer.
     */
    int mSecondsLeft;
    /**
     * 60,000 ms in total with a 1,000 ms interval gives about one tick per second.
     */
    private long mTotalMillis=1000 * 60;

    /**
     * 间隔毫秒
     */
    private long mIntervalMillis=1000;
    private CountDownTimer mCountDownTimer;
    private BindEmailSecondStepPresenter mPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bindemail_second;
    }

    /**
     * 倒计时
     */
    private void startCountDown() {
        mSecondsLeft = 60;
        mTvTime.setText("（" + mSecondsLeft + "s）");
        // The resend link stays unclickable and grey until onFinish, so no code can be requested
        // mid-countdown.
        mTvSendCode.setClickable(false);
        mTvSendCode.setTextColor(getResources().getColor(R.color.text_color_999999));
        // Cancelling the old timer first matters on resend: two live timers would each decrement
        // mSecondsLeft, so the label would run 60, 58, 56.
        if(mCountDownTimer!=null){
            mCountDownTimer.cancel();
            mCountDownTimer=null;
        }
        mCountDownTimer = new CountDownTimer(mTotalMillis, mIntervalMillis) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Ticks arriving while the activity is finishing leave the label unchanged.
                if (!isFinishing()) {
                    mSecondsLeft--;
                    mTvTime.setText("（" + mSecondsLeft + "s）");
                }
            }

            @Override
            public void onFinish() {
                // Clearing the label and restoring clickability and colour re-enables resending.
                mTvTime.setText("");
                mTvSendCode.setClickable(true);
                mTvSendCode.setTextColor(getResources().getColor(R.color.text_color_c99a8f));
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        // Cancelling here keeps timer callbacks from touching views after destruction.
        if(mCountDownTimer!=null){
            mCountDownTimer.cancel();
            mCountDownTimer=null;
        }
        super.onDestroy();
    }

    @Override
    protected void initViews() {
        initTitleBar("验证码(2/2)");
        setLightStatusBar(true);
        // The address comes only from the launching intent and is reused for every resend and
        // verify request.
        mEmail = getIntent().getStringExtra("KEY_EMAIL");
        mTvEmailHint.setText(mEmail);
        startCountDown();
    }

    @Override
    protected View getStateContainer() {
        return null;
    }

    @OnClick({R.id.btn_bind_email, R.id.tv_send_code})
    public void onViewClicked(View view) {
        // Taps that isFastClick flags for the same view id are dropped.
        if (DoubleClickUtil.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_bind_email:
                this.verifyInputCode();
                break;
            case R.id.tv_send_code:
                mPresenter.requestEmailCode(mEmail);
                break;
            default:
                break;
        }
    }

    /**
     * 校验输入的验证码并绑定邮箱
     */
    private void verifyInputCode() {
        String inputContent = mVerificationCodeInput.getInputContent();
        // Only a non-empty code of exactly four characters is sent; "123" or "12345" shows the
        // toast and makes no request.
        if (TextUtils.isEmpty(inputContent) || inputContent.length() != 4) {
            showToast("您输入的验证码有误，请重新输入！");
            return;
        }
       if(mPresenter!=null){
           mPresenter.verifyCode(inputContent,mEmail);
       }
    }

    @Override
    public void showError(String message) {
        // Any loading dialog is dismissed after the base class shows the message.
        super.showError(message);
        dismissLoadingDialog();
    }

    @Override
    protected IntentFilter createIntentFilter() {
        IntentFilter intentFilter = super.createIntentFilter();
        // This must be the same action string as in onReceive and onCodeVerified. If they differ,
        // the screen never closes after binding.
        intentFilter.addAction("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAgewnnp/cWvtgp+68YszPViRrkvvHUvHpI2JerQ6pNghPYDpOlNx28wUEXexvHfp4qzk0HyR+h/71yvwjpL3hmwBpMRQCoXQJtPO89fu943kQkStFEp0yTMbiOwqzkxYKf/HYoMGCsC3jWuX+Oqw1nbCmA5DYlRVRvdGeqW8fUNcnAI1NvwT8vnVmXcLa934C3nVNiPzconE6mTb8OXwhLOw1HCgTOj31xLdfTUiwnRa/ctV/lmhhJTeO5FjYYC8/nXPcXFJnQEnoe8WvcG4iAqwgeQU3xadQTzIkSuWnesOfCwP+nV08a322vCT6e4sKZz7jxZYomuPZ/WIeGYx+fQIDAQAB.action.ACTION_BIND_EMAIL");
        return intentFilter;
    }

    @Override
    protected void onReceive(Context context, Intent intent) {
        // A null intent is ignored.
        if (intent == null) {
            return;
        }
        // Only the bind-email action finishes this screen; any other action goes to the base
        // handler.
        if ("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAgewnnp/cWvtgp+68YszPViRrkvvHUvHpI2JerQ6pNghPYDpOlNx28wUEXexvHfp4qzk0HyR+h/71yvwjpL3hmwBpMRQCoXQJtPO89fu943kQkStFEp0yTMbiOwqzkxYKf/HYoMGCsC3jWuX+Oqw1nbCmA5DYlRVRvdGeqW8fUNcnAI1NvwT8vnVmXcLa934C3nVNiPzconE6mTb8OXwhLOw1HCgTOj31xLdfTUiwnRa/ctV/lmhhJTeO5FjYYC8/nXPcXFJnQEnoe8WvcG4iAqwgeQU3xadQTzIkSuWnesOfCwP+nV08a322vCT6e4sKZz7jxZYomuPZ/WIeGYx+fQIDAQAB.action.ACTION_BIND_EMAIL".equals(intent.getAction())) {
            finish();
        } else {
            super.onReceive(context, intent);
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        // Kept in mPresenter as well as returned, because the click and verify paths call it
        // directly.
        mPresenter = new BindEmailSecondStepPresenter(this);
        return mPresenter;
    }

    @Override
    public void onEmailSent(EmailBean bean) {
        // A successful resend restarts the countdown, relocking the resend link.
        startCountDown();
    }

    @Override
    public void onCodeVerified(BaseMarker marker) {
        // The address travels under BIND_EMAIL; because createIntentFilter adds this same action,
        // onReceive finishes the screen when the broadcast is delivered here.
        Intent intent = new Intent("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAgewnnp/cWvtgp+68YszPViRrkvvHUvHpI2JerQ6pNghPYDpOlNx28wUEXexvHfp4qzk0HyR+h/71yvwjpL3hmwBpMRQCoXQJtPO89fu943kQkStFEp0yTMbiOwqzkxYKf/HYoMGCsC3jWuX+Oqw1nbCmA5DYlRVRvdGeqW8fUNcnAI1NvwT8vnVmXcLa934C3nVNiPzconE6mTb8OXwhLOw1HCgTOj31xLdfTUiwnRa/ctV/lmhhJTeO5FjYYC8/nXPcXFJnQEnoe8WvcG4iAqwgeQU3xadQTzIkSuWnesOfCwP+nV08a322vCT6e4sKZz7jxZYomuPZ/WIeGYx+fQIDAQAB.action.ACTION_BIND_EMAIL");
        intent.putExtra("BIND_EMAIL", mEmail);
        LocalBroadcastManager.getInstance(TApplication.getInstance()).sendBroadcast(intent);
    }
}
