/*
 * Serializable shop search result: a list of shops plus two input skill-name strings.
 */
package com.brimebex.buyer.model;

import java.io.Serializable;
import java.util.List;

public class SearchShopBean implements Serializable {
    public List<ShopListBean> list;
    public String inputSkillNames;
    public String inputSkillNamesLimit;
}
