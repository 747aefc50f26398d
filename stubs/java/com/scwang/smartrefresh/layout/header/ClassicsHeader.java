package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

/**
 * Stand-in for SmartRefreshLayout 1.x ClassicsHeader: a line of text that tells the pull state.
 */
public class ClassicsHeader extends LinearLayout implements RefreshHeader {

    /**
     * Only a title is shown here; the library's ClassicsHeader also shows an arrow, a spinner and
     * the last update time.
     */
    private final TextView title;

    public ClassicsHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        title = new TextView(context);
        title.setTextColor(Color.parseColor("#666666"));
        title.setTextSize(14);
        title.setText("下拉可以刷新");
        addView(title);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onMoving(float percent) {
        title.setText(percent >= 1 ? "释放立即刷新" : "下拉可以刷新");
    }

    @Override
    public void onStart() {
        title.setText("正在刷新...");
    }

    @Override
    public void onFinish() {
        title.setText("刷新完成");
    }
}
