/*
 * Draws a square play button: a pause icon while playing, and a play icon with a rotating arc
 * while buffering. play, pause and showBuffering only change the playing and buffering flags and
 * request a redraw, and onDraw picks the icon from those flags. While buffering, each draw starts
 * a 20 ms animator. The animator's end moves the arc's start angle 20 degrees and invalidates, so
 * draw and animator feed each other until play or pause clears buffering.
 */
package com.brimebex.buyer.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.brimebex.buyer.R;
import com.brimebex.buyer.util.LogUtil;

public class DefaultMediaPlayBar extends View {

    private Context context;
    private Bitmap playBitmap, pauseBitmap;
    private Paint bitmapPaint;
    private Paint arcPaint;
    /**
     * onDraw checks buffering before playing, so the arc shows even when both are true.
     */
    private boolean playing = false;
    /**
     * Guards animateArc so that at most one animator runs; onAnimationEnd resets it.
     */
    private boolean animating = false;
    private boolean buffering = false;
    private Matrix matrix = new Matrix();
    private float arcStartAngle = 270.f;
    private float defaultAngle = 270.f;
    private float animatedAngle = 0.f;
    private int count = 0;
    private int mode = 1;
    private ValueAnimator animator;
    private int iconSize = 0;

    public DefaultMediaPlayBar(Context context) {
        this(context, null);
    }

    public DefaultMediaPlayBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DefaultMediaPlayBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);

    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {

        this.context = context;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.DefaultMediaPlayBar);
        // Index 0 of the styleable is the icon size in pixels, with 31 px when the attribute is
        // absent; both bitmaps are scaled to that square.
        iconSize = ta.getDimensionPixelSize(0, 31);
        ta.recycle();
        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
        playBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.btn_media_player_head_play);
        playBitmap = scaleBitmap(playBitmap, iconSize, iconSize);
        arcPaint = new Paint();
        arcPaint.setAntiAlias(true);
        this.arcPaint.setColor(this.context.getResources().getColor(R.color.text_color_c99a8f));
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(6);
        pauseBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.btn_media_player_head_pause);
        pauseBitmap = scaleBitmap(pauseBitmap, iconSize, iconSize);
        invalidate();

    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (buffering) {
            canvas.drawBitmap(playBitmap, 0.f, 0.f, bitmapPaint);
            final RectF oval = new RectF();
            // Insetting by 3 px, half the 6 px stroke, keeps the stroke inside the bitmap; with a
            // 31 px icon the oval spans 3 to 28.
            oval.set(3, 3, playBitmap.getWidth() - 3, playBitmap.getHeight() - 3);
            canvas.drawArc(oval, arcStartAngle, 45, false, arcPaint);
            // Runs on every buffering draw; the animating flag makes repeat calls no-ops until the
            // running animator ends.
            animateArc(arcStartAngle, animatedAngle, 20);

        } else if (playing) {
            canvas.drawBitmap(pauseBitmap, 0.f, 0.f, bitmapPaint);
        } else {
            canvas.drawBitmap(playBitmap, 0.f, 0.f, bitmapPaint);
        }


    }

    private Bitmap scaleBitmap(Bitmap bitmap, int iconWidth, int iconHeight) {

        if (bitmap == null) {
            return null;
        }

        int oldHeight = bitmap.getHeight();
        int oldWidth = bitmap.getWidth();

        Matrix matrix = new Matrix();

        // Separate x and y ratios stretch to the exact size; a 62x93 bitmap scaled to 31x31 uses
        // 0.5 and 0.333.
        float widthRatio = iconWidth / (float) oldWidth;
        float heigthRatio = iconHeight / (float) oldHeight;
        matrix.postScale(widthRatio, heigthRatio);
        Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, oldWidth, oldHeight, matrix, false);
        return newBitmap;
    }

    public void play() {

        // Clearing buffering stops the arc loop, because the next draw no longer calls animateArc.
        if (buffering) {
            buffering = false;
        }

        if (!playing) {
            playing = true;
        }

        invalidate(new Rect(0, 0, getWidth(), getHeight()));
        LogUtil.logInfo("setPlay");

    }

    public void pause() {

        if (buffering) {
            buffering = false;
        }
        if (playing) {
            playing = false;
        }


        invalidate(new Rect(0, 0, getWidth(), getHeight()));
        LogUtil.logInfo("setPause");

    }

    public void showBuffering() {

        buffering = true;
        // playing is left as it is, but buffering wins in onDraw. This 270-to-270 run changes no
        // angle; its end advances arcStartAngle and invalidates, which starts the rotation.
        animateArc(270, 270, 20);
        LogUtil.logInfo("setBuffing");

    }


    private void animateArc(float startAngle, float endAngle, int duration) {
        if (animating)
            return;
        animating = true;
        animator = ValueAnimator.ofFloat(startAngle, endAngle);
        animator.setDuration(duration);
        animator.setTarget(animatedAngle);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // animatedAngle is read back only in onDraw, as the next animation's end value;
                // the drawn arc depends on arcStartAngle alone.
                animatedAngle = (Float) animation.getAnimatedValue();
            }
        });

        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            // From 270 the start angle goes 290, 310, 330, 350, then 10, 30 and on, wrapping
            // modulo 360 so every step moves 20 degrees forward.
            @Override
            public void onAnimationEnd(Animator animation) {
                // rotate the buffering arc by one step and redraw
                if (arcStartAngle < 360) {
                    arcStartAngle = (arcStartAngle + 20) % 360;
                } else {
                    arcStartAngle = 0;
                }
                // Cleared before invalidating so that the redraw this triggers can start the next
                // step.
                animating = false;
                invalidate(new Rect(0, 0, getWidth(), getHeight()));
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }


}
