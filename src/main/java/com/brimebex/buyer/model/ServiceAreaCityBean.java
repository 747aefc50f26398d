/*
 * A city in the service-area tree: id, name and a list of child areas, each an id and a name. Both
 * levels are Serializable so a ServiceAreaProvinceBean holding them can be serialized.
 */
package com.brimebex.buyer.model;

import java.io.Serializable;
import java.util.List;

public class ServiceAreaCityBean implements Serializable {

    private int id;
    private String name;
    private List<ChildsBean> childs;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<ChildsBean> getChilds() {
        return childs;
    }

    public static class ChildsBean implements Serializable {

        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
