/*
 * A bar-style wave indicator drawn with one paint. When not animating, onDraw paints eleven fixed
 * bars whose heights follow heightScales; when animating, it hands drawing to a BarWaveAnimator.
 * The animator is created in the constructor, but its animators are prepared only on first layout,
 * so startWave and stopWave do nothing before the view has been laid out. Visibility changes and
 * detaching from the window also drive the animator's state.
 */
package com.brimebex.buyer.widget.view.media;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.brimebex.buyer.R;

public class MediaWaveView extends View {

    private Context context;

    private int color;
    private float barWidth;
    int waveShape;
    Paint paint;

    private boolean laidOut;
    private boolean animating = false;

    WaveAnimator animator;

    /**
     * One scale per drawn bar, eleven in all, matching the draw loop; bar i is heightScales[i]
     * times barWidth tall. Index 0 is not read, because the first bar is always drawn at the base
     * height.
     */
    float[] heightScales = {1f, 1f, 1f, 1.3f, 1.5f, 2f, 1.5f, 1.3f, 1f, 1f, 1f};

    public MediaWaveView(Context context) {
        this(context, null);
    }

    public MediaWaveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MediaWaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initStyle(context, attrs);
    }

    private void initStyle(Context context, AttributeSet attrs) {
        this.context = context;
        // Attributes are read by index: 0 is bar width (default 16 px, since getDimension returns
        // pixels), 1 is shape, 2 is color (default opaque white).
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.SLoadingIndicatorView);
        waveShape = typedArray.getInt(1, 0);
        color = typedArray.getColor(2, 0xffffffff);
        barWidth = typedArray.getDimension(0, 16);
        typedArray.recycle();

        paint = new Paint();
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);

        setupAnimator();
    }

    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Prefers a 45 dp square; measureSize lets an exact parent size win and caps the default
        // by an at-most limit.
        int viewDensity = 45;
        int width = dpToPx(viewDensity);
        int height = dpToPx(viewDensity);
        width = measureSize(width, widthMeasureSpec);
        height = measureSize(height, heightMeasureSpec);
        this.setMeasuredDimension(width, height);
    }

    @Override protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Animators are prepared only once, on the first layout, when the view has a size.
        if (!laidOut) {
            laidOut = true;
            initAnimations();
        }
    }

    @Override protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (animating) {
            drawWave(canvas);
        } else {
            float preWidth = 3f;
            float left = 0f;
            // Ten equal steps across the width minus one bar: at 123 px wide and density 2.75 a
            // bar is 8 px, a step is 11.5 px, and bar 10 spans 115 to 123, ending at the right
            // edge.
            float total = (getWidth() - dpToPx((int) preWidth)) / 10f;
            float height = getHeight();
            for (int i = 0; i < 11; i++) {
                RectF rectF;
                canvas.save();
                if (i == 0) {
                    rectF = new RectF(0f, height / 2 - barWidth / 2, dpToPx((int) preWidth), (height / 2 + barWidth / 2));
                } else {
                    // Bars 1 to 10 are centred vertically and stretched by calculateOffset at top
                    // and bottom; the height passed in is simply barWidth.
                    rectF = new RectF(total * i, height / 2 - barWidth / 2 - calculateOffset((height / 2 + barWidth / 2) - (height / 2 - barWidth / 2), heightScales[i]), left + total * i + dpToPx((int)preWidth), (height / 2 + barWidth / 2 + calculateOffset((height / 2 + barWidth / 2) - (height / 2 - barWidth / 2),heightScales[i])));
                }
                canvas.drawRect(rectF, paint);
            }
        }
    }

    private float calculateOffset(float init, float scale) {
        // Extra half-height needed for a bar of height init to become scale times init: with init
        // 16 and scale 2, 16 - 8 gives 8 on each side, 32 in total.
        return scale * init / 2 - init / 2;
    }

    private void setupAnimator() {
        animator = new BarWaveAnimator();
        animator.attachView(this);
        this.bringToFront();
    }

    @Override
    public void setVisibility(int visibility) {
        // Only real changes reach the animator: hiding ends it and showing starts it, and both are
        // ignored while the animator has no AnimatorSet.
        if (getVisibility() != visibility) {
            super.setVisibility(visibility);
            if (visibility == GONE || visibility == INVISIBLE) {
                animator.applyState(WaveAnimator.WaveState.END);
            } else {
                animator.applyState(WaveAnimator.WaveState.START);
            }
        }
    }

    public void startWave() {
        if (laidOut) {
            // animating switches onDraw between the static bars and the animator.
            animating = true;
            animator.applyState(WaveAnimator.WaveState.START);
        }
    }

    public void stopWave() {
        if (laidOut) {
            animating = false;
            animator.applyState(WaveAnimator.WaveState.CANCEL);
        }
    }

    @Override protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Cancelling leaves the animation at its current values once the view leaves the window.
        animator.applyState(WaveAnimator.WaveState.CANCEL);
    }

    void initAnimations() {
        animator.prepareAnimators();
    }


    void drawWave(Canvas canvas) {
        animator.draw(canvas, paint, barWidth);
    }

    private int measureSize(int defaultSize, int measureSpec) {
        int result = defaultSize;
        int specMode = View.MeasureSpec.getMode(measureSpec);
        int specSize = View.MeasureSpec.getSize(measureSpec);

        // UNSPECIFIED falls through and keeps the default size.
        if (specMode == View.MeasureSpec.EXACTLY) {
            result = specSize;
        } else if (specMode == View.MeasureSpec.AT_MOST) {
            result = Math.min(defaultSize, specSize);
        }
        return result;
    }

    private int dpToPx(int dpValue) {
        // Density is multiplied before casting to int, so at 2.75 45 dp becomes 123 px.
        return (int) (getContext().getResources().getDisplayMetrics().density * dpValue);
    }

}
