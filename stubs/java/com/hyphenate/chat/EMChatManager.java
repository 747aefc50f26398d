/*
 * Stand-in for the Hyphenate IM SDK (not served by any registry): the conversations of the
 * logged-in user, kept in memory on this device. Sending stores the message in its conversation
 * and tells the message listeners; no IM server is contacted.
 */
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;
import com.hyphenate.EMMessageListener;
import com.hyphenate.exceptions.HyphenateException;

import java.io.File;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    private final Map<String, EMConversation> conversations = new LinkedHashMap<>();
    private final List<EMMessageListener> messageListeners = new CopyOnWriteArrayList<>();

    public void addMessageListener(EMMessageListener listener) {
        if (!messageListeners.contains(listener)) {
            messageListeners.add(listener);
        }
    }

    public void removeMessageListener(EMMessageListener listener) {
        messageListeners.remove(listener);
    }

    /**
     * The conversation with this peer, or null while none has been stored.
     */
    public synchronized EMConversation getConversation(String conversationId) {
        return conversations.get(conversationId);
    }

    public synchronized EMConversation getConversation(String conversationId, boolean createIfNotExists) {
        EMConversation conversation = conversations.get(conversationId);
        if (conversation == null && createIfNotExists) {
            conversation = new EMConversation(conversationId);
            conversations.put(conversationId, conversation);
        }
        return conversation;
    }

    /**
     * Conversations are kept in memory, so they are always loaded.
     */
    public void loadAllConversations() {
    }

    /**
     * The conversations that hold at least one message, by peer.
     */
    public synchronized Map<String, EMConversation> getAllConversations() {
        Map<String, EMConversation> result = new Hashtable<>();
        for (EMConversation conversation : conversations.values()) {
            if (conversation.getLastMessage() != null) {
                result.put(conversation.conversationId(), conversation);
            }
        }
        return result;
    }

    public synchronized EMMessage getMessage(String msgId) {
        for (EMConversation conversation : conversations.values()) {
            EMMessage message = conversation.getMessage(msgId);
            if (message != null) {
                return message;
            }
        }
        return null;
    }

    /**
     * Stores the message in its conversation without sending it.
     */
    public void saveMessage(EMMessage message) {
        getConversation(message.conversationId(), true).insertMessage(message);
    }

    /**
     * Stores the message; it is sent while a user is logged in and fails otherwise. The status
     * callback and the message listeners hear the outcome.
     */
    public void sendMessage(EMMessage message) {
        saveMessage(message);
        boolean sent = EMClient.getInstance().isLoggedInBefore();
        message.setStatus(sent ? EMMessage.Status.SUCCESS : EMMessage.Status.FAIL);
        EMCallBack callback = message.getMessageStatusCallback();
        if (callback != null) {
            if (sent) {
                callback.onSuccess();
            } else {
                callback.onError(EMError.USER_NOT_LOGIN, "not logged in");
            }
        }
        for (EMMessageListener listener : messageListeners) {
            listener.onMessageChanged(message, message.status());
        }
    }

    /**
     * Takes a stored message back out of its conversation.
     */
    public void recallMessage(EMMessage message) throws HyphenateException {
        EMConversation conversation = getConversation(message.conversationId());
        if (conversation == null || conversation.getMessage(message.getMsgId()) == null) {
            throw new HyphenateException("message " + message.getMsgId() + " not found");
        }
        conversation.removeMessage(message.getMsgId());
    }

    /**
     * Attachments are files on this device; the status callback hears whether the file is there.
     */
    public void downloadAttachment(EMMessage message) {
        EMCallBack callback = message.getMessageStatusCallback();
        if (callback == null) {
            return;
        }
        File file = message.localFile();
        if (file != null && file.exists()) {
            callback.onProgress(100, null);
            callback.onSuccess();
        } else {
            callback.onError(EMError.FILE_NOT_FOUND, "file not found");
        }
    }

    synchronized void clear() {
        conversations.clear();
    }
}
