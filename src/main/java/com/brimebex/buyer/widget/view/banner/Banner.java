/*
 * An image carousel built from a ViewPager with a row of dots laid over its bottom edge. Callers
 * set the images, a loader and options, then call start, which builds a fresh adapter and fresh
 * dots; a page-change listener keeps the white dot on the current page. Auto play is one runnable
 * that posts itself again. Touches, attach and detach each remove it before any new post, so at
 * most one turn is queued. Each page hands its image to the caller's loader and its taps to the
 * caller's listener.
 */
package com.brimebex.buyer.widget.view.banner;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brimebex.buyer.widget.view.banner.listener.OnBannerListener;
import com.brimebex.buyer.widget.view.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图：翻页显示图片，底部圆点标出当前页，可自动轮播，点击回调页码
 */
public class Banner extends FrameLayout {

    private ViewPager viewPager;
    private LinearLayout indicator;
    private List<String> images = new ArrayList<>();
    private ImageLoader imageLoader;
    private OnBannerListener listener;
    private boolean autoPlay = true;
    /**
     * Milliseconds between automatic page turns, and also the wait before the first one.
     */
    private int delayTime = 3000;

    /**
     * Moves to the next page, wrapping to the first, and schedules itself again.
     */
    private final Runnable playTask = new Runnable() {
        @Override
        public void run() {
            if (images.size() > 1) {
                // With 3 images, page 2 wraps to 0.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % images.size());
                postDelayed(this, delayTime);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        indicator.setGravity(Gravity.CENTER_HORIZONTAL);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        // The dots sit 8 dp above the bottom edge, over the image.
        params.bottomMargin = dp(8);
        addView(indicator, params);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectDot(position);
            }
        });
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public void setImages(List<String> images) {
        // The list is kept as given, not copied; start must run again to show any changes.
        this.images = images;
    }

    public void setBannerAnimation(Class<? extends ViewPager.PageTransformer> transformer) {
        try {
            // Needs a public no-argument constructor; any failure is printed and the pager keeps
            // its current transform.
            viewPager.setPageTransformer(true, transformer.newInstance());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void isAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    /**
     * 5 靠左, 6 居中, 7 靠右.
     */
    public void setIndicatorGravity(int type) {
        // Any other value, including 6, centres the dots.
        indicator.setGravity(type == 5 ? Gravity.START : type == 7 ? Gravity.END : Gravity.CENTER_HORIZONTAL);
    }

    public void setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the images set so far from the first page; call again after changing them.
     */
    public void start() {
        // Stops a pending turn before the adapter is replaced.
        removeCallbacks(playTask);
        viewPager.setAdapter(new BannerAdapter());
        indicator.removeAllViews();
        for (int i = 0; i < images.size(); i++) {
            // Each dot is a 6 dp square with 3 dp on either side; selectDot gives it a round
            // background.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(6), dp(6));
            params.leftMargin = params.rightMargin = dp(3);
            indicator.addView(new View(getContext()), params);
        }
        // One picture needs neither dots nor paging.
        indicator.setVisibility(images.size() > 1 ? VISIBLE : GONE);
        // Lights the first dot to match the first page.
        selectDot(0);
        startPlay();
    }

    private void startPlay() {
        removeCallbacks(playTask);
        // Posts nothing until start has set an adapter, so attaching a banner that was never
        // started leaves it idle.
        if (autoPlay && viewPager.getAdapter() != null) {
            postDelayed(playTask, delayTime);
        }
    }

    private void selectDot(int position) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            // A fresh oval for each dot: the current page's dot is opaque white and the rest are
            // half-transparent white.
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? 0xFFFFFFFF : 0x80FFFFFF);
            indicator.getChildAt(i).setBackground(dot);
        }
    }

    /**
     * Auto play pauses while a finger is down, so it does not fight a swipe.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // A finger going down cancels the pending turn; lifting or cancelling schedules a turn
        // after a full delay.
        if (action == MotionEvent.ACTION_DOWN) {
            removeCallbacks(playTask);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            startPlay();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes play when the view returns to a window, once start has run.
        startPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops the queued turn so it does not run on a detached view.
        removeCallbacks(playTask);
        super.onDetachedFromWindow();
    }

    private int dp(int value) {
        // Rounds dp to the nearest pixel: 3 dp at density 1.5 is 4.5, giving 5.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Builds one image page per position and removes it when the pager discards it; pages are not
     * reused.
     */
    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (imageLoader != null) {
                // Without a loader the page stays blank but can still be tapped.
                imageLoader.displayImage(container.getContext(), images.get(position), imageView);
            }
            // Reports the page's own position, 0 for the first image.
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.OnBannerClick(position);
                    }
                }
            });
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
