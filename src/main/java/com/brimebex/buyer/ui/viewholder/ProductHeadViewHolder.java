/*
 * Fills the header of a product detail page from a ProductDetailBean. It shows an image carousel
 * or fallback picture, a price or interview label, the title, scene, monthly sales, collect count
 * and state, and the supplier's region. bindProduct does all the work. Carousel taps open an image
 * page for the tapped picture, and taps on the collect area go to the CollectListener, which must
 * be set through setListener first. Missing values are skipped rather than cleared, so those text
 * views keep what they held before.
 */
package com.brimebex.buyer.ui.viewholder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.brimebex.buyer.R;
import com.brimebex.buyer.util.TextHelper;
import com.brimebex.buyer.common.TApplication;
import com.brimebex.buyer.model.PictureBean;
import com.brimebex.buyer.model.ProductDetailBean;
import com.brimebex.buyer.model.ProductInfoBean;
import com.brimebex.buyer.model.ShopDetailBean;
import com.brimebex.buyer.ui.base.BaseViewHolder;
import com.brimebex.buyer.ui.fileopen.ImagePageActivity;
import com.brimebex.buyer.ui.listener.SafeClickListener;
import com.brimebex.buyer.widget.GlideImageLoader;
import com.brimebex.buyer.widget.view.banner.Banner;
import com.brimebex.buyer.widget.view.banner.Transformer;
import com.brimebex.buyer.widget.view.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class ProductHeadViewHolder extends BaseViewHolder {

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv_marketprice)
    TextView mTvMarketPrice;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_interview)
    TextView mTvInterview;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_desc)
    TextView mTvDesc;
    @BindView(R.id.tv_region)
    TextView mTvRegion;
    @BindView(R.id.tv_sale)
    TextView mTvSale;
    @BindView(R.id.tv_collect)
    TextView mTvCollect;
    @BindView(R.id.ly_collect)
    LinearLayout mLyCollect;
    @BindView(R.id.iv_collect)
    ImageView mIvCollext;
    @BindView(R.id.iv_banner)
    ImageView ivBanner;
    @BindView(R.id.tv_collect_status)
    TextView collect;

    /**
     * Used to resolve dimension resources and to start the image page from banner taps.
     */
    private Context context;
    private CollectListener listener;

    public ProductHeadViewHolder(View view, Context context) {
        super(view);
        this.context = context;
    }


    /**
     * Every view except the region depends on productInfo; a null model or null productInfo leaves
     * those views unchanged.
     */
    public void bindProduct(ProductDetailBean model) {
        if (model != null) {
            final ProductInfoBean productInfo = model.getProductInfo();
            ShopDetailBean bean = model.getSupplierInfoBean();

            if (productInfo != null) {
                // URLs are copied into a final list so the banner click handler can look up the
                // tapped position after this method returns.
                List<PictureBean> picList = productInfo.getCarousels();
                final List<String> imageUrls = new ArrayList<>();
                for (PictureBean picture : picList) {
                    imageUrls.add(picture.getFilePath());
                }

                // With at least one carousel picture the banner is configured and started. With
                // none, the banner is hidden and a fixed placeholder image is shown instead.
                if (productInfo != null && productInfo.getCarousels().size() > 0) {
                    banner.setImageLoader(new GlideImageLoader());
                    banner.setImages(imageUrls);
                    banner.setBannerAnimation(Transformer.Default);
                    // 自动轮播
                    banner.isAutoPlay(true);
                    // 设置轮播间隔时间
                    banner.setDelayTime(3000);
                    banner.setIndicatorGravity(6);

                    banner.setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int position) {
                            // Opens the image page with a one-item list holding only the tapped
                            // picture's URL, under OBJ_BEACON_IMAGE, rather than the whole
                            // carousel.
                            Intent imageIntent = new Intent(context, ImagePageActivity.class);
                            Bundle args = new Bundle();

                            String urlStr = imageUrls.get(position);

                            ArrayList<String> imageURLs = new ArrayList<String>();
                            imageURLs.add(urlStr);

                            args.putStringArrayList("OBJ_BEACON_IMAGE", imageURLs);
                            imageIntent.putExtras(args);
                            context.startActivity(imageIntent);
                        }
                    });

                    // start is called last, after the loader, images, animation, timing and
                    // listener are all set.
                    banner.start();
                } else {
                    ivBanner.setVisibility(View.VISIBLE);
                    banner.setVisibility(View.GONE);
                    Glide.with(TApplication.getInstance())
                            .load(R.mipmap.ico_home_no_banner)
                            .centerCrop()
                            .into(ivBanner);
                }

                // interview == 1 replaces both prices with the interview label; any other value
                // shows the prices and hides the label.
                if (model.getProductInfo().interview == 1) {
                    mTvInterview.setVisibility(View.VISIBLE);
                    mTvPrice.setVisibility(View.GONE);
                    mTvMarketPrice.setVisibility(View.GONE);
                } else {
                    mTvInterview.setVisibility(View.GONE);
                    mTvPrice.setVisibility(View.VISIBLE);
                    mTvMarketPrice.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(productInfo.getPrice())) {
                        // The price text is sized with textSize_20 through TextHelper; an empty
                        // price leaves the previous text in place.
                        TextHelper.setPriceText(mTvPrice, productInfo.getPrice(), context.getResources().getDimensionPixelSize(R.dimen.textSize_20));
                    }
                    if (!TextUtils.isEmpty(productInfo.getMarketPrice())) {
                        mTvMarketPrice.setText("¥" + productInfo.getMarketPrice());
                        // OR-ing the strike-through flag into the current paint flags keeps
                        // whatever other flags the paint already has.
                        mTvMarketPrice.getPaint().setFlags(mTvMarketPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    }
                }
                if (!TextUtils.isEmpty(productInfo.getTitle())) {
                    mTvTitle.setText(productInfo.getTitle());
                }
                if (!TextUtils.isEmpty(productInfo.getApplicableScene())) {
                    mTvDesc.setText("适用场景: " + productInfo.getApplicableScene());
                }

                // 9999 shows "月销9999". 25000 shows "月销2万", counted in units of ten thousand.
                if (productInfo.getSaleNum() < 10000) {
                    mTvSale.setText("月销" + productInfo.getSaleNum());
                } else {
                    // Integer division truncates, so 19999 shows "月销1万".
                    mTvSale.setText("月销" + productInfo.getSaleNum() / 10000 + "万");
                }

                mTvCollect.setText("收藏" + productInfo.getCollectNum());

                // collect == 1 shows the filled icon with "已收藏" (collected); any other value shows
                // the off icon with "收藏".
                if (model.getCollect() == 1) {
                    mIvCollext.setImageResource(R.mipmap.ico_collect);
                    collect.setText("已收藏");
                } else {
                    mIvCollext.setImageResource(R.mipmap.ico_collect_off);
                    collect.setText("收藏");
                }
                // A new listener replaces the previous one on each bind. The toggle itself is left
                // to the CollectListener, so this view does not change the icon on a tap.
                mLyCollect.setOnClickListener(new SafeClickListener() {
                    @Override
                    protected void onSafeClick(View v) {
                        listener.onCollectClick();
                    }
                });

            }

            // The region is shown only when the supplier has both a province and a city name, and
            // the two are joined with no separator.
            if (bean != null && !TextUtils.isEmpty(bean.getProvinceName()) && !TextUtils.isEmpty(bean.getCityName())) {
                mTvRegion.setText(bean.getProvinceName() + bean.getCityName());
            }
        }
    }

    /**
     * Must be set before the collect area can be tapped, because the click handler calls it
     * directly.
     */
    public void setListener(CollectListener listener) {
        this.listener = listener;
    }

    /**
     * Only signals a tap and passes no state, so the receiver must already know the product and
     * its current collect state.
     */
    public interface CollectListener {
        void onCollectClick();
    }
}
