/*
 * Lets the user withdraw balance to an ali account (type 0) or a bank card (type 1). The amount
 * field is cleaned up as the user types, and validateInput checks the account and the amount
 * before a chain of dialogs runs. The tips dialog sends the amount to WithdrawPresenter for
 * verification; onVerifySuccess opens password entry, while error code 4 opens a set-password
 * prompt. Entering the full password encrypts it and submits the withdrawal, and error code 5
 * offers retry or reset. All dialogs share one viewDialog field, and btnWithdraw stays unclickable
 * from the first dialog until a cancel or an error other than codes 4 and 5.
 */
package com.brimebex.buyer.ui.distribution.settlement.withdraw;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brimebex.buyer.R;
import com.brimebex.buyer.common.base.BaseFragment;
import com.brimebex.buyer.common.cache.AppPrefs;
import com.brimebex.buyer.http.error.HttpException;
import com.brimebex.buyer.ui.distribution.settlement.withdraw.setpwd.SetPwdActivity;
import com.brimebex.buyer.ui.distribution.widget.dialog.ViewDialog;
import com.brimebex.buyer.util.RsaUtils;
import com.brimebex.buyer.util.StringUtils;
import com.brimebex.buyer.util.ValidationUtils;
import com.brimebex.buyer.widget.view.IdentifyingCodeView;

import java.util.HashMap;

public class WithdrawFragment extends BaseFragment<WithdrawPresenter> implements WithdrawView {

    /**
     * The amount limits arrive as strings that may contain thousands commas; each numeric use
     * strips the commas first, so "1,000.50" parses as 1000.5.
     */
    private String balance;
    private String minWithdrawAmount;
    private String maxWithdrawAmount;
    /**
     * Values other than 0 and 1 show neither account layout, skip the account checks, and add no
     * account fields or server type to the request.
     */
    private int withdrawType;

    @BindView(R.id.tv_can_withdraw_money)
    TextView tvCanWithdrawMoney;
    @BindView(R.id.edt_withdraw_money)
    EditText edtWithdrawMoney;
    @BindView(R.id.btn_withdraw_all)
    Button btnWithdrawAll;
    @BindView(R.id.btn_withdraw)
    Button btnWithdraw;

    /* 支付宝页面 */
    @BindView(R.id.edt_ali_withdraw_account)
    EditText edtAliWithdrawAccount;
    /* 银行卡页面 */
    @BindView(R.id.edt_bankcard_withdraw_bankname)
    EditText edtBankcardWithdrawBankname;
    @BindView(R.id.edt_bankcard_withdraw_cardnum)
    EditText edtBankcardWithdrawCardnum;
    @BindView(R.id.edt_bankcard_withdraw_username)
    EditText edtBankcardWithdrawUsername;
    @BindView(R.id.withdraw_ali_layout)
    LinearLayout layoutAli;
    @BindView(R.id.withdraw_bankcard_layout)
    LinearLayoutCompat layoutBankcard;

    /**
     * Saved in onInitViews and used later to inflate each dialog layout on first use.
     */
    private LayoutInflater inflater;
    /**
     * Holds whichever dialog is currently shown; every show method overwrites it, so each dismiss
     * call closes the most recently shown dialog.
     */
    private ViewDialog viewDialog;
    /**
     * Dialog views and their text fields are inflated and wired once, then reused with only their
     * texts refreshed; null means not yet inflated.
     */
    private View withdrawTipsView;
    private TextView withdrawTipsMoneyTv;
    private TextView withdrawTipsAliAccountTv;
    private View withoutPwdView;
    private TextView withoutPwdMoneyTv;
    private View withPwdView;
    private TextView withPwdMoneyTv;
    private IdentifyingCodeView identifyingCodeView;
    private View pwdErrorView;

