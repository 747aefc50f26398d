/*
 * Wraps the current page of FAQ groups, each with an int id, a title and a list of question
 * strings, behind a last-page flag.
 */
package com.brimebex.buyer.model;

import java.util.List;

public class FAQListBean {

    private CurrentFaqsBean currentFaqs;

    public CurrentFaqsBean getCurrentFaqs() {
        return currentFaqs;
    }

    public static class CurrentFaqsBean {

        /**
         * Defaults to false, so a page whose flag was never set reads as not the last one.
         */
        private boolean isLastPage;
        private List<ListBean> list;

        public boolean isIsLastPage() {
            return isLastPage;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private int id;
            private String title;
            private List<String> questions;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public List<String> getQuestions() {
                return questions;
            }
        }
    }
}
