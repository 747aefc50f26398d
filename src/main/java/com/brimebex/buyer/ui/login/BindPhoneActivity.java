/*
 * Screen for binding a phone number, verified by an SMS code, to the openId passed in the starting
 * intent. Two text watchers keep the bind button enabled only while both fields hold text. Tapping
 * the send label validates the number and asks SmsCodePresenter for a code, and the bind button
 * submits the number, the code and the openId. The presenter answers through onSmsCodeSent, which
 * may start a 60-second resend countdown, and through onLoginResult, which on success stores the
 * token, sends two local broadcasts and closes the screen. A status of 0 in either answer shows a
 * dialog instead.
 */
package com.brimebex.buyer.ui.login;

import android.content.Intent;
import android.os.CountDownTimer;
import android.support.design.widget.TextInputEditText;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.AppCompatButton;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brimebex.buyer.R;
import com.brimebex.buyer.common.base.BaseActivity;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.common.cache.AppPrefs;
import com.brimebex.buyer.model.WeChatLoginBean;
import com.brimebex.buyer.model.WeChatSMSBean;
import com.brimebex.buyer.util.DoubleClickUtil;
import com.brimebex.buyer.util.SpUtils;
import com.brimebex.buyer.widget.callback.DialogButtonCallback;
import com.brimebex.buyer.widget.dialog.AbsDialog;

import java.util.HashMap;

public class BindPhoneActivity extends BaseActivity implements SmsCodeView {
    @BindView(R.id.edt_bind_phone)
    TextInputEditText mEditPhone;
    @BindView(R.id.iv_phone_clear)
    ImageView mIvPhoneClear;
    @BindView(R.id.edt_sms_code)
    TextInputEditText mEditSmsCode;
    @BindView(R.id.iv_sms_clear)
    ImageView mIvSmsCodeClear;
    @BindView(R.id.tv_bind_sms)
    TextView mTvSmsCode;
    @BindView(R.id.btn_bindphone)
    AppCompatButton mBtnLogin;

    /**
     * Set only by the text watchers below; the bind button is enabled exactly when both are true.
     */
    private boolean phoneFilled = false;
    private boolean smsFilled = false;


    private CountDownTimer countDownTimer;
    /**
     * 60000 ms in total with 1000 ms ticks gives the resend label one update per second for a
     * minute.
     */
    private long totalTime = 60000;
    private long tickInterval = 1000;

    private String openId;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected SmsCodePresenter newPresenter() {
        return new SmsCodePresenter(this);
    }

    @Override
    protected void initViews() {
        initTitleBar("绑定手机");
        setLightStatusBar(true);

        // Null if the extra is absent; the value goes into both request maps as it is.
        openId = getIntent().getStringExtra("KEY_OPENID");

        mEditPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Clearing the field, including through the clear icon's setText(null), lands here
                // with length 0, which hides the icon and disables the button.
                if (editable.length() > 0) {
                    mIvPhoneClear.setVisibility(View.VISIBLE);
                    phoneFilled = true;
                } else {
                    mIvPhoneClear.setVisibility(View.GONE);
                    phoneFilled = false;
                }

                // E.g. a phone typed but an empty code gives false, so the button stays disabled
                // until the code field gets its first character.
                mBtnLogin.setEnabled(phoneFilled && smsFilled ? true : false);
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
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0) {
                    mIvSmsCodeClear.setVisibility(View.VISIBLE);
                    smsFilled = true;
                } else {
                    mIvSmsCodeClear.setVisibility(View.GONE);
                    smsFilled = false;
                }