    /**
     * The bundle must carry "type" plus the "balance", "minWithdrawAmount" and "maxWithdrawAmount"
     * strings; balance is used at once in onInitViews, and the limits are used when validating.
     */
    public static WithdrawFragment newInstance(Bundle arg) {
        WithdrawFragment fragment = new WithdrawFragment();
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    protected WithdrawPresenter createPresenter() {
        return new WithdrawPresenter(this);
    }

    @Override
    protected View getStateTarget() {
        return null;
    }

    /**
     * Set in onAttach and cleared in onDetach; only onWithdrawSuccess uses it.
     */
    private OnFragmentInteractionListener listener;


    public interface OnFragmentInteractionListener {
        void showToast(String message);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host that does not implement the listener throws, so the fragment fails
        // at attach time instead of at the first successful withdrawal.
        if (context instanceof OnFragmentInteractionListener) {
            listener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference keeps the detached fragment from holding on to the activity.
        listener = null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ali_withdraw;
    }

    @Override
    protected void onInitViews(LayoutInflater inflater) {
        super.onInitViews(inflater);
        withdrawType = getArguments().getInt("type"); // 0 为支付宝提现，1 为银行卡提现
        balance = getArguments().getString("balance");
        minWithdrawAmount = getArguments().getString("minWithdrawAmount");
        maxWithdrawAmount = getArguments().getString("maxWithdrawAmount");
        this.inflater = inflater;
        // Only the layout for the chosen type is made visible here.
        if(withdrawType == 0){
            layoutAli.setVisibility(View.VISIBLE);
        }else if(withdrawType == 1){
            layoutBankcard.setVisibility(View.VISIBLE);
        }
        // Commas are stripped so formatThousands receives a plain number string.
        tvCanWithdrawMoney.setText("可提现余额 " + StringUtils.formatThousands((balance).replaceAll(",", "")));
        // Cleans up the amount while typing: at most two decimals are kept, a bare dot becomes
        // "0.", and a leading zero may only be followed by a dot.
        edtWithdrawMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(".")) {
                    // The number of digits after the dot is length minus one minus the dot index:
                    // for "12.345" that is 6-1-2=3, so the text is cut to its first five
                    // characters, "12.34", and the cursor moves to the end; setText fires this
                    // watcher again, which then finds two decimals and stops.
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        edtWithdrawMoney.setText(s);
                        edtWithdrawMoney.setSelection(s.length());
                    }
                }
                // substring(0) is the whole trimmed text, so this matches only input that is
                // exactly ".", which becomes "0." with the cursor after the dot.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    edtWithdrawMoney.setText(s);
                    edtWithdrawMoney.setSelection(2);
                }

