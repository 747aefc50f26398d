/*
 * Fills recommended-service cards from ServiceBean items: cover image, price, city, title, lawyer
 * name and practice years. The detail button is registered as a child click target. convert hands
 * every item to bindService.
 */
package com.brimebex.buyer.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brimebex.buyer.R;
import com.brimebex.buyer.util.TextHelper;
import com.brimebex.buyer.util.ImageLoader2;
import com.brimebex.buyer.common.TApplication;
import com.brimebex.buyer.model.ServiceBean;

import java.util.List;

public class FindServiceRecommendServiceAdapter extends BaseQuickAdapter<ServiceBean, BaseViewHolder> {
    public FindServiceRecommendServiceAdapter(@Nullable List<ServiceBean> data) {
        super(R.layout.item_find_service_recommend_service, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceBean item) {
        bindService(helper, item);
    }

    protected void bindService(BaseViewHolder holder, ServiceBean serviceBean) {
        //图标地址
        ImageView imageView = holder.getView(R.id.iv_service_logo);
        ImageLoader2.loadCenterCropWithError(TApplication.getInstance(), serviceBean.getCover().getFilePath(), imageView, R.mipmap.img_service_photo_no);
        //服务价格
        TextView textView = holder.getView(R.id.tv_service_price);
        // An interview value of 1 shows the 面议 label. Otherwise a non-null price such as 199
        // becomes "¥ 199", and TextHelper.createSizedText draws the ¥ sign at the textSize_10
        // dimension.
        if (serviceBean.interview.intValue() == 1) {
            textView.setText("面议");
        } else {
            // With a null price the text view is left untouched, so a recycled card keeps whatever
            // it showed before.
            if (serviceBean.getPrice() != null) {
                String price = "¥ " + serviceBean.getPrice();
                textView.setText(TextHelper.createSizedText(price, "¥", mContext.getResources().getDimensionPixelOffset(R.dimen.textSize_10)));
            }
        }
        //服务地址
        holder.setText(R.id.tv_service_region, serviceBean.city);
        //服务简介
        holder.setText(R.id.tv_service_name, serviceBean.getTitle());
        //律师姓名
        holder.setText(R.id.tv_lawyer_name, serviceBean.supplierInfo.name);

        //设置律师年限
        TextView practiceYear = holder.getView(R.id.tv_year);
        // Years show only for supplier type 1 whose practiceYear string is not "0", for example
        // 执业6年. Any other type, or "0", hides the label, which also resets a recycled card.
        if (serviceBean.supplierInfo.type == 1) {
            if (!serviceBean.supplierInfo.practiceYear.equals("0")) {
                practiceYear.setText("执业" + serviceBean.supplierInfo.practiceYear + "年");
                practiceYear.setVisibility(View.VISIBLE);
            } else {
                practiceYear.setVisibility(View.GONE);
            }
        } else {
            practiceYear.setVisibility(View.GONE);
        }

        // Taps on btn_detail go to the adapter's item-child click listener.
        holder.addOnClickListener(R.id.btn_detail);
    }

}
