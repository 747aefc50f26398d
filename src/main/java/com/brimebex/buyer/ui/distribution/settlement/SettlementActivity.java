/*
 * Settlement screen that shows the withdrawable balance and opens the withdraw, payment details
 * and withdraw details screens. It first shows the raw "balance" intent extra. Each onResume asks
 * SettlementPresenter for fresh withdraw info and shows a loading dialog that cannot be cancelled.
 * When the result arrives, showWithdrawInfo stores the balance and the min and max limits, shows
 * the balance with thousands formatting, and closes the dialog. The withdraw button passes those
 * three stored strings to WithdrawActivity. A load failure goes through showToastAndFinish.
 */
package com.brimebex.buyer.ui.distribution.settlement;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brimebex.buyer.R;
import com.brimebex.buyer.common.base.BaseActivity;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.model.WithdrawInfoBean;
import com.brimebex.buyer.ui.distribution.settlement.paymentdetails.PaymentDetailsActivity;
import com.brimebex.buyer.ui.distribution.settlement.withdraw.WithdrawActivity;
import com.brimebex.buyer.ui.distribution.settlement.withdrawdetails.WithdrawDetailsActivity;
import com.brimebex.buyer.util.StringUtils;

public class SettlementActivity extends BaseActivity implements SettlementView {


    @BindView(R.id.tv_settlement_withdraw_amount)
    TextView tvSettlementWithdrawAmount;
    /**
     * 可提现金额
     */
    private String balance;
    /**
     * 最小提现金额
     */
    private String minWithdrawAmount;
    /**
     * 最大提现金额
     */
    private String maxWithdrawAmount;

    @Override
    protected BasePresenter createPresenter() {
        // Creation goes through the protected newSettlementPresenter, so a subclass can supply a
        // different presenter.
        return newSettlementPresenter();
    }

    protected SettlementPresenter newSettlementPresenter() {
        return new SettlementPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_settlement;
    }

    @Override
    protected View getStateContainer() {
        return null;
    }

    @Override
    protected void initViews() {
        setStatusBarEnabled(true);
        initTitleBar("结算中心");
        // The extra is shown as-is, with no thousands formatting, and is null if the caller did
        // not set it; the server value replaces it later.
        balance = getIntent().getStringExtra("balance");
        tvSettlementWithdrawAmount.setText(balance);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ((SettlementPresenter) presenter).loadWithdrawInfo();
        // The dialog is dismissed only in showWithdrawInfo; on failure, showMessage closes the
        // activity instead.
        showLoadingDialogNotCancelable();
    }

    @OnClick({R.id.btn_settlement_withdraw, R.id.settlement_payment_details, R.id.settlement_withdraw_details})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_settlement_withdraw:
                // minWithdrawAmount and maxWithdrawAmount stay null until showWithdrawInfo first
                // runs, and the balance sent is always the unformatted string.
                Bundle bundle = new Bundle();
                bundle.putString("balance", balance);
                bundle.putString("minWithdrawAmount", minWithdrawAmount);
                bundle.putString("maxWithdrawAmount", maxWithdrawAmount);
                openActivityWithExtras(WithdrawActivity.class, bundle);
                break;
            case R.id.settlement_payment_details:
                openActivity(PaymentDetailsActivity.class);
                break;
            case R.id.settlement_withdraw_details:
                openActivity(WithdrawDetailsActivity.class);
                break;
        }
    }

    @Override
    public void showWithdrawInfo(WithdrawInfoBean withdrawInfoBean) {
        // The raw strings are kept for passing to WithdrawActivity, and only the displayed text is
        // formatted.
        balance = withdrawInfoBean.getBalance();
        minWithdrawAmount = withdrawInfoBean.getMinWithdrawAmount();
        maxWithdrawAmount = withdrawInfoBean.getMaxWithdrawAmount();

        tvSettlementWithdrawAmount.setText(StringUtils.formatThousands(balance));
        dismissLoadingDialog();
    }

    @Override
    public void showMessage(String message) {
        // Every error reported by the presenter ends this screen, not just the one message.
        showToastAndFinish(message);
    }
}
