/*
 * Serializable consultation submission: name, service mobile, description, double original price,
 * WeChat, attached pictures, case source type as text and two int ids.
 */
package com.brimebex.buyer.model;

import java.io.Serializable;
import java.util.List;

public class SubmitConsultationDetailBean implements Serializable {
    public String name;
    public String serviceMobile;
    public String description;
    public double oriPrice;
    public String wechat;
    public List<PictureBean> attachmentIds;
    public String caseSourceType;
    public int firstCaseSourceTypeId;
    public int secondCaseSourceTypeId;
}
