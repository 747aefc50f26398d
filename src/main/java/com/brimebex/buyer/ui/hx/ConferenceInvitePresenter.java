/*
 * Puts conference-invite rows into the chat list by creating a ChatRowConferenceInvite for each
 * such message, and handles taps on their bubbles.
 */
package com.brimebex.buyer.ui.hx;

import android.content.Context;
import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.presenter.EaseChatRowPresenter;

public class ConferenceInvitePresenter extends EaseChatRowPresenter {
    @Override
    protected EaseChatRow onCreateChatRow(Context cxt, EMMessage message,
                                          int position, BaseAdapter adapter) {
        return new ChatRowConferenceInvite(cxt, message, position, adapter);
    }

    /**
     * The default bubble handling runs first. Then the conference id, password and extension
     * attributes are read, each defaulting to an empty string when absent.
     */
    @Override
    public void onBubbleClick(final EMMessage message) {
        super.onBubbleClick(message);

        String conferenceId = message.getStringAttribute("conferenceId", "");
        String password = message.getStringAttribute("password", "");
        String extension = message.getStringAttribute("msg_extension", "");
    }

}
