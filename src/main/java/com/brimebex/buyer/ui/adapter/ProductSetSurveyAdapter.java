/*
 * Lays out a post-payment page in a RecyclerView: a pay result row first, then one row for each
 * survey, then a free-text remark row. setSurveys stores the order id and the list together, and
 * getItemViewType maps positions to those three types. bindHolder subtracts one from the position,
 * so survey rows index the list from 0. The remark row receives otherListener on each bind.
 */
package com.brimebex.buyer.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.brimebex.buyer.R;
import com.brimebex.buyer.model.OrderSurveyBean;
import com.brimebex.buyer.ui.base.BaseViewHolder;
import com.brimebex.buyer.ui.viewholder.PayCompleteViewHolder;
import com.brimebex.buyer.ui.viewholder.SurveyOtherViewHolder;
import com.brimebex.buyer.ui.viewholder.SurveyViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ProductSetSurveyAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private Context context;
    private List<OrderSurveyBean> surveys = new ArrayList<>();
    private SurveyOtherViewHolder.RemarkListener otherListener;
    /**
     * Passed to the pay result row on bind.
     */
    private String orderId;

    public ProductSetSurveyAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the list by reference and redraws every row.
     */
    public void setSurveys(List<OrderSurveyBean> surveys, String orderId) {
        this.orderId = orderId;
        this.surveys = surveys;
        notifyDataSetChanged();
    }

    @Override
    @NonNull
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @NonNull
    public BaseViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        switch (viewType) {
            case 0:
                holder = new PayCompleteViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_pay_complete
                        , parent, false), context);
                break;
            case 1:
                holder = new SurveyViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_survey, parent,
                        false), context);
                break;
            case 2:
                holder = new SurveyOtherViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_survey_other,
                        parent, false), context);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    public void bindHolder(@NonNull BaseViewHolder holder, int position) {
        // The pay row is told whether any surveys exist. Survey rows use position - 1 as both list
        // index and number, and any other holder is taken to be the remark row.
        if (holder instanceof PayCompleteViewHolder) {
            ((PayCompleteViewHolder) holder).showPayResult(orderId, null != surveys && surveys.size() > 0 ? true : false);
        } else if (holder instanceof SurveyViewHolder) {
            ((SurveyViewHolder) holder).bind(surveys.get(position - 1), position - 1);
        } else {
            ((SurveyOtherViewHolder) holder).watchRemark();
            ((SurveyOtherViewHolder) holder).setOnSurveyOtherListener(otherListener);
        }
    }


    @Override
    public int getItemCount() {
        // With surveys, the count is size + 2 (pay row, surveys, remark row), so 3 surveys give 5.
        // With none or a null list, only the pay row shows.
        return null != surveys && surveys.size() != 0 ? surveys.size() + 2 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 returns before surveys.size() is read, so a null list with its single row
        // never reaches that call.
        if (position == 0) {
            return 0;
        } else if (position == surveys.size() + 1) {
            return 2;
        } else {
            return 1;
        }
    }

    public void setOnSurveyOtherListener(SurveyOtherViewHolder.RemarkListener listener) {
        this.otherListener = listener;
    }
}
