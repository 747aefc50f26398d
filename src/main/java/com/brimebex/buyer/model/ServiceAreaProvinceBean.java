/*
 * Top of the service-area tree: a province id and name with its list of ServiceAreaCityBean
 * children, each of which has its own children.
 */
package com.brimebex.buyer.model;

import java.io.Serializable;
import java.util.List;

public class ServiceAreaProvinceBean implements Serializable {

    private int id;
    private String name;
    private List<ServiceAreaCityBean> childs;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<ServiceAreaCityBean> getChilds() {
        return childs;
    }
}
