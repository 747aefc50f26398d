/*
 * Binds a list of service group beans into rows of the item_shop_detail_service_group layout, each
 * row showing only the group's name. convert delegates to the overridable setGroupName, so
 * subclasses can change how a row is filled.
 */
package com.brimebex.buyer.ui.main.shop.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brimebex.buyer.R;
import com.brimebex.buyer.model.ServiceGroupBean;

import java.util.List;

public class ServiceGroupAdapter extends BaseQuickAdapter<ServiceGroupBean, BaseViewHolder> {

    public ServiceGroupAdapter(@Nullable List<ServiceGroupBean> data) {
        super(R.layout.item_shop_detail_service_group, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, ServiceGroupBean item) {
        setGroupName(helper,item);
    }

    protected void setGroupName(BaseViewHolder helper, ServiceGroupBean serviceGroupBean){
        helper.setText(R.id.tv_group_name,serviceGroupBean.getName());
    }
}
