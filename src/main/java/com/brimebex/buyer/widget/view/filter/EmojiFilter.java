/*
 * Removes emoji-related characters from each edit, checking one UTF-16 char at a time and leaving
 * other text untouched.
 */
package com.brimebex.buyer.widget.view.filter;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 去掉输入里的表情符号（含组成表情的代理对、变体选择符和零宽连接符）
 */
public class EmojiFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = new StringBuilder();
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            int type = Character.getType(c);
            // Both halves of every surrogate pair are dropped, which removes all characters
            // outside the Basic Multilingual Plane; OTHER_SYMBOL also drops signs such as ©.
            boolean emoji = type == Character.SURROGATE || type == Character.OTHER_SYMBOL
                    || c == '\u200D' || (c >= '\uFE00' && c <= '\uFE0F');
            if (!emoji) {
                kept.append(c);
            }
        }
        // null keeps the input as typed.
        return kept.length() == end - start ? null : kept;
    }
}
