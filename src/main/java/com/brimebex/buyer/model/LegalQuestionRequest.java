/*
 * Splits LegalQuestionBean lists into an individual group and a company group.
 */
package com.brimebex.buyer.model;

import java.io.Serializable;
import java.util.List;

public class LegalQuestionRequest implements Serializable {

    public List<LegalQuestionBean> individual;
    public List<LegalQuestionBean> company;
}
