/*
 * A page of payment records with a has-next-page flag; each record keeps fee, type name and
 * creation date as strings, so any number or date parsing is left to the caller.
 */
package com.brimebex.buyer.model;

import java.util.List;

public class PaymentDetailsBean {

    private boolean hasNextPage;
    private List<ListBean> list;

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String fee;
        private String typeName;
        private String createDate;

        public String getFee() {
            return fee;
        }

        public String getTypeName() {
            return typeName;
        }

        public String getCreateDate() {
            return createDate;
        }
    }
}
