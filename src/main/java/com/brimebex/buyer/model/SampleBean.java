/*
 * Case sample with title, description and type text plus case id, URL, title, client and
 * introduction; it is not Serializable.
 */
package com.brimebex.buyer.model;

public class SampleBean {
    public String title;
    public String description;
    public String type;
    public int caseId;//案例id
    public String caseUrl;//案例URL
    public String caseTitle;//案例title
    public String caseClient;//案例客户
    public String caseIntroduction;//案例介绍
}
