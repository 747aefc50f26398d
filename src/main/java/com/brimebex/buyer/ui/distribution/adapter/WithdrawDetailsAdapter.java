/*
 * Binds one withdrawal record per row of item_withdraw_details. convert delegates to the
 * overridable bindWithdrawDetailsItem, which copies status name, date and amount into three text
 * views.
 */
package com.brimebex.buyer.ui.distribution.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brimebex.buyer.R;
import com.brimebex.buyer.model.WithdrawDetailsBean;

import java.util.List;

public class WithdrawDetailsAdapter extends BaseQuickAdapter<WithdrawDetailsBean.ListBean, BaseViewHolder> {
    public WithdrawDetailsAdapter(@Nullable List<WithdrawDetailsBean.ListBean> data) {
        super(R.layout.item_withdraw_details, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WithdrawDetailsBean.ListBean item) {
        bindWithdrawDetailsItem(helper, item);
    }

    protected void bindWithdrawDetailsItem(BaseViewHolder helper, WithdrawDetailsBean.ListBean item) {
        helper.setText(R.id.item_tv_withdraw_details_status, item.getWithdrawStatusName());
        helper.setText(R.id.item_tv_withdraw_details_time, item.getCreateDate());
        // The amount is set as the bean returns it, with no sign, formatting or enabled-state
        // change, unlike the payment details rows.
        helper.setText(R.id.item_tv_withdraw_details_money, item.getWithdrawAmount());
    }

}
