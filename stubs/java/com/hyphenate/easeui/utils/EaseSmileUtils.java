/*
 * Stand-in for the Hyphenate EaseUI kit (not served by any registry): text with emojis. The
 * stand-in's emojis are Unicode characters, which show as they are.
 */
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;

public class EaseSmileUtils {
    public static Spannable getSmiledText(Context context, CharSequence text) {
        return new SpannableString(text);
    }
}
