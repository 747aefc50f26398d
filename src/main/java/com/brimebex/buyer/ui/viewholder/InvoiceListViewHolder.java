/*
 * Fills one invoice list row with its order detail, invoice type and audit status text.
 */
package com.brimebex.buyer.ui.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.brimebex.buyer.R;
import com.brimebex.buyer.model.InvoiceBean;
import com.brimebex.buyer.ui.base.BaseViewHolder;

public class InvoiceListViewHolder extends BaseViewHolder {

    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_type)
    TextView mTvType;
    @BindView(R.id.tv_status)
    TextView mTvStatus;

    private Context context;

    public InvoiceListViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
    }

    public void bindInvoice(InvoiceBean data) {
        // A null invoice leaves the row unchanged.
        if (data != null) {

            // Each field is written only when it is non-empty. An empty field keeps whatever text
            // the view already holds, which for a reused holder is the previous invoice's value.
            if(!TextUtils.isEmpty(data.orderDetail)){
                mTvName.setText(data.orderDetail);
            }
            if(!TextUtils.isEmpty(data.invoiceTypeName)){
                mTvType.setText(data.invoiceTypeName);
            }
            if(!TextUtils.isEmpty(data.auditStatusName)){
                mTvStatus.setText(data.auditStatusName);
            }
        }

    }


}
