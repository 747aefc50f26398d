/*
 * A page of service record summaries behind a last-page flag; each summary has a work order id,
 * title, icon, int status and status name, int evaluate value and creation date string.
 */
package com.brimebex.buyer.model;

import java.util.List;

public class ServiceRecordListBean {

    private boolean isLastPage;
    private List<ListBean> list;

    public boolean isIsLastPage() {
        return isLastPage;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        /**
         * The only id on the record; ServiceRecordDetailBean has no id field, so a caller must
         * keep this value to link a summary to its detail.
         */
        private int workOrderId;
        private String title;
        private PictureBean iconAttachment;
        private int status;
        private String statusName;
        private int evaluate;
        private String createDate;

        public int getWorkOrderId() {
            return workOrderId;
        }

        public String getTitle() {
            return title;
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

        public int getEvaluate() {
            return evaluate;
        }

        public String getCreateDate() {
            return createDate;
        }
    }
}
