/*
 * Stand-in for the Hyphenate EaseUI kit (not served by any registry): read receipts of group
 * messages. This local client gets no receipts, so none is kept and there is none to delete.
 */
package com.hyphenate.easeui.model;

import com.hyphenate.chat.EMMessage;

public class EaseDingMessageHelper {
    private static final EaseDingMessageHelper instance = new EaseDingMessageHelper();

    public static EaseDingMessageHelper get() {
        return instance;
    }

    public void delete(EMMessage message) {
    }
}
