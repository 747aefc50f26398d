/*
 * Binds one distribution order per row of recyclerview_item_seo_order. convert delegates to
 * bindSeoOrderItem, which renders price and commission through TextHelper.setPriceText. It copies
 * status, name, commission ratio, order code, date and nickname as plain text. It also loads the
 * product image and the portrait, falling back to a placeholder when either attachment is null.
 */
package com.brimebex.buyer.ui.distribution.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brimebex.buyer.R;
import com.brimebex.buyer.util.StringUtils;
import com.brimebex.buyer.util.TextHelper;
import com.brimebex.buyer.util.ImageLoader2;
import com.brimebex.buyer.model.SeoOrderListBean;

import java.util.List;

public class SeoOrderListAdapter extends BaseQuickAdapter<SeoOrderListBean.ListBean, BaseViewHolder> {

    public SeoOrderListAdapter(@Nullable List<SeoOrderListBean.ListBean> data) {
        super(R.layout.recyclerview_item_seo_order, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SeoOrderListBean.ListBean item) {
        bindSeoOrderItem(helper, item);
    }

    protected void bindSeoOrderItem(BaseViewHolder helper, SeoOrderListBean.ListBean item) {

        // A blank price or commission skips setPriceText and clears the view's text. The
        // two amounts use the 16 and 14 text-size dimens, passed in pixels.
        if (StringUtils.isNotBlank(item.getPrice())) {
            // getDimensionPixelOffset truncates the scaled dimen to a whole pixel count, which
            // setPriceText receives as its size argument.
            TextHelper.setPriceText((TextView) helper.getView(R.id.tv_item_seo_order_income), item.getPrice(), mContext.getResources().getDimensionPixelOffset(R.dimen.textSize_16));
        } else {
            helper.setText(R.id.tv_item_seo_order_income, "");
        }
        if (StringUtils.isNotBlank(item.getCommissionAmount())) {
            TextHelper.setPriceText((TextView) helper.getView(R.id.tv_item_seo_order_commission_price), item.getCommissionAmount(), mContext.getResources().getDimensionPixelOffset(R.dimen.textSize_14));
        } else {
            helper.setText(R.id.tv_item_seo_order_commission_price, "");
        }
        helper.setText(R.id.tv_item_seo_order_status, item.getStatusName());
        helper.setText(R.id.tv_item_seo_order_name, item.getName());
        // The ratio text is shown exactly as the bean returns it, with no percent sign or
        // formatting added here.
        helper.setText(R.id.tv_item_seo_order_commission_rate, item.getCommissionRatio());
        // The order code is prefixed with a label, and a null code would appear as the text "null"
        // after it.
        helper.setText(R.id.tv_item_seo_order_id, "订单号：" + item.getCode());
        helper.setText(R.id.tv_item_seo_order_date, item.getCreateDate());
        helper.setText(R.id.tv_item_seo_order_username, item.getDistNickname());
        // The product image is center-cropped with the product placeholder as the error image. The
        // else branch resets the image so a recycled row does not keep another order's picture.
        if (item.getAttachmentVo() != null)
            ImageLoader2.loadCenterCropWithError(mContext, item.getAttachmentVo().getFilePath(), (ImageView) helper.getView(R.id.iv_item_seo_order_logo), R.mipmap.img_productset_no);
        else
            helper.setImageResource(R.id.iv_item_seo_order_logo, R.mipmap.img_productset_no);

        // The portrait is loaded with a cross-fade and falls back to the default user logo, as in
        // the SEO list adapters.
        if (item.getDistPortrait() != null) {
            ImageLoader2.loadCrossFadeWithError(mContext, item.getDistPortrait().getFilePath(), (ImageView) helper.getView(R.id.iv_item_seo_order_userlogo), R.mipmap.img_def_user_logo);
        } else {
            helper.setImageResource(R.id.iv_item_seo_order_userlogo, R.mipmap.img_def_user_logo);
        }

    }

}
