/*
 * Carries one article comment: author portrait and nickname, like count as text, and an int like
 * status.
 */
package com.brimebex.buyer.model;

public class ArticleCommentBean {
    public String id;
    public String commentDate;
    public PictureBean portrait;
    public String nickname;
    public String likeNum;
    public int likeStatus;
    public String comment;
}
