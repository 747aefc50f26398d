package com.brimebex.buyer.ui.hx.helper;

import android.content.Context;

/**
 * Conversation side of the chat, made by HxChatHelper once the chat is set up. Conversations are
 * kept by the chat client, so nothing more is kept here.
 */
public class ConversationHelper {
    public ConversationHelper(Context context) {
    }
}
