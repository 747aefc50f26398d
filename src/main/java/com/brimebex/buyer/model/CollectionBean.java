/*
 * Reply for one page of collected items: page info with the page count, a last-page flag and the
 * items, plus serviceDisabledNum alongside it. All fields are read through getters only.
 */
package com.brimebex.buyer.model;

import java.util.List;

public class CollectionBean {

    private ServiceCollectionVoPageInfoBean serviceCollectionVoPageInfo;
    private int serviceDisabledNum;

    public ServiceCollectionVoPageInfoBean getServiceCollectionVoPageInfo() {
        return serviceCollectionVoPageInfo;
    }

    public int getServiceDisabledNum() {
        return serviceDisabledNum;
    }

    public static class ServiceCollectionVoPageInfoBean {

        private int pages;
        private boolean isLastPage;
        private List<CollectionListBean> list;

        public int getPages() {
            return pages;
        }

        /**
         * The getter keeps the field's is prefix, which gives the name isIsLastPage.
         */
        public boolean isIsLastPage() {
            return isLastPage;
        }

        public List<CollectionListBean> getList() {
            return list;
        }
    }
}
