/*
 * Sets up the Hyphenate chat SDK and its EaseUI layer and serves as the single shared entry point
 * to them. init builds the PreferenceStore, the SDK options and the UI providers, then registers a
 * connection listener, which in turn registers the message listener. Other methods depend on init
 * having run, since preferenceStore and easeUI stay null before it. User lookups go through a
 * contact cache and a robot map that load lazily from PreferenceStore only while the SDK reports a
 * previous login. A successful logout calls resetState, which clears cached session state so the
 * next session reloads it.
 */
package com.brimebex.buyer.ui.hx;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.domain.EaseAvatarOptions;
import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.model.EaseAtMessageHelper;
import com.hyphenate.easeui.model.EaseNotifier;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.util.EMLog;
import com.hyphenate.util.NetUtils;
import com.brimebex.buyer.R;
import com.brimebex.buyer.common.TApplication;
import com.brimebex.buyer.common.cache.DebugMode;
import com.brimebex.buyer.ui.hx.helper.ContactHelper;
import com.brimebex.buyer.ui.hx.helper.ConversationHelper;
import com.brimebex.buyer.ui.hx.profile.CurrentUserProfile;
import com.brimebex.buyer.ui.hx.domain.RobotUser;
import com.brimebex.buyer.util.LogUtil;
import com.brimebex.buyer.util.StringUtils;

import java.util.Hashtable;
import java.util.List;
import java.util.Map;

public class HxChatHelper {
    /**
     * Created in init before EaseUI starts; backs the settings, contacts, robots and stored
     * username used below.
     */
    private PreferenceStore preferenceStore = null;

    /**
     * These private flags, like the feature and readiness flags below, are only assigned in
     * resetState, always to false.
     */
    private boolean contactsSynced;
    private boolean groupsSynced;
    private boolean userListLoaded = false;

    private boolean pushEnabled;
    private boolean callSupported;
    private boolean recallSupported;

    private boolean dataReady;

    /**
     * Username cache; null means the next getCurrentUser call reads it from preferenceStore.
     */
    private String currentUser;

    /**
     * Robot users keyed by username, read from preferenceStore on the first access while logged
     * in; stays null while not logged in.
     */
    private Map<String, RobotUser> robotUsers;
    /**
     * Contacts keyed by username; null until a logged-in getUserCache call loads it, and set back
     * to null by setUserCache(null).
     */
    private Map<String, EaseUser> userCache;
    private CurrentUserProfile currentUserProfile;
    private EMConnectionListener connectionListener;
    private EaseUI easeUI;
    private Context context;
    private ConversationHelper conversationHelper;
    private ContactHelper contactHelper;

    public PreferenceStore getPreferenceStore() {
        return preferenceStore;
    }

    public Map<String, RobotUser> getRobotUsers() {
        // If the store returns null, robotUsers stays null and the load is tried again on the next
        // call, so callers must check for null.
        if (isLoggedIn() && robotUsers == null) {
            robotUsers = preferenceStore.getRobotList();
        }
        return robotUsers;
    }

    /**
     * Lazy singleton; synchronized so concurrent first calls share one instance. It does not call
     * init.
     */
    public static synchronized HxChatHelper getInstance() {
        if (instance == null) {
            instance = new HxChatHelper();
        }
        return instance;
    }

    private static HxChatHelper instance;

    private HxChatHelper() {
    }

    /**
     * Read once and then cached. resetState clears this value, so it is read again after logout.
     */
    public String getCurrentUser() {
        if (currentUser == null) {
            currentUser = preferenceStore.getCurrentUsername();
        }
        return currentUser;
    }

    public void init(Context context) {
        // preferenceStore is created first, so it exists even when EaseUI init fails; in that case
        // the method returns with context and easeUI still null and no providers or listeners
        // registered.
        preferenceStore = new PreferenceStore(context);
        EMOptions options = createOptions();
        if (!EaseUI.getInstance().init(context, options)) {
            return;
        }
        this.context = context;
        EMClient.getInstance().setDebugMode(DebugMode.isDebug());
        // easeUI must be set before initProviders, which configures it.
        easeUI = EaseUI.getInstance();
        initProviders();
        registerConnectionListener();
        initHelpers();
    }

