/*
 * Fills one list row with a service's cover image, title, price and category. The four views are
 * fields that ShopDetailServiceViewHolder_ViewBinding assigns. bindService reads a ServiceBean and
 * writes each view in turn, and a null bean leaves the row untouched.
 */
package com.brimebex.buyer.ui.main.shop.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.brimebex.buyer.R;
import com.brimebex.buyer.common.TApplication;
import com.brimebex.buyer.model.ServiceBean;
import com.brimebex.buyer.ui.base.BaseViewHolder;
import com.brimebex.buyer.util.TextHelper;

public class ShopDetailServiceViewHolder extends BaseViewHolder {

    @BindView(R.id.iv_service_logo)
    ImageView mIvServiceLogo;
    @BindView(R.id.tv_service_name)
    TextView mTvServiceName;
    @BindView(R.id.tv_service_price)
    TextView mTvServicePrice;
    @BindView(R.id.tv_category)
    TextView mTvCategory;
    /**
     * Used only to read the textSize_18 dimension for the price.
     */
    private Context context;

    public ShopDetailServiceViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
    }

    public void bindService(ServiceBean serviceBean) {
        if (serviceBean != null) {
            if (serviceBean.getCover() != null && !TextUtils.isEmpty(
                    serviceBean.getCover().getFilePath())) {
                // Loads through the application instance rather than the row's context. The
                // placeholder shows while the image loads, and the result is center-cropped into
                // the logo view.
                Glide.with(TApplication.getInstance())
                    .load(serviceBean.getCover().getFilePath())
                    .placeholder(R.mipmap.img_service_photo_no)
                    .centerCrop()
                    .into(mIvServiceLogo);
            } else {
                // With no cover or an empty path, the placeholder is set directly, so the row does
                // not keep an image from an earlier bind.
                mIvServiceLogo.setImageResource(R.mipmap.img_service_photo_no);
            }

            if (!TextUtils.isEmpty(serviceBean.getTitle())) {
                // An empty title leaves whatever text the view already had.
                mTvServiceName.setText(serviceBean.getTitle());
            }
            //面议
            if (serviceBean.interview.intValue() == 1) {
                // An interview value of 1 replaces the price with the fixed label at size 14. This
                // branch wins even when a price is also set.
                mTvServicePrice.setText("面议");
                mTvServicePrice.setTextSize(14);
            } else if (serviceBean.getPrice() != null) {
                // The base text is size 10. The full string, the price part and the textSize_18
                // dimension in pixels then go to TextHelper.createSizedText. For price 99 the full
                // string is ¥ 99 and the part is 99.
                mTvServicePrice.setTextSize(10);
                String price = serviceBean.getPrice();
                mTvServicePrice.setText(TextHelper.createSizedText("¥ " + price, price,
                  context.getResources()
                    .getDimensionPixelSize(R.dimen.textSize_18)));

            }
            // As with the title, an empty category leaves the previous text in place.
            if (!TextUtils.isEmpty(serviceBean.getCategory())) {
                mTvCategory.setText(serviceBean.getCategory());
            }
        }
    }
}
