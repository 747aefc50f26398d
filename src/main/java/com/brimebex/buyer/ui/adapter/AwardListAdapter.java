/*
 * Shows a list of AwardBean entries in a RecyclerView, one list_item_award row per entry.
 * setAwards swaps the list and redraws. RecyclerView then calls onCreateViewHolder and
 * onBindViewHolder, which pass on to createAwardViewHolder and bindViewHolder, and the holder's
 * bind fills the row from the bean at that position. Pictures load through Glide with the
 * application instance, and the picture and remark sections are hidden when the bean has none.
 */
package com.brimebex.buyer.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.brimebex.buyer.R;
import com.brimebex.buyer.common.TApplication;
import com.brimebex.buyer.model.AwardBean;
import com.brimebex.buyer.ui.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class AwardListAdapter extends RecyclerView.Adapter {

    /**
     * Starts empty so getItemCount is 0 before setAwards; setAwards stores the caller's list
     * itself, and may store null.
     */
    private List<AwardBean> awards = new ArrayList<>();
    private Context context;

    public AwardListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the whole list and asks the RecyclerView to redraw every row; a null list yields
     * zero items.
     */
    public void setAwards(List<AwardBean> awards) {
        this.awards = awards;
        notifyDataSetChanged();
    }

    @NonNull
    public BaseViewHolder createAwardViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AwardViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_award, parent, false), context);
    }

    public void bindViewHolder(@NonNull BaseViewHolder holder, int position) {
        if (holder instanceof AwardViewHolder) {
            ((AwardViewHolder) holder).bind(awards.get(position));
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createAwardViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder this adapter creates is an AwardViewHolder, which is
        // a BaseViewHolder.
        bindViewHolder((BaseViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return awards != null ? awards.size() : 0;
    }

    static class AwardViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_award_name)
        TextView mTvName;
        @BindView(R.id.iv_award_pic)
        ImageView mIvAwwrd;
        @BindView(R.id.tv_award)
        TextView mTvAwwrd;
        @BindView(R.id.tv_time)
        TextView mTvTime;
        @BindView(R.id.tv_award_desc)
        TextView mTvAwardDesc;
        @BindView(R.id.rl_award_pic)
        RelativeLayout mRlAwardPic;
        @BindView(R.id.rl_award_desc)
        RelativeLayout mRlAwardDesc;

        private Context context;

        public AwardViewHolder(View view, Context context) {
            super(view);
            this.context = context;
        }

        /**
         * A null bean leaves every view as it was.
         */
        public void bind(AwardBean bean) {
            if (bean != null) {
                // A picture shows only when the attachment has a non-empty file path; Glide shows
                // img_honer while loading and crops the image to fill the view.
                if (bean.attachment != null && !TextUtils.isEmpty(bean.attachment.getFilePath())) {
                    Glide.with(TApplication.getInstance()).load(bean.attachment.getFilePath()).placeholder(R.mipmap.img_honer).centerCrop().into(mIvAwwrd);
                    mRlAwardPic.setVisibility(View.VISIBLE);
                } else {
                    // With no path the picture container is hidden and the image reset to
                    // img_honer, so a reused row does not keep an earlier picture.
                    mRlAwardPic.setVisibility(View.GONE);
                    mIvAwwrd.setImageResource(R.mipmap.img_honer);
                }

                // An empty name, award or date clears that view, so a reused holder does not
                // keep the text it already had.
                if (!TextUtils.isEmpty(bean.name)) {
                    mTvName.setText(bean.name);
                } else {
                    mTvName.setText("");
                }

                if (!TextUtils.isEmpty(bean.award)) {
                    mTvAwwrd.setText(bean.award);
                } else {
                    mTvAwwrd.setText("");
                }

                if (!TextUtils.isEmpty(bean.obtainDate)) {
                    mTvTime.setText(bean.obtainDate);
                } else {
                    mTvTime.setText("");
                }

                // The remark section is shown only for a non-empty remark and hidden otherwise.
                if (!TextUtils.isEmpty(bean.remark)) {
                    mTvAwardDesc.setText(bean.remark);
                    mRlAwardDesc.setVisibility(View.VISIBLE);
                } else {
                    mRlAwardDesc.setVisibility(View.GONE);
                }
            }
        }
    }
}
