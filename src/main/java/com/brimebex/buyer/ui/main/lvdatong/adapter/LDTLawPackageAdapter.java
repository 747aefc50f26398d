/*
 * Binds ProductSetBean law packages to rows showing the name, usage scene, price, service years, a
 * logo and a hot-sale badge. convertLawPackage reads the bean's public fields directly, puts
 * labels in front of the scene and the years, and builds the price through TextHelper.
 */
package com.brimebex.buyer.ui.main.lvdatong.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brimebex.buyer.R;
import com.brimebex.buyer.model.ProductSetBean;
import com.brimebex.buyer.util.ImageLoader2;
import com.brimebex.buyer.util.TextHelper;

import java.util.List;

/**
 * 律达通 法律套装Adapter
 */
public class LDTLawPackageAdapter extends BaseQuickAdapter<ProductSetBean, BaseViewHolder> {
    public LDTLawPackageAdapter(@Nullable List<ProductSetBean> data) {
        super(R.layout.item_ldt_law_package, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductSetBean item) {
        convertLawPackage(helper, item);
    }

    protected void convertLawPackage(BaseViewHolder helper, ProductSetBean productSetBean) {
        helper.setText(R.id.item_ldt_law_package_name_tv, productSetBean.name);
        helper.setText(R.id.item_ldt_law_package_content_tv, "使用场景：" + productSetBean.applicableScene);
        // The price string is the yen sign, a space and the price, so 199 gives "¥ 199"; it goes
        // to TextHelper.createSizedText together with "¥" and the textSize_10 dimension in pixels.
        helper.setText(R.id.item_ldt_law_package_price_tv, TextHelper.createSizedText("¥ " + productSetBean.price, "¥", mContext.getResources().getDimensionPixelOffset(R.dimen.textSize_10)));
        helper.setText(R.id.item_ldt_law_package_year_tv, "服务年限：" + productSetBean.serviceTimeName);

        // The logo loads through ImageLoader2.loadWithCookie only when an attachment exists and
        // its path is non-empty; otherwise the placeholder is set, so a recycled row never shows
        // another package's logo.
        if (productSetBean.serviceAttachment != null && !TextUtils.isEmpty(productSetBean.serviceAttachment.getFilePath())) {
            ImageLoader2.loadWithCookie(productSetBean.serviceAttachment.getFilePath(), (ImageView) helper.getView(R.id.item_ldt_law_package_logo_iv),R.mipmap.img_productset_no);
        } else {
            helper.setImageResource(R.id.item_ldt_law_package_logo_iv,R.mipmap.img_productset_no);
        }

        ImageView hotIv = helper.getView(R.id.item_ldt_law_package_hot_iv);
        // Only a hotSale of 1 shows the badge; any other value hides it with GONE, which frees its
        // space.
        if (productSetBean.hotSale == 1) {
            hotIv.setVisibility(View.VISIBLE);
        } else {
            hotIv.setVisibility(View.GONE);
        }
    }
}
