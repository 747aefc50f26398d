/*
 * Lists LDTBean.QuestionsBean entries, one item_ldt_common_problem row each; convertProblem puts
 * the title in the title view and the subtitle in the content view.
 */
package com.brimebex.buyer.ui.main.lvdatong.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brimebex.buyer.R;
import com.brimebex.buyer.model.lvdatong.LDTBean;

import java.util.List;

public class LDTCommonProblemAdapter extends BaseQuickAdapter<LDTBean.QuestionsBean,BaseViewHolder> {
    public LDTCommonProblemAdapter(@Nullable List<LDTBean.QuestionsBean> data) {
        super(R.layout.item_ldt_common_problem, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, LDTBean.QuestionsBean item) {
        convertProblem(helper,item);
    }

    /**
     * Both views are set on every bind, so recycled rows never keep an earlier question's text.
     */
    protected void convertProblem(BaseViewHolder helper,LDTBean.QuestionsBean questionsBean){
        helper.setText(R.id.item_ldt_common_problem_title,questionsBean.getTitle());
        helper.setText(R.id.item_ldt_common_problem_content,questionsBean.getSubtitle());
    }
}
