/*
 * Holds one FAQ detail: a code, a banner picture, a lawyer record, question-and-answer pairs, and
 * related products and product sets. No method here assigns any field, so each getter returns null
 * until the object is filled by other means.
 */
package com.brimebex.buyer.model;

import java.util.List;

public class FAQDetailBean {

    private String code;
    private PictureBean banner;
    private ArticleDetailBean.LawyerBean lawyer;
    private List<QnasBean> qnas;
    private List<ServiceListBean> products;
    private List<ProductSetBean> productSets;

    public String getCode() {
        return code;
    }

    public PictureBean getBanner() {
        return banner;
    }

    public ArticleDetailBean.LawyerBean getLawyer() {
        return lawyer;
    }

    public List<QnasBean> getQnas() {
        return qnas;
    }

    public List<ServiceListBean> getProducts() {
        return products;
    }

    public List<ProductSetBean> getProductSets() {
        return productSets;
    }

    /**
     * Pairs one question string with its answer string; both stay null when not supplied.
     */
    public static class QnasBean {

        private String question;
        private String answer;

        public String getQuestion() {
            return question;
        }

        public String getAnswer() {
            return answer;
        }
    }
}
