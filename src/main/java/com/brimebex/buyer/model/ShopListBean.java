package com.brimebex.buyer.model;

import java.io.Serializable;
import java.util.List;

//服务商
public class ShopListBean implements Serializable {
    public String supplierCode;//	服务商标识
    public String district;//	所属区县
    public String city;//	所属城市
    public String portrait;//	服务商头像
    /**
     * syntheticalMark and serviceYear are text, so parse them before sorting or comparing them as
     * numbers.
     */
    public String syntheticalMark;//	服务商产品综合评分
    public String supplierName;//	服务商名称
    public String lawOfficeName;//	律师事务所名称
    public String lawyer;//	执业律师
    public String serviceYear;//	执业年限
    public String skillNames;//	技能清单
    public String cityName;//	所属城市
    public String province;//	所属省份
    public List<ShopSkillBean> skillList;//技能标签
    public List<ProductInfoBean>productList;//产品信息
}
