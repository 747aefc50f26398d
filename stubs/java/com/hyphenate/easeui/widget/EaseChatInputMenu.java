/*
 * Stand-in for the Hyphenate EaseUI kit (not served by any registry): the chat input, built in
 * code: a primary row (emoji button, text box, "+" button, send button), the emoji panel and the
 * extend menu of the items the chat registers (album, camera, ...).
 */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.widget.emojicon.EaseEmojiconMenu;

public class EaseChatInputMenu extends LinearLayout {
    private final EaseChatPrimaryMenu primaryMenu;
    private final EaseEmojiconMenu emojiconMenu;
    private final GridLayout extendMenu;
    private ChatInputMenuListener listener;

    /**
     * This stub has only a Context constructor, so it cannot be declared in a layout file with
     * attributes, unlike the kit's input menu, which also has constructors that take an
     * AttributeSet.
     */
    public EaseChatInputMenu(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        setOrientation(VERTICAL);
        setBackgroundColor(Color.rgb(0xF5, 0xF5, 0xF5));
        primaryMenu = new EaseChatPrimaryMenu(context);
        emojiconMenu = new EaseEmojiconMenu(context);
        emojiconMenu.setVisibility(GONE);
        extendMenu = new GridLayout(context);
        extendMenu.setColumnCount(4);
        extendMenu.setVisibility(GONE);
        addView(primaryMenu);
        addView(emojiconMenu, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (180 * density)));
        addView(extendMenu);

        primaryMenu.emojiButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                extendMenu.setVisibility(GONE);
                emojiconMenu.setVisibility(emojiconMenu.getVisibility() == VISIBLE ? GONE : VISIBLE);
            }
        });
        primaryMenu.moreButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                emojiconMenu.setVisibility(GONE);
                extendMenu.setVisibility(extendMenu.getVisibility() == VISIBLE ? GONE : VISIBLE);
            }
        });
        primaryMenu.sendButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = primaryMenu.editText.getText().toString();
                if (listener != null && content.trim().length() > 0) {
                    primaryMenu.editText.setText("");
                    listener.onSendMessage(content);
                }
            }
        });
        emojiconMenu.setEmojiconMenuListener(new EaseEmojiconMenu.EaseEmojiconMenuListener() {
            @Override
            public void onExpressionClicked(EaseEmojicon emojicon) {
                primaryMenu.editText.getText().insert(Math.max(0, primaryMenu.editText.getSelectionStart()), emojicon.getEmojiText());
            }
        });
    }

    public EaseChatPrimaryMenu getPrimaryMenu() {
        return primaryMenu;
    }

    public EaseEmojiconMenu getEmojiconMenu() {
        return emojiconMenu;
    }

    public void setChatInputMenuListener(ChatInputMenuListener listener) {
        this.listener = listener;
    }

    /**
     * Adds an item (name under its icon) to the extend menu; a tap gives its id to the listener.
     */
    public void registerExtendMenuItem(String name, int drawableRes, final int itemId, final EaseChatExtendMenuItemClickListener listener) {
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        TextView item = new TextView(getContext());
        item.setText(name);
        item.setGravity(Gravity.CENTER);
        item.setPadding(padding, padding, padding, padding);
        item.setCompoundDrawablesWithIntrinsicBounds(0, drawableRes, 0, 0);
        item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(itemId, v);
                }
            }
        });
        extendMenu.addView(item);
    }

    /**
     * This stub's listener has only onSendMessage, unlike the kit's, which also reports
     * big-expression taps and touches on the press-to-speak button. This stub's primary row has no
     * voice button at all.
     */
    public interface ChatInputMenuListener {
        void onSendMessage(String content);
    }

    public interface EaseChatExtendMenuItemClickListener {
        void onClick(int itemId, View view);
    }

    /**
     * The row with the text box.
     */
    public static class EaseChatPrimaryMenu extends LinearLayout {
        private final Button emojiButton;
        private final EditText editText;
        private final Button moreButton;
        private final Button sendButton;

        EaseChatPrimaryMenu(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            setGravity(Gravity.CENTER_VERTICAL);
            emojiButton = new Button(context);
            emojiButton.setText("表情");
            editText = new EditText(context);
            editText.setMaxLines(4);
            moreButton = new Button(context);
            moreButton.setText("+");
            sendButton = new Button(context);
            sendButton.setText("发送");
            addView(emojiButton);
            addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            addView(moreButton);
            addView(sendButton);
        }

        public EditText getEditText() {
            return editText;
        }
    }
}
