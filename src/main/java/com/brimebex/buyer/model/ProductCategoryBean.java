/*
 * A selectable product category with an id, name, product count and check flag, all mutable
 * through setters.
 */
package com.brimebex.buyer.model;

public class ProductCategoryBean {

    private int categoryId;
    private String name;
    private int productNum;
    private boolean check;

    /**
     * Leaves id and count at 0, name null and check false.
     */
    public ProductCategoryBean() {
    }

    /**
     * Sets id, name and count but not check, which starts false; for example new
     * ProductCategoryBean(3, name, 12) stays unchecked until setCheck(true).
     */
    public ProductCategoryBean(int categoryId, String name, int productNum) {
        this.categoryId = categoryId;
        this.name = name;
        this.productNum = productNum;
    }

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

    public int getProductNum() {
        return productNum;
    }

    public void setProductNum(int productNum) {
        this.productNum = productNum;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
