/*
 * A page of service entries behind a last-page flag; each entry names its product set and product
 * and carries an icon, an int status with its display name, an end date string and two counts.
 */
package com.brimebex.buyer.model;

import java.util.List;

public class ServiceContentListBean {

    private boolean isLastPage;
    private List<ListBean> list;

    public boolean isIsLastPage() {
        return isLastPage;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String productSetName;
        private String productName;
        private PictureBean iconAttachment;
        private int status;
        private String statusName;
        private String serviceEndDate;
        /**
         * num and unusedNum are separate counts and nothing here checks that unusedNum stays
         * within num, so a used count derived as num minus unusedNum, for example 5 - 2 = 3,
         * relies on the supplied values.
         */
        private int num;
        private int unusedNum;

        public String getProductSetName() {
            return productSetName;
        }

        public String getProductName() {
            return productName;
        }

        public PictureBean getIconAttachment() {
            return iconAttachment;
        }

        public int getStatus() {
            return status;
        }

        public String getStatusName() {
            return statusName;
        }

        public String getServiceEndDate() {
            return serviceEndDate;
        }

        public int getNum() {
            return num;
        }

        public int getUnusedNum() {
            return unusedNum;
        }
    }
}
