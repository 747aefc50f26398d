package com.brimebex.buyer.widget.view.media;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

/**
 * MediaWaveView 的跳动动画：十一根竖条，除第一根外各自按不同的节奏伸缩
 */
public class BarWaveAnimator extends WaveAnimator {

    private static final int BARS = 11;

    /**
     * Current height scale of each bar; 1 is the base height.
     */
    private float[] scales = new float[BARS];

    public BarWaveAnimator() {
        for (int i = 0; i < BARS; i++) {
            scales[i] = 1f;
        }
    }

    /**
     * Laid out as MediaWaveView's still shape: bars 3 dp wide, spread evenly across the width.
     */
    @Override
    public void draw(Canvas canvas, Paint paint, float centerSize) {
        float barWidth = dpToPx(3);
        float step = (getViewWidth() - barWidth) / (BARS - 1);
        float center = getViewHeight() / 2f;
        for (int i = 0; i < BARS; i++) {
            float half = centerSize * scales[i] / 2;
            canvas.drawRect(new RectF(step * i, center - half, step * i + barWidth, center + half), paint);
        }
    }

    @Override
    public List<Animator> createAnimators() {
        List<Animator> animators = new ArrayList<>();
        // Bar 0 stays still, as in the still shape; the others swing between 1x and 1.5x to 3x,
        // each with its own period so the wave looks uneven.
        for (int i = 1; i < BARS; i++) {
            final int index = i;
            ValueAnimator animator = ValueAnimator.ofFloat(1f, 1.5f + (i * 7 % 4) * 0.5f, 1f);
            animator.setDuration(600 + (i * 5 % 7) * 100);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    scales[index] = (float) animation.getAnimatedValue();
                    invalidateView();
                }
            });
            animators.add(animator);
        }
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(animators);
        return animators;
    }
}
