/*
 * Holds one survey answer; toString renders it as key=value pairs wrapped in braces.
 */
package com.brimebex.buyer.model;

import android.text.TextUtils;

import java.io.Serializable;

public class OrderSurveyUploadBean implements Serializable {

    public int answer;
    public String remark;
    public int surveyId;


    @Override
    public String toString() {
        // TextUtils.isEmpty is true for both null and "", so only a non-empty remark is written.
        // For example, answer 2, remark "ok" and surveyId 7 give {answer=2, remark=ok,
        // surveyId=7}, with remark unquoted.
        if (!TextUtils.isEmpty(remark)){
            return "{" +
                    "answer=" + answer +
                    ", remark=" + remark +
                    ", surveyId=" + surveyId +
                    '}';
        }else {
            // The same values with a null remark give {answer=2, surveyId=7}.
            return "{" +
                    "answer=" + answer +
                    ", surveyId=" + surveyId +
                    '}';
        }
    }
}
