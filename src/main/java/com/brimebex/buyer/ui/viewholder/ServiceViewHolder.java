/*
 * Binds a ServiceBean to a service card: cover image, title, price and category. bind and
 * bindWithBackground make the same field updates. bindWithBackground then also sets the item
 * background: the shape_home_white_8dp_bottom drawable when isSubsetTitle is true, plain white
 * otherwise. The context from the constructor supplies the textSize_14 pixel size passed to
 * TextHelper.setPriceText.
 */
package com.brimebex.buyer.ui.viewholder;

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

public class ServiceViewHolder extends BaseViewHolder {
    @BindView(R.id.iv_service_logo)
    ImageView mIvServiceLogo;
    @BindView(R.id.tv_service_name)
    TextView mTvServiceName;
    @BindView(R.id.tv_service_price)
    TextView mTvServicePrice;
    @BindView(R.id.tv_category)
    TextView mTvCategory;

    private Context context;

    public ServiceViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
    }

    /**
     * An empty title, a null price when interview is not 1, or an empty category leaves that
     * view's earlier text in place. Only the cover falls back to the placeholder when its value is
     * missing.
     */
    public void bindWithBackground(ServiceBean bean, boolean isSubsetTitle) {
        if (bean != null) {
            // The cover is loaded only when both the cover object and its file path are present.
            // Otherwise the placeholder is set directly.
            if (bean.getCover() != null && !TextUtils.isEmpty(bean.getCover().getFilePath())) {
                Glide.with(TApplication.getInstance()).load(bean.getCover().getFilePath())
                        .placeholder(R.mipmap.img_service_photo_no)
                        .centerCrop()
                        .into(mIvServiceLogo);
            } else {
                mIvServiceLogo.setImageResource(R.mipmap.img_service_photo_no);
            }
            if (!TextUtils.isEmpty(bean.getTitle())) {
                mTvServiceName.setText(bean.getTitle());
            }
            // The text size is set in both branches, 14 for 面议 and 10 before
            // TextHelper.setPriceText. A card rebound from one mode to the other therefore does
            // not keep the other mode's size.
            if (bean.interview == 1) {
                mTvServicePrice.setText("面议");
                mTvServicePrice.setTextSize(14);
            } else {
                if (bean.getPrice() != null) {
                    mTvServicePrice.setTextSize(10);
                    String price = bean.getPrice();
                    TextHelper.setPriceText(mTvServicePrice, price,
                            context.getResources().getDimensionPixelSize(R.dimen.textSize_14));
                }
            }

            if (!TextUtils.isEmpty(bean.getCategory())) {
                mTvCategory.setText(bean.getCategory());
            }

            // The background is set in both branches, so a recycled card switches correctly
            // between subset-title and plain rows.
            if (isSubsetTitle) {
                itemView.setBackgroundResource(R.drawable.shape_home_white_8dp_bottom);
            } else {
                itemView.setBackgroundResource(R.color.white);
            }
        }
    }

    /**
     * Makes the same updates as bindWithBackground but does not touch the item background, so the
     * view keeps whatever background it already has.
     */
    public void bind(ServiceBean bean) {
        if (bean != null) {
            if (bean.getCover() != null && !TextUtils.isEmpty(bean.getCover().getFilePath())) {
                Glide.with(TApplication.getInstance()).load(bean.getCover().getFilePath())
                        .placeholder(R.mipmap.img_service_photo_no)
                        .centerCrop()
                        .into(mIvServiceLogo);
            } else {
                mIvServiceLogo.setImageResource(R.mipmap.img_service_photo_no);
            }
            if (!TextUtils.isEmpty(bean.getTitle())) {
                mTvServiceName.setText(bean.getTitle());
            }
            if (bean.interview == 1) {
                mTvServicePrice.setText("面议");
                mTvServicePrice.setTextSize(14);
            } else {
                if (bean.getPrice() != null) {
                    mTvServicePrice.setTextSize(10);
                    String price = bean.getPrice();
                    TextHelper.setPriceText(mTvServicePrice, price,
                            context.getResources().getDimensionPixelSize(R.dimen.textSize_14));
                }
            }

            if (!TextUtils.isEmpty(bean.getCategory())) {
                mTvCategory.setText(bean.getCategory());
            }
        }
    }
}
