/*
 * Binds ServiceListBean services to rows showing a cover image, title, supplier name, city, years
 * of practice and price. convertService picks the cover or a placeholder, hides the years when
 * they are zero, and shows either a negotiable-price label or a formatted market price depending
 * on the interview flag.
 */
package com.brimebex.buyer.ui.main.lvdatong.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brimebex.buyer.R;
import com.brimebex.buyer.model.ServiceListBean;
import com.brimebex.buyer.util.ImageLoader2;
import com.brimebex.buyer.util.TextHelper;

import java.util.List;

public class ServiceListAdapter extends BaseQuickAdapter<ServiceListBean, BaseViewHolder> {
    public ServiceListAdapter( @Nullable List<ServiceListBean> data) {
        super(R.layout.recyclerview_item_service, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceListBean item) {
        convertService(helper, item);
    }

    protected void convertService(BaseViewHolder helper, ServiceListBean item) {
        // A null cover shows the placeholder; a present cover passes its file path to
        // loadCenterCropWithError, with the same placeholder as the fallback.
        if (item.getCover() != null) {
            ImageLoader2.loadCenterCropWithError(mContext, item.getCover().getFilePath(), (ImageView) helper.getView(R.id.iv_item_service_logo),R.mipmap.img_service_photo_no);
        } else {
            helper.setImageResource(R.id.iv_item_service_logo, R.mipmap.img_service_photo_no);
        }

        helper.setText(R.id.tv_item_service_name,item.getTitle());
        helper.setText(R.id.tv_item_service_lawyer_name,item.getSupplierName());
        helper.setText(R.id.tv_item_service_loaction,item.getSupplierPracticeCity());
        // The years get a "年" suffix, so 5 becomes "5年".
        helper.setText(R.id.tv_item_service_lawyer_exp,item.getSupplierPracticeYear()+"年");

        // setGone takes a visibility flag: zero years passes false and hides the view with GONE,
        // and any other value shows it again, which a recycled row needs.
        if (item.getSupplierPracticeYear()==0){
            helper.setGone(R.id.tv_item_service_lawyer_exp,false);
        }else {
            helper.setGone(R.id.tv_item_service_lawyer_exp,true);
        }

        // An interview value of 1 shows the "面议" label; any other value shows the market price, so
        // 300 appears as "¥ 300", formatted the same way as the other price rows.
        if (item.getInterview() == 1) {//判断是否为面议 为 1 面议 为0 固定价格
            helper.setText(R.id.tv_item_service_price,"面议");
        } else {
            helper.setText(R.id.tv_item_service_price,TextHelper.createSizedText("¥ " + item.getMarketPrice(), "¥", mContext.getResources().getDimensionPixelOffset(R.dimen.textSize_10)));
        }




    }
}
