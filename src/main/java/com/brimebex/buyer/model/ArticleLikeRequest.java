/*
 * Carries a like or dislike change: an int status, the two counts as strings, and a comment id.
 */
package com.brimebex.buyer.model;

import java.io.Serializable;

public class ArticleLikeRequest implements Serializable{

    /**
     * likeNum : 1
     * dislikeNum : 1
     * status : 1
     */
    public int status;
    public String likeNum;
    public String dislikeNum;
    public String commentId;
    public String String;
}
