/*
 * One page of salon summaries behind a last-page flag; each summary carries a subset of
 * SalonDetailBean's data: id, title, description, class time, lecturer name, lecturer picture and
 * the expired value.
 */
package com.brimebex.buyer.model;

import java.util.List;

public class SalonListBean {

    /**
     * Defaults to false, so a page whose flag was never set reads as not the last one.
     */
    private boolean isLastPage;
    private List<ListBean> list;

    public boolean isLastPage() {
        return isLastPage;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private int salonId;
        private String title;
        private String description;
        private String classTime;
        private String lecturerName;
        /**
         * A lecturer picture, whereas SalonDetailBean carries a salon picture in its place.
         */
        private PictureBean lecturerAttachment;
        private int expired;

        public int getSalonId() {
            return salonId;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getClassTime() {
            return classTime;
        }

        public String getLecturerName() {
            return lecturerName;
        }

        public PictureBean getLecturerAttachment() {
            return lecturerAttachment;
        }

        public int getExpired() {
            return expired;
        }
    }
}
