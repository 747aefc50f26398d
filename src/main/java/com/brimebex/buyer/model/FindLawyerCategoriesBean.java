/*
 * One category entry with a skill id, a name and a picture; name and picture have setters and can
 * be replaced after creation, while skillId has none.
 */
package com.brimebex.buyer.model;

public class FindLawyerCategoriesBean {

    private int skillId;
    private String name;
    private PictureBean attachmentVo;

    public int getSkillId() {
        return skillId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public PictureBean getAttachmentVo() {
        return attachmentVo;
    }

    public void setAttachmentVo(PictureBean attachmentVo) {
        this.attachmentVo = attachmentVo;
    }
}
