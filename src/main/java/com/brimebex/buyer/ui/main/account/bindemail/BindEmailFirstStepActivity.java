/*
 * First step of binding an email. The user types an address, it is checked locally, and a code
 * request is sent through BindEmailPresenter. On success the email that was sent is passed under
 * KEY_EMAIL to the second-step screen. A clear icon is visible only while the field has text. The
 * screen also listens for one extra broadcast action and finishes when it arrives, handing any
 * other action to the base class.
 */
package com.brimebex.buyer.ui.main.account.bindemail;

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
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.brimebex.buyer.R;
import com.brimebex.buyer.common.base.BaseActivity;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.model.EmailBean;
import com.brimebex.buyer.util.ValidationUtils;

/**
 * 绑定邮箱页面 第一步
 */

public class BindEmailFirstStepActivity extends BaseActivity implements BindEmailFirstStepView {


    @BindView(R.id.bind_email_rl)
    RelativeLayout mRlBindEmail;
    @BindView(R.id.edt_bind_email)
    TextInputEditText mEdtBindEmail;
    @BindView(R.id.iv_bind_email_clear)
    ImageView mIvBindEmail;
    /**
     * Holds the address of the request in progress. It is set just before the request, so
     * onEmailSent forwards exactly the value that was sent even if the field changes in the
     * meantime.
     */
    private String email;
    private BindEmailPresenter presenter;

    @Override
    protected View getStateContainer() {
        return null;
    }

    @Override
    protected void initViews() {
        initTitleBar("绑定邮箱(1/2)");
        setLightStatusBar(true);

        mEdtBindEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Doing this in afterTextChanged covers typing, pasting and the clear icon's
                // setText(null) alike. Clearing gives a length of 0, which hides the icon again.
                if (editable.length() > 0) {
                    mIvBindEmail.setVisibility(View.VISIBLE);
                } else {
                    mIvBindEmail.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        presenter = new BindEmailPresenter(this);
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bindemail_first;
    }

    /**
     * 邮箱验证码发送成功
     *
     * @param emailBean 验证码信息实体
     */
    @Override
    public void onEmailSent(EmailBean emailBean) {
        dismissLoading();
        // A null result closes the loading state but stays on this step with no message.
        if (emailBean != null) {
            Bundle bundle = new Bundle();
            bundle.putString("KEY_EMAIL", email);
            openActivityWithExtras(BindEmailSecondStepActivity.class, bundle);
        }
    }

    @OnClick({R.id.bind_email_rl, R.id.btn_check_email, R.id.iv_bind_email_clear})
    public void onViewClicked(View view) {
        if (clickFilter.isRapidRepeat(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.bind_email_rl:
                // Tapping anywhere on the row moves focus into the email field.
                mEdtBindEmail.requestFocus();
                break;
            case R.id.btn_check_email: {
                checkEmail();
                break;
            }
            case R.id.iv_bind_email_clear:
                mEdtBindEmail.setText(null);
                break;

            default:
                break;
        }
    }

    private void checkEmail() {
        String email = mEdtBindEmail.getText().toString().trim();
        // Empty and badly formed input get the same toast, and no request is sent for either.
        if (TextUtils.isEmpty(email)) {
            showToast("请输入正确的邮箱！");
            return;
        } else if (!ValidationUtils.isEmail(email)) {
            showToast("请输入正确的邮箱！");
            return;
        }
        if (presenter != null) {
            // Loading starts only when a request is actually sent, so every showLoadingDialog is
            // matched by a dismiss in onEmailSent or showError.
            showLoadingDialog();
            this.email = email;
            presenter.requestEmailCode(email);
        }
    }

    @Override
    public void showError(String msg) {
        // Runs the base error handling first, then closes both the loading dialog and the loading
        // state, so neither stays up after a failed request.
        super.showError(msg);
        dismissLoadingDialog();
        dismissLoading();
    }

    @Override
    protected IntentFilter createIntentFilter() {
        // Starting from the base filter keeps delivering the actions the base class handles.
        IntentFilter intentFilter = super.createIntentFilter();
        // This action is added to the base filter. The same literal is compared in onReceive, so
        // both copies must stay identical.
        intentFilter.addAction("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAgewnnp/cWvtgp+68YszPViRrkvvHUvHpI2JerQ6pNghPYDpOlNx28wUEXexvHfp4qzk0HyR+h/71yvwjpL3hmwBpMRQCoXQJtPO89fu943kQkStFEp0yTMbiOwqzkxYKf/HYoMGCsC3jWuX+Oqw1nbCmA5DYlRVRvdGeqW8fUNcnAI1NvwT8vnVmXcLa934C3nVNiPzconE6mTb8OXwhLOw1HCgTOj31xLdfTUiwnRa/ctV/lmhhJTeO5FjYYC8/nXPcXFJnQEnoe8WvcG4iAqwgeQU3xadQTzIkSuWnesOfCwP+nV08a322vCT6e4sKZz7jxZYomuPZ/WIeGYx+fQIDAQAB.action.ACTION_BIND_EMAIL");
        return intentFilter;
    }

    @Override
    protected void onReceive(Context context, Intent intent) {
        // A null intent is ignored and is not passed on to the base class.
        if (intent == null) {
            return;
        }
        String flag = intent.getAction();
        // Calling equals on the literal means a null action falls through to the else branch
        // instead of throwing.
        if ("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAgewnnp/cWvtgp+68YszPViRrkvvHUvHpI2JerQ6pNghPYDpOlNx28wUEXexvHfp4qzk0HyR+h/71yvwjpL3hmwBpMRQCoXQJtPO89fu943kQkStFEp0yTMbiOwqzkxYKf/HYoMGCsC3jWuX+Oqw1nbCmA5DYlRVRvdGeqW8fUNcnAI1NvwT8vnVmXcLa934C3nVNiPzconE6mTb8OXwhLOw1HCgTOj31xLdfTUiwnRa/ctV/lmhhJTeO5FjYYC8/nXPcXFJnQEnoe8WvcG4iAqwgeQU3xadQTzIkSuWnesOfCwP+nV08a322vCT6e4sKZz7jxZYomuPZ/WIeGYx+fQIDAQAB.action.ACTION_BIND_EMAIL".equals(flag)) {
            //退出
            finish();
        } else {
            // Actions this screen does not handle go to the base class unchanged.
            super.onReceive(context, intent);
        }
    }
}
