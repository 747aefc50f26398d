/*
 * A page of member entries behind a last-page flag; each entry holds a member id, nickname,
 * portrait picture, creation date string, an int status and an order count.
 */
package com.brimebex.buyer.model;

import java.util.List;

public class SeoAcuListBean {

    private boolean isLastPage;
    private List<ListBean> list;

    /**
     * Returns false when the flag was never set.
     */
    public boolean isIsLastPage() {
        return isLastPage;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private int distMemberId;
        private String distNickname;
        private PictureBean distPortrait;
        private String createDate;
        /**
         * A raw int; this class gives its values no names.
         */
        private int status;
        private int orderCount;

        public int getDistMemberId() {
            return distMemberId;
        }

        public String getDistNickname() {
            return distNickname;
        }

        public PictureBean getDistPortrait() {
            return distPortrait;
        }

        public String getCreateDate() {
            return createDate;
        }

        public int getStatus() {
            return status;
        }

        public int getOrderCount() {
            return orderCount;
        }
    }
}
