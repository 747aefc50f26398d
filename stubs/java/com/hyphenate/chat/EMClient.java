/*
 * Stand-in for the Hyphenate IM SDK (not served by any registry): the chat client. The logged-in
 * user is remembered on this device (the real client stays logged in across starts too); login
 * takes any non-empty user name, as there is no IM server to check it.
 */
package com.hyphenate.chat;

import android.content.Context;
import android.content.SharedPreferences;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMClient {
    private static final String KEY_CURRENT_USER = "current_user";
    private static EMClient instance;

    private final EMChatManager chatManager = new EMChatManager();
    private final EMGroupManager groupManager = new EMGroupManager();
    private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    private Context context;
    private SharedPreferences preferences;
    private boolean debugMode;
    private String currentUser;

    public static synchronized EMClient getInstance() {
        if (instance == null) {
            instance = new EMClient();
        }
        return instance;
    }

    private EMClient() {
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
        preferences = this.context.getSharedPreferences("hyphenate_client", Context.MODE_PRIVATE);
        currentUser = preferences.getString(KEY_CURRENT_USER, null);
    }

    public Context getContext() {
        return context;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    public void addConnectionListener(EMConnectionListener listener) {
        if (!connectionListeners.contains(listener)) {
            connectionListeners.add(listener);
        }
    }

    /**
     * The password is ignored and the callback runs at once on the caller's thread; the real
     * client checks the credentials with its server and answers asynchronously.
     */
    public void login(String username, String password, EMCallBack callback) {
        if (username == null || username.trim().isEmpty()) {
            callback.onError(EMError.INVALID_USER_NAME, "user name is empty");
            return;
        }
        if (!username.equals(currentUser)) {
            chatManager.clear();
        }
        currentUser = username;
        preferences.edit().putString(KEY_CURRENT_USER, username).apply();
        callback.onSuccess();
        for (EMConnectionListener listener : connectionListeners) {
            listener.onConnected();
        }
    }

    /**
     * Forgets the user and the conversations kept for them.
     */
    public void logout(boolean unbindToken, EMCallBack callback) {
        // unbindToken is ignored and the callback runs synchronously here, whereas the real SDK
        // logs out asynchronously.
        currentUser = null;
        preferences.edit().remove(KEY_CURRENT_USER).apply();
        chatManager.clear();
        callback.onSuccess();
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }
}
