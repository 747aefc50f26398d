/*
 * A row of five tappable star glyphs holding a score from 1 to 5. Tapping the n-th star sets the
 * score to n and recolours the stars, and getStarCount reads the score back.
 */
package com.brimebex.buyer.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 五星评分：点第几颗星就是几分，默认五分
 */
public class RatingBarView extends LinearLayout {

    private static final int MAX = 5;

    /**
     * Starts at 5, so a bar nobody has touched reads full marks.
     */
    private int starCount = MAX;

    public RatingBarView(Context context) {
        this(context, null);
    }

    public RatingBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < MAX; i++) {
            // Each star gets its own copy, so each click handler sets its own score, from 1 for
            // the first star to 5 for the last.
            final int count = i + 1;
            TextView star = new TextView(context);
            star.setText("★");
            star.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            star.setPadding(0, 0, (int) (6 * getResources().getDisplayMetrics().density), 0);
            star.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    starCount = count;
                    showStars();
                }
            });
            addView(star);
        }
        showStars();
    }

    private void showStars() {
        // Stars before the score are gold and the rest grey: score 3 colours children 0 to 2.
        for (int i = 0; i < MAX; i++) {
            ((TextView) getChildAt(i)).setTextColor(i < starCount ? 0xFFFFB400 : 0xFFDDDDDD);
        }
    }

    public int getStarCount() {
        return starCount;
    }
}
