/*
 * Skill tree node extending CheckBean, holding ids, name, level, seq and nested child nodes of the
 * same type.
 */
package com.brimebex.buyer.model;

import java.util.List;

public class ShopSkillBean extends CheckBean {
    public Integer skillId;
    public String name;
    public String level;
    public Integer parentId;
    public Integer seq;
    public List<ShopSkillBean> childs;
}
