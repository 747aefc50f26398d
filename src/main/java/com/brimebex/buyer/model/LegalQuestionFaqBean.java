/*
 * One FAQ entry: code, id, title and a list of question strings.
 */
package com.brimebex.buyer.model;

import java.io.Serializable;
import java.util.List;

public class LegalQuestionFaqBean implements Serializable {

    public String code;
    public String id;
    public String title;
    public List<String> questions;
}
