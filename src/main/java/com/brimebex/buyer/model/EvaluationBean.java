/*
 * Holds comment statistics for a review page: total, positive, neutral and negative counts, plus
 * one page of evaluations. Every field is private and reached only through its getter and setter.
 * The counts are Integer, so a missing count is null, and unboxing it into an int throws
 * NullPointerException. Nothing here checks that the three category counts add up to the total, as
 * they do in the sample: 8 + 4 + 3 = 15.
 */
package com.brimebex.buyer.model;

public class EvaluationBean {

    /**
     * allCommentsCount : 15
     * positiveCommentsCount : 8
     * neutralCommentsCount : 4
     * negativeCommentsCount : 3
     * evaluationVoList : {"total":0,"list":[],"pageNum":1,"pageSize":10,"size":0,"startRow":0,"endRow":0,"pages":0,"prePage":0,"nextPage":0,"isFirstPage":false,"isLastPage":false,"hasPreviousPage":false,"hasNextPage":false,"navigatePages":8,"navigatepageNums":[],"navigateFirstPage":0,"navigateLastPage":0}
     */

    private Integer allCommentsCount;
    private Integer positiveCommentsCount;
    private Integer neutralCommentsCount;
    private Integer negativeCommentsCount;
    /**
     * Despite the List suffix this holds a single EvaluationVoBean, the paged wrapper whose sample
     * shows total, list and page fields.
     */
    private EvaluationVoBean evaluationVoList;

    public Integer getAllCommentsCount() {
        return allCommentsCount;
    }

    public void setAllCommentsCount(Integer allCommentsCount) {
        this.allCommentsCount = allCommentsCount;
    }

    public Integer getPositiveCommentsCount() {
        return positiveCommentsCount;
    }

    public void setPositiveCommentsCount(Integer positiveCommentsCount) {
        this.positiveCommentsCount = positiveCommentsCount;
    }

    public Integer getNeutralCommentsCount() {
        return neutralCommentsCount;
    }

    public void setNeutralCommentsCount(Integer neutralCommentsCount) {
        this.neutralCommentsCount = neutralCommentsCount;
    }

    public Integer getNegativeCommentsCount() {
        return negativeCommentsCount;
    }

    public void setNegativeCommentsCount(Integer negativeCommentsCount) {
        this.negativeCommentsCount = negativeCommentsCount;
    }

    public EvaluationVoBean getEvaluationVoList() {
        return evaluationVoList;
    }

    public void setEvaluationVoList(EvaluationVoBean evaluationVoList) {
        this.evaluationVoList = evaluationVoList;
    }

}
