/*
 * Shows a recalled message as a notice row. Sent messages say the current user recalled them;
 * received ones name the sender.
 */
package com.brimebex.buyer.ui.hx;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.brimebex.buyer.R;

public class EaseChatRowRecall extends EaseChatRow {

    private TextView contentView;

    public EaseChatRowRecall(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        inflater.inflate(R.layout.em_row_recall_message, this);
    }

    @Override
    protected void onFindViewById() {
        contentView = (TextView) findViewById(R.id.text_content);
    }

    @Override
    protected void onSetUpView() {
        String text = null;
        // The sent case formats a string with no arguments. The received case fills the sender's
        // username into the placeholder of msg_recall_by_user.
        if (message.direct() == EMMessage.Direct.SEND) {
            text = String.format(context.getString(R.string.msg_recall_by_self));
        } else {
            text = String.format(context.getString(R.string.msg_recall_by_user), message.getFrom());
        }
        contentView.setText(text);
    }

    /**
     * The row is not refreshed after setup.
     */
    @Override
    protected void onViewUpdate(EMMessage msg) {
    }

}
