/*
 * Binds a ProductListBean to a product row: cover image via Glide with a placeholder, title, city,
 * price, lawyer name and service years. Each bind hides the shop block and shows the lawyer block,
 * and no code here writes tvShopName. The context from the constructor supplies the dimension used
 * when building the price text.
 */
package com.brimebex.buyer.ui.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.brimebex.buyer.R;
import com.brimebex.buyer.common.TApplication;
import com.brimebex.buyer.model.ProductListBean;
import com.brimebex.buyer.ui.base.BaseViewHolder;
import com.brimebex.buyer.util.TextHelper;

public class ProductViewHolder extends BaseViewHolder {
    @BindView(R.id.iv_service_logo)
    ImageView mIvServiceLogo;
    @BindView(R.id.tv_service_name)
    TextView mTvServiceName;
    @BindView(R.id.tv_service_region)
    TextView mTvServiceRegion;
    @BindView(R.id.tv_service_price)
    TextView mTvServicePrice;
    @BindView(R.id.rl_lawyer)
    RelativeLayout rlLawyer;
    @BindView(R.id.rl_shop)
    RelativeLayout rlShop;
    @BindView(R.id.tv_lawyer_name)
    TextView tvLawyerName;
    @BindView(R.id.tv_year)
    TextView tvYear;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    private Context context;

    public ProductViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
    }

    /**
     * A null bean leaves the views unchanged. An empty title, city, price or lawyer clears that
     * view's text, so a recycled holder keeps none of its earlier text.
     */
    public void bind(ProductListBean bean) {
        if (bean != null) {
            // A null or empty cover sets the placeholder image directly instead of starting a
            // Glide load, so a recycled row does not keep the previous cover.
            if (bean.coverPicture != null && !TextUtils.isEmpty(bean.coverPicture)) {
                Glide.with(TApplication.getInstance()).load(bean.coverPicture).placeholder(R.mipmap.img_service_photo_no)
                        .centerCrop().into(mIvServiceLogo);
            } else {
                mIvServiceLogo.setImageResource(R.mipmap.img_service_photo_no);
            }
            if (!TextUtils.isEmpty(bean.title)) {
                mTvServiceName.setText(bean.title);
            } else {
                mTvServiceName.setText("");
            }
            if (!TextUtils.isEmpty(bean.cityName)){
                mTvServiceRegion.setText(bean.cityName);
            } else {
                mTvServiceRegion.setText("");
            }
            // interview equal to 1 shows the negotiable-price label 面议. Otherwise a non-null price
            // is prefixed with ¥, so 300 becomes ¥300, and passed to TextHelper.applySizeSpans
            // with ¥ as the spanned text and the textSize_10 pixel offset. A null price clears the
            // text.
            if (bean.interview == 1) {
                mTvServicePrice.setText("面议");
            } else {
                if (bean.price != null) {
                    String price = bean.price;
                    mTvServicePrice.setText(TextHelper.applySizeSpans("¥" + price, new String[]{"¥"},
                            context.getResources().getDimensionPixelOffset(R.dimen.textSize_10)));
                } else {
                    mTvServicePrice.setText("");
                }
            }
            // The visibility of both blocks is set on every bind, so a recycled row always shows
            // the lawyer layout.
            rlShop.setVisibility(View.GONE);
            rlLawyer.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(bean.lawyer)){
                tvLawyerName.setText(bean.lawyer);
            } else {
                tvLawyerName.setText("");
            }
            // A missing service year or the value "0" hides tvYear. Any other value is shown with
            // 年 appended, so "3" becomes "3年".
            if (TextUtils.isEmpty(bean.serviceYear)||bean.serviceYear.equals("0")){
                tvYear.setVisibility(View.GONE);
            }else{
                tvYear.setVisibility(View.VISIBLE);
                tvYear.setText(bean.serviceYear+"年");
            }
        }
    }

}
