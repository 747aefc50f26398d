/*
 * Renders FAQ groups, each row showing the group title and a nested RecyclerView of its question
 * strings. convertFaqItem builds a FAQChildListAdapter on each bind and attaches a click listener
 * that opens FAQDetailActivity for the whole group. The host context must be a BaseActivity, since
 * the listener casts mContext to it to start the screen.
 */
package com.brimebex.buyer.ui.main.lvdatong.adapter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brimebex.buyer.R;
import com.brimebex.buyer.common.base.BaseActivity;
import com.brimebex.buyer.model.FAQListBean;
import com.brimebex.buyer.ui.main.lvdatong.faq.detail.FAQDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class FAQMainListAdapter extends BaseQuickAdapter<FAQListBean.CurrentFaqsBean.ListBean, BaseViewHolder> {
    public FAQMainListAdapter(@Nullable List<FAQListBean.CurrentFaqsBean.ListBean> data) {
        super(R.layout.recyclerview_item_faq_main, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FAQListBean.CurrentFaqsBean.ListBean item) {
        convertFaqItem(helper, item);
    }

    protected void convertFaqItem(BaseViewHolder helper, final FAQListBean.CurrentFaqsBean.ListBean item) {

        RecyclerView rlvItem = helper.getView(R.id.rlv_item_child);
        helper.setText(R.id.tv_item_faq_name, item.getTitle());


        // The questions are copied into a new list, so the child adapter does not hold the bean's
        // own list.
        List<String> questionList = new ArrayList<>();
        questionList.clear();
        questionList.addAll(item.getQuestions());
        FAQChildListAdapter faqChildListAdapter = new FAQChildListAdapter(questionList);

        // A fresh child adapter is set on every bind, so a recycled row is filled with this
        // group's questions.
        rlvItem.setAdapter(faqChildListAdapter);
        faqChildListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseAdapter, View itemView, int position) {
                // Any question in the group leads to the same screen: the extras carry the group's
                // id, as a string, under "intent_id" and its title under "intent_title", and the
                // tapped position is not used.
                Bundle bundle = new Bundle();
                bundle.putString("intent_id", String.valueOf(item.getId()));
                bundle.putString("intent_title", item.getTitle());
                ((BaseActivity) mContext).openActivityWithExtras(FAQDetailActivity.class, bundle);

            }
        });
    }
}
