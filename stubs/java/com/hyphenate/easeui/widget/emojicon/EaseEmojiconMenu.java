/*
 * Stand-in for the Hyphenate EaseUI kit (not served by any registry): the emoji panel of the chat
 * input, a grid of the emojis added to it, built in code. Tapping one hands it to the listener.
 */
package com.hyphenate.easeui.widget.emojicon;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import com.hyphenate.easeui.domain.EaseEmojicon;

import java.util.ArrayList;
import java.util.List;

public class EaseEmojiconMenu extends GridView {
    private final List<EaseEmojicon> emojicons = new ArrayList<>();
    private final ArrayAdapter<String> adapter;
    private EaseEmojiconMenuListener listener;

    public EaseEmojiconMenu(Context context) {
        super(context);
        setNumColumns(8);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1);
        setAdapter(adapter);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    listener.onExpressionClicked(emojicons.get(position));
                }
            }
        });
    }

    public void addEmojiconGroup(List<EaseEmojicon> group) {
        for (EaseEmojicon emojicon : group) {
            emojicons.add(emojicon);
            adapter.add(emojicon.getEmojiText());
        }
    }

    public void setEmojiconMenuListener(EaseEmojiconMenuListener listener) {
        this.listener = listener;
    }

    public interface EaseEmojiconMenuListener {
        void onExpressionClicked(EaseEmojicon emojicon);
    }
}
