package com.scwang.smartrefresh.layout.api;

import android.view.View;

/**
 * Stand-in piece of SmartRefreshLayout 1.x: what the layout tells its header and footer.
 */
public interface RefreshInternal {

    View getView();

    /** While dragging: the pull distance divided by the distance that triggers (1 or more = release triggers). */
    void onMoving(float percent);

    /** Refreshing or loading has started. */
    void onStart();

    /** Refreshing or loading has finished. */
    void onFinish();
}
