package com.brimebex.buyer.ui.hx;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.domain.EaseUser;
import com.brimebex.buyer.ui.hx.domain.RobotUser;

import java.util.Hashtable;
import java.util.Map;

/**
 * Chat preferences kept in SharedPreferences: the message notification switches, the sync flags
 * and the contacts cached by HxChatHelper. The switches keep their defaults until changed.
 */
public class PreferenceStore {
    private static final String KEY_CONTACTS = "contacts";

    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    public PreferenceStore(Context context) {
        preferences = context.getSharedPreferences("hx_preferences", Context.MODE_PRIVATE);
    }

    public boolean getSettingMsgNotification() {
        return preferences.getBoolean("setting_msg_notification", true);
    }

    public boolean getSettingMsgSound() {
        return preferences.getBoolean("setting_msg_sound", true);
    }

    public boolean getSettingMsgVibrate() {
        return preferences.getBoolean("setting_msg_vibrate", true);
    }

    public boolean getSettingMsgSpeaker() {
        return preferences.getBoolean("setting_msg_speaker", true);
    }

    public boolean isMessageRoamingEnabled() {
        return preferences.getBoolean("message_roaming", false);
    }

    public boolean isTypingEnabled() {
        return preferences.getBoolean("typing", false);
    }

    public void setGroupsSynced(boolean synced) {
        preferences.edit().putBoolean("groups_synced", synced).apply();
    }

    public void setContactSynced(boolean synced) {
        preferences.edit().putBoolean("contact_synced", synced).apply();
    }

    public void setBlacklistSynced(boolean synced) {
        preferences.edit().putBoolean("blacklist_synced", synced).apply();
    }

    /**
     * The chat client keeps the logged-in user name, so it is read from there.
     */
    public String getCurrentUsername() {
        return EMClient.getInstance().getCurrentUser();
    }

    /**
     * The saved contacts by user name; empty when none is saved.
     */
    public Map<String, EaseUser> getContactList() {
        Map<String, EaseUser> contacts = gson.fromJson(preferences.getString(KEY_CONTACTS, null),
                new TypeToken<Hashtable<String, EaseUser>>() { }.getType());
        return contacts == null ? new Hashtable<String, EaseUser>() : contacts;
    }

    /**
     * Adds or replaces the contact under its user name.
     */
    public void saveContact(EaseUser user) {
        Map<String, EaseUser> contacts = getContactList();
        contacts.put(user.getUsername(), user);
        preferences.edit().putString(KEY_CONTACTS, gson.toJson(contacts)).apply();
    }

    /**
     * No robot accounts are saved by the app, so this is null: no chat is a robot chat.
     */
    public Map<String, RobotUser> getRobotList() {
        return null;
    }
}
