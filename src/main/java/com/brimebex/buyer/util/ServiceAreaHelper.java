/*
 * Converts a province, city and district choice between ids and list positions in a three-level
 * area tree. Results go to one listener shared by all instances. notifySelected reports positions
 * and names for given ids; notifyIds reports ids for given positions.
 */
package com.brimebex.buyer.util;

import com.brimebex.buyer.model.ServiceAreaCityBean;
import com.brimebex.buyer.model.ServiceAreaProvinceBean;

import java.util.List;

public class ServiceAreaHelper {

    public static AreaListener listener;

    /**
     * 根据id对比脚标
     * @param areaList 地址数据
     * @param pId      省份id
     * @param cId      城市id
     * @param dId      地区id
     */
    public void notifySelected(List<ServiceAreaProvinceBean> areaList, int pId, int cId, int dId) {

        // When an id has no match, its index stays 0 and its name stays null, so the search goes
        // on under the first entry of that level; an unknown pId, for example, searches the cities
        // of the first province.
        int pIndex = 0;
        int cIndex = 0;
        int dIndex = 0;

        String proName = null;
        String cityName = null;
        String areaName = null;

        for (int i = 0; i < areaList.size(); i++) {
            if (areaList.get(i).getId() == pId) {
                proName = areaList.get(i).getName();
                pIndex = i;
                break;
            }
        }
        List<ServiceAreaCityBean> proChildList = areaList.get(pIndex).getChilds();

        for (int i = 0; i < proChildList.size(); i++) {
            if (proChildList.get(i).getId() == cId) {
                cityName = proChildList.get(i).getName();
                cIndex = i;
                break;
            }
        }
        List<ServiceAreaCityBean.ChildsBean> cityChildList = proChildList.get(cIndex).getChilds();

        for (int i = 0; i < cityChildList.size(); i++) {
            if (cityChildList.get(i).getId() == dId) {
                areaName = cityChildList.get(i).getName();
                dIndex = i;
                break;
            }
        }

        // Positions are reported before names, and a listener must be set first.
        listener.onIndexSelected(pIndex, cIndex, dIndex);
        listener.onNamesSelected(proName, cityName, areaName);
    }

    /**
     * 根据脚标对比id
     * @param areaList 地址数据
     * @param pIndex   省份脚标
     * @param cIndex   城市脚标
     * @param dIndex   地区脚标
     */
    public void notifyIds(List<ServiceAreaProvinceBean> areaList, int pIndex, int cIndex, int dIndex) {

        int pId;
        int cId;
        int dId;

        // Each index must lie within its list, because List.get throws IndexOutOfBoundsException
        // otherwise.
        pId = areaList.get(pIndex).getId();
        List<ServiceAreaCityBean> proChildList = areaList.get(pIndex).getChilds();
        cId = proChildList.get(cIndex).getId();
        List<ServiceAreaCityBean.ChildsBean> cityChildList = proChildList.get(cIndex).getChilds();
        dId = cityChildList.get(dIndex).getId();

        listener.onIdsSelected(pId, cId, dId);
    }

    /**
     * This writes the static field, so it replaces a listener set through any other instance.
     */
    public void setListener(AreaListener listener) {
        this.listener = listener;
    }

    public interface AreaListener {
        void onIndexSelected(int pIndex, int cIndex, int dIndex);

        void onNamesSelected(String province, String city, String area);

        void onIdsSelected(int province, int city, int area);

    }
}
