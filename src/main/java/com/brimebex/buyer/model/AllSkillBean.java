/*
 * A skill with an id and a name, plus child skills of the same type, so the nodes form a tree.
 */
package com.brimebex.buyer.model;

import java.util.List;

public class AllSkillBean extends CheckBean {

    private int skillId;
    private String name;
    /**
     * Has no setter or initializer, so a leaf without children may hold null here rather than an
     * empty list.
     */
    private List<AllSkillBean> childs;

    public int getSkillId() {
        return skillId;
    }

    public void setSkillId(int skillId) {
        this.skillId = skillId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<AllSkillBean> getChilds() {
        return childs;
    }
}
