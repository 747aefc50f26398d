/*
 * Shows one FAQ: its title in a TextView and its questions in a nested RecyclerView. Each bind
 * creates a new FAQChildListAdapter over a copy of the questions. Tapping any question opens
 * FAQDetailActivity for the whole FAQ, so context must be a BaseActivity.
 */
package com.brimebex.buyer.ui.main.media.viewholder;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brimebex.buyer.R;
import com.brimebex.buyer.common.base.BaseActivity;
import com.brimebex.buyer.model.FAQListBean;
import com.brimebex.buyer.ui.base.BaseViewHolder;
import com.brimebex.buyer.ui.main.lvdatong.adapter.FAQChildListAdapter;
import com.brimebex.buyer.ui.main.lvdatong.faq.detail.FAQDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * @desction: 问题精华FAQ
 */

public class MediaLawyerViewHolder extends BaseViewHolder {
    @BindView(R.id.rlv_item_child)
    RecyclerView child;
    @BindView(R.id.tv_item_faq_name)
    TextView mTvItemFaqName;
    private Context context;

    public MediaLawyerViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
    }

    /**
     * A null faq leaves the row unchanged.
     */
    public void bindFaq(final FAQListBean.CurrentFaqsBean.ListBean faq) {
        if (faq != null) {
            mTvItemFaqName.setText(faq.getTitle());
            // The questions are copied into a new list that the adapter owns. getQuestions must
            // not return null, since addAll rejects null.
            List<String> list = new ArrayList<>();
            list.clear();
            list.addAll(faq.getQuestions());
            FAQChildListAdapter adapter = new FAQChildListAdapter(list);
            child.setAdapter(adapter);
            // The clicked position i is ignored, so every question in the list opens the same FAQ.
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                    Bundle bundle = new Bundle();
                    // The numeric id is turned into a String because the detail screen reads
                    // intent_id as a String extra.
                    bundle.putString("intent_id", String.valueOf(faq.getId()));
                    bundle.putString("intent_title", faq.getTitle());
                    ((BaseActivity) context).openActivityWithExtras(FAQDetailActivity.class, bundle);
                }
            });
        }
    }
}
