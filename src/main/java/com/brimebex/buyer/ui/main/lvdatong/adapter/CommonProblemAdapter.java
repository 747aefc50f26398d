/*
 * Binds each CommonProblemBean to a row holding a title, a description, a button and a nested
 * ListView of content lines. convert hands off to convertCommonProblem, which sets the texts,
 * registers the button for the adapter's child-click callback and gives the inner list a new
 * ArrayAdapter on every bind.
 */
package com.brimebex.buyer.ui.main.lvdatong.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brimebex.buyer.R;
import com.brimebex.buyer.model.lvdatong.CommonProblemBean;

import java.util.List;

/**
 * 常见问题Adapter
 */
public class CommonProblemAdapter extends BaseQuickAdapter<CommonProblemBean, BaseViewHolder> {
    /**
     * Kept because the inner ArrayAdapter needs a Context to inflate each content line.
     */
    private Context context;
    public CommonProblemAdapter(Context context, @Nullable List<CommonProblemBean> data) {
        super(R.layout.item_common_problem, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommonProblemBean item) {
        convertCommonProblem(helper,item);
    }

    /**
     * 常见问题 Adapter填充
     */
    protected void convertCommonProblem(BaseViewHolder helper,CommonProblemBean commonProblemBean){
        helper.setText(R.id.common_problem_title_tv,commonProblemBean.getTitle());
        helper.setText(R.id.common_problem_describe_tv,commonProblemBean.getDescribe());
        helper.setText(R.id.common_problem_button,commonProblemBean.getButtonStr());
        // Taps on the button reach the child-click listener the host sets on this adapter, not the
        // row's item-click listener.
        helper.addOnClickListener(R.id.common_problem_button);
        ListView commonProblemContentLv= helper.getView(R.id.common_problem_content_lv);
        // Each content string fills the item_common_problem_content_tv view inside an
        // item_common_problem_content row; a new adapter on each bind keeps a recycled row from
        // showing the previous problem's lines.
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(context, R.layout.item_common_problem_content,R.id.item_common_problem_content_tv, commonProblemBean.getContent());
        commonProblemContentLv.setAdapter(arrayAdapter);
    }
}
