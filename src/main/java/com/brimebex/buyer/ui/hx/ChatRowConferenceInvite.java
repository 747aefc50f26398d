/*
 * Draws a chat row for a conference-invite message by inflating its own layout and showing the
 * message's text.
 */
package com.brimebex.buyer.ui.hx;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.brimebex.buyer.R;

public class ChatRowConferenceInvite extends EaseChatRow {
    private TextView contentView;

    public ChatRowConferenceInvite(Context context, EMMessage message,
                                   int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        inflater.inflate(R.layout.em_row_conference_invite, this);
    }

    @Override
    protected void onFindViewById() {
        contentView = (TextView) findViewById(R.id.tv_chatcontent);
    }

    @Override
    protected void onSetUpView() {
        // The cast assumes a text body; any other body type would throw ClassCastException here.
        EMTextMessageBody txtBody = (EMTextMessageBody) message.getBody();
        contentView.setText(txtBody.getMessage());
    }

    /**
     * Status updates change nothing: the text is set once in onSetUpView.
     */
    @Override
    protected void onViewUpdate(EMMessage msg) {
    }

}
