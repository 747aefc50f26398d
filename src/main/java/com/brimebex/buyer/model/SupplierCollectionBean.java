/*
 * A supplier entry with code, name, logo, collect count and a list of skill names, plus a delete
 * flag, the only field with a setter.
 */
package com.brimebex.buyer.model;

import java.util.List;

public class SupplierCollectionBean {

    private String supplierCode;
    private String supplierName;
    private PictureBean logo;
    private int collectNum;
    private List<SupplierSkillsBean> supplierSkills;
    /**
     * Starts false on each new instance until setDelete is called.
     */
    private boolean delete;

    public String getSupplierCode() {
        return supplierCode;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public PictureBean getLogo() {
        return logo;
    }

    public int getCollectNum() {
        return collectNum;
    }

    public List<SupplierSkillsBean> getSupplierSkills() {
        return supplierSkills;
    }

    public boolean isDelete() {
        return delete;
    }

    public void setDelete(boolean delete) {
        this.delete = delete;
    }

    /**
     * Each skill carries only its name string.
     */
    public static class SupplierSkillsBean {

        private String skillName;

        public String getSkillName() {
            return skillName;
        }
    }
}
