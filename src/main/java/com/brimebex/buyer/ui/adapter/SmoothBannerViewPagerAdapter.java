/*
 * Fills each page of a looping banner pager with an image loaded from a URL string, showing a
 * placeholder while it loads. getLayoutId names the page layout, and bindItem fills a page view
 * with its URL. When the host is an Activity other than MainActivity, tapping a page opens
 * ImagePageActivity to preview that one image.
 */
package com.brimebex.buyer.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.brimebex.buyer.R;
import com.brimebex.buyer.common.TApplication;
import com.brimebex.buyer.ui.fileopen.ImagePageActivity;
import com.brimebex.buyer.ui.listener.SafeClickListener;
import com.brimebex.buyer.ui.main.MainActivity;
import com.brimebex.buyer.widget.view.carouselview.SmoothViewPagerAdapter;

import java.util.ArrayList;

public class SmoothBannerViewPagerAdapter extends SmoothViewPagerAdapter<String> {

    private Context context;
    private int placeholderRes;
    /**
     * Holds only the most recently bound page's image view; clicks use the tapped view and its
     * tag, not this field.
     */
    ImageView bannerView;

    public SmoothBannerViewPagerAdapter(Context context, int placeholderRes) {
        this.context = context;
        this.placeholderRes = placeholderRes;
    }

    @Override
    protected void bindItem(View view, String item, int position) {
        bannerView = ButterKnife.findById(view, R.id.banner_sdv);
        // Loading through the application instance ties the request to the app rather than to an
        // activity's lifecycle.
        Glide.with(TApplication.getInstance()).load(item)
                .placeholder(placeholderRes)
                .centerCrop()
                .dontAnimate()
                .into(bannerView);
        // The URL is kept on the view's tag so the click opens the image that this page currently
        // shows, even after the view is rebound.
        bannerView.setTag(item);

        if (context instanceof Activity) {
            // Pages inside MainActivity get no click listener, and a context that is not an
            // Activity gets none either.
            if (context instanceof MainActivity) {

            } else {
                bannerView.setOnClickListener(new SafeClickListener() {
                    @Override
                    protected void onSafeClick(View v) {
                        if (v.getTag() != null){
                            // 轮播图点击预览
                            Intent in = new Intent(v.getContext(), ImagePageActivity.class);
                            Bundle bundle = new Bundle();
                            String path = (String) v.getTag();
                            ArrayList<String> beaconImageList = new ArrayList<>();
                            beaconImageList.add(path);
                            // The preview receives a one-item list holding only this page's URL.
                            bundle.putStringArrayList("OBJ_BEACON_IMAGE", beaconImageList);
                            in.putExtras(bundle);

                            context.startActivity(in);
                        }
                    }
                });
            }
        }
    }

    @Override
    public int getCount() {
        // Reports an effectively endless page count, so in practice swiping never reaches a last
        // page.
        return Integer.MAX_VALUE;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.page_item_banner;
    }
}
