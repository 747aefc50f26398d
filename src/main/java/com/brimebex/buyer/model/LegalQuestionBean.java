/*
 * Describes a legal question group with its FAQ list, a picture and audio; playStatus starts at 0.
 */
package com.brimebex.buyer.model;

import java.io.Serializable;
import java.util.List;

public class LegalQuestionBean implements Serializable {

    public int id;
    public String name;
    public List<LegalQuestionFaqBean> faqs;
    public PictureBean pic;
    public PictureBean audio;

    public int playStatus = 0; // 播放状态
}
