/*
 * Stand-in for the Hyphenate EaseUI kit (not served by any registry): lets the app draw some
 * messages with its own rows. Type 0 means a message is drawn by the kit's own row.
 */
package com.hyphenate.easeui.widget.chatrow;

import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.presenter.EaseChatRowPresenter;

public interface EaseCustomChatRowProvider {
    int getCustomChatRowTypeCount();

    int getCustomChatRowType(EMMessage message);

    EaseChatRowPresenter getCustomChatRow(EMMessage message, int position, BaseAdapter adapter);
}
