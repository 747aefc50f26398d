/*
 * Fills a product card for a visit row without a date header. The card shows an image, title,
 * favourite and view counts, price, sale state and a per-item select icon. bind takes the
 * VisitBean and a pageType passed through from the adapter. Unlike MyTrailViewHolder, it has no
 * group-select area and no bottom divider, and it registers no listener itself.
 */
package com.brimebex.buyer.ui.main.account.trail.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brimebex.buyer.R;
import com.brimebex.buyer.model.VisitDateBean.VisitBean;
import com.brimebex.buyer.ui.base.BaseViewHolder;
import com.brimebex.buyer.util.ImageLoader2;
import com.brimebex.buyer.util.StringUtils;
import com.brimebex.buyer.util.TextHelper;

public class MyVisitViewHolder extends BaseViewHolder {

    @BindView(R.id.iv_trail_select)
    ImageView mIvSelect;
    @BindView(R.id.rl_visit_product)
    RelativeLayout mRlVisitProduct;
    @BindView(R.id.iv_service_logo)
    ImageView mIvServiceLogo;
    @BindView(R.id.tv_service_name)
    TextView mTvServiceName;
    @BindView(R.id.tv_service_collect)
    TextView mTvServiceCollect;
    @BindView(R.id.tv_service_visit)
    TextView mTvServiceVisit;
    @BindView(R.id.tv_service_price)
    TextView mTvServicePrice;
    @BindView(R.id.fl_price)
    FrameLayout mFlPrice;
    @BindView(R.id.tv_sale_status)
    TextView mTvSaleStatus;

    /**
     * Used only to resolve the textSize_10 dimension for the currency sign.
     */
    private Context context;

    public MyVisitViewHolder(View view, Context context) {
        super(view);
        this.context = context;
    }

    /**
     * A null bean returns at once and leaves the previous row's content on a recycled holder; a
     * pageType of 1 hides the select icon.
     */
    public void bind(VisitBean bean, int pageType) {
        if (bean == null) {
            return;
        }
        // getMainPic() must not be null; img_service_photo_no is passed as the default image.
        ImageLoader2.loadWithCookie(bean.getMainPic().getFilePath(), mIvServiceLogo, R.mipmap.img_service_photo_no);
        mTvServiceName.setText(bean.getProductTitle());
        // Each count is formatted by StringUtils.formatCount and followed by a fixed suffix label.
        mTvServiceCollect.setText(StringUtils.formatCount(bean.getCollectNum()) + "人收藏");
        mTvServiceVisit.setText(StringUtils.formatCount(bean.getViewCount()) + "人浏览");
        // When getInterview() is 1, a fixed label is shown in place of any price.
        if (bean.getInterview() == 1) {
            mTvServicePrice.setText("面议");
        } else {
            // With a null price, the price text is cleared.
            if (bean.getPrice() != null) {
                String price = bean.getPrice();
                // Example: price "99" gives the text "¥ 99", which is passed with "¥" and the
                // textSize_10 pixel offset to TextHelper.createSizedText.
                mTvServicePrice.setText(TextHelper.createSizedText("¥ " + price, "¥", context.getResources().getDimensionPixelOffset(R.dimen.textSize_10)));
            } else {
                mTvServicePrice.setText("");
            }
        }

        // Any saleStatus other than 1 dims the card to half opacity and swaps the price for the
        // status label.
        if (bean.getSaleStatus() == 1) {
            mFlPrice.setVisibility(View.VISIBLE);
            mRlVisitProduct.setAlpha(1.0f);
            mTvSaleStatus.setVisibility(View.GONE);
        } else {
            mRlVisitProduct.setAlpha(0.5f);
            mFlPrice.setVisibility(View.GONE);
            mTvSaleStatus.setVisibility(View.VISIBLE);
        }

        if (pageType == 1) {
            mIvSelect.setVisibility(View.GONE);
        } else {
            mIvSelect.setVisibility(View.VISIBLE);
            // The icon is filled when isDelete() is true and empty otherwise; both cases are set,
            // so a recycled holder does not keep the old icon.
            if (bean.isDelete()) {
                mIvSelect.setImageResource(R.mipmap.ico_select_fill);
            } else {
                mIvSelect.setImageResource(R.mipmap.ico_unselect);
            }
        }

    }
}
