/*
 * Lists LawyerBean entries through the LawyerViewHolder from the home viewholder package,
 * inflating list_head_home_incould_lawyer for each row. setLawyers swaps in a new list and
 * redraws. onBindViewHolder passes each holder its bean, the total item count and the shared
 * selection listener.
 */
package com.brimebex.buyer.ui.main.home.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.brimebex.buyer.R;
import com.brimebex.buyer.model.LawyerBean;
import com.brimebex.buyer.ui.base.BaseViewHolder;
import com.brimebex.buyer.ui.main.home.viewholder.LawyerViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐律师
 */

public class RecommendLawyerAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private Context context;
    /**
     * Empty until setLawyers runs. The list passed there is kept by reference.
     */
    private List<LawyerBean> lawyers = new ArrayList<>();

    public RecommendLawyerAdapter(Context context) {
        this.context = context;
    }

    public void setLawyers(List<LawyerBean> lawyers) {
        this.lawyers = lawyers;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LawyerViewHolder(LayoutInflater.from(context).inflate(R.layout.list_head_home_incould_lawyer, parent, false), context);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        if (holder instanceof LawyerViewHolder) {
            // The count is read at bind time, so it matches the list from the last setLawyers
            // call.
            final int itemCount = getItemCount();
            LawyerViewHolder lawyerViewHolder = ((LawyerViewHolder) holder);
            lawyerViewHolder.bindLawyer(lawyers.get(position),itemCount);
            // The listener is handed over at every bind, so one set later through setListener
            // reaches a row only when that row is bound again. A null listener is passed on as it
            // is.
            lawyerViewHolder.setListener(listener);
        }
    }

    @Override
    public int getItemCount() {
        return lawyers.size();
    }


   private LawyerViewHolder.OnSupplierSelectedListener listener;

    public void setListener(LawyerViewHolder.OnSupplierSelectedListener listener) {
        this.listener = listener;
    }
}
