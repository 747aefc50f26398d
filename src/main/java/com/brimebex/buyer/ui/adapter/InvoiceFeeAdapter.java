/*
 * Lists invoice fees, one row per InvoiceFeeBean, showing the fee name, the amount after a ¥ sign
 * and a divider line that is hidden on the last row. setFees swaps the list and refreshes.
 * onCreateViewHolder and onBindViewHolder pass straight through to createFeeViewHolder and
 * bindFeeViewHolder.
 */
package com.brimebex.buyer.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.brimebex.buyer.R;
import com.brimebex.buyer.model.InvoiceFeeBean;
import com.brimebex.buyer.ui.base.BaseViewHolder;

import java.util.List;

public class InvoiceFeeAdapter extends RecyclerView.Adapter {


    private Context context;
    /**
     * Null until setFees is called; getItemCount then reports 0, so bindFeeViewHolder never runs
     * with a null list.
     */
    private List<InvoiceFeeBean> fees;

    public InvoiceFeeAdapter(Context context) {
        this.context = context;
    }

    public void setFees(List<InvoiceFeeBean> fees) {
        this.fees = fees;
        notifyDataSetChanged();
    }


    @NonNull
    public BaseViewHolder createFeeViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FeeListViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_invoice_fee, parent, false), context);
    }


    public void bindFeeViewHolder(@NonNull BaseViewHolder holder, int position) {
        if (holder instanceof FeeListViewHolder) {
            // For example, with three fees, positions 0 and 1 keep the divider and position 2
            // hides it.
            if (position == (fees.size() - 1)) {
                ((FeeListViewHolder) holder).bindFee(fees.get(position), true);
            } else {
                ((FeeListViewHolder) holder).bindFee(fees.get(position), false);
            }
        }
    }


    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createFeeViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createFeeViewHolder always returns a FeeListViewHolder, which is
        // a BaseViewHolder.
        bindFeeViewHolder((BaseViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return fees == null ? 0 : fees.size();
    }


    public class FeeListViewHolder extends BaseViewHolder {

        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_fee)
        TextView mTvFee;
        @BindView(R.id.tv_line)
        TextView mTvLine;

        public FeeListViewHolder(View itemView, Context context) {
            super(itemView);
            // Writes into the adapter's context field; createFeeViewHolder passes in that same
            // context, so the value does not change.
            InvoiceFeeAdapter.this.context = context;
        }


        public void bindFee(InvoiceFeeBean bean, boolean isLast) {
            // A null bean leaves the row's views as they were.
            if (bean != null) {
                mTvTitle.setText(bean.feeName);
                // The amount is joined to the sign by string concatenation, so a fee of 30 shows
                // as ¥30.
                mTvFee.setText("¥" + bean.fee);
                // The divider is set in both cases because holders are reused: a row once bound as
                // the last one must show its divider again when bound at another position.
                if (isLast) {
                    mTvLine.setVisibility(View.GONE);
                } else {
                    mTvLine.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