    private void initHelpers() {
        conversationHelper = new ConversationHelper(context);
        contactHelper = new ContactHelper(context);
        // Called only for its side effect: when already logged in, the contact map is loaded now
        // instead of on the first lookup.
        getUserCache();
    }

    private EMOptions createOptions() {
        EMOptions options = new EMOptions();
        // Friend invitations are left to the user while group invitations are accepted
        // automatically; read acks are requested, delivery acks are not.
        options.setAcceptInvitationAlways(false);
        options.setRequireAck(true);
        options.setRequireDeliveryAck(false);
        options.setAutoAcceptGroupInvitation(true);
        options.setAutoTransferMessageAttachments(true);
        options.setAutoDownloadThumbnail(true);
        return options;
    }

    protected void initProviders() {
        EaseAvatarOptions avatarOptions = new EaseAvatarOptions();
        avatarOptions.setAvatarShape(2);
        easeUI.setAvatarOptions(avatarOptions);

        // EaseUI asks this provider for each profile it shows; resolution follows getEaseUser.
        easeUI.setUserProfileProvider(new EaseUI.EaseUserProfileProvider() {
            @Override
            public EaseUser getUser(String username) {
                return getEaseUser(username);
            }
        });

        // Each query reads preferenceStore at call time, so changed settings apply without
        // registering the provider again.
        easeUI.setSettingsProvider(new EaseUI.EaseSettingsProvider() {

            @Override
            public boolean isSpeakerOpened() {
                return preferenceStore.getSettingMsgSpeaker();
            }

            @Override
            public boolean isMsgVibrateAllowed(EMMessage message) {
                return preferenceStore.getSettingMsgVibrate();
            }

            @Override
            public boolean isMsgSoundAllowed(EMMessage message) {
                return preferenceStore.getSettingMsgSound();
            }

            @Override
            public boolean isMsgNotifyAllowed(EMMessage message) {
                // With no message, only the global notification switch decides.
                if (message == null) {
                    return preferenceStore.getSettingMsgNotification();
                }
                // With a message the global switch still decides alone: false when it is off, true
                // for every chat type when it is on.
                if (!preferenceStore.getSettingMsgNotification()) {
                    return false;
                } else {
                    if (message.getChatType() == EMMessage.ChatType.Chat) {
                        message.getFrom();
                    } else {
                        message.getTo();
                    }
                    return true;
                }
            }
        });

        // Both methods return null, so no emojicon data comes from this provider.
        easeUI.setEmojiconInfoProvider(new EaseUI.EaseEmojiconInfoProvider() {

            @Override
            public EaseEmojicon getEmojiconInfo(String emojiconIdentityCode) {
                return null;
            }

            @Override
            public Map<String, Object> getTextEmojiconMapping() {
                return null;
            }
        });

        // Only the displayed text and the launch intent are built here; title and latest text are
        // null and the small icon id is 0.
        easeUI.getNotifier().setNotificationInfoProvider(new EaseNotifier.EaseNotificationInfoProvider() {

            @Override
            public String getTitle(EMMessage message) {
                return null;
            }

            @Override
            public int getSmallIcon(EMMessage message) {
                return 0;
            }

            @Override
            public String getDisplayedText(EMMessage message) {
                String digest = EaseCommonUtils.getMessageDigest(message, context);
                // For text messages, any bracketed token of two or three characters becomes [表情];
                // for example hi[ab] becomes hi[表情], while [abcd] stays as it is.
                if (message.getType() == EMMessage.Type.TXT) {
                    digest = digest.replaceAll("\\[.{2,3}\\]", "[表情]");
                }
                // Prefixed with the nickname attribute or an empty string, so a message without
                // that attribute reads ": hi".
                return message.getStringAttribute("nickname", "") + ": " + digest;
            }

            @Override
            public String getLatestText(EMMessage message, int fromUsersNum, int messageNum) {
                return null;
            }

            @Override
            public Intent getLaunchIntent(EMMessage message) {
                // Opens ChatActivity on the sender's id with chatType 1 for every message, group
                // messages included.
                Intent intent = new Intent(context, ChatActivity.class);
                intent.putExtra("userId", message.getFrom());
                intent.putExtra("chatType", 1);
                return intent;
            }
        });
    }

