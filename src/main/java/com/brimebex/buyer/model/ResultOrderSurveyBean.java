/*
 * Serializable wrapper around a list of order surveys.
 */
package com.brimebex.buyer.model;

import java.io.Serializable;
import java.util.List;

public class ResultOrderSurveyBean implements Serializable {
    public List<OrderSurveyBean> orderSurveys;
}
