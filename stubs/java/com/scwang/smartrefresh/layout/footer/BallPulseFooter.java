package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

/**
 * Stand-in for SmartRefreshLayout 1.x BallPulseFooter: three dots, which pulse one after another
 * while loading.
 */
public class BallPulseFooter extends View implements RefreshFooter {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean loading;

    public BallPulseFooter(Context context) {
        super(context);
        // This colour is fixed here for both loading and idle; the library's BallPulseFooter uses
        // separate normal and animating colours that can be set.
        paint.setColor(Color.parseColor("#999999"));
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onMoving(float percent) {
    }

    @Override
    public void onStart() {
        loading = true;
        invalidate();
    }

    @Override
    public void onFinish() {
        loading = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getResources().getDisplayMetrics().density * 4;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        for (int k = -1; k <= 1; k++) {
            float scale = loading ? 0.6f + 0.4f * (float) Math.abs(Math.sin(time / 250.0 + k)) : 1f;
            canvas.drawCircle(cx + k * radius * 4, cy, radius * scale, paint);
        }
        if (loading) {
            postInvalidateOnAnimation();
        }
    }
}
