/*
 * A wheel of province names that tracks its own selected index and name. When the user scrolls,
 * both are taken from the wheel's item and position and the index goes to the listener, which in
 * AddressPicker rebuilds the city and district wheels. setProvinceList replaces the names and
 * resets to index 0, and selectProvince moves the selection from code. The getters return the
 * stored values.
 */
package com.brimebex.buyer.widget.view.datepicker.address;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.brimebex.buyer.widget.view.datepicker.WheelPicker;

import java.util.List;

/**
 * 地址-省 选择器
 */
public class ProvincePicker extends WheelPicker<String> {

    private OnProvinceSelectedListener provinceSelectedListener;
    /**
     * Changed both by user scrolling and by selectProvince, and read by AddressPicker to look up
     * cities and districts.
     */
    private int selectedIndex;
    private List<String> provinceNames;
    private String selectedName;

    public ProvincePicker(Context context) {
        this(context, null);
    }

    public ProvincePicker(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProvincePicker(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Registered at construction so the stored index and name are current before the listener
        // reads them.
        setOnWheelChangeListener(new OnWheelChangeListener<String>() {
            @Override
            public void onWheelChange(String item, int position) {
                selectedName = item;
                selectedIndex = position;
                if (provinceSelectedListener != null) {
                    provinceSelectedListener.onProvinceSelected(selectedIndex);
                }
            }
        });
    }

    /**
     * 设置省份显示集合
     *
     * @param provinceList 省份集合
     */
    public void setProvinceList(List<String> provinceList) {
        this.provinceNames = provinceList;
        // Reset to 0 even if the new list is empty.
        selectedIndex = 0;
        refreshProvinces();
        selectProvince(selectedIndex, false);
    }

    private void refreshProvinces() {
        // A null or empty list leaves the items from the previous call on the wheel.
        if (provinceNames != null && provinceNames.size() > 0) {
            setDataList(provinceNames);
        }
    }

    /**
     * 设置默认选中的省份
     *
     * @param animated 是否需要滚动动画
     */
    public void selectProvince(int selectedIndex, boolean animated) {
        // No names means no change; otherwise selectedIndex must be within 0 to size minus 1, or
        // get throws IndexOutOfBoundsException.
        if (provinceNames != null && provinceNames.size() > 0) {
            this.selectedIndex = selectedIndex;
            selectedName = provinceNames.get(this.selectedIndex);
            setCurrentPosition(this.selectedIndex, animated);
        }
    }

    /**
     * 获取选中省份索引
     */
    public int getSelectedProvince() {
        return selectedIndex;
    }

    /**
     * Updates the index alone, leaving the stored name and the wheel position as they were.
     */
    public void setSelectIndex(int selectIndex) {
        this.selectedIndex = selectIndex;
    }

    public String getSelectName() {
        return this.selectedName;
    }

    public void setOnProvinceSelectedListener(OnProvinceSelectedListener listener) {
        this.provinceSelectedListener = listener;
    }

    public interface OnProvinceSelectedListener {
        void onProvinceSelected(int provinceIndex);
    }
}
