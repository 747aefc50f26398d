package com.scwang.smartrefresh.header;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

/**
 * Stand-in for SmartRefreshHeader 1.x MaterialHeader: a circular progress indicator that grows
 * with the pull and spins while refreshing.
 */
public class MaterialHeader extends FrameLayout implements RefreshHeader {

    private final ProgressBar progress;

    public MaterialHeader(Context context) {
        super(context);
        progress = new ProgressBar(context);
        progress.setIndeterminate(true);
        int size = (int) (36 * context.getResources().getDisplayMetrics().density);
        addView(progress, new LayoutParams(size, size, Gravity.CENTER));
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onMoving(float percent) {
        float scale = Math.min(percent, 1f);
        progress.setScaleX(scale);
        progress.setScaleY(scale);
    }

    @Override
    public void onStart() {
        progress.setScaleX(1f);
        progress.setScaleY(1f);
    }

    /**
     * Empty here, so the bar keeps spinning while the header closes; the library's MaterialHeader
     * stops its animation here.
     */
    @Override
    public void onFinish() {
    }
}
