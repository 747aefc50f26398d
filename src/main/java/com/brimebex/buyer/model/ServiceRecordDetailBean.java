/*
 * Detail of one service record: title, icon, int status with display name, int evaluate value,
 * creation date, demand text, two picture lists and a nested response holding content, remark and
 * date strings.
 */
package com.brimebex.buyer.model;

import java.util.List;

public class ServiceRecordDetailBean {

    private String title;
    private PictureBean iconAttachment;
    private int status;
    private String statusName;
    private int evaluate;
    private String createDate;
    private String demand;
    /**
     * Two separate lists, one for the record's own attachments and one for delivery attachments;
     * either stays null when never set, so check before iterating.
     */
    private List<PictureBean> attachmentVos;
    private List<PictureBean> deliveryAttachmentVos;
    /**
     * Null when no response section was set, so guard getRespond() before reading its fields.
     */
    private RespondBean respond;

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

    public String getDemand() {
        return demand;
    }

    public List<PictureBean> getAttachmentVos() {
        return attachmentVos;
    }

    public List<PictureBean> getDeliveryAttachmentVos() {
        return deliveryAttachmentVos;
    }

    public RespondBean getRespond() {
        return respond;
    }

    public static class RespondBean {

        private String content;
        private String remark;
        private String respondDate;

        public String getContent() {
            return content;
        }

        public String getRemark() {
            return remark;
        }

        public String getRespondDate() {
            return respondDate;
        }
    }
}
