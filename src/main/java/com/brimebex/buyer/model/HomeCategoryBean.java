/*
 * Category node that extends CheckBean and nests child categories of its own type, forming a tree;
 * id and name can be reset, but the child list has no setter.
 */
package com.brimebex.buyer.model;

import java.util.List;

public class HomeCategoryBean extends CheckBean {

    private int categoryId;
    private String name;
    private List<HomeCategoryBean> childs;

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<HomeCategoryBean> getChilds() {
        return childs;
    }
}
