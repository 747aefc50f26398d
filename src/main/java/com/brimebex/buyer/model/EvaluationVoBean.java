/*
 * One page of EvaluationDescBean entries with its page number and page count; the Integer fields
 * read null when never set.
 */
package com.brimebex.buyer.model;

import java.util.List;

public class EvaluationVoBean {

    private Integer pageNum;
    private Integer pages;
    private List<EvaluationDescBean> list;

    public Integer getPageNum() {
        return pageNum;
    }

    public Integer getPages() {
        return pages;
    }

    public List<EvaluationDescBean> getList() {
        return list;
    }
}
