package com.brimebex.buyer.model;

import com.hyphenate.chat.EMConversation;

import java.io.Serializable;

/**
 * 会话bean
 */
public class IMConversationBean implements Serializable {
    //会话
    public EMConversation conversation;
    //会话对应的用户
    public ImTargetBean imTargetBean;
}
