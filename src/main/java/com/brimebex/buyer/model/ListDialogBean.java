/*
 * A line of dialog content paired with an int text colour value.
 */
package com.brimebex.buyer.model;

public class ListDialogBean {

    private String content;
    private int textColor;

    public String getContent() {
        return content;
    }

    public int getTextColor() {
        return textColor;
    }
}
