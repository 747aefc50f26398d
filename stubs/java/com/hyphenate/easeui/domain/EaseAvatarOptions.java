/*
 * Stand-in for the Hyphenate EaseUI kit (not served by any registry): how avatars are drawn
 * (shape). The stand-in's chat rows show names instead of avatar pictures.
 */
package com.hyphenate.easeui.domain;

public class EaseAvatarOptions {
    private int avatarShape;

    public void setAvatarShape(int avatarShape) {
        this.avatarShape = avatarShape;
    }
}
