/*
 * Draws a scrolling column of items, one 40 dp row each, with the selected row in the middle of
 * five. One pixel offset drives all of it. Touch moves change the offset directly, and a release
 * hands it to a Scroller fling. computeScroll steps the scroller each frame, then glides to the
 * nearest row, and finally commits the new position and calls the listener. setCurrentPosition and
 * setDataList move the offset without that callback.
 */
package com.brimebex.buyer.widget.view.datepicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.Scroller;

import com.brimebex.buyer.widget.view.datepicker.address.OnWheelChangeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：上下拖动或甩动选择一项，停下时对准中间一行，并回调所选项。
 * 代码设置的数据和位置不回调。
 */
public class WheelPicker<T> extends View {

    private static final int VISIBLE_ITEMS = 5;

    private List<T> dataList = new ArrayList<>();
    /**
     * Index of the selected item; user scrolling updates it only after the wheel comes to rest on
     * a row.
     */
    private int currentPosition;
    private OnWheelChangeListener<T> onWheelChangeListener;
    private boolean showCurtainBorder;

    private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint borderPaint = new Paint();
    private int itemHeight;
    /**
     * Pixel offset of the list: position * itemHeight puts that item in the middle row.
     */
    private int scrollOffset;
    private Scroller scroller;
    private VelocityTracker velocityTracker;
    private float lastY;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelPicker(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        itemHeight = (int) (40 * density);
        textPaint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);
        borderPaint.setColor(0xFFDDDDDD);
        borderPaint.setStrokeWidth(density);
        scroller = new Scroller(context);
    }

    public void setDataList(List<T> dataList) {
        this.dataList = dataList;
        // Keeps the old position when it still fits, otherwise takes the last item, and takes 0
        // for an empty list.
        setCurrentPosition(Math.min(currentPosition, Math.max(dataList.size() - 1, 0)), false);
        requestLayout();
    }

    public void setCurrentPosition(int position, boolean smooth) {
        currentPosition = position;
        // Stops any fling or glide in progress so it cannot move the wheel off the new position.
        scroller.forceFinished(true);
        if (smooth) {
            // Animates from the current offset; with 40 px rows, going from offset 0 to position 3
            // scrolls by 120.
            scroller.startScroll(0, scrollOffset, 0, position * itemHeight - scrollOffset);
        } else {
            scrollOffset = position * itemHeight;
        }
        invalidate();
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setOnWheelChangeListener(OnWheelChangeListener<T> listener) {
        onWheelChangeListener = listener;
    }

    /**
     * 设置中部选中区上下边界线是否可见
     */
    public void setShowCurtainBorder(boolean show) {
        showCurtainBorder = show;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        for (T item : dataList) {
            width = Math.max(width, (int) textPaint.measureText(String.valueOf(item)));
        }
        width += itemHeight;
        // resolveSize honours an exact or smaller limit from the parent; with 40 px rows the view
        // asks for 200 px of height.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(itemHeight * VISIBLE_ITEMS, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        // Draws only rows within half a view height of the centre, plus one spare row on each
        // side, clamped to the list bounds.
        int first = Math.max(0, (scrollOffset - getHeight() / 2) / itemHeight - 1);
        int last = Math.min(dataList.size() - 1, (scrollOffset + getHeight() / 2) / itemHeight + 1);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float baseline = -(metrics.ascent + metrics.descent) / 2;
        for (int i = first; i <= last; i++) {
            // Centre of row i: with offset 80 and 40 px rows, row 2 sits exactly at the centre.
            float y = centerY + i * itemHeight - scrollOffset;
            // The item in the middle row is dark; the others fade with distance.
            float distance = Math.min(1f, Math.abs(y - centerY) / (itemHeight * 2.5f));
            // A row two rows away (distance 0.8) gets alpha (int)(0xCC*0.2+0x33), which is 91;
            // from 2.5 rows out the alpha stays at 0x33.
            textPaint.setColor(Math.abs(y - centerY) < itemHeight / 2f ? 0xFF333333 : ((int) (0xCC * (1 - distance) + 0x33) << 24) | 0x999999);
            canvas.drawText(String.valueOf(dataList.get(i)), getWidth() / 2f, y + baseline, textPaint);
        }
        if (showCurtainBorder) {
            canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, borderPaint);
            canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, borderPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With nothing to pick, the wheel ignores touches and leaves them to its parent.
        if (dataList.isEmpty()) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                lastY = event.getY();
                // Keeps parents such as scroll views from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // A finger moving up (smaller y) raises the offset and brings later items into the
                // middle; clamp holds the offset between the first and last row.
                scrollOffset = clamp(scrollOffset + (int) (lastY - event.getY()));
                lastY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                // Velocity is in px per second and is negated because upward finger motion means a
                // larger offset; the fling stays between 0 and the last row.
                scroller.fling(0, scrollOffset, 0, (int) -velocityTracker.getYVelocity(), 0, 0, 0, maxOffset());
                // The tracker is released and cleared; computeScroll takes a null tracker to mean
                // no finger is down.
                velocityTracker.recycle();
                velocityTracker = null;
                invalidate();
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        // While the scroller runs, each frame copies its position and asks for another frame.
        if (scroller.computeScrollOffset()) {
            scrollOffset = scroller.getCurrY();
            invalidate();
        } else if (velocityTracker == null && !dataList.isEmpty() && scrollOffset % itemHeight != 0) {
            // The fling has stopped between two rows: glide to the nearer one.
            int target = Math.round((float) scrollOffset / itemHeight) * itemHeight;
            scroller.startScroll(0, scrollOffset, 0, target - scrollOffset);
            invalidate();
        } else if (velocityTracker == null && !dataList.isEmpty() && scrollOffset / itemHeight != currentPosition) {
            currentPosition = scrollOffset / itemHeight;
            if (onWheelChangeListener != null) {
                onWheelChangeListener.onWheelChange(dataList.get(currentPosition), currentPosition);
            }
        }
    }

    private int maxOffset() {
        // Offset of the last row; 0 for one item or none.
        return Math.max(0, (dataList.size() - 1) * itemHeight);
    }

    private int clamp(int offset) {
        return Math.max(0, Math.min(offset, maxOffset()));
    }
}
