/*
 * Groups product visit entries under one visit date string. The outer object and each VisitBean
 * carry their own delete flag, and each VisitBean also has a groupSelect flag and its own
 * visitDate; those flags and dates are the only fields with setters, while the product data is
 * read-only. Nothing here keeps them in step: setting the outer delete changes no entry, and an
 * entry's visitDate need not match the outer one.
 */
package com.brimebex.buyer.model;

import java.util.List;

public class VisitDateBean {

    private String visitDate;
    private boolean delete;
    private List<VisitBean> list;

    public String getVisitDate() {
        return visitDate;
    }

    public void setVisitDate(String visitDate) {
        this.visitDate = visitDate;
    }

    public boolean isDelete() {
        return delete;
    }

    public void setDelete(boolean delete) {
        this.delete = delete;
    }

    public List<VisitBean> getList() {
        return list;
    }

    /**
     * Replaces the whole list reference; the previous list is left as it was.
     */
    public void setList(List<VisitBean> list) {
        this.list = list;
    }

    public static class VisitBean {

        private int id;
        private String productCode;
        private String productTitle;
        private PictureBean mainPic;
        private String price;
        private int interview;
        private int saleStatus;
        private int collectNum;
        private int viewCount;
        private String visitDate;
        private boolean delete;
        /**
         * Starts false, like both delete flags, until its setter is called.
         */
        private boolean groupSelect;

        public int getId() {
            return id;
        }

        public String getProductCode() {
            return productCode;
        }

        public String getProductTitle() {
            return productTitle;
        }

        public PictureBean getMainPic() {
            return mainPic;
        }

        public String getPrice() {
            return price;
        }

        public int getInterview() {
            return interview;
        }

        public int getSaleStatus() {
            return saleStatus;
        }

        public int getCollectNum() {
            return collectNum;
        }

        public int getViewCount() {
            return viewCount;
        }

        public String getVisitDate() {
            return visitDate;
        }

        public void setVisitDate(String visitDate) {
            this.visitDate = visitDate;
        }

        public boolean isDelete() {
            return delete;
        }

        public void setDelete(boolean delete) {
            this.delete = delete;
        }

        public boolean isGroupSelect() {
            return groupSelect;
        }

        public void setGroupSelect(boolean groupSelect) {
            this.groupSelect = groupSelect;
        }
    }
}
