/*
 * Stand-in for the Hyphenate EaseUI kit (not served by any registry): message digests, storage
 * state and the index letter of a user.
 */
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.os.Environment;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.domain.EaseUser;

public class EaseCommonUtils {
    /**
     * The text of a text message, or the kind of any other message in brackets.
     */
    public static String getMessageDigest(EMMessage message, Context context) {
        switch (message.getType()) {
            case TXT:
                return ((EMTextMessageBody) message.getBody()).getMessage();
            case IMAGE:
                return "[图片]";
            case VOICE:
                return "[语音]";
            case VIDEO:
                return "[视频]";
            case LOCATION:
                return "[位置]";
            case FILE:
                return "[文件]";
            default:
                return "";
        }
    }

    public static boolean isSdcardExist() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * The upper-case first letter of the nickname, else of the user name; "#" when it is not a
     * Latin letter.
     */
    public static void setUserInitialLetter(EaseUser user) {
        String name = user.getNickname() != null && !user.getNickname().isEmpty() ? user.getNickname() : user.getUsername();
        String letter = "#";
        if (name != null && !name.isEmpty()) {
            char first = Character.toUpperCase(name.charAt(0));
            if (first >= 'A' && first <= 'Z') {
                letter = String.valueOf(first);
            }
        }
        user.setInitialLetter(letter);
    }
}
