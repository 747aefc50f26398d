/*
 * Cuts each edit down to ASCII letters, digits and the characters in SYMBOLS, dropping everything
 * else before it reaches the field.
 */
package com.brimebex.buyer.widget.view.filter;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 只允许输入邮箱地址里能用的字符：字母、数字、@ 和 .!#$%&'*+-/=?^_`{|}~ ；
 * 空格、中文、表情等都被去掉
 */
public class EmailInputFilter implements InputFilter {

    private static final String SYMBOLS = "@.!#$%&'*+-/=?^_`{|}~";

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = new StringBuilder();
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            // Only ASCII ranges are checked, so accented letters such as é are dropped as well.
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || SYMBOLS.indexOf(c) >= 0) {
                kept.append(c);
            }
        }
        // null keeps the input as typed.
        return kept.length() == end - start ? null : kept;
    }
}
