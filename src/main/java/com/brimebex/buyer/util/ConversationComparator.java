package com.brimebex.buyer.util;

import com.brimebex.buyer.model.IMConversationBean;

import java.util.Comparator;

/**
 * Orders conversations newest first, by the time of their last message.
 */
public class ConversationComparator implements Comparator<IMConversationBean> {
    @Override
    public int compare(IMConversationBean first, IMConversationBean second) {
        return Long.compare(second.conversation.getLastMessage().getMsgTime(),
                first.conversation.getLastMessage().getMsgTime());
    }
}
