/*
 * Shows a plain, single-type list of sample files in a RecyclerView. Every position is one
 * SampleViewHolder row, with no footer or paging. setSamples replaces the list and refreshes all
 * rows.
 */
package com.brimebex.buyer.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.brimebex.buyer.R;
import com.brimebex.buyer.model.SampleBean;
import com.brimebex.buyer.ui.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 样板文件列表
 *
 */

public class SampleListAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private Context mContext;
    /**
     * Starts as an empty list, so the adapter shows nothing before setSamples is called. Passing
     * null later also gives a count of 0.
     */
    private List<SampleBean> mSamples = new ArrayList<>();

    public SampleListAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setSamples(List<SampleBean> mSamples) {
        this.mSamples = mSamples;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored because every row uses list_item_sample.
        return new SampleViewHolder(LayoutInflater.from(mContext).inflate(R.layout.list_item_sample, parent, false), mContext);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // Only positions below getItemCount are bound, so mSamples is non-null here.
        if (holder instanceof SampleViewHolder) {
            ((SampleViewHolder)holder).bind(mSamples.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return mSamples != null ? mSamples.size() : 0;
    }

    /**
     * Static, so a holder keeps no reference to the adapter.
     */
    static class SampleViewHolder extends BaseViewHolder {

        @BindView(R.id.tv_sample_name)
        TextView mTvSampleName;
        @BindView(R.id.tv_sample_type)
        TextView mTvSampleType;
        @BindView(R.id.tv_sample_desc)
        TextView mTvSampleDesc;

        private Context context;

        public SampleViewHolder(View view, Context context) {
            super(view);
            this.context = context;
        }

        public void bind(SampleBean model) {
            // A null entry leaves the row's text as it was last bound.
            if (model != null) {
                // Empty fields clear that view, so a recycled row never keeps the previous
                // sample's text.
                if (!TextUtils.isEmpty(model.title)) {
                    mTvSampleName.setText(model.title);
                } else {
                    mTvSampleName.setText("");
                }
                if (!TextUtils.isEmpty(model.type)) {
                    mTvSampleType.setText(model.type);
                } else {
                    mTvSampleType.setText("");
                }
                if (!TextUtils.isEmpty(model.description)) {
                    mTvSampleDesc.setText(model.description);
                } else {
                    mTvSampleDesc.setText("");
                }
            }
        }
    }
}
