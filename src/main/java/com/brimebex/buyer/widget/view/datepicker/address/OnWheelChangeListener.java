/*
 * Callback contract for a wheel: it receives the item the wheel settled on and that item's index.
 */
package com.brimebex.buyer.widget.view.datepicker.address;

/**
 * 滚轮停在新的一项时回调
 */
public interface OnWheelChangeListener<T> {
    void onWheelChange(T item, int position);
}
