/*
 * Combines three wheel pickers, inflated from a layout, into a cascading province, city and
 * district selector backed by a list of province beans. Turning the province wheel rebuilds the
 * city and district lists from that province's children and resets both to the first entry.
 * Turning the city wheel rebuilds only the districts. After each change the outer listener gets
 * the three current indexes. The name helpers read the stored province list, so until a non-empty
 * list is passed to setAddressList they return empty lists and the sub-wheels keep their earlier
 * items.
 */
package com.brimebex.buyer.widget.view.datepicker.address;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.brimebex.buyer.R;
import com.brimebex.buyer.model.ServiceAreaCityBean;
import com.brimebex.buyer.model.ServiceAreaProvinceBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 地址选择器，选择省市区的时候用它
 */
public class AddressPicker extends LinearLayout implements CityPicker.OnCitySelectedListener,
        DistrictPicker.OnDistrictSelectedListener,
        ProvincePicker.OnProvinceSelectedListener {

    /**
     * Receives the three indexes after every wheel change; while it is null, changes are not
     * reported.
     */
    private OnDateSelectedListener dateListener;
    private ProvincePicker provincePicker;
    private CityPicker cityPicker;
    private DistrictPicker districtPicker;

    /**
     * 省市区数据结构
     */
    private List<ServiceAreaProvinceBean> provinces;

    public AddressPicker(Context context) {
        this(context, null);
    }

    public AddressPicker(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AddressPicker(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attaching the layout to this view makes the pickers its descendants, so this must run
        // before initViews looks them up.
        LayoutInflater.from(context).inflate(R.layout.view_layout_address, this);
        initViews();
    }

    /**
     * Registers this view on each wheel so user scrolling is routed into the cascade handlers
     * below.
     */
    private void initViews() {
        provincePicker = (ProvincePicker) findViewById(R.id.provincePicker_layout_date);
        provincePicker.setOnProvinceSelectedListener(this);

        cityPicker = (CityPicker) findViewById(R.id.cityPicker_layout_date);
        cityPicker.setOnCitySelectedListener(this);

        districtPicker = (DistrictPicker) findViewById(R.id.districtPicker_layout_date);
        districtPicker.setOnDistrictSelectedListener(this);
    }

    /**
     * Reads the indexes from the wheels at call time, so callers must update the dependent wheels
     * before calling it.
     */
    private void notifyDateSelected() {
        if (dateListener != null) {
            dateListener.onDateSelected(getProvince(), getCity(), getDistrict());
        }
    }

    @Override
    public void onCitySelected(int cityIndex) {
        // Pairs the city index with the province wheel's current index: province 2 and city 1 show
        // provinces.get(2).getChilds().get(1).getChilds().
        districtPicker.setDistrictList(getDistrictNames(provincePicker.getSelectedProvince(), cityIndex));
        districtPicker.selectDistrict(0, false);
        // The listener runs after the district list is replaced, so it reads the reset district.
        notifyDateSelected();
    }

    @Override
    public void onProvinceSelected(int provinceIndex) {
        // A new province makes the old city and district meaningless, so both are rebuilt from
        // index 0; switching to province 3 shows its cities and the districts of its first city.
        cityPicker.setCityList(getCityNames(provinceIndex));
        cityPicker.selectCity(0, false);
        districtPicker.setDistrictList(getDistrictNames(provinceIndex, 0));
        districtPicker.selectDistrict(0, false);
        // The listener runs after the city and district lists are replaced, so it sees the reset
        // indexes.
        notifyDateSelected();
    }

    @Override
    public void onDistrictSelected(int districtIndex) {
        // The district has no dependent wheel, so the change is only forwarded.
        notifyDateSelected();
    }

    /**
     * 获取选择的区索引
     */
    public int getDistrict() {
        return districtPicker.getSelectedDistrict();
    }

    /**
     * 获取选中的市
     */
    public int getCity() {
        // This is the position in the current province's city list, not a name.
        return cityPicker.getSelectedCity();
    }

    /**
     * 获取选中的省
     */
    public int getProvince() {
        // Positions match the order of the list given to setAddressList.
        return provincePicker.getSelectedProvince();
    }

    /**
     * 获取选中的地址名称
     */
    public String getSelectAddress() {
        // Joins the three shown names with hyphens, as in "A-B-C"; a wheel whose name was never
        // set adds the text null.
        return provincePicker.getSelectName() +
                "-" + cityPicker.getSelectName() +
                "-" + districtPicker.getSelectName();
    }

    /**
     * 设置地址数据结构，默认选中首个省市区
     */
    public void setDate(List<ServiceAreaProvinceBean> provinces) {
        // Same as setAddressList with all three indexes 0.
        setAddressList(provinces, 0, 0, 0);
    }

    /**
     * 设置地址数据结构，同时设置默认选中的省市区
     */
    public void setAddressList(List<ServiceAreaProvinceBean> provinces, int provinceIndex, int cityIndex, int districtIndex) {
        // An empty list is ignored and the old data and wheels stay; a null list throws
        // NullPointerException here.
        if (provinces.size() > 0) {
            this.provinces = provinces;
            if (provincePicker != null) {
                // setProvinceList already selects index 0, so only a nonzero index needs an
                // explicit select.
                provincePicker.setProvinceList(getProvinceNames());
                if (provinceIndex != 0) {
                    provincePicker.selectProvince(provinceIndex, false);
                }
            }
            if (cityPicker != null) {
                // Uses the requested province index directly rather than reading the wheel back;
                // for (list, 2, 1, 3) the wheel shows province 2, its cities with city 1 chosen,
                // and district 3 of that city.
                cityPicker.setCityList(getCityNames(provinceIndex));
                if (cityIndex != 0) {
                    cityPicker.selectCity(cityIndex, false);
                }
            }
            if (districtPicker != null) {
                // cityIndex must lie within the chosen province's city list, or get throws
                // IndexOutOfBoundsException.
                districtPicker.setDistrictList(getDistrictNames(provinceIndex, cityIndex));
                if (districtIndex !=0) {
                    districtPicker.selectDistrict(districtIndex, false);
                }
            }

        }
    }

    /**
     * Names keep list order, so a wheel position equals the index into provinces.
     */
    private List<String> getProvinceNames() {
        List<String> provinceNames = new ArrayList<>();
        if (provinces != null && provinces.size() > 0) {
            for (ServiceAreaProvinceBean areaProvinceBean : provinces) {
                provinceNames.add(areaProvinceBean.getName());
            }
        }
        return provinceNames;
    }

    private List<String> getCityNames(int provinceIndex) {
        List<String> cityNames = new ArrayList<>();
        if (provinces != null && provinces.size() > 0) {
            // provinceIndex must lie within the list; the order of the child list sets the city
            // wheel positions.
            List<ServiceAreaCityBean> serviceAreaCityBeans = provinces.get(provinceIndex).getChilds();
            for (ServiceAreaCityBean areaCityBean : serviceAreaCityBeans) {
                cityNames.add(areaCityBean.getName());
            }
        }

        return cityNames;
    }

    private List<String> getDistrictNames(int provinceIndex, int cityIndex) {
        List<String> districtNames = new ArrayList<>();
        if (provinces != null && provinces.size() > 0) {
            List<ServiceAreaCityBean> serviceAreaCityBeans = provinces.get(provinceIndex).getChilds();
            // A province with no city list gives an empty district list; the chosen city's
            // district list must be non-null.
            if (serviceAreaCityBeans != null) {
                List<ServiceAreaCityBean.ChildsBean> childsBeans = serviceAreaCityBeans.get(cityIndex).getChilds();
                for (ServiceAreaCityBean.ChildsBean childsBean : childsBeans) {
                    districtNames.add(childsBean.getName());
                }
            }
        }
        return districtNames;
    }

    /**
     * 设置中部选中区上下边界线是否可见
     */
    public void setShowCurtainBorder(boolean show) {
        // Applies the same border setting to all three wheels so they look alike.
        provincePicker.setShowCurtainBorder(show);
        cityPicker.setShowCurtainBorder(show);
        districtPicker.setShowCurtainBorder(show);
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        dateListener = listener;
    }

    /**
     * Only indexes are passed; the display names come from getSelectAddress.
     */
    public interface OnDateSelectedListener {
        void onDateSelected(int provinceIndex, int cityIndex, int distinctIndex);
    }
}
