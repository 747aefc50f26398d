/*
 * Runs the second password-change step: the user enters the new password twice, and submit is
 * enabled only when both fields hold at least six characters. The text watchers on each field keep
 * pwd1Valid and pwd2Valid current and call updateChangeButton; only the first field drives the
 * three strength bars. submitPassword checks both entries again before handing the second entry
 * and the flowId from the first step to the presenter. On success, onPasswordChanged broadcasts
 * the password-change action, which the first step listens for, and then finishes this screen.
 */
package com.brimebex.buyer.ui.main.account.changepd;

import android.content.Intent;
import android.support.design.widget.TextInputEditText;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.AppCompatButton;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brimebex.buyer.R;
import com.brimebex.buyer.common.TApplication;
import com.brimebex.buyer.common.base.BaseActivity;
import com.brimebex.buyer.common.base.BaseMarker;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.util.DoubleClickUtil;
import com.brimebex.buyer.util.ValidationUtils;
import com.brimebex.buyer.widget.view.filter.EmailInputFilter;

/**
 * Function: 修改密码第二步输入新密码
 */
public class ChangePWSecondStepActivity extends BaseActivity implements SetPasswordView {

    @BindView(R.id.edt_pwd1)
    TextInputEditText mEdtPwd1;

    @BindView(R.id.change_pwd_rl)
    RelativeLayout mRlChangePwd;

    @BindView(R.id.change_pwd_rl2)
    RelativeLayout mRlChangePwd2;

    @BindView(R.id.edt_pwd2)
    TextInputEditText mEdtPwd2;

    @BindView(R.id.tv_strength1)
    TextView mTvStrength1;

    @BindView(R.id.tv_strength2)
    TextView mTvStrength2;

    @BindView(R.id.tv_strength3)
    TextView mTvStrength3;

    @BindView(R.id.iv_pwd_clear1)
    ImageView mIvClearPwd1;
    @BindView(R.id.iv_pwd_clear2)
    ImageView mIvClearPwd2;

    @BindView(R.id.btn_change_pwd)
    AppCompatButton mBtnChangePwd;

