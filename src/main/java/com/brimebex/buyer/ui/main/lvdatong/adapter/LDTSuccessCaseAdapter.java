/*
 * Lists SampleBean success cases, one item_ldt_success_case row each, binding the case title,
 * client and introduction fields directly to three text views.
 */
package com.brimebex.buyer.ui.main.lvdatong.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brimebex.buyer.R;
import com.brimebex.buyer.model.SampleBean;

import java.util.List;

public class LDTSuccessCaseAdapter extends BaseQuickAdapter<SampleBean, BaseViewHolder> {
    public LDTSuccessCaseAdapter(@Nullable List<SampleBean> data) {
        super(R.layout.item_ldt_success_case, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SampleBean item) {
        convertSuccessCase(helper,item);
    }

    /**
     * All three views are written on every bind, so a recycled row shows only the current case.
     */
    protected void convertSuccessCase(BaseViewHolder helper,SampleBean sampleBean){
        helper.setText(R.id.item_ldt_success_case_title,sampleBean.caseTitle);
        helper.setText(R.id.item_ldt_success_case_company,sampleBean.caseClient);
        helper.setText(R.id.item_ldt_success_case_content,sampleBean.caseIntroduction);
    }
}
