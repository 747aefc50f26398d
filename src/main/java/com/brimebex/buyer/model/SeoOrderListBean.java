/*
 * A page of order entries behind a last-page flag. Each entry holds an order code, name, price,
 * commission amount and ratio, status name, creation date, member nickname and two pictures, one
 * for the item and one for the member portrait.
 */
package com.brimebex.buyer.model;

import java.util.List;

public class SeoOrderListBean {

    private boolean isLastPage;
    private List<ListBean> list;

    public boolean isIsLastPage() {
        return isLastPage;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String code;
        private String name;
        /**
         * Price, commission amount and commission ratio are all strings and no arithmetic is done
         * here, so deriving one from another means parsing them first.
         */
        private String price;
        private String commissionAmount;
        private String commissionRatio;
        /**
         * Status is present only as a display name, with no int code as in SeoListBean.
         */
        private String statusName;
        private String createDate;
        private String distNickname;
        private PictureBean attachmentVo;
        private PictureBean distPortrait;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public String getCommissionAmount() {
            return commissionAmount;
        }

        public String getCommissionRatio() {
            return commissionRatio;
        }

        public String getStatusName() {
            return statusName;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getDistNickname() {
            return distNickname;
        }

        public PictureBean getAttachmentVo() {
            return attachmentVo;
        }

        public PictureBean getDistPortrait() {
            return distPortrait;
        }
    }
}
