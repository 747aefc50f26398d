/*
 * A named group of ProductInfoBean items; products is public with no getter, while id and name are
 * read-only.
 */
package com.brimebex.buyer.model;

import java.io.Serializable;
import java.util.List;

public class ServiceGroupBean implements Serializable {

    private Integer groupId;
    private String name;
    public List<ProductInfoBean> products;

    public Integer getGroupId() {
        return groupId;
    }

    public String getName() {
        return name;
    }
}
