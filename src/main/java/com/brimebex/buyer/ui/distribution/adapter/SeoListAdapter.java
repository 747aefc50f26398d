/*
 * Binds one row per SEO list entry. convert delegates to bindSeoItem, which loads the portrait
 * with a default-logo fallback and fills the name, order count and order amount.
 */
package com.brimebex.buyer.ui.distribution.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brimebex.buyer.R;
import com.brimebex.buyer.util.ImageLoader2;
import com.brimebex.buyer.model.SeoListBean;

import java.util.List;

public class SeoListAdapter extends BaseQuickAdapter<SeoListBean.PageBean.ListBean, BaseViewHolder> {

    public SeoListAdapter(@Nullable List<SeoListBean.PageBean.ListBean> data) {
        super(R.layout.recyclerview_item_seo, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SeoListBean.PageBean.ListBean item) {
        bindSeoItem(helper, item);
    }

    protected void bindSeoItem(BaseViewHolder helper, SeoListBean.PageBean.ListBean item) {
        // The else branch is needed because rows are recycled: without it, a row with no portrait
        // would keep the previous row's image.
        if (item.getDistPortrait() != null) {
            ImageLoader2.loadCrossFadeWithError(mContext, item.getDistPortrait().getFilePath(), (ImageView) helper.getView(R.id.iv_item_seo_logo), R.mipmap.img_def_user_logo);
        } else {
            helper.setImageResource(R.id.iv_item_seo_logo, R.mipmap.img_def_user_logo);
        }
        helper.setText(R.id.tv_item_seo_name, item.getDistNickname());
        helper.setText(R.id.tv_item_seo_order_count, String.valueOf(item.getOrderCount()));
        // The amount is concatenated behind a label as returned, with no number formatting.
        helper.setText(R.id.tv_item_seo_income, "成交金额：" + item.getOrderAmount());
    }
}
