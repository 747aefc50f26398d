/*
 * One survey question with a sequence, type, text, the chosen answer and a remark; editType starts
 * at 0.
 */
package com.brimebex.buyer.model;

import java.io.Serializable;

public class OrderSurveyBean implements Serializable  {

    public int editType = 0; // 编辑状态
    public int seq;
    public int answer;
    public String remark;
    public int surveyId;
    public int type;
    public String survey;
}
