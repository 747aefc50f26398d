/*
 * Holds page-turn transform classes for the banner. Default names a transform whose transformPage
 * does nothing, which leaves the pager's standard slide.
 */
package com.brimebex.buyer.widget.view.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 轮播图翻页动画
 */
public class Transformer {

    /**
     * The pager's plain slide, with no extra effect.
     */
    public static final Class<? extends ViewPager.PageTransformer> Default = DefaultTransformer.class;

    public static class DefaultTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
        }
    }
}
