/*
 * Hosts a single FAQListFragment for the category and mode given in the intent, together with a
 * bottom media player bar. initViews adds the fragment and binds the player view to its service,
 * and onReceive re-syncs the bar when the sync broadcast arrives. The fragment's scroll listener
 * calls showPlayerBar and hidePlayerBar, and onDestroy unbinds the service. The null checks skip
 * player calls once the binding's unbind has cleared the field.
 */
package com.brimebex.buyer.ui.main.lvdatong.faq;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import butterknife.BindView;

import com.brimebex.buyer.R;
import com.brimebex.buyer.common.base.BaseActivity;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.widget.view.media.BottomMediaPlayerView;

public class FAQSingleListActivity extends BaseActivity<BasePresenter> {

    @BindView(R.id.view_media_player_bottom)
    BottomMediaPlayerView mBottomMediaPlayerView;

    @Override
    protected void initViews() {
        String title = getIntent().getStringExtra("intent_title");
        // Missing extras default to -1 and are passed to the fragment unchanged, where they become
        // the categoryId and type of each request.
        int id = getIntent().getIntExtra("intent_id", -1);
        int mode = getIntent().getIntExtra("intent_mode", -1);
        initTitleBar(title);
        setLightStatusBar(true);
        // After a configuration change the fragment manager restores the existing fragment. Adding
        // one only when the container is empty prevents a second copy.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_faq_single_list) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_faq_single_list, FAQListFragment.newInstance(id, mode)).commitAllowingStateLoss();
        }

        // Bound here and released in onDestroy, so the two calls must stay paired.
        mBottomMediaPlayerView.bindService(this);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_faqsingle_list;
    }

    @Override
    protected View getStateContainer() {
        return null;
    }

    @Override
    protected IntentFilter createIntentFilter() {
        // Extends the filter built by the base class rather than replacing it, so the base class's
        // actions still reach onReceive.
        IntentFilter intentFilter = super.createIntentFilter();
        // The same action string must appear here and in onReceive, or sync broadcasts
        // are either not delivered or not handled.
        intentFilter.addAction("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAgewnnp/cWvtgp+68YszPViRrkvvHUvHpI2JerQ6pNghPYDpOlNx28wUEXexvHfp4qzk0HyR+h/71yvwjpL3hmwBpMRQCoXQJtPO89fu943kQkStFEp0yTMbiOwqzkxYKf/HYoMGCsC3jWuX+Oqw1nbCmA5DYlRVRvdGeqW8fUNcnAI1NvwT8vnVmXcLa934C3nVNiPzconE6mTb8OXwhLOw1HCgTOj31xLdfTUiwnRa/ctV/lmhhJTeO5FjYYC8/nXPcXFJnQEnoe8WvcG4iAqwgeQU3xadQTzIkSuWnesOfCwP+nV08a322vCT6e4sKZz7jxZYomuPZ/WIeGYx+fQIDAQAB.action.ACTION_SYNCHRONOUS");
        return intentFilter;
    }

    @Override
    protected void onReceive(Context context, Intent intent) {
        if (intent != null && "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAgewnnp/cWvtgp+68YszPViRrkvvHUvHpI2JerQ6pNghPYDpOlNx28wUEXexvHfp4qzk0HyR+h/71yvwjpL3hmwBpMRQCoXQJtPO89fu943kQkStFEp0yTMbiOwqzkxYKf/HYoMGCsC3jWuX+Oqw1nbCmA5DYlRVRvdGeqW8fUNcnAI1NvwT8vnVmXcLa934C3nVNiPzconE6mTb8OXwhLOw1HCgTOj31xLdfTUiwnRa/ctV/lmhhJTeO5FjYYC8/nXPcXFJnQEnoe8WvcG4iAqwgeQU3xadQTzIkSuWnesOfCwP+nV08a322vCT6e4sKZz7jxZYomuPZ/WIeGYx+fQIDAQAB.action.ACTION_SYNCHRONOUS".equals(intent.getAction())) {
            if (mBottomMediaPlayerView != null) {
                mBottomMediaPlayerView.syncWithPlayer();
            }
        }
    }

    public void showPlayerBar() {
        if (mBottomMediaPlayerView != null) {
            mBottomMediaPlayerView.show();
        }
    }

    public void hidePlayerBar() {
        if (mBottomMediaPlayerView != null) {
            mBottomMediaPlayerView.hide();
        }
    }

    @Override
    protected void onDestroy() {
        if (mBottomMediaPlayerView != null) {
            // Unbinding runs before super.onDestroy, while the view field can still be set.
            mBottomMediaPlayerView.unbindService();
        }
        super.onDestroy();
    }
}
