/*
 * Two parts: a page of member entries behind a last-page flag, and a CountsBean of two strings.
 * Each entry has a member id, nickname, portrait, int status, order count and an order amount kept
 * as a string.
 */
package com.brimebex.buyer.model;

import java.util.List;

public class SeoListBean {

    private PageBean page;
    private CountsBean counts;

    public PageBean getPage() {
        return page;
    }

    public CountsBean getCounts() {
        return counts;
    }

    /**
     * Nests the paging flag and list one level down, unlike SeoAcuListBean where they sit at the
     * top, so entries are reached through getPage().getList().
     */
    public static class PageBean {

        private boolean isLastPage;
        private List<ListBean> list;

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
            private int status;
            private int orderCount;
            /**
             * Kept as a string, so sums or comparisons need parsing first.
             */
            private String orderAmount;

            public int getDistMemberId() {
                return distMemberId;
            }

            public String getDistNickname() {
                return distNickname;
            }

            public PictureBean getDistPortrait() {
                return distPortrait;
            }

            public int getStatus() {
                return status;
            }

            public int getOrderCount() {
                return orderCount;
            }

            public String getOrderAmount() {
                return orderAmount;
            }
        }
    }

    /**
     * Two string values, l1 and l2, returned as stored.
     */
    public static class CountsBean {

        private String l1;
        private String l2;

        public String getL1() {
            return l1;
        }

        public String getL2() {
            return l2;
        }
    }
}
