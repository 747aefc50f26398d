/*
 * Binds ProductSetBean packages to service rows through getters, showing the name, price, usage
 * scene, service years, a logo and a hot badge.
 */
package com.brimebex.buyer.ui.main.lvdatong.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brimebex.buyer.R;
import com.brimebex.buyer.model.ProductSetBean;
import com.brimebex.buyer.util.ImageLoader2;
import com.brimebex.buyer.util.TextHelper;

import java.util.List;

public class ServiceSetmealListAdapter extends BaseQuickAdapter<ProductSetBean, BaseViewHolder> {
    public ServiceSetmealListAdapter(@Nullable List<ProductSetBean> data) {
        super(R.layout.recyclerview_item_service_setmeal, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductSetBean item) {
        convertSetmeal(helper,item);
    }

    protected void convertSetmeal(BaseViewHolder helper,ProductSetBean item){
        helper.setText(R.id.tv_item_service_name,item.getName());
        // The price becomes "¥ " followed by the value, so 99 gives "¥ 99"; it is passed with "¥"
        // and the textSize_10 pixel size to TextHelper.createSizedText.
        helper.setText(R.id.tv_item_service_price, TextHelper.createSizedText("¥ " +item.getPrice(), "¥", mContext.getResources().getDimensionPixelOffset(R.dimen.textSize_10)));
        helper.setText(R.id.tv_item_service_des,"使用场景: "+item.getApplicableScene());
        helper.setText(R.id.tv_item_service_limit,"服务年限: "+item.getServiceTimeName());

        // Any non-null attachment is loaded by its file path, with the placeholder as the error
        // image; only a missing attachment sets the placeholder directly.
        if (item.getServiceAttachment()!=null){
            ImageLoader2.loadCenterCropWithError(mContext,item.getServiceAttachment().getFilePath(),(ImageView) helper.getView(R.id.iv_item_service_logo),R.mipmap.img_productset_no);
        }else {
            helper.setImageResource(R.id.iv_item_service_logo,R.mipmap.img_productset_no);
        }

        // setGone takes a visibility flag here, so a hotSale of 1 shows the badge and any other
        // value hides it with GONE.
        if (item.getHotSale() == 1) {
            helper.setGone(R.id.iv_item_service_ishot, true);
        } else {
            helper.setGone(R.id.iv_item_service_ishot, false);
        }



    }
}
