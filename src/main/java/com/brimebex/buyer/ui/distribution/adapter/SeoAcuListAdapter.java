/*
 * Binds one row per SEO ACU list entry. convert delegates to bindSeoAcuItem, which loads the
 * portrait and fills the name and creation date. It then picks between an order count and a
 * failure icon by status.
 */
package com.brimebex.buyer.ui.distribution.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brimebex.buyer.R;
import com.brimebex.buyer.util.ImageLoader2;
import com.brimebex.buyer.model.SeoAcuListBean;

import java.util.List;

public class SeoAcuListAdapter extends BaseQuickAdapter<SeoAcuListBean.ListBean, BaseViewHolder> {

    public SeoAcuListAdapter(@Nullable List<SeoAcuListBean.ListBean> data) {
        super(R.layout.recyclerview_item_seo_acu, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SeoAcuListBean.ListBean item) {
        bindSeoAcuItem(helper,item);
    }

    protected void bindSeoAcuItem(BaseViewHolder helper, SeoAcuListBean.ListBean item) {
        // Both branches set the image because rows are recycled. A missing portrait, or a failed
        // load, shows the default user logo.
        if(item.getDistPortrait()!=null){
            ImageLoader2.loadCrossFadeWithError(mContext,item.getDistPortrait().getFilePath(),(ImageView)helper.getView(R.id.iv_item_seo_logo),R.mipmap.img_def_user_logo);
        }else {
            helper.setImageResource(R.id.iv_item_seo_logo,R.mipmap.img_def_user_logo);
        }
        helper.setText(R.id.tv_item_seo_name,item.getDistNickname());
        helper.setText(R.id.tv_item_seo_income,"建立时间："+item.getCreateDate());
        // Status 2 hides the count and shows the failure icon, and every other status does the
        // reverse. Both views are set in each branch so a recycled row keeps no old visibility.
        if(item.getStatus()==2){
            helper.setGone(R.id.tv_item_seo_order_count,false);
            helper.setGone(R.id.iv_item_seo_order_failure,true);
        }else{
            helper.setText(R.id.tv_item_seo_order_count,String.valueOf(item.getOrderCount()));
            helper.setGone(R.id.tv_item_seo_order_count,true);
            helper.setGone(R.id.iv_item_seo_order_failure,false);
        }
    }
}
