/*
 * Skill selection with a count, other-skill text, chosen ids as an ArrayList and the skill list;
 * it is not Serializable.
 */
package com.brimebex.buyer.model;

import java.util.ArrayList;
import java.util.List;

public class SkillBean {
    public Integer skillNum;//擅长技能数量
    public String otherSkill;//其他技能
    public ArrayList<Integer> skillIds;//擅长技能id
    public List<ShopSkillBean>shopSkillInfoVos;//技能清单
}
