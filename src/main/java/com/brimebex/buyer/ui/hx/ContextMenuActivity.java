/*
 * Shows a long-press menu for one chat message and reports the chosen action as a result code. The
 * layout is chosen from the message type in onCreate, before the base onCreate runs, because
 * getLayoutId only returns the field set there. Each action button finishes with its own code: 1
 * copy, 2 delete, 3 forward, 4 recall. A touch that reaches the activity itself finishes it
 * without setting a result.
 */
package com.brimebex.buyer.ui.hx;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.MotionEvent;
import android.view.View;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseUI;
import com.brimebex.buyer.R;
import com.brimebex.buyer.common.base.BaseActivity;
import com.brimebex.buyer.common.base.presenter.BasePresenter;

public class ContextMenuActivity extends BaseActivity {

    private int layoutId;

    @Override
    protected void initViews() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The "message" extra is required; without it getType below throws NullPointerException.
        EMMessage message = getIntent().getParcelableExtra("message");
        boolean isChatRoom = getIntent().getBooleanExtra("ischatroom", false);
        EMMessage.Type itemType = message.getType();

        // A text message flagged as a video or voice call gets the location menu. A big expression
        // gets the image menu, and plain text gets the text menu.
        switch (itemType) {
            case TXT:
                if (message.getBooleanAttribute("is_video_call", false)
                        || message.getBooleanAttribute("is_voice_call", false)) {
                    layoutId = R.layout.em_context_menu_for_location;
                } else if (message.getBooleanAttribute("em_is_big_expression", false)) {
                    layoutId = R.layout.em_context_menu_for_image;
                } else {
                    layoutId = R.layout.em_context_menu_for_text;
                }
                break;
            case LOCATION:
                layoutId = R.layout.em_context_menu_for_location;
                break;
            case IMAGE:
                layoutId = R.layout.em_context_menu_for_image;
                break;
            case VOICE:
                layoutId = R.layout.em_context_menu_for_voice;
                break;
            case VIDEO:
                layoutId = isChatRoom ? R.layout.em_context_menu_for_video : R.layout.em_context_menu_for_video;
                break;
            case FILE:
                layoutId = isChatRoom ? R.layout.em_context_menu_for_location : R.layout.em_context_menu_for_location;
                break;
            // For any other type layoutId stays 0.
            default:
                break;
        }

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The EaseUI notifier is reset each time the menu comes to the foreground.
        EaseUI.getInstance().getNotifier().reset();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return layoutId;
    }

    @Override
    protected View getStateContainer() {
        return null;
    }

    /**
     * No setResult call is made here, so the caller sees the default canceled result and performs
     * no action.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        finish();
        return true;
    }

    /**
     * copy
     */
    public void copy(View view) {
        setResult(1);
        finish();
    }

    /**
     * delete
     */
    public void delete(View view) {
        setResult(2);
        finish();
    }

    /**
     * forward
     */
    public void forward(View view) {
        setResult(3);
        finish();
    }

    /**
     * 撤回
     */
    public void recall(View view) {
        setResult(4);
        finish();
    }

}
