/*
 * Mutable holder of a title, a description, a button text and a list of content lines, each with
 * its own getter and setter.
 */
package com.brimebex.buyer.model.lvdatong;

import java.util.List;

public class CommonProblemBean {

    private String title;
    private String describe;
    private String buttonStr;
    private List<String> content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getButtonStr() {
        return buttonStr;
    }

    public void setButtonStr(String buttonStr) {
        this.buttonStr = buttonStr;
    }

    public List<String> getContent() {
        return content;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through getContent.
     */
    public void setContent(List<String> content) {
        this.content = content;
    }
}
