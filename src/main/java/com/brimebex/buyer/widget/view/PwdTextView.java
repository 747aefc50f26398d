/*
 * A text view for one password cell that can draw a filled dark circle at its centre, over the
 * normal text. A radius above zero turns the circle on and clearMask turns it off.
 */
package com.brimebex.buyer.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 密码格：文字被遮住时在中间画一个圆点
 */
public class PwdTextView extends AppCompatTextView {

    private float maskRadius;
    private Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PwdTextView(Context context) {
        this(context, null);
    }

    public PwdTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maskPaint.setColor(0xFF333333);
    }

    /**
     * Shows the dot, size dp across.
     */
    public void setMaskedTextSize(int size) {
        // Size is a diameter in dp, halved to a pixel radius: size 10 at density 3 gives 15 px.
        maskRadius = size * getResources().getDisplayMetrics().density / 2;
        invalidate();
    }

    public void clearMask() {
        maskRadius = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (maskRadius > 0) {
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, maskRadius, maskPaint);
        }
    }
}
