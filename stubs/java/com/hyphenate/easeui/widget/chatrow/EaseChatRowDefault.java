/*
 * Stand-in for the Hyphenate EaseUI kit (not served by any registry): the kit's own row, built in
 * code: the sender's name over a bubble holding the text, service card, photo, video thumbnail or
 * file name. Sent messages sit on the right, received ones on the left.
 */
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.chat.EMFileMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVideoMessageBody;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.adapter.EaseMessageAdapter;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.EaseSmileUtils;

import org.json.JSONObject;

import java.io.File;

public class EaseChatRowDefault extends EaseChatRow {
    private TextView nameView;
    private TextView contentView;
    private ImageView imageView;

    public EaseChatRowDefault(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        setOrientation(VERTICAL);
        setPadding(padding, padding / 2, padding, padding / 2);
        nameView = new TextView(context);
        nameView.setTextColor(Color.GRAY);
        contentView = new TextView(context);
        contentView.setTextColor(Color.rgb(0x33, 0x33, 0x33));
        contentView.setPadding(padding, padding, padding, padding);
        imageView = new ImageView(context);
        imageView.setAdjustViewBounds(true);
        imageView.setMaxWidth(padding * 20);
        imageView.setMaxHeight(padding * 20);
        addView(nameView);
        addView(contentView);
        addView(imageView);
    }

    @Override
    protected void onFindViewById() {
    }

    @Override
    protected void onSetUpView() {
        boolean sent = message.direct() == EMMessage.Direct.SEND;
        setGravity(sent ? Gravity.END : Gravity.START);
        contentView.setBackgroundColor(sent ? Color.rgb(0xC8, 0xE6, 0xC9) : Color.WHITE);
        final String username = message.getFrom();
        nameView.setText(sent ? "我" : displayName(username));
        nameView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onUserAvatarClick(username);
                }
            }
        });
        nameView.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onUserAvatarLongClick(username);
                }
                return true;
            }
        });

        String text = EaseCommonUtils.getMessageDigest(message, context);
        String picture = null;
        switch (message.getType()) {
            case TXT:
                String card = serviceCard();
                text = card != null ? card : ((EMTextMessageBody) message.getBody()).getMessage();
                break;
            case IMAGE:
                picture = ((EMFileMessageBody) message.getBody()).getLocalUrl();
                break;
            case VIDEO:
                EMVideoMessageBody video = (EMVideoMessageBody) message.getBody();
                picture = video.getThumbnailLocalPath();
                text = text + " " + video.getDuration() + "\"";
                break;
            case FILE:
                text = text + " " + new File(((EMFileMessageBody) message.getBody()).getLocalUrl()).getName();
                break;
            default:
                break;
        }
        contentView.setText(EaseSmileUtils.getSmiledText(context, text));
        contentView.setVisibility(message.getType() == EMMessage.Type.IMAGE ? GONE : VISIBLE);
        imageView.setImageBitmap(picture == null ? null : decodeSampled(picture, imageView.getMaxWidth()));
        imageView.setVisibility(picture == null ? GONE : VISIBLE);
    }

    @Override
    protected void onViewUpdate(EMMessage msg) {
        if (msg.status() == EMMessage.Status.FAIL) {
            nameView.setText(nameView.getText() + " · 发送失败");
        }
    }

    private String displayName(String username) {
        EaseUI.EaseUserProfileProvider provider = EaseUI.getInstance().getUserProfileProvider();
        EaseUser user = provider == null || username == null ? null : provider.getUser(username);
        if (user != null && user.getNickname() != null) {
            return user.getNickname();
        }
        EaseMessageAdapter messageAdapter = (EaseMessageAdapter) adapter;
        if (messageAdapter.getTargetInfo() != null && messageAdapter.getTargetInfo().targetNickName != null) {
            return messageAdapter.getTargetInfo().targetNickName;
        }
        return username;
    }

    /**
     * A service card ("message_type" GOODS_TYPE) as its title and price, or null for plain text.
     */
    private String serviceCard() {
        if (!"GOODS_TYPE".equals(message.getStringAttribute("message_type", null))) {
            return null;
        }
        try {
            JSONObject product = new JSONObject(message.getStringAttribute("content", "{}")).getJSONObject("productInfo");
            return "[服务] " + product.optString("title") + "\n¥" + product.optString("price");
        } catch (Exception e) {
            return null;
        }
    }

    private static Bitmap decodeSampled(String path, int maxSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > maxSize * 2) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }
}
