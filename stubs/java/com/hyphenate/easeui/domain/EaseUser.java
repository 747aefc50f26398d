/*
 * Stand-in for the Hyphenate EaseUI kit (not served by any registry): a chat user's name,
 * nickname and avatar address as shown in the chat screens.
 */
package com.hyphenate.easeui.domain;

public class EaseUser {
    private final String username;
    private String nickname;
    private String avatar;
    private String initialLetter;

    public EaseUser(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getInitialLetter() {
        return initialLetter;
    }

    public void setInitialLetter(String initialLetter) {
        this.initialLetter = initialLetter;
    }
}
