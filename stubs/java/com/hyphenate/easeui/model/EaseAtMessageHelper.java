/*
 * Stand-in for the Hyphenate EaseUI kit (not served by any registry): @-mentions of the current
 * user in group messages. No per-group @ marker is kept, so there is none to remove.
 */
package com.hyphenate.easeui.model;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

public class EaseAtMessageHelper {
    private static final EaseAtMessageHelper instance = new EaseAtMessageHelper();

    public static EaseAtMessageHelper get() {
        return instance;
    }

    /**
     * A group text message that mentions the current user.
     */
    public boolean isAtMeMsg(EMMessage message) {
        String user = EMClient.getInstance().getCurrentUser();
        return user != null && message.getChatType() == EMMessage.ChatType.GroupChat
                && message.getBody() instanceof EMTextMessageBody
                && ((EMTextMessageBody) message.getBody()).getMessage().contains("@" + user);
    }

    public void removeAtMeGroup(String groupId) {
    }
}
