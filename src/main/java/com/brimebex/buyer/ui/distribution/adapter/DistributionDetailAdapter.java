/*
 * Binds one DistributionDetailBean per item_distribution_detail row through BaseQuickAdapter's
 * convert, which delegates to the protected bindDetail.
 */
package com.brimebex.buyer.ui.distribution.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brimebex.buyer.R;
import com.brimebex.buyer.model.DistributionDetailBean;

import java.util.List;

/**
 * 功能描述: 一级；二级 详情列表数据adapter
 */

public class DistributionDetailAdapter extends BaseQuickAdapter<DistributionDetailBean, BaseViewHolder> {
    public DistributionDetailAdapter(@Nullable List<DistributionDetailBean> data) {
        super(R.layout.item_distribution_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, DistributionDetailBean detailBean) {
        bindDetail(baseViewHolder, detailBean);
    }

    /**
     * Writes the item label and both level amounts. The amounts get a ¥ prefix and no formatting,
     * so a level1 of 12.5 shows as ¥ 12.5.
     */
    protected void bindDetail(BaseViewHolder holder, DistributionDetailBean bean) {
        holder.setText(R.id.tv_distribution_detail_item, bean.getItem());
        holder.setText(R.id.tv_distribution_detail_level1, "¥ " + bean.getLevel1());
        holder.setText(R.id.tv_distribution_detail_level2, "¥ " + bean.getLevel2());
    }
}
