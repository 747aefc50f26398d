/*
 * Maps a chat message to a short preview: the message text for text messages, a bracketed label
 * for image, voice and file messages, and null for any other type, returned cast to the caller's
 * T.
 */
package com.brimebex.buyer.ui.hx;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.exceptions.HyphenateException;

public class MessageDigestFormatter<T> {
    public T getMessageDigest(EMMessage message) {
        String digest = null;
        switch (message.getType()) {
            case TXT: // 文本消息
                digest = ((EMTextMessageBody) message.getBody()).getMessage();
                try {
                    // A text message whose message_type attribute is GOODS_TYPE shows [服务]; if
                    // reading the attribute throws HyphenateException, the trace is printed and
                    // the text stays.
                    if (message.getStringAttribute("message_type").equals("GOODS_TYPE")) {
                        digest = "[服务]";
                    }
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
                break;
            case IMAGE: // 图片消息
                digest = "[图片]";
                break;
            case VOICE:// 语音消息
                digest = "[语音]";
                break;
            case FILE: // 文件消息
                digest = "[文件]";
                break;
            default:
                break;
        }

        return (T) digest;
    }
}