                // A leading zero followed by anything but a dot is cut back to "0": "05" becomes
                // "0", while "0.5" is kept.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        edtWithdrawMoney.setText(s.subSequence(0, 1));
                        edtWithdrawMoney.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Both buttons are routed here by the binding class and told apart by id.
     */
    @OnClick({R.id.btn_withdraw_all, R.id.btn_withdraw})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_withdraw_all:
                // Fills in the whole balance without commas and puts the cursor at the end; the
                // watcher still trims it to two decimals.
                edtWithdrawMoney.setText(balance.replaceAll(",", ""));
                edtWithdrawMoney.setSelection(edtWithdrawMoney.getText().toString().length());
                break;
            case R.id.btn_withdraw:
                // The flow starts only when every check passes; a failed check only shows a toast.
                if (validateInput()) {
                    showWithdrawTipsDialog();
                }
                break;
        }
    }

    /**
     * Disables btnWithdraw so the flow cannot be started twice; the cancel button or a later error
     * re-enables it.
     */
    private void showWithdrawTipsDialog() {
        btnWithdraw.setClickable(false);

        // Inflation and listener wiring happen only on the first call; later calls only refresh
        // the texts.
        if (withdrawTipsView == null) {
            withdrawTipsView = inflater.inflate(R.layout.dialog_withdraw_tips, null);
            withdrawTipsMoneyTv = withdrawTipsView.findViewById(R.id.dialog_withdraw_tips_money_tv);
            withdrawTipsAliAccountTv = withdrawTipsView.findViewById(R.id.dialog_withdraw_tips_ali_account_tv);
            Button nextBtn = withdrawTipsView.findViewById(R.id.dialog_withdraw_tips_next_btn);
            Button cancelBtn = withdrawTipsView.findViewById(R.id.dialog_withdraw_tips_cancel_btn);
            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewDialog.onDismiss(null);
                    btnWithdraw.setClickable(true);
                }
            });
            // Only the amount goes to the verify request; the reply arrives in onVerifySuccess or
            // onVerifyError, which dismiss this dialog and the loading indicator.
            nextBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    HashMap<String, Object> params = new HashMap<>();
                    params.put("withdrawAmount", edtWithdrawMoney.getText().toString());
                    presenter.requestVerifyPassword(params);
                    showLoading();
                }
            });
        }
        // Texts are refreshed on every show so they match the current inputs.
        withdrawTipsMoneyTv.setText(StringUtils.formatThousands(edtWithdrawMoney.getText().toString()) + "元");
        if(withdrawType == 0){
            withdrawTipsAliAccountTv.setText("支付宝（" + edtAliWithdrawAccount.getText().toString() + "）");
        }else if(withdrawType == 1){
            // For a bank card, the line shows the bank name with the card number in full-width
            // parentheses.
            withdrawTipsAliAccountTv.setText(edtBankcardWithdrawBankname.getText().toString()+ "（" + edtBankcardWithdrawCardnum.getText().toString() + "）");
        }

        // A new ViewDialog is created on each show and stored so later callbacks dismiss this one;
        // it is made non-cancelable.
        viewDialog = ViewDialog.newInstance()
                .setFragmentManager(getChildFragmentManager())
                .showView(withdrawTipsView);
        viewDialog.setCancelable(false);
    }

    /**
     * Sends server type 1 for ali and 2 for bank card, which differ from withdrawType's 0 and 1.
     * The password is encrypted with the public key held in AppPrefs, so only ciphertext goes into
     * the request; the amount is sent as typed.
     */
    private void requestWithdraw(String password) {
        HashMap<String, Object> params = new HashMap<>();
        if(withdrawType == 0){
            params.put("alipayAccount", edtAliWithdrawAccount.getText().toString());
            params.put("type", 1);
        }else if(withdrawType == 1){
            params.put("bankName", edtBankcardWithdrawBankname.getText().toString());
            params.put("bankAccount", edtBankcardWithdrawCardnum.getText().toString());
            params.put("bankReceiver", edtBankcardWithdrawUsername.getText().toString());
            params.put("type", 2);
        }
        params.put("password", RsaUtils.encryptByPublicKey(AppPrefs.getPublicKey(), password));
        params.put("withdrawAmount", edtWithdrawMoney.getText().toString());
        presenter.requestWithdraw(params);
    }

    /**
     * Checks the account fields for the chosen type, then the amount; it stops at the first
     * problem, shows its toast and returns false.
     */
    private boolean validateInput() {
        if(withdrawType == 0){
            String aliAccount = edtAliWithdrawAccount.getText().toString();
            // An ali account passes if it is a valid phone number or an email address.
            if (!ValidationUtils.isValidPhone(aliAccount) && !ValidationUtils.isEmail(aliAccount)) {
                showToast("请输入有效的支付宝账号！");
                return false;
            }
        }else if(withdrawType == 1){
            String bankName = edtBankcardWithdrawBankname.getText().toString();
            String cardNum = edtBankcardWithdrawCardnum.getText().toString();
            String userName = edtBankcardWithdrawUsername.getText().toString();
            // Bank fields are checked in the order name, card number, receiver, so only the first
            // invalid one is reported.
            if(ValidationUtils.isInvalid(bankName)){
                showToast("请输入正确的银行名称！");
                return false;
            }else if(ValidationUtils.isInvalid(cardNum)){
                showToast("请输入正确的银行卡号！");
                return false;
            }else if(ValidationUtils.isInvalid(userName)){
                showToast("请输入正确的收款人姓名！");
                return false;
            }
        }
        String withdrawMoney = edtWithdrawMoney.getText().toString();
        if (StringUtils.isEmpty(withdrawMoney)) {
            showToast("请输入提现金额！");
            return false;
        } else {
            try {
                // Any exception while parsing the amount or the limits, such as a missing limit or
                // text that is not a number, ends in the generic invalid-amount toast.
                double w = Double.parseDouble(withdrawMoney);
                // The balance is checked before the limits: with balance "1,000.00", an amount of
                // 1200 is rejected as over the balance even if it is also over the maximum.
                if (w > Double.parseDouble(balance.replaceAll(",", ""))) {
                    showToast("本次提现金额不能大于可提现金额！");
                    return false;
                }
                double min = Double.parseDouble(minWithdrawAmount.replaceAll(",", ""));
                double max = Double.parseDouble(maxWithdrawAmount.replaceAll(",", ""));
                // With min "10" and max "5,000", 5 is rejected as below 10 and 6000 as above 5000;
                // the toasts show the limit strings as received, commas included.
                if (w < min) {
                    showToast("单笔提现金额最小为" + minWithdrawAmount);
                    return false;
                }
                if (w > max) {
                    showToast("单笔提现金额最大为" + maxWithdrawAmount);
                    return false;
                }
            } catch (Exception e) {
                showToast("请输入正确的提现金额！");
                return false;
            }
        }
        return true;
    }

    /**
     * When hasPwd is true this shows the password entry dialog, and when false a prompt to set a
     * password first; each view is inflated and wired on its first use.
     */
    private void showPasswordDialog(final boolean hasPwd) {
        if (hasPwd) {
            if (withPwdView == null) {
                withPwdView = inflater.inflate(R.layout.dialog_withdraw_with_pwd, null);
                withPwdMoneyTv = withPwdView.findViewById(R.id.dialog_withdraw_with_pwd_money_tv);
                TextView forgetView = withPwdView.findViewById(R.id.dialog_withdraw_with_pwd_forget_tv);
                ImageView cancelView = withPwdView.findViewById(R.id.dialog_withdraw_with_pwd_cancel_iv);
                identifyingCodeView = withPwdView.findViewById(R.id.dialog_withdraw_with_pwd_icv);

                forgetView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle extras = new Bundle();
                        extras.putInt("type", 1);
                        // Started without a request code, so returning from it does not reopen any
                        // dialog.
                        openActivityWithExtras(SetPwdActivity.class, extras);
                    }
                });

                cancelView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewDialog.dismiss();
                        btnWithdraw.setClickable(true);
                    }
                });

                // When all password digits are entered, the input is read and submitted before the
                // dialog is dismissed; deletions need no handling.
                identifyingCodeView.setInputCompleteListener(new IdentifyingCodeView.InputCompleteListener() {
                    @Override
                    public void onInputComplete() {
                        requestWithdraw(identifyingCodeView.getInputContent());
                        viewDialog.dismiss();
                    }

                    @Override
                    public void onInputDeleted() {

                    }
                });
            }
            // Cleared on every show so a retry after a wrong password starts empty.
            identifyingCodeView.clearInput();
            withPwdMoneyTv.setText(StringUtils.formatCurrency(edtWithdrawMoney.getText().toString()));
            viewDialog = ViewDialog.newInstance()
                    .setFragmentManager(getChildFragmentManager())
                    .showView(withPwdView);
            viewDialog.setCancelable(false);
        } else {
            if (withoutPwdView == null) {
                withoutPwdView = inflater.inflate(R.layout.dialog_withdraw_without_pwd, null);
                withoutPwdMoneyTv = withoutPwdView.findViewById(R.id.dialog_withdraw_without_pwd_money_tv);
                Button setPwdBtn = withoutPwdView.findViewById(R.id.dialog_withdraw_without_pwd_set_pwd_btn);
                ImageView cancelView = withoutPwdView.findViewById(R.id.dialog_withdraw_without_pwd_cancel_iv);
                setPwdBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle extras = new Bundle();
                        extras.putInt("type", 0);
                        // Request code 1001: onActivityResult swaps this prompt for the password
                        // entry dialog once the password has been set.
                        openActivityForResultWithExtras(SetPwdActivity.class, 1001, extras);
                    }
                });

                cancelView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewDialog.dismiss();
                        btnWithdraw.setClickable(true);
                    }
                });
            }
            withoutPwdMoneyTv.setText(StringUtils.formatCurrency(edtWithdrawMoney.getText().toString()));
            viewDialog = ViewDialog.newInstance()
                    .setFragmentManager(getChildFragmentManager())
                    .showView(withoutPwdView);
            viewDialog.setCancelable(false);
        }
    }

    @Override
    public void onWithdrawSuccess() {
        // Success is reported through the host listener rather than the fragment's own showToast.
        listener.showToast("申请提交成功！");
    }

    @Override
    public void onWithdrawError(HttpException e) {
        // Code 5 keeps the flow going with the password error dialog, so btnWithdraw stays
        // disabled; any other error shows the server message and re-enables it.
        if (e.code == 5) {
            showPwdErrorDialog();
        } else {
            showToast(e.message);
            btnWithdraw.setClickable(true);
        }
    }

    /**
     * Offers two choices: reset the password through SetPwdActivity with request code 1002, or
     * retry, which reopens the entry dialog with cleared input.
     */
    private void showPwdErrorDialog() {
        if (pwdErrorView == null) {
            pwdErrorView = inflater.inflate(R.layout.dialog_withdraw_pwd_error, null);
            Button resetBtn = pwdErrorView.findViewById(R.id.dialog_withdraw_pwd_error_reset_btn);
            Button retryBtn = pwdErrorView.findViewById(R.id.dialog_withdraw_pwd_error_retry_btn);
            resetBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle extras = new Bundle();
                    extras.putInt("type", 1);
                    openActivityForResultWithExtras(SetPwdActivity.class, 1002, extras);
                }
            });

            retryBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 关闭错误弹窗，重新输入密码
                    viewDialog.dismiss();
                    showPasswordDialog(true);
                }
            });
        }
        viewDialog = ViewDialog.newInstance()
                .setFragmentManager(getChildFragmentManager())
                .showView(pwdErrorView);
        viewDialog.setCancelable(false);
    }

    @Override
    public void onVerifySuccess() {
        // viewDialog is the tips dialog here, since the verify request is sent only from its next
        // button.
        viewDialog.dismiss();

        dismissLoadingDialog();
        showPasswordDialog(true);
    }

    @Override
    public void onVerifyError(HttpException e) {
        viewDialog.dismiss();
        dismissLoadingDialog();

        // Code 4 leads to the set-password prompt; other errors show the server message and
        // re-enable btnWithdraw.
        if (e.code == 4) {
            showPasswordDialog(false);
        } else {
            showToast(e.message);
            btnWithdraw.setClickable(true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For both request codes, only RESULT_OK dismisses the current prompt and opens password
        // entry; any other result leaves the prompt showing.
        if (requestCode == 1001) { // 去设置支付密码
            if (resultCode == getActivity().RESULT_OK) {
                viewDialog.dismiss();
                showPasswordDialog(true);
            }
        } else if (requestCode == 1002) { // 去重置支付密码
            if (resultCode == getActivity().RESULT_OK) {
                viewDialog.dismiss();
                showPasswordDialog(true);
            }
        }
    }
}
