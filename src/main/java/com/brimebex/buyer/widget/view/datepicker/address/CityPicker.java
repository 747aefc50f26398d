/*
 * A wheel of city names that keeps its own selected index and name. A user scroll sets both from
 * the wheel's item and position and passes the index to the listener. setCityList replaces the
 * names and resets to the first entry, and selectCity sets the selection from code.
 * getSelectedCity and getSelectName read the stored values.
 */
package com.brimebex.buyer.widget.view.datepicker.address;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.brimebex.buyer.widget.view.datepicker.WheelPicker;

import java.util.List;

/**
 * 地址-市 选择器
 */
public class CityPicker extends WheelPicker<String> {

    private OnCitySelectedListener citySelectedListener;
    /**
     * Kept in step with the wheel by both the scroll callback and selectCity.
     */
    private int selectedIndex;
    private List<String> cityNames;
    private String selectedName;

    public CityPicker(Context context) {
        this(context, null);
    }

    public CityPicker(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CityPicker(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Registered in the constructor so every wheel movement updates the stored selection
        // before the listener runs.
        setOnWheelChangeListener(new OnWheelChangeListener<String>() {
            @Override
            public void onWheelChange(String item, int position) {
                selectedName = item;
                selectedIndex = position;
                if (citySelectedListener != null) {
                    citySelectedListener.onCitySelected(selectedIndex);
                }
            }
        });
    }

    /**
     * 设置显示的城市集合，并选中首个城市
     */
    public void setCityList(List<String> cityNames) {
        this.cityNames = cityNames;
        // The index is reset to 0 even when the new list is empty.
        selectedIndex = 0;
        refreshCities();
        selectCity(selectedIndex, false);
    }

    private void refreshCities() {
        // A null or empty list leaves the wheel's previous items on screen.
        if (cityNames != null && cityNames.size() > 0) {
            setDataList(cityNames);
        }
    }

    /**
     * 默认选中的城市
     */
    public void selectCity(int selectedCityIndex, boolean smoothScroll) {

        // With no names, index and name stay unchanged; otherwise the index must be within 0 to
        // size minus 1, or get throws.
        if (cityNames != null && cityNames.size() > 0) {
            selectedIndex = selectedCityIndex;
            selectedName = cityNames.get(selectedIndex);
            setCurrentPosition(selectedIndex, smoothScroll);
        }
    }

    /**
     * 获取选中的城市索引
     */
    public int getSelectedCity() {
        return selectedIndex;
    }

    /**
     * Changes only the stored index, not the name or the wheel position.
     */
    public void setSelectIndex(int selectIndex) {
        this.selectedIndex = selectIndex;
    }

    public String getSelectName() {
        return this.selectedName;
    }

    public void setOnCitySelectedListener(OnCitySelectedListener listener) {
        this.citySelectedListener = listener;
    }

    public interface OnCitySelectedListener {
        void onCitySelected(int cityIndex);
    }
}
