/*
 * Read-only holder of two lists: categories, each with id, name and image URL, and questions, each
 * with title and subtitle. The nested classes are static, so each can exist without an LDTBean.
 */
package com.brimebex.buyer.model.lvdatong;

import java.util.List;

public class LDTBean {

    /**
     * Stays null unless filled, and getCategories returns it unchanged.
     */
    private List<CategoriesBean> categories;
    private List<QuestionsBean> questions;

    public List<CategoriesBean> getCategories() {
        return categories;
    }

    public List<QuestionsBean> getQuestions() {
        return questions;
    }

    public static class CategoriesBean {

        private String id;
        private String name;
        private String imgUrl;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImgUrl() {
            return imgUrl;
        }
    }

    public static class QuestionsBean {

        private String title;
        private String subtitle;

        public String getTitle() {
            return title;
        }

        public String getSubtitle() {
            return subtitle;
        }
    }
}
