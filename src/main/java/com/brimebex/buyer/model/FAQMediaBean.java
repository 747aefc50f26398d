package com.brimebex.buyer.model;

import java.io.Serializable;

public class FAQMediaBean implements Serializable{

    /**
     * id : 1
     * name : 1
     * hasAudio : false
     * type : V
     * typeName : 视频
     * description : str str
     * pic : {"attachmentId":6,"name":"2019-09-10_115113.png","description":""}
     * audio : {"attachmentId":1,"name":"test.m3u8","description":""}
     * audioDescription : str
     */

    public int id;
    public String name;
    public boolean hasAudio;
    /**
     * type is a one-letter code such as "V", and typeName is its display text.
     */
    public String type;
    public String typeName;
    public String description;
    public PictureBean pic;
    public MediaBean audio;
    public String audioDescription;
    /**
     * faqs holds one CurrentFaqsBean, not a list. The sample has no faqs key, so this stays null
     * then.
     */
    public FAQListBean.CurrentFaqsBean faqs;

}