    /**
     * Resolution order is the SDK's logged-in user (current profile), then the contact cache, then
     * robot users; a miss yields a new EaseUser with its initial letter set, so the result is
     * never null. Placeholders are not cached, so each miss builds a fresh one.
     */
    private EaseUser getEaseUser(String username) {
        if (username.equals(EMClient.getInstance().getCurrentUser())) {
            return getCurrentUserProfile().getCurrentUserInfo();
        }
        EaseUser user = getUserCache().get(username);
        if (user == null && getRobotUsers() != null) {
            user = getRobotUsers().get(username);
        }
        if (user == null) {
            user = new EaseUser(username);
            EaseCommonUtils.setUserInitialLetter(user);
        }
        return user;
    }

    /**
     * Created on first use and kept across logout, since resetState does not clear it.
     */
    public CurrentUserProfile getCurrentUserProfile() {
        if (currentUserProfile == null) {
            currentUserProfile = new CurrentUserProfile();
        }
        return currentUserProfile;
    }

    public void cacheUser(EaseUser easeUser) {
        // Writes to memory and to preferenceStore. When no cache is loaded and the SDK reports no
        // login, getUserCache returns a fresh map, so the user is only persisted.
        Map<String, EaseUser> cache = getUserCache();
        if (cache != null && easeUser != null && easeUser.getUsername() != null) {
            cache.put(easeUser.getUsername(), easeUser);
            preferenceStore.saveContact(easeUser);
        }
    }

    /**
     * Never returns null. Without a loaded cache and a prior login it returns a new empty
     * Hashtable on each call that is not kept, so writes to it are lost.
     */
    public Map<String, EaseUser> getUserCache() {
        if (isLoggedIn() && userCache == null) {
            userCache = preferenceStore.getContactList();
        }
        if (userCache == null) {
            return new Hashtable<>();
        } else {
            return userCache;
        }
    }

    protected void registerConnectionListener() {
        // Registering the connection listener also registers the message listener, so init sets up
        // both with one call.
        connectionListener = new EMConnectionListener() {

            @Override
            public void onDisconnected(int error) {
                if (error != EMError.USER_REMOVED && error != EMError.USER_LOGIN_ANOTHER_DEVICE) {
                    NetUtils.hasNetwork(context);
                }
            }

            @Override
            public void onConnected() {
            }
        };
        EMClient.getInstance().addConnectionListener(connectionListener);
        registerMessageListener();
    }


    /**
     * Null until registerMessageListener runs; holds the instance handed to the chat manager.
     */
    protected EMMessageListener messageListener = null;

