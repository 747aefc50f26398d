/*
 * A wheel of district names that stores the selected index and name itself. A user scroll copies
 * the item and position into those fields and then tells the listener the index. setDistrictList
 * swaps in new names and resets to the first one, and selectDistrict sets the selection from code.
 * The getters return the stored values rather than asking the wheel.
 */
package com.brimebex.buyer.widget.view.datepicker.address;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.brimebex.buyer.widget.view.datepicker.WheelPicker;

import java.util.List;

/**
 * 地址-区 选择器
 */
public class DistrictPicker extends WheelPicker<String> {

    private OnDistrictSelectedListener districtSelectedListener;
    /**
     * Updated by both the scroll callback and selectDistrict, so it follows the latest of either.
     */
    private int selectedIndex;
    private List<String> districtNames;
    private String selectedName;

    public DistrictPicker(Context context) {
        this(context, null);
    }

    public DistrictPicker(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DistrictPicker(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Set in the constructor, so the fields are updated before the listener is told of any
        // user scroll.
        setOnWheelChangeListener(new OnWheelChangeListener<String>() {
            @Override
            public void onWheelChange(String item, int position) {
                selectedName = item;
                selectedIndex = position;
                if (districtSelectedListener != null) {
                    districtSelectedListener.onDistrictSelected(selectedIndex);
                }

            }
        });
    }

    /**
     * 设置显示的区集合，并选中首个区
     */
    public void setDistrictList(List<String> districtNames) {
        this.districtNames = districtNames;
        // Reset to 0 even when the new list is empty, so getSelectedDistrict then returns 0.
        selectedIndex = 0;
        refreshDistricts();
        selectDistrict(selectedIndex, false);
    }

    private void refreshDistricts() {
        // For a null or empty list the wheel keeps showing its old items.
        if (districtNames != null && districtNames.size() > 0) {
            setDataList(districtNames);
        }
    }

    /**
     * 默认选中的区
     */
    public void selectDistrict(int selectedDistrictIndex, boolean smoothScroll) {

        // With no names nothing changes; an index outside 0 to size minus 1 makes get throw
        // IndexOutOfBoundsException.
        if (districtNames != null && districtNames.size() > 0) {
            selectedIndex = selectedDistrictIndex;
            selectedName = districtNames.get(selectedIndex);
            setCurrentPosition(selectedIndex, smoothScroll);
        }
    }

    /**
     * Sets only the index; the stored name and the wheel position stay as they were.
     */
    public void setSelectIndex(int selectIndex) {
        this.selectedIndex = selectIndex;
    }


    /**
     * 获取选中的区索引
     */
    public int getSelectedDistrict() {
        return selectedIndex;
    }

    public String getSelectName() {
        return this.selectedName;
    }

    public void setOnDistrictSelectedListener(OnDistrictSelectedListener listener) {
        this.districtSelectedListener = listener;
    }

    public interface OnDistrictSelectedListener {
        void onDistrictSelected(int distinctIndex);
    }
}
