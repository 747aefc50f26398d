/*
 * Lists golden lawyers in a RecyclerView, one GodLawyerViewHolder per GoldenLawyerBean. Each bind
 * tells the holder whether its row is the last one and hands it the current selection listener, so
 * setClickListener takes effect on the next bind.
 */
package com.brimebex.buyer.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.brimebex.buyer.R;
import com.brimebex.buyer.model.GoldenLawyerBean;
import com.brimebex.buyer.ui.base.BaseViewHolder;
import com.brimebex.buyer.ui.main.home.viewholder.GodLawyerViewHolder;

import java.util.ArrayList;
import java.util.List;

public class GodLawyerAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private Context context;
    /**
     * Starts empty so getItemCount works before setGoldenLawyers; the setter then stores the
     * caller's list reference.
     */
    private List<GoldenLawyerBean> goldenLawyers = new ArrayList<>();
    private GodLawyerViewHolder.OnLawyerSelectedListener clickListener;

    public GodLawyerAdapter(Context context) {
        this.context = context;
    }

    public void setGoldenLawyers(List<GoldenLawyerBean> goldenLawyers) {
        this.goldenLawyers = goldenLawyers;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with a null parent, so the layout params on the row layout's root are not
        // applied here.
        return new GodLawyerViewHolder(LayoutInflater.from(context).inflate(R.layout.list_head_home_incould_godlawyer, null, false), context);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        if (holder instanceof GodLawyerViewHolder) {
            GodLawyerViewHolder viewHolder = (GodLawyerViewHolder) holder;
            // The flag is true only at the final index, for example position 4 of 5 items.
            viewHolder.bindLawyer(goldenLawyers.get(position), position == getItemCount()-1 ? true : false);
            viewHolder.setListener(clickListener);
        }
    }

    @Override
    public int getItemCount() {
        return goldenLawyers.size();
    }


    public void setClickListener(GodLawyerViewHolder.OnLawyerSelectedListener clickListener) {
        this.clickListener = clickListener;
    }
}
