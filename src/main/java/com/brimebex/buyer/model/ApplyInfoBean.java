package com.brimebex.buyer.model;

import com.brimebex.buyer.ui.main.order.ReceiveAddressInfo;

import java.io.Serializable;
import java.util.List;

/**
 * status is a string code from "1" to "6", so compare it with equals against string literals.
 */
public class ApplyInfoBean implements Serializable {


    /**
     * title : 标题
     * remark : 描述信息
     * repairCode : 订单服务编号
     * requirement : 法律服务需求
     * cause : 申请原因
     * status : 申请服务的状态 1：申请中，2:撤回申请 3:审核拒绝 4:关闭服务  5:待评价 6:完成
     * rejectType : 拒绝原因分类 字典获取
     * rejectCause : 拒绝原因
     * finishDate : 关闭或者完成时间
     * closeType :
     * attachments : [{"fileId":1,"orderId":1,"contactId":1,"fileDescription":"message issue","locationX":38.123456,"locationY":-121.123456,"fileType":1,"createDate":"2018-04-01 00:00:00","fileName":"README.md","subId":0,"isLink":"N","organization":"EDEXTR","suffix":"PNG","fileSize":10000}]
     * address : {"deliverId":1,"isDirection":1,"isDefault":1,"detailAddress":"七月流火的生活新一轮的","contactName":"等会的电"}
     */

    public String title;
    public String remark;
    public String repairCode;
    public String requirement;
    public String cause;
    /**
     * 1：申请中，2:撤回申请 3:审核拒绝 4:关闭服务  5:待评价 6:完成
     */
    public String status;
    public String rejectType;
    public String rejectCause;
    public String finishDate;
    public String closeType;
    /**
     * This type comes from the order UI package, so the model depends on that package.
     */
    public ReceiveAddressInfo address;
    /**
     * This is a boxed Long and is null when absent. Unboxing it without a check throws
     * NullPointerException.
     */
    public Long validMillisecond;
    //附件
    public List<PictureBean> attachments;
}
