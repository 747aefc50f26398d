/*
 * Shows a list of plain strings, one per row, each placed in the tv_item_faq_child_content text
 * view; FAQMainListAdapter uses it for the question lines inside each FAQ group.
 */
package com.brimebex.buyer.ui.main.lvdatong.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brimebex.buyer.R;

import java.util.List;

public class FAQChildListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public FAQChildListAdapter(@Nullable List<String> data) {
        super(R.layout.recyclerview_item_faq_child, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        convertChildItem(helper,item);
    }

    protected void convertChildItem(BaseViewHolder helper,String content){
        helper.setText(R.id.tv_item_faq_child_content,content);
    }
}
