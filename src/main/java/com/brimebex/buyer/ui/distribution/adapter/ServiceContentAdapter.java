/*
 * Binds one purchased service per row. convert delegates to bindServiceContentItem, which writes
 * status, end date, total and remaining counts, and set and product names. It loads the icon with
 * a default fallback, then ties the status view's enabled state to the status code.
 */
package com.brimebex.buyer.ui.distribution.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brimebex.buyer.R;
import com.brimebex.buyer.util.ImageLoader2;
import com.brimebex.buyer.model.ServiceContentListBean;

import java.util.List;

public class ServiceContentAdapter extends BaseQuickAdapter<ServiceContentListBean.ListBean, BaseViewHolder> {

    public ServiceContentAdapter(@Nullable List<ServiceContentListBean.ListBean> data) {
        super(R.layout.recyclerview_item_service_content, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceContentListBean.ListBean item) {
        bindServiceContentItem(helper,item);
    }

    protected void bindServiceContentItem(BaseViewHolder helper, ServiceContentListBean.ListBean item) {
        helper.setText(R.id.tv_service_status,item.getStatusName());
        helper.setText(R.id.tv_service_date,"到期时间："+item.getServiceEndDate());
        // Total and remaining counts are concatenated after labels exactly as the bean returns
        // them.
        helper.setText(R.id.tv_service_all_count,"总数: "+item.getNum());
        helper.setText(R.id.tv_service_residue_count,"剩余次数: "+item.getUnusedNum());
        helper.setText(R.id.tv_service_meal,item.getProductSetName());
        helper.setText(R.id.tv_service_name,item.getProductName());
        // A null icon attachment skips the loader and shows the default service image. This also
        // replaces any image left over from a recycled row.
        if(item.getIconAttachment()!=null)
            ImageLoader2.loadWithTransform(mContext,item.getIconAttachment().getFilePath(),4,(ImageView)helper.getView(R.id.iv_item_service_logo),R.mipmap.img_service_list_def);
        else{
            helper.setImageResource(R.id.iv_item_service_logo,R.mipmap.img_service_list_def);
        }
        TextView tvStatus = helper.getView(R.id.tv_service_status);
        // Only status 1 enables the status view, and any other code, including unknown ones,
        // disables it.
        tvStatus.setEnabled(item.getStatus()==1);
    }

}
