/*
 * Fills the home page's top slot either with an auto-playing image carousel built from advert
 * attachments or, when there are no adverts, with a single fixed placeholder image. showBanners
 * switches the visibility of the two views so that only one of them shows at a time.
 */
package com.brimebex.buyer.ui.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.brimebex.buyer.R;
import com.brimebex.buyer.common.TApplication;
import com.brimebex.buyer.model.AdvertBean;
import com.brimebex.buyer.ui.base.BaseViewHolder;
import com.brimebex.buyer.widget.GlideImageLoader;
import com.brimebex.buyer.widget.view.banner.Banner;
import com.brimebex.buyer.widget.view.banner.Transformer;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页头部轮播图的ViewHolder
 *
 */

public class HomeHeadViewHolder extends BaseViewHolder {


    @BindView(R.id.iv_banner)
    ImageView ivBanner;
    @BindView(R.id.banner)
    Banner banner;

    private Context context;


    public HomeHeadViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
    }

    public void showBanners(List<AdvertBean> bannerList) {
        // A null or empty list takes the placeholder branch, so the carousel is hidden instead of
        // being started with no images.
        if (bannerList != null && bannerList.size() > 0) {
            ivBanner.setVisibility(View.GONE);
            banner.setVisibility(View.VISIBLE);
            List<String> images = new ArrayList<>();
            // Images appear in the carousel in the same order as the adverts in bannerList.
            for (AdvertBean advertBean : bannerList) {
                images.add(advertBean.attachment.getFilePath());
            }
            // The loader, the images and every setting are applied before start(), which is called
            // last.
            banner.setImageLoader(new GlideImageLoader());
            banner.setImages(images);
            banner.setBannerAnimation(Transformer.Default);
            banner.isAutoPlay(true);
            banner.setDelayTime(3000);
            banner.setIndicatorGravity(6);
            banner.start();
        }else{
            ivBanner.setVisibility(View.VISIBLE);
            banner.setVisibility(View.GONE);
            Glide.with(TApplication.getInstance()).load(R.mipmap.ico_home_no_banner).centerCrop().into(ivBanner);
        }

    }

}
