/*
 * Carries one article's detail page: text fields, like and dislike counts, a picture, the
 * category, its lawyers and related articles. The two nested static classes hold each lawyer and
 * each related article. The like, dislike and view counts are strings while the ids and like
 * status are ints, so any arithmetic on a count needs parsing first.
 */
package com.brimebex.buyer.model;

import java.io.Serializable;
import java.util.List;

public class ArticleDetailBean implements Serializable{


    /**
     * id : 4
     * title : 朋友内容2
     * summary : 摘要信息
     * likeNum : 1
     * likeStatus : 1
     * dislikeNum : 2
     * content : 内容
     * viewCount : 6
     * publishDate : 2018-07-11 00:00:00
     * pic : {"attachmentId":6,"name":"2019-09-10_115113.png","description":""}
     * categoryName : 测试分类名称 0
     * lawyers : [{"supplierCode":"zwwbiG343Gl+","portrait":{"attachmentId":11,"name":"上线16-105719690_small.jpg","description":""},"practiceYears":9,"practiceCity":"香染市","skilledField":"侵害人身权利纠纷,资信证明,行政行为 "}]
     * relaArticles : [{"id":5,"title":"朋友内容3","categoryName":"测试分类名称 0","publishDate":"2018-07-11 00:00:00","viewCount":0}]
     */

    public int id;
    public String title;
    public String summary;
    public String likeNum;
    public int likeStatus;
    public String dislikeNum;
    public String content;
    public String viewCount;
    public String publishDate;
    public PictureBean pic;
    public String categoryName;
    public List<LawyerBean> lawyers;
    public List<ArticleBean> relaArticles;

    /**
     * One lawyer shown with the article; only portrait, name and skilled field have getters, and
     * the other fields are read directly as public fields.
     */
    public static class LawyerBean {
        /**
         * supplierCode : zwwbiG343Gl+
         * portrait : {"attachmentId":11,"name":"上线16-105719690_small.jpg","description":""}
         * practiceYears : 9
         * practiceCity : 香染市
         * skilledField : 侵害人身权利纠纷,资信证明,行政行为
         */

        public String supplierCode;
        public PictureBean portrait;
        public String lawyerName;
        public String practiceYear;
        public String practiceCity;
        public String skilledField;

        //是否是律师说法律师
        public int platformLawyer;

        public PictureBean getPortrait() {
            return portrait;
        }

        public String getLawyerName() {
            return lawyerName;
        }

        public String getSkilledField() {
            return skilledField;
        }
    }

    /**
     * One related-article entry: id, title, category, publish date and view count, with the last
     * two kept as strings.
     */
    public static class ArticleBean {
        /**
         * id : 5
         * title : 朋友内容3
         * categoryName : 测试分类名称 0
         * publishDate : 2018-07-11 00:00:00
         * viewCount : 0
         */

        public int id;
        public String title;
        public String categoryName;
        public String publishDate;
        public String viewCount;
    }
}
