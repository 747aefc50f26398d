package com.brimebex.buyer.ui.hx.helper;

import android.content.Context;

/**
 * Contact side of the chat, made by HxChatHelper once the chat is set up. The chat's contacts are
 * cached by HxChatHelper itself, so nothing more is kept here.
 */
public class ContactHelper {
    public ContactHelper(Context context) {
    }
}
