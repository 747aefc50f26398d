/*
 * Shows article titles two to a page and flips pages upward on a timer, with each new page sliding
 * in from below while the old one slides out above. setArticles builds the pages and stops any
 * flipping. startAutoPlay must be called afterwards to start again, and it only starts when there
 * is more than one page. A tap on a title reports its article to the listener.
 */
package com.brimebex.buyer.widget.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.brimebex.buyer.model.ArticlesBean;

import java.util.List;

/**
 * 文章标题滚动栏：每页两条标题，自动向上翻页，点击标题回调该文章
 */
public class AutoPlayFlipperView extends ViewFlipper {

    private static final int PAGE_SIZE = 2;

    private OnArticleClickListener listener;

    public AutoPlayFlipperView(Context context) {
        this(context, null);
    }

    public AutoPlayFlipperView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Each page stays 3000 ms, and each slide takes 500 ms.
        setFlipInterval(3000);
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(500);
        return animation;
    }

    /**
     * Rebuilds the pages, two titles each, in list order.
     */
    public void setArticles(List<ArticlesBean> articles) {
        stopFlipping();
        removeAllViews();
        LinearLayout page = null;
        for (int i = 0; i < articles.size(); i++) {
            // A new page opens at every even index, so five articles give pages of 2, 2 and 1
            // titles.
            if (i % PAGE_SIZE == 0) {
                page = new LinearLayout(getContext());
                page.setOrientation(LinearLayout.VERTICAL);
                addView(page);
            }
            final ArticlesBean bean = articles.get(i);
            TextView title = new TextView(getContext());
            title.setText(bean.title);
            title.setSingleLine();
            title.setEllipsize(TextUtils.TruncateAt.END);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            title.setTextColor(0xFF333333);
            // 4 dp truncated to whole pixels: at density 2.75 that is 11 px.
            int padding = (int) (4 * getResources().getDisplayMetrics().density);
            title.setPadding(0, padding, 0, padding);
            title.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so one set after setArticles still
                    // receives clicks.
                    if (listener != null) {
                        listener.onArticleClick(bean);
                    }
                }
            });
            page.addView(title);
        }
    }

    public void startAutoPlay() {
        if (getChildCount() > 1) {
            startFlipping();
        }
    }

    public void setListener(OnArticleClickListener listener) {
        this.listener = listener;
    }

    public interface OnArticleClickListener {
        void onArticleClick(ArticlesBean bean);
    }
}
