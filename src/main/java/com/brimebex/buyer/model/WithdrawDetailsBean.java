/*
 * Read-only holder of a list of withdrawal entries, each with amount, status name and creation
 * date as unparsed strings; with no setters, the values arrive only by reflection.
 */
package com.brimebex.buyer.model;

import java.util.List;

public class WithdrawDetailsBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String withdrawAmount;
        private String withdrawStatusName;
        private String createDate;

        public String getWithdrawAmount() {
            return withdrawAmount;
        }

        public String getWithdrawStatusName() {
            return withdrawStatusName;
        }

        public String getCreateDate() {
            return createDate;
        }
    }
}
