/*
 * Binds one payment record per row of item_payment_details. BaseQuickAdapter calls convert for
 * each bound row, and convert hands the row to the overridable bindPaymentDetailsItem. That method
 * copies the type name and time as given, then formats the amount by its sign.
 */
package com.brimebex.buyer.ui.distribution.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brimebex.buyer.R;
import com.brimebex.buyer.util.StringUtils;
import com.brimebex.buyer.model.PaymentDetailsBean;

import java.util.List;

public class PaymentDetailsAdapter extends BaseQuickAdapter<PaymentDetailsBean.ListBean, BaseViewHolder> {

    public PaymentDetailsAdapter(@Nullable List<PaymentDetailsBean.ListBean> data) {
        super(R.layout.item_payment_details, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PaymentDetailsBean.ListBean item) {
        bindPaymentDetailsItem(helper, item);
    }

    protected void bindPaymentDetailsItem(BaseViewHolder helper, PaymentDetailsBean.ListBean item) {
        TextView tvMoney = helper.itemView.findViewById(R.id.item_tv_payment_details_money);
        String fee = item.getFee();
        helper.setText(R.id.item_tv_payment_details_status, item.getTypeName());
        helper.setText(R.id.item_tv_payment_details_time, item.getCreateDate());
        // The fee must parse as a number, so null or non-numeric text makes parseDouble throw.
        // Zero counts as an expense: "0" gets no plus sign and a disabled view, while "12" is
        // shown with "+" before its formatted value.
        if (Double.parseDouble(fee) > 0) {//收入
            tvMoney.setText("+" + StringUtils.formatThousands(fee));
            tvMoney.setEnabled(true);
        } else {//支出
            tvMoney.setText(StringUtils.formatThousands(fee));
            tvMoney.setEnabled(false);
        }
    }
}