    private SetPasswordPresenter presenter;
    /**
     * Received from the first step under KEY_FLOWID and sent with the new password; stays null if
     * the extra is absent.
     */
    private String flowId;
    /**
     * Each flag records whether its field currently has six or more characters; together they
     * decide whether the submit button is enabled.
     */
    private boolean pwd1Valid = false;
    private boolean pwd2Valid = false;
    private boolean bindPassword;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_changepwd_second;
    }

    @Override
    protected void initViews() {
        // True gives the change-password title and false the set-password title.
        bindPassword = getIntent().getBooleanExtra("KEY_ISBIND_PW", false);
        if(bindPassword){
            initTitleBar("修改密码（2/2）");
        } else {
            initTitleBar("设置密码（2/2）");
        }
        setLightStatusBar(true);
        flowId = getIntent().getStringExtra("KEY_FLOWID");
        mEdtPwd1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Strength is recalculated on each non-empty edit, and validity changes at six
                // characters: a fifth character keeps submit off, and a sixth turns it on if the
                // other field is also valid.
                if (s.length() > 0) {
                    mIvClearPwd1.setVisibility(View.VISIBLE);
                    updateStrengthBars(s.toString());
                    if (s.length() >= 6) {
                        pwd1Valid = true;
                        updateChangeButton();
                    } else {
                        pwd1Valid = false;
                        updateChangeButton();
                    }
                } else {
                    // Empty input greys all three bars and clears pwd1Valid.
                    mTvStrength1.setBackgroundColor(getResources().getColor(R.color.bg_F5F5F5));
                    mTvStrength2.setBackgroundColor(getResources().getColor(R.color.bg_F5F5F5));
                    mTvStrength3.setBackgroundColor(getResources().getColor(R.color.bg_F5F5F5));
                    mIvClearPwd1.setVisibility(View.GONE);
                    pwd1Valid = false;
                    updateChangeButton();
                }
            }
        });
        // One LengthFilter instance is shared by both fields and caps each entry at 20 characters,
        // so the watchers see lengths from 0 to 20.
        InputFilter lengthFilter = new InputFilter.LengthFilter(20);
        mEdtPwd1.setFilters(new InputFilter[]{new EmailInputFilter(), lengthFilter});

        mEdtPwd2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Unlike the first field, this watcher never changes the strength bars.
                if (s.length() > 0) {
                    mIvClearPwd2.setVisibility(View.VISIBLE);
                    if (s.length() >= 6) {
                        pwd2Valid = true;
                        updateChangeButton();
                    } else {
                        pwd2Valid = false;
                        updateChangeButton();
                    }
                } else {
                    mIvClearPwd2.setVisibility(View.GONE);
                    pwd2Valid = false;
                    updateChangeButton();
                }
            }
        });
        mEdtPwd2.setFilters(new InputFilter[]{new EmailInputFilter(), lengthFilter});

    }

    /**
     * 两次输入都满6位时才可提交
     */
    private void updateChangeButton() {
        // The button's enabled state is the only gate before submitPassword, so both flags must be
        // true at once.
        if (pwd1Valid && pwd2Valid) {
            mBtnChangePwd.setEnabled(true);
        } else {
            mBtnChangePwd.setEnabled(false);
        }
    }

    /**
     * 密码强度
     */
    private void updateStrengthBars(String pwd) {
        // The result sets how many bars are lit: 2 lights all three, 1 lights the first two, and 0
        // lights only the first; any other value leaves the bars unchanged.
        int charType = ValidationUtils.classifyCharset(pwd);
        switch (charType) {
            case 2:
                mTvStrength3.setBackgroundColor(getResources().getColor(R.color.bg_C99A8F));
                mTvStrength2.setBackgroundColor(getResources().getColor(R.color.bg_C99A8F));
                mTvStrength1.setBackgroundColor(getResources().getColor(R.color.bg_C99A8F));
                break;
            case 1:
                mTvStrength3.setBackgroundColor(getResources().getColor(R.color.bg_F5F5F5));
                mTvStrength2.setBackgroundColor(getResources().getColor(R.color.bg_C99A8F));
                mTvStrength1.setBackgroundColor(getResources().getColor(R.color.bg_C99A8F));
                break;
            case 0:
                mTvStrength3.setBackgroundColor(getResources().getColor(R.color.bg_F5F5F5));
                mTvStrength2.setBackgroundColor(getResources().getColor(R.color.bg_F5F5F5));
                mTvStrength1.setBackgroundColor(getResources().getColor(R.color.bg_C99A8F));
                break;
            default:
                break;
        }
    }

    @Override
    protected View getStateContainer() {
        return null;
    }

    @OnClick({
            R.id.btn_change_pwd,
            R.id.iv_pwd_clear1,
            R.id.iv_pwd_clear2,
            R.id.change_pwd_rl,
            R.id.change_pwd_rl2,
    })
    public void onViewClicked(View view) {
        // 防止快速重复点击
        if (DoubleClickUtil.isFastClick(view.getId())) return;
        switch (view.getId()) {
            // Tapping a field's row moves focus into its edit text.
            case R.id.change_pwd_rl:
                mEdtPwd1.requestFocus();
                break;
            case R.id.change_pwd_rl2:
                mEdtPwd2.requestFocus();
                break;
            case R.id.iv_pwd_clear1:
                // Setting empty text also runs the watcher, which clears the same flag; clearing
                // it here as well keeps the button state correct right away.
                mEdtPwd1.setText(null);
                pwd1Valid = false;
                updateChangeButton();
                break;
            case R.id.iv_pwd_clear2:
                mEdtPwd2.setText(null);
                pwd2Valid = false;
                updateChangeButton();
                break;
            case R.id.btn_change_pwd:
                submitPassword();
                break;
            default:
                break;
        }

    }

    private void submitPassword() {
        // Both entries are trimmed before the checks, so surrounding spaces neither count toward
        // the six-character minimum nor get submitted.
        String pwd1 = mEdtPwd1.getText().toString().trim();
        if (TextUtils.isEmpty(pwd1)) {
            showToast("两次密码请保持一致");
            return;
        }

        // The button can be enabled by six characters that include spaces, so length and
        // ValidationUtils.isValidPassword are checked again on the trimmed text.
        if(pwd1.length() < 6 || !ValidationUtils.isValidPassword(pwd1)){
            showToast("新密码不能小于6位");
            return;
        }
        String pwd2 = mEdtPwd2.getText().toString().trim();
        if (TextUtils.isEmpty(pwd2)) {
            showToast("两次密码请保持一致");
            return;
        }
        // For example, 'abc123' against 'abc124' stops here with a toast, and no request is made.
        if (!pwd1.equals(pwd2)) {
            showToast("两次密码请保持一致");
            return;
        }
        if (presenter != null) {
            // pwd2 equals pwd1 at this point; the flowId from the verified first step is sent with
            // it.
            presenter.submitNewPassword(pwd2, flowId);
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return presenter = new SetPasswordPresenter(this);
    }

    @Override
    public void onPasswordChanged(BaseMarker data) {
        // Sent through LocalBroadcastManager on the application context; the first step's
        // onReceive matches the same action string and finishes, so both steps close.
        Intent intent = new Intent("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAgewnnp/cWvtgp+68YszPViRrkvvHUvHpI2JerQ6pNghPYDpOlNx28wUEXexvHfp4qzk0HyR+h/71yvwjpL3hmwBpMRQCoXQJtPO89fu943kQkStFEp0yTMbiOwqzkxYKf/HYoMGCsC3jWuX+Oqw1nbCmA5DYlRVRvdGeqW8fUNcnAI1NvwT8vnVmXcLa934C3nVNiPzconE6mTb8OXwhLOw1HCgTOj31xLdfTUiwnRa/ctV/lmhhJTeO5FjYYC8/nXPcXFJnQEnoe8WvcG4iAqwgeQU3xadQTzIkSuWnesOfCwP+nV08a322vCT6e4sKZz7jxZYomuPZ/WIeGYx+fQIDAQAB.action.ACTION_PASSWORD_CHANGE");
        LocalBroadcastManager.getInstance(TApplication.getInstance()).sendBroadcast(intent);
        finish();
    }
}
