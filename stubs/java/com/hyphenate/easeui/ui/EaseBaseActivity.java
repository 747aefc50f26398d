/*
 * Stand-in for the Hyphenate EaseUI kit (not served by any registry): base of the kit's screens;
 * coming to the front clears the message notification.
 */
package com.hyphenate.easeui.ui;

import android.support.v7.app.AppCompatActivity;

import com.hyphenate.easeui.EaseUI;

public class EaseBaseActivity extends AppCompatActivity {
    @Override
    protected void onResume() {
        super.onResume();
        EaseUI.getInstance().getNotifier().reset();
    }
}
