/*
 * Stand-in for the Hyphenate EaseUI kit (not served by any registry): shows a system notification
 * for a new message, with the title, text, icon and tap intent the app's provider gives, and
 * sound and vibration as the app's settings allow.
 */
package com.hyphenate.easeui.model;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.utils.EaseCommonUtils;

public class EaseNotifier {
    private static final int NOTIFY_ID = 341;
    private static final String CHANNEL_ID = "chat_message";

    private final Context appContext;
    private final NotificationManager manager;
    private EaseNotificationInfoProvider notificationInfoProvider;

    public EaseNotifier(Context context) {
        appContext = context.getApplicationContext();
        manager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Chat", NotificationManager.IMPORTANCE_DEFAULT));
        }
    }

    public void setNotificationInfoProvider(EaseNotificationInfoProvider provider) {
        notificationInfoProvider = provider;
    }

    /**
     * Each value the provider leaves out (null or 0) falls back to the app's name, the message
     * digest, the app's icon or its launch intent.
     */
    public synchronized void notify(EMMessage message) {
        EaseUI.EaseSettingsProvider settings = EaseUI.getInstance().getSettingsProvider();
        // Unlike the kit, which skips silent messages and posts a notification only while the app
        // is in the background, this stub posts one for every allowed message even when the app is
        // in front.
        if (settings != null && !settings.isMsgNotifyAllowed(message)) {
            return;
        }
        EaseNotificationInfoProvider provider = notificationInfoProvider;
        String title = provider == null ? null : provider.getTitle(message);
        String text = provider == null ? null : provider.getDisplayedText(message);
        int icon = provider == null ? 0 : provider.getSmallIcon(message);
        Intent intent = provider == null ? null : provider.getLaunchIntent(message);
        if (title == null) {
            title = appContext.getPackageManager().getApplicationLabel(appContext.getApplicationInfo()).toString();
        }
        if (text == null) {
            text = EaseCommonUtils.getMessageDigest(message, appContext);
        }
        if (icon == 0) {
            icon = appContext.getApplicationInfo().icon;
        }
        if (intent == null) {
            intent = appContext.getPackageManager().getLaunchIntentForPackage(appContext.getPackageName());
        }
        int defaults = 0;
        if (settings == null || settings.isMsgSoundAllowed(message)) {
            defaults |= Notification.DEFAULT_SOUND;
        }
        if (settings == null || settings.isMsgVibrateAllowed(message)) {
            defaults |= Notification.DEFAULT_VIBRATE;
        }
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0);
        Notification notification = new NotificationCompat.Builder(appContext, CHANNEL_ID)
                .setSmallIcon(icon)
                .setContentTitle(title)
                .setContentText(text)
                .setTicker(text)
                .setDefaults(defaults)
                .setAutoCancel(true)
                .setWhen(System.currentTimeMillis())
                .setContentIntent(PendingIntent.getActivity(appContext, NOTIFY_ID, intent, flags))
                .build();
        manager.notify(NOTIFY_ID, notification);
    }

    /**
     * Clears the message notification.
     */
    public void reset() {
        manager.cancel(NOTIFY_ID);
    }

    public interface EaseNotificationInfoProvider {
        String getDisplayedText(EMMessage message);

        String getLatestText(EMMessage message, int fromUsersNum, int messageNum);

        String getTitle(EMMessage message);

        int getSmallIcon(EMMessage message);

        Intent getLaunchIntent(EMMessage message);
    }
}