    protected void registerMessageListener() {
        messageListener = new EMMessageListener() {

            @Override
            public void onMessageReceived(List<EMMessage> messages) {
                for (EMMessage message : messages) {

                    LogUtil.logDebug("ContentValues", "onMessageReceived id : " + message.getMsgId());
                    if (message != null && message.getBooleanAttribute("em_ignore_notification", true)) {
                        if (!StringUtils.isBlank(message.getFrom())) {
                            EMClient.getInstance().chatManager().getConversation(message.getFrom());
                        }
                    }
                    // System notifications are posted only while easeUI reports no foreground
                    // activity.
                    if (!easeUI.hasForegroundActivies()) {
                        getNotifier().notify(message);
                    }
                }
                // tell local listeners that new messages arrived
                Intent intent = new Intent("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAgewnnp/cWvtgp+68YszPViRrkvvHUvHpI2JerQ6pNghPYDpOlNx28wUEXexvHfp4qzk0HyR+h/71yvwjpL3hmwBpMRQCoXQJtPO89fu943kQkStFEp0yTMbiOwqzkxYKf/HYoMGCsC3jWuX+Oqw1nbCmA5DYlRVRvdGeqW8fUNcnAI1NvwT8vnVmXcLa934C3nVNiPzconE6mTb8OXwhLOw1HCgTOj31xLdfTUiwnRa/ctV/lmhhJTeO5FjYYC8/nXPcXFJnQEnoe8WvcG4iAqwgeQU3xadQTzIkSuWnesOfCwP+nV08a322vCT6e4sKZz7jxZYomuPZ/WIeGYx+fQIDAQAB.action.ACTION_MESSAGE_UPDATE");
                // Sent once per batch, after the loop, through the application's
                // LocalBroadcastManager, so only receivers in this process get it.
                LocalBroadcastManager.getInstance(TApplication.getInstance()).sendBroadcast(intent);
            }


            @Override
            public void onCmdMessageReceived(List<EMMessage> messages) {
                for (EMMessage message : messages) {
                    EMLog.d("ContentValues", "receive command message");
                    // Command messages are only logged; the body is cast to EMCmdMessageBody to
                    // read its action.
                    EMCmdMessageBody cmdMsgBody = (EMCmdMessageBody) message.getBody();
                    String action = cmdMsgBody.action();//获取自定义action
                    EMLog.d("ContentValues", String.format("Command：action:%s,message:%s", action, message.toString()));
                }
            }

            // Read, delivered and changed events are ignored.
            @Override
            public void onMessageRead(List<EMMessage> messages) {
            }

            @Override
            public void onMessageDelivered(List<EMMessage> message) {
            }

            @Override
            public void onMessageRecalled(List<EMMessage> messages) {
                for (EMMessage msg : messages) {
                    // A recalled group message that mentioned the current user also clears that
                    // group's mention marker.
                    if (msg.getChatType() == EMMessage.ChatType.GroupChat && EaseAtMessageHelper.get().isAtMeMsg(msg)) {
                        EaseAtMessageHelper.get().removeAtMeGroup(msg.getTo());
                    }
                    // The recalled message is replaced locally by a text message naming the
                    // sender; it copies sender, receiver, chat type and the original time into
                    // both timestamps, is marked read and SUCCESS, and is stored with saveMessage
                    // rather than sent.
                    EMMessage msgNotification = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
                    EMTextMessageBody txtBody = new EMTextMessageBody(String.format(context.getString(R.string.msg_recall_by_user), msg.getFrom()));
                    msgNotification.addBody(txtBody);
                    msgNotification.setFrom(msg.getFrom());
                    msgNotification.setTo(msg.getTo());
                    msgNotification.setUnread(false);
                    msgNotification.setMsgTime(msg.getMsgTime());
                    msgNotification.setLocalTime(msg.getMsgTime());
                    msgNotification.setChatType(msg.getChatType());
                    msgNotification.setAttribute("message_recall", true);
                    msgNotification.setStatus(EMMessage.Status.SUCCESS);
                    EMClient.getInstance().chatManager().saveMessage(msgNotification);
                }
            }

            @Override
            public void onMessageChanged(EMMessage message, Object change) {
            }
        };

        EMClient.getInstance().chatManager().addMessageListener(messageListener);
    }

    public boolean isLoggedIn() {
        // True when the SDK holds a saved login; gates the lazy loads of robots and contacts.
        return EMClient.getInstance().isLoggedInBefore();
    }

    public EaseNotifier getNotifier() {
        // Valid only after a successful init, since easeUI stays null otherwise.
        return easeUI.getNotifier();
    }

    /**
     * null empties the existing map in place, so other holders of that map see it cleared, and
     * then drops the reference so the next call reloads it. A non-null map replaces the cache
     * reference.
     */
    public void setUserCache(Map<String, EaseUser> cache) {
        if (cache == null) {
            if (userCache != null) {
                userCache.clear();
            }
            userCache = null;
            return;
        }
        userCache = cache;
    }

    public void logout() {
        // Local state is reset only on success; on error nothing here changes, so cached users and
        // flags remain.
        EMClient.getInstance().logout(true, new EMCallBack() {

            @Override
            public void onSuccess() {
                resetState();
            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, String message) {

            }
        });
    }

    /**
     * Clears the sync flags in memory and in preferenceStore, then empties the user cache.
     * currentUser is cleared. robotUsers and currentUserProfile are left as they are.
     */
    synchronized void resetState() {
        contactsSynced = false;
        groupsSynced = false;
        userListLoaded = false;
        preferenceStore.setGroupsSynced(false);
        preferenceStore.setContactSynced(false);
        // The blacklist flag exists only in preferenceStore, so it is cleared there alone.
        preferenceStore.setBlacklistSynced(false);
        pushEnabled = false;
        callSupported = false;
        recallSupported = false;

        dataReady = false;
        currentUser = null;

        setUserCache(null);
    }
}
