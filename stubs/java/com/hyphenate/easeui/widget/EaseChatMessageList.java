/*
 * Stand-in for the Hyphenate EaseUI kit (not served by any registry): the chat's message list,
 * showing the stored messages of one conversation. Refreshing may be asked from any thread; it
 * runs on the main thread.
 */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.adapter.EaseMessageAdapter;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;

public class EaseChatMessageList extends FrameLayout {
    public EaseMessageAdapter messageAdapter;
    private final ListView listView;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public EaseChatMessageList(Context context) {
        super(context);
        listView = new ListView(context);
        listView.setDivider(null);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void init(String conversationId, EaseCustomChatRowProvider customChatRowProvider,
                     MessageListItemClickListener itemClickListener) {
        messageAdapter = new EaseMessageAdapter(getContext(), conversationId, customChatRowProvider, itemClickListener);
        listView.setAdapter(messageAdapter);
        refreshSelectLast();
    }

    public void refresh() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                messageAdapter.refresh();
            }
        });
    }

    /**
     * Refreshes and scrolls to the newest message.
     */
    public void refreshSelectLast() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                messageAdapter.refresh();
                listView.setSelection(messageAdapter.getCount() - 1);
            }
        });
    }

    public interface MessageListItemClickListener {
        boolean onBubbleClick(EMMessage message);

        void onBubbleLongClick(EMMessage message);

        void onUserAvatarClick(String username);

        void onUserAvatarLongClick(String username);
    }
}
