/*
 * Stand-in for the Hyphenate EaseUI kit (not served by any registry): rows for the messages of one
 * conversation. The app's row provider draws the messages it claims; the kit's own row draws the
 * rest. Messages shown here count as read.
 */
package com.hyphenate.easeui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.model.IMMemberInfo;
import com.hyphenate.easeui.model.ImTargetBean;
import com.hyphenate.easeui.widget.EaseChatMessageList;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowDefault;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.hyphenate.easeui.widget.presenter.EaseChatRowPresenter;

import java.util.ArrayList;
import java.util.List;

public class EaseMessageAdapter extends BaseAdapter {
    private final Context context;
    private final String conversationId;
    private final EaseCustomChatRowProvider customRowProvider;
    private final EaseChatMessageList.MessageListItemClickListener itemClickListener;
    private List<EMMessage> messages = new ArrayList<>();
    private ImTargetBean targetInfo;
    private IMMemberInfo memberInfo;

    public EaseMessageAdapter(Context context, String conversationId, EaseCustomChatRowProvider customRowProvider,
                              EaseChatMessageList.MessageListItemClickListener itemClickListener) {
        this.context = context;
        this.conversationId = conversationId;
        this.customRowProvider = customRowProvider;
        this.itemClickListener = itemClickListener;
    }

    public void setTargetInfo(ImTargetBean targetInfo) {
        this.targetInfo = targetInfo;
    }

    public ImTargetBean getTargetInfo() {
        return targetInfo;
    }

    public void setMemberInfo(IMMemberInfo memberInfo) {
        this.memberInfo = memberInfo;
    }

    public void refresh() {
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(conversationId);
        if (conversation == null) {
            messages = new ArrayList<>();
        } else {
            conversation.markAllMessagesAsRead();
            messages = conversation.getAllMessages();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public EMMessage getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return customRowProvider == null ? 1 : customRowProvider.getCustomChatRowTypeCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The provider's type is returned as it is, so 0 is shared with the default row and custom
        // types must lie in 1 to the provider's count; the kit instead shifts custom types past
        // its own built-in row types, of which this stub has only the one default.
        return customRowProvider == null ? 0 : customRowProvider.getCustomChatRowType(getItem(position));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EMMessage message = getItem(position);
        EaseChatRowPresenter presenter;
        if (convertView == null) {
            presenter = customRowProvider == null ? null : customRowProvider.getCustomChatRow(message, position, this);
            if (presenter == null) {
                presenter = new EaseChatRowPresenter() {
                    @Override
                    protected EaseChatRow onCreateChatRow(Context cxt, EMMessage message, int position, BaseAdapter adapter) {
                        return new EaseChatRowDefault(cxt, message, position, adapter);
                    }
                };
            }
            convertView = presenter.createChatRow(context, message, position, this);
            convertView.setTag(presenter);
        } else {
            presenter = (EaseChatRowPresenter) convertView.getTag();
        }
        presenter.setup(message, position, itemClickListener);
        return convertView;
    }
}
