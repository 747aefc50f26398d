/*
 * Builds a ViewPager over image paths taken from an Intent extra. Each page is a new ImageView
 * that Glide fills, and a counter shows the current position as "n/total".
 */
package com.brimebex.buyer.ui.fileopen;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brimebex.buyer.R;
import com.brimebex.buyer.common.base.BaseActivity;
import com.brimebex.buyer.common.base.presenter.BasePresenter;

import java.util.ArrayList;

/**
 * 图片预览: pages through the image paths in the OBJ_BEACON_IMAGE extra; a tap closes it.
 */
public class ImagePageActivity extends BaseActivity {

    private ArrayList<String> images;

    @Override
    protected void initViews() {
        // Null when the extra is missing, and getCount and the counter both read it.
        images = getIntent().getStringArrayListExtra("OBJ_BEACON_IMAGE");
        final TextView index = findViewById(R.id.tv_image_page_index);
        ViewPager pager = findViewById(R.id.vp_image_page);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page is its ImageView itself, so the view and the key object are the same.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(ImagePageActivity.this);
                // Tapping any page closes the screen.
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                // fitCenter scales the whole image to fit inside the view.
                Glide.with(ImagePageActivity.this).load(images.get(position)).fitCenter().into(imageView);
                // The view must be added to the container before it is returned, or the page shows
                // nothing.
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Drops the page ViewPager let go; a later visit builds a new ImageView and loads
                // it again.
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Positions start at 0, so the third page of five shows "3/5".
                index.setText((position + 1) + "/" + images.size());
            }
        });
        // onPageSelected does not fire for the first page, so the counter is set here: "1/5" for
        // five images, "0/0" for none.
        index.setText((images.isEmpty() ? 0 : 1) + "/" + images.size());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_page;
    }

    @Override
    protected View getStateContainer() {
        return null;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
