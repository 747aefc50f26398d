/*
 * Fills the head area of a product-set page from one ProductSetBean: banner image, price, name,
 * service time and usage scene. A null bean changes nothing. Each text except the price is set
 * only when its value is non-empty, so otherwise the view keeps its earlier text.
 */
package com.brimebex.buyer.ui.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.brimebex.buyer.R;
import com.brimebex.buyer.model.ProductSetBean;
import com.brimebex.buyer.ui.base.BaseViewHolder;
import com.brimebex.buyer.util.ImageLoader2;
import com.brimebex.buyer.util.TextHelper;

public class ProductSetHeadViewHolder extends BaseViewHolder {
    @BindView(R.id.iv_banner)
    ImageView mIvBanner;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_service_time)
    TextView mTvServiceTime;
    @BindView(R.id.tv_scene)
    TextView mTvScene;
    private Context context;

    public ProductSetHeadViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
    }

    public void bindHead(ProductSetBean bean) {
        if (bean != null) {
            // Without a banner attachment the image view is left as it was; otherwise the file
            // path is loaded with ico_home_no_banner passed as the default resource.
            if (bean.bannerAttachment != null) {
                ImageLoader2.loadWithCookie(bean.bannerAttachment.getFilePath(), mIvBanner, R.mipmap
                        .ico_home_no_banner);
            }
            // The price is set whenever the bean is non-null. The textSize_22 dimension is turned
            // into whole pixels by getDimensionPixelOffset, so context must be non-null here.
            TextHelper.setPriceText(mTvPrice, bean.price, context.getResources().getDimensionPixelOffset(R
                    .dimen.textSize_22));
            if (!TextUtils.isEmpty(bean.name)) {
                mTvTitle.setText(bean.name);
            }
            if (!TextUtils.isEmpty(bean.serviceTimeName)) {
                mTvServiceTime.setText(bean.serviceTimeName);
            }
            if (!TextUtils.isEmpty(bean.applicableScene)) {
                // The label prefix is added only inside this check, so an empty scene leaves the
                // view untouched rather than showing a bare label.
                mTvScene.setText("使用场景：" + bean.applicableScene);
            }
        }
    }
}
