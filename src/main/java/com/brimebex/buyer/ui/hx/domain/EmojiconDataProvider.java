/*
 * Turns a fixed array of emoji strings into EaseEmojicon objects for the emoji panel.
 */
package com.brimebex.buyer.ui.hx.domain;

import com.hyphenate.easeui.domain.EaseEmojicon;

import java.util.ArrayList;
import java.util.List;

/**
 * The emojis of the chat's emoji panel, as Unicode characters.
 */
public class EmojiconDataProvider {
    private static final String[] EMOJIS = {
            "😀", "😁", "😂", "😊", "😍", "😎", "😉", "😘",
            "😢", "😭", "😡", "😱", "👍", "👎", "👏", "🙏",
            "💪", "🤝", "🌹", "🎉", "❤", "☕", "🎁", "✅"
    };

    /**
     * Builds a new list on each call, 24 entries in array order, so a caller may change it without
     * touching another's.
     */
    public static List<EaseEmojicon> getEmojicons() {
        List<EaseEmojicon> emojicons = new ArrayList<>();
        for (String emoji : EMOJIS) {
            emojicons.add(new EaseEmojicon(emoji));
        }
        return emojicons;
    }
}
