/*
 * Lists FAQDetailBean.QnasBean entries, one row each, showing the question and its answer; convert
 * forwards to convertDetail, which sets only these two text views.
 */
package com.brimebex.buyer.ui.main.lvdatong.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brimebex.buyer.R;
import com.brimebex.buyer.model.FAQDetailBean;

import java.util.List;

public class FAQDetailAdapter extends BaseQuickAdapter<FAQDetailBean.QnasBean, BaseViewHolder> {
    public FAQDetailAdapter(@Nullable List<FAQDetailBean.QnasBean> data) {
        super(R.layout.recyclerview_item_faq_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FAQDetailBean.QnasBean item) {
        convertDetail(helper, item);

    }

    /**
     * Both texts are set on every bind, so a recycled row always shows the current entry's
     * question and answer together.
     */
    protected void convertDetail(BaseViewHolder helper, FAQDetailBean.QnasBean item) {
        helper.setText(R.id.tv_item_faq_detail_question, item.getQuestion());
        helper.setText(R.id.tv_item_faq_detail_answer, item.getAnswer());
    }


}