                mBtnLogin.setEnabled(phoneFilled && smsFilled ? true : false);
            }
        });
    }

    /**
     * Label counter, reset to 60 by startCountDown and decremented once per onTick call rather
     * than taken from millisUntilFinished.
     */
    int secondsLeft;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_bindphone;
    }

    @Override
    protected View getStateContainer() {
        return null;
    }

    @OnClick({R.id.iv_phone_clear, R.id.iv_sms_clear, R.id.tv_bind_sms, R.id.btn_bindphone, R.id.bind_phone_rl})
    public void onViewClicked(View view) {
        // Returns early for clicks that DoubleClickUtil reports as rapid; the bindings also wrap each
        // click in a debouncing listener.
        if (DoubleClickUtil.isFastClick(view.getId())) {
            return;
        }

        switch (view.getId()) {
            case R.id.iv_phone_clear:
                mEditPhone.setText(null);
                mIvPhoneClear.setVisibility(View.GONE);
                mEditPhone.requestFocus();
                break;
            case R.id.iv_sms_clear:
                mEditSmsCode.setText(null);
                mIvSmsCodeClear.setVisibility(View.GONE);
                mEditSmsCode.requestFocus();
                break;
            case R.id.tv_bind_sms:
                String phone = mEditPhone.getText().toString().trim();
                // The rule is an exact length of 11 after trimming; e.g. a 10-digit entry gets the
                // toast and no request is made.
                if (phone.equals("") || phone.length() != 11) {
                    showToast("请输入有效手机号!");
                } else {
                    // The send request carries the number and the openId; the countdown starts
                    // only later, in onSmsCodeSent, and only for a nonzero status.
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("mobile", phone);
                    params.put("openId", openId);
                    ((SmsCodePresenter) presenter).sendSmsCode(params);
                }
                break;
            case R.id.btn_bindphone:
                bindPhone();
                break;
            case R.id.bind_phone_rl:
                mEditPhone.requestFocus();
                break;
        }
    }

    /**
     * Checks again on submit because an enabled button only means both fields are non-empty: the
     * phone must still be 11 characters, and a code of only spaces trims to empty and gets its own
     * toast.
     */
    private void bindPhone() {
        String phone = mEditPhone.getText().toString().trim();
        if (phone.equals("") || phone.length() != 11) {
            showToast("请输入有效的手机号码!");
        } else {
            String smsCode = mEditSmsCode.getText().toString().trim();
            if (smsCode.equals("")) {
                showToast("请输入有效验证码!");
            } else {
                HashMap<String, Object> params = new HashMap<>();
                params.put("mobile", phone);
                params.put("authCode", smsCode);
                params.put("openId", openId);
                ((SmsCodePresenter) presenter).loginWithSmsCode(params);
            }
        }
    }

    private void startCountDown() {
        // Reset first so a restarted countdown always begins from 60, wherever a previous one
        // stopped.
        secondsLeft = 60;

        mTvSmsCode.setText(secondsLeft + "秒");
        // Made unclickable so the send label cannot fire another request during the minute;
        // onFinish restores clickability and the accent colour.
        mTvSmsCode.setClickable(false);
        mTvSmsCode.setTextColor(getResources().getColor(R.color.text_color_999999));

        // Cancelling an earlier timer keeps two timers from both decrementing secondsLeft and both
        // writing the label.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        countDownTimer = new CountDownTimer(totalTime, tickInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                secondsLeft--;

                mTvSmsCode.setText(secondsLeft + "秒");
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
        // Stops the timer so its callbacks no longer touch this screen's views after it is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onSmsCodeSent(WeChatSMSBean result) {
        // A null result does nothing. An authStatus of 0 shows a dialog whose left button closes
        // this screen and whose right button has no callback. Any other status confirms the send
        // and starts the countdown.
        if (result != null) {
            if (result.getAuthStatus() == 0) {
                AbsDialog.newInstance()
                        .setTitle("提示")
                        .setMessage("该手机已经绑定其它微信，请登录该手机账号进行解绑")
                        .setRightButton("取消", null)
                        .setLeftButton("登录", new DialogButtonCallback() {
                            @Override
                            public void onDialogButton(DialogFragment dialog, int which) {
                                finish();
                            }
                        })
                        .showDialog(getSupportFragmentManager());
            } else {
                showToast("验证码已发送");
                startCountDown();
            }
        }
    }

    @Override
    public void onLoginResult(WeChatLoginBean result) {
        // A loginStatus of 0 shows the same dialog. Otherwise the phone field's text is saved
        // under KEY_LAST_LOGIN_PHONE, the token goes to AppPrefs, and both broadcasts are sent
        // before finish().
        if (result != null) {
            if (result.getLoginStatus() == 0) {
                AbsDialog.newInstance()
                        .setTitle("提示")
                        .setMessage("该手机已经绑定其它微信，请登录该手机账号进行解绑")
                        .setRightButton("取消", null)
                        .setLeftButton("登陆", new DialogButtonCallback() {
                            @Override
                            public void onDialogButton(DialogFragment dialog, int which) {
                                finish();
                            }
                        })
                        .showDialog(getSupportFragmentManager());
            } else {
                showToast("绑定成功");
                SpUtils.putSharedValue(this, "KEY_LAST_LOGIN_PHONE", mEditPhone.getText().toString());
                AppPrefs.setXAuthToken(result.getToken());
                // The first action ends in ACTION_LOGIN_CLOSE and the second in
                // ACTION_LOGIN_SUCCESS; LocalBroadcastManager delivers them only to receivers
                // registered with it inside this app process.
                Intent intent = new Intent("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAgewnnp/cWvtgp+68YszPViRrkvvHUvHpI2JerQ6pNghPYDpOlNx28wUEXexvHfp4qzk0HyR+h/71yvwjpL3hmwBpMRQCoXQJtPO89fu943kQkStFEp0yTMbiOwqzkxYKf/HYoMGCsC3jWuX+Oqw1nbCmA5DYlRVRvdGeqW8fUNcnAI1NvwT8vnVmXcLa934C3nVNiPzconE6mTb8OXwhLOw1HCgTOj31xLdfTUiwnRa/ctV/lmhhJTeO5FjYYC8/nXPcXFJnQEnoe8WvcG4iAqwgeQU3xadQTzIkSuWnesOfCwP+nV08a322vCT6e4sKZz7jxZYomuPZ/WIeGYx+fQIDAQAB.action.ACTION_LOGIN_CLOSE");
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAgewnnp/cWvtgp+68YszPViRrkvvHUvHpI2JerQ6pNghPYDpOlNx28wUEXexvHfp4qzk0HyR+h/71yvwjpL3hmwBpMRQCoXQJtPO89fu943kQkStFEp0yTMbiOwqzkxYKf/HYoMGCsC3jWuX+Oqw1nbCmA5DYlRVRvdGeqW8fUNcnAI1NvwT8vnVmXcLa934C3nVNiPzconE6mTb8OXwhLOw1HCgTOj31xLdfTUiwnRa/ctV/lmhhJTeO5FjYYC8/nXPcXFJnQEnoe8WvcG4iAqwgeQU3xadQTzIkSuWnesOfCwP+nV08a322vCT6e4sKZz7jxZYomuPZ/WIeGYx+fQIDAQAB.action.ACTION_LOGIN_SUCCESS"));
                finish();
            }
        }
    }
}
