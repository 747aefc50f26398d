/*
 * Stand-in for the Hyphenate EaseUI kit (not served by any registry): one emoji of the emoji
 * menu, as the text it puts into the message.
 */
package com.hyphenate.easeui.domain;

public class EaseEmojicon {
    private final String emojiText;

    public EaseEmojicon(String emojiText) {
        this.emojiText = emojiText;
    }

    public String getEmojiText() {
        return emojiText;
    }
}
