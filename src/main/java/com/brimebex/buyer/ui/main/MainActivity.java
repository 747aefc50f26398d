/*
 * Runs the main screen: four tab fragments and a separate hub fragment share one frame_layout, and
 * each is added on first use and then shown or hidden in one FragmentTransaction per switch. On
 * the first start, a non-cancelable safety-tips dialog appears and the update check waits until
 * the user confirms it; on later starts the update check runs at once. Login state from AppPrefs
 * gates the Mine tab. currentTab records the last requested tab even when the login check refuses
 * it, so a later login broadcast can reopen it, while selectedTab keeps the last tab actually
 * allowed and is restored on resume when logged out. Broadcasts for token errors, login, logout,
 * logo changes and player sync drive these transitions, and MainPresenter callbacks feed unread
 * counts and the distribution-join flow back into the screen.
 */
package com.brimebex.buyer.ui.main;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.tencent.bugly.beta.Beta;
import com.brimebex.buyer.R;
import com.brimebex.buyer.player.AudioPlayer;
import com.brimebex.buyer.common.cache.AppPrefs;
import com.brimebex.buyer.common.base.BaseActivity;
import com.brimebex.buyer.model.AccountDistributionBean;
import com.brimebex.buyer.model.AgreementBean;
import com.brimebex.buyer.model.HxUserBean;
import com.brimebex.buyer.model.JoinDistributionUrlBean;
import com.brimebex.buyer.ui.adapter.RegisterProtocolAdapter;
import com.brimebex.buyer.ui.distribution.promotion.PromotionCenterActivity;
import com.brimebex.buyer.ui.distribution.widget.dialog.ViewDialog;
import com.brimebex.buyer.ui.hx.HxChatHelper;
import com.brimebex.buyer.ui.login.LoginSmsActivity;
import com.brimebex.buyer.ui.main.distribution.JoinDistributionActivity;
import com.brimebex.buyer.ui.main.findlawyer.FindLawyerFragment;
import com.brimebex.buyer.ui.main.findservice.FindServiceFragment;
import com.brimebex.buyer.ui.main.home.HomeFragmentV2;
import com.brimebex.buyer.ui.main.lvdatong.LDTFragment;
import com.brimebex.buyer.ui.main.message.MainMessageActivity;
import com.brimebex.buyer.ui.main.mine.MineFragment;
import com.brimebex.buyer.util.UpdateChecker;
import com.brimebex.buyer.widget.dialog.UpdateDialog;
import com.brimebex.buyer.widget.view.BottomNavigationBar.BottomNavigationBar;
import com.brimebex.buyer.widget.view.BottomNavigationBar.BottomNavigationItemWithDot;
import com.brimebex.buyer.widget.view.media.BottomMediaPlayerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 */

public class MainActivity extends BaseActivity<MainPresenter> implements MainView {

    /**
     * Inflated on the first showSafeTipsDialog call and non-null afterwards, which is what makes
     * later calls reuse the same view, list, adapter and dialog.
     */
    private View safeTipsView;
    /**
     * The adapter and the item click listener both read this one list by position, so it must not
     * be replaced after the adapter is built.
     */
    private List<AgreementBean> agreementList;

    @BindView(R.id.bottom_nav_view)
    BottomNavigationBar mBottomNavigationView;
    @BindView(R.id.view_media_player_bottom)
    BottomMediaPlayerView mBottomMediaPlayerView;

    private HomeFragmentV2 homeFragment;
    private MineFragment mineFragment;
    private FindLawyerFragment findLawyerFragment;//找律师
    private FindServiceFragment findServiceFragment;//找服务
    private LDTFragment ldtFragment;
    private MainPresenter mainPresenter;

    private UpdateDialog updateDialog;

    /**
     * Read on login success: 105 opens the message screen and 104 reloads the distribution state,
     * and both reset it to 100, the value that means nothing pending. It starts at 0, which passes
     * the "not 100" check but matches neither branch.
     */
    private int pendingTarget;

    private ViewDialog safeTipsDialog;

    /**
     * These indexes must match the item order of the bottom bar, because the listener's position
     * goes straight into switchTab and the same constants are passed to setCurrentItem.
     */
    private final int TAB_HOME = 0;

    private final int TAB_LAWYER = 1;
    private final int TAB_SERVICE = 2;
    private final int TAB_SERVICE_ALIAS = 2;// 服务

    private final int TAB_MINE = 3;
    /**
     * Last tab the user was allowed to reach; a Mine tap while logged out leaves it unchanged, so
     * onResume can move the bar back to it.
     */
    private int selectedTab = 0;
    private boolean pendingRefresh = false;
    private boolean jumpToMine = false;
    /**
     * Set at the start of every switchTab call, before the login check, so it can hold a tab that
     * was refused.
     */
    private int currentTab = TAB_HOME;
    private AudioPlayer mediaController = new AudioPlayer();


    @Override
    protected MainPresenter createPresenter() {
        // Kept in a field because onResume, reloadData, the broadcast handlers and the view
        // callbacks call the presenter directly and guard against it being null.
        mainPresenter = new MainPresenter(this);
        return mainPresenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected View getStateContainer() {
        return null;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only a true KEY_JUMP extra changes anything; the bar moves without animation first, then
        // switchTab shows Mine, still subject to its login check.
        jumpToMine = intent.getBooleanExtra("KEY_JUMP", false);
        if (jumpToMine) {
            mBottomNavigationView.setCurrentItem(TAB_MINE, false);
            switchTab(TAB_MINE);
        }
    }

    @Override
    protected void initViews() {
        setStatusBarLightMode(this,false);
        initTitleBar("");
        // Adds the home fragment right away and installs the bar listener through which every
        // later tap reaches switchTab.
        setSelectedItem();
        // 开启环信聊天
        HxChatHelper.getInstance().init(this);

        // The first-launch tips take priority, and their sure button starts the update check, so
        // the check runs once on either path.
        if (AppPrefs.isFirstReadSafeTips()) {
            showSafeTipsDialog();
        } else {
            // 软件升级
            UpdateChecker.newInstance().checkUpdate(this,getSupportFragmentManager());
        }

        // Paired with unbindService in onDestroy, tying the player view's service binding to this
        // activity's lifetime.
        mBottomMediaPlayerView.bindService(this);
    }

    private void showSafeTipsDialog() {
        if (safeTipsView == null) {
            safeTipsView = getLayoutInflater().inflate(R.layout.dialog_safe_tips, null);
            agreementList = new ArrayList<>();
            // Null agreements leave the list empty, so the dialog still shows, just without
            // protocol links.
            if (AppPrefs.getStartUpBean().getRegisterAgreements()!=null){
                agreementList.addAll(AppPrefs.getStartUpBean().getRegisterAgreements());
            }
            RecyclerView protocol_rv = safeTipsView.findViewById(R.id.rlv_dialog_safe_tips_protocol);
            // Flex direction 0 (row) with wrap 1 lays the protocol links out left to right and
            // wraps them onto new lines when the width runs out.
            FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this, 0);
            layoutManager.setFlexWrap(1);
            protocol_rv.setLayoutManager(layoutManager);
            RegisterProtocolAdapter protocolAdapter = new RegisterProtocolAdapter(R.layout.recyclerview_item_safe_tips_protocol, agreementList);
            protocol_rv.setAdapter(protocolAdapter);
            protocolAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Bundle bundle = new Bundle();
                    // The agreement name goes under KEY_ORDERCODE and its URL under KEY_URL; the
                    // opened screen has to read the same keys.
                    bundle.putString("KEY_ORDERCODE", agreementList.get(position).name);
                    bundle.putString("KEY_URL", agreementList.get(position).url);
                    openActivityWithExtras(AgreementActivity.class, bundle);
                }
            });

            TextView sure_tv = safeTipsView.findViewById(R.id.tv_dialog_safe_tips_sure);
            sure_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The read flag is stored before the update check starts and the dialog is
                    // dismissed last.
                    AppPrefs.setFirstReadSafeTipsRead();
                    // 软件升级
                    UpdateChecker.newInstance().checkUpdate(MainActivity.this,getSupportFragmentManager());
                    safeTipsDialog.dismiss();
                }
            });

            safeTipsDialog = ViewDialog.newInstance().setFragmentManager(getSupportFragmentManager());
            // With cancel off, back presses and outside taps do not close it, so the sure button
            // is the way out and the update check cannot be bypassed by dismissing.
            safeTipsDialog.setCancelable(false);
        }
        // Runs on every call and reuses the dialog built on the first one.
        safeTipsDialog.showView(safeTipsView);
    }

    public void pauseMediaIfPlaying() {
        // getPlayer can be null, so it is checked before isPlaying.
        if (mediaController.getPlayer() != null && mediaController.getPlayer().isPlaying()) {
            mediaController.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When logged in, the unread count is requested and returns through showUnreadCount. When
        // logged out, the bar is reset to selectedTab. Example: on Home, a logged-out tap on Mine
        // highlights index 3, but selectedTab stays 0 and switchTab returns without committing; on
        // coming back here the bar returns to 0, matching the still-visible home fragment.
        if (mainPresenter != null) {
            // 如果已登录
            if (AppPrefs.isLoggedIn()) {
                mainPresenter.loadUnreadCount();
            }
            else {
                mBottomNavigationView.setCurrentItem(this.selectedTab, false);
            }

            // Home refreshes on every resume while it is the selected tab.
            if (selectedTab == TAB_HOME && homeFragment != null) {
                homeFragment.onRefresh();
            }
        }

        if (mineFragment != null && AppPrefs.isLoggedIn()) {
            mineFragment.reloadData();
        }
    }

    @Override
    protected void onDestroy() {
        if (updateDialog != null) {
            updateDialog.dismiss();
            updateDialog = null;
        }
        // The player view is unbound before super.onDestroy, and the Beta download listener is
        // removed after it.
        mBottomMediaPlayerView.unbindService();
        super.onDestroy();
        Beta.unregisterDownloadListener();

    }

    public void setSelectedItem() {
        switchTab(TAB_HOME);

        this.mBottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationBar.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull BottomNavigationItemWithDot navigationItem, int position) {
                // A Mine tap updates selectedTab only when logged in, but switchTab is called for
                // every tap and applies its own login check.
                if (AppPrefs.isLoggedIn() || position != TAB_MINE) {
                    selectedTab = position;
                }

                switchTab(position);

                return true;
            }

            // Tapping the current tab again does nothing.
            @Override
            public void onNavigationItemReselected(@NonNull BottomNavigationItemWithDot navigationItem, int position) {

            }
        });
    }

    public void showMediaPlayer() {
        mBottomMediaPlayerView.show();
    }

    public void hideMediaPlayer() {
        mBottomMediaPlayerView.hide();
    }

    /**
     * Builds one transaction that hides every existing fragment, then shows or first adds the
     * fragment for the position. It commits while allowing state loss, so a switch can also run
     * from broadcasts or activity results after the state has been saved.
     */
    private void switchTab(int position) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        hideAllFragments(transaction);

        currentTab = position;

        // 未登录，禁止进入个人中心
        if (position == TAB_MINE && !checkLogin()) {
            return;
        }

        // Leaving Home pauses playback; switching to Home or within it keeps it playing.
        if (position != TAB_HOME && mediaController.getPlayer() != null && mediaController.getPlayer().isPlaying()) {
            mediaController.pause();
        }

        switch (position) {
            case TAB_HOME:
                if (homeFragment != null) {
                    transaction.show(homeFragment);
                } else {
                    homeFragment = HomeFragmentV2.newInstance();
                    transaction.add(R.id.frame_layout, homeFragment);
                }
                break;
            case TAB_SERVICE:
                if (findServiceFragment != null) {
                    transaction.show(findServiceFragment);
                } else {
                    findServiceFragment = FindServiceFragment.newInstance();
                    transaction.add(R.id.frame_layout, findServiceFragment);
                }
                break;
            case TAB_LAWYER:
                if (findLawyerFragment != null) {
                    transaction.show(findLawyerFragment);
                } else {
                    findLawyerFragment = FindLawyerFragment.newInstance();
                    transaction.add(R.id.frame_layout, findLawyerFragment);
                }
                break;
            case TAB_MINE:
                if (mineFragment != null) {
                    transaction.show(mineFragment);
                } else {
                    mineFragment = MineFragment.newInstance();
                    transaction.add(R.id.frame_layout, mineFragment);
                }
                break;
            // A position outside 0 to 3 adds nothing, so the commit only hides everything and
            // leaves frame_layout empty.
            default:
        }

        transaction.commitAllowingStateLoss();
    }

    /**
     * Hides all five fragment fields, including ldtFragment, so any tab switch also hides the hub
     * that resetState shows; a new fragment field must be added here too.
     */
    private void hideAllFragments(FragmentTransaction transaction) {
        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }

        if (mineFragment != null) {
            transaction.hide(mineFragment);
        }

        if (ldtFragment != null) {
            transaction.hide(ldtFragment);
        }
        if (findLawyerFragment != null) {
            transaction.hide(findLawyerFragment);
        }
        if (findServiceFragment != null) {
            transaction.hide(findServiceFragment);
        }


    }

    /**
     * Shows the LDT hub over the tabs, created and added on first use like a tab's fragment. The
     * next bottom-bar tap hides it again.
     */
    public void resetState() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        hideAllFragments(transaction);
        if (ldtFragment != null) {
            transaction.show(ldtFragment);
        } else {
            ldtFragment = new LDTFragment();
            transaction.add(R.id.frame_layout, ldtFragment);
        }
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void showLoading() {

    }

    public void reloadData() {
        // Starts the distribution lookup, whose answer arrives in showAccountDistribution.
        if (mainPresenter != null) {
            mainPresenter.loadAccountDistribution();
        }
    }

    public void setPendingTarget(int pendingTarget) {
        this.pendingTarget = pendingTarget;
    }

    @Override
    protected IntentFilter createIntentFilter() {
        // Each action string must match exactly the one compared in onReceive. Registered actions
        // that are not matched there go to super.onReceive.
        IntentFilter filter = super.createIntentFilter();
        // Seven actions are added; they share one long prefix and differ only in the part after
        // ".action.". ORDER_LIST_UPDATE and MESSAGE_UPDATE have no branch of their own in
        // onReceive.
        filter.addAction("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAgewnnp/cWvtgp+68YszPViRrkvvHUvHpI2JerQ6pNghPYDpOlNx28wUEXexvHfp4qzk0HyR+h/71yvwjpL3hmwBpMRQCoXQJtPO89fu943kQkStFEp0yTMbiOwqzkxYKf/HYoMGCsC3jWuX+Oqw1nbCmA5DYlRVRvdGeqW8fUNcnAI1NvwT8vnVmXcLa934C3nVNiPzconE6mTb8OXwhLOw1HCgTOj31xLdfTUiwnRa/ctV/lmhhJTeO5FjYYC8/nXPcXFJnQEnoe8WvcG4iAqwgeQU3xadQTzIkSuWnesOfCwP+nV08a322vCT6e4sKZz7jxZYomuPZ/WIeGYx+fQIDAQAB.action.ACTION_ORDER_LIST_UPDATE");
        filter.addAction("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAgewnnp/cWvtgp+68YszPViRrkvvHUvHpI2JerQ6pNghPYDpOlNx28wUEXexvHfp4qzk0HyR+h/71yvwjpL3hmwBpMRQCoXQJtPO89fu943kQkStFEp0yTMbiOwqzkxYKf/HYoMGCsC3jWuX+Oqw1nbCmA5DYlRVRvdGeqW8fUNcnAI1NvwT8vnVmXcLa934C3nVNiPzconE6mTb8OXwhLOw1HCgTOj31xLdfTUiwnRa/ctV/lmhhJTeO5FjYYC8/nXPcXFJnQEnoe8WvcG4iAqwgeQU3xadQTzIkSuWnesOfCwP+nV08a322vCT6e4sKZz7jxZYomuPZ/WIeGYx+fQIDAQAB.action.ACTION_TOKEN_ERROR");
        filter.addAction("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAgewnnp/cWvtgp+68YszPViRrkvvHUvHpI2JerQ6pNghPYDpOlNx28wUEXexvHfp4qzk0HyR+h/71yvwjpL3hmwBpMRQCoXQJtPO89fu943kQkStFEp0yTMbiOwqzkxYKf/HYoMGCsC3jWuX+Oqw1nbCmA5DYlRVRvdGeqW8fUNcnAI1NvwT8vnVmXcLa934C3nVNiPzconE6mTb8OXwhLOw1HCgTOj31xLdfTUiwnRa/ctV/lmhhJTeO5FjYYC8/nXPcXFJnQEnoe8WvcG4iAqwgeQU3xadQTzIkSuWnesOfCwP+nV08a322vCT6e4sKZz7jxZYomuPZ/WIeGYx+fQIDAQAB.action.ACTION_LOGIN_SUCCESS");
        filter.addAction("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAgewnnp/cWvtgp+68YszPViRrkvvHUvHpI2JerQ6pNghPYDpOlNx28wUEXexvHfp4qzk0HyR+h/71yvwjpL3hmwBpMRQCoXQJtPO89fu943kQkStFEp0yTMbiOwqzkxYKf/HYoMGCsC3jWuX+Oqw1nbCmA5DYlRVRvdGeqW8fUNcnAI1NvwT8vnVmXcLa934C3nVNiPzconE6mTb8OXwhLOw1HCgTOj31xLdfTUiwnRa/ctV/lmhhJTeO5FjYYC8/nXPcXFJnQEnoe8WvcG4iAqwgeQU3xadQTzIkSuWnesOfCwP+nV08a322vCT6e4sKZz7jxZYomuPZ/WIeGYx+fQIDAQAB.action.ACTION_MESSAGE_UPDATE");
        filter.addAction("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAgewnnp/cWvtgp+68YszPViRrkvvHUvHpI2JerQ6pNghPYDpOlNx28wUEXexvHfp4qzk0HyR+h/71yvwjpL3hmwBpMRQCoXQJtPO89fu943kQkStFEp0yTMbiOwqzkxYKf/HYoMGCsC3jWuX+Oqw1nbCmA5DYlRVRvdGeqW8fUNcnAI1NvwT8vnVmXcLa934C3nVNiPzconE6mTb8OXwhLOw1HCgTOj31xLdfTUiwnRa/ctV/lmhhJTeO5FjYYC8/nXPcXFJnQEnoe8WvcG4iAqwgeQU3xadQTzIkSuWnesOfCwP+nV08a322vCT6e4sKZz7jxZYomuPZ/WIeGYx+fQIDAQAB.action.ACTION_LOGO_UPADTE");
        filter.addAction("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAgewnnp/cWvtgp+68YszPViRrkvvHUvHpI2JerQ6pNghPYDpOlNx28wUEXexvHfp4qzk0HyR+h/71yvwjpL3hmwBpMRQCoXQJtPO89fu943kQkStFEp0yTMbiOwqzkxYKf/HYoMGCsC3jWuX+Oqw1nbCmA5DYlRVRvdGeqW8fUNcnAI1NvwT8vnVmXcLa934C3nVNiPzconE6mTb8OXwhLOw1HCgTOj31xLdfTUiwnRa/ctV/lmhhJTeO5FjYYC8/nXPcXFJnQEnoe8WvcG4iAqwgeQU3xadQTzIkSuWnesOfCwP+nV08a322vCT6e4sKZz7jxZYomuPZ/WIeGYx+fQIDAQAB.action.ACTION_LOGOUT_SUCCESS");
        filter.addAction("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAgewnnp/cWvtgp+68YszPViRrkvvHUvHpI2JerQ6pNghPYDpOlNx28wUEXexvHfp4qzk0HyR+h/71yvwjpL3hmwBpMRQCoXQJtPO89fu943kQkStFEp0yTMbiOwqzkxYKf/HYoMGCsC3jWuX+Oqw1nbCmA5DYlRVRvdGeqW8fUNcnAI1NvwT8vnVmXcLa934C3nVNiPzconE6mTb8OXwhLOw1HCgTOj31xLdfTUiwnRa/ctV/lmhhJTeO5FjYYC8/nXPcXFJnQEnoe8WvcG4iAqwgeQU3xadQTzIkSuWnesOfCwP+nV08a322vCT6e4sKZz7jxZYomuPZ/WIeGYx+fQIDAQAB.action.ACTION_SYNCHRONOUS");
        return filter;
    }

    @Override
    protected void onReceive(Context context, Intent intent) {
        // A null intent is ignored and not forwarded to super.
        if (intent == null) {
            return;
        }

        String action = intent.getAction();
        //token过期
        if ("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAgewnnp/cWvtgp+68YszPViRrkvvHUvHpI2JerQ6pNghPYDpOlNx28wUEXexvHfp4qzk0HyR+h/71yvwjpL3hmwBpMRQCoXQJtPO89fu943kQkStFEp0yTMbiOwqzkxYKf/HYoMGCsC3jWuX+Oqw1nbCmA5DYlRVRvdGeqW8fUNcnAI1NvwT8vnVmXcLa934C3nVNiPzconE6mTb8OXwhLOw1HCgTOj31xLdfTUiwnRa/ctV/lmhhJTeO5FjYYC8/nXPcXFJnQEnoe8WvcG4iAqwgeQU3xadQTzIkSuWnesOfCwP+nV08a322vCT6e4sKZz7jxZYomuPZ/WIeGYx+fQIDAQAB.action.ACTION_TOKEN_ERROR".equals(action)) {
            // The token and cookies are cleared, this activity is reopened as the root of a fresh
            // task, and the login screen is opened after it.
            AppPrefs.setXAuthToken("");
            AppPrefs.clearCookies();
            openActivityWithExtrasAndFlags(MainActivity.class,null,Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
            openActivity(LoginSmsActivity.class);
        }
        //登录成功
        else if ("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAgewnnp/cWvtgp+68YszPViRrkvvHUvHpI2JerQ6pNghPYDpOlNx28wUEXexvHfp4qzk0HyR+h/71yvwjpL3hmwBpMRQCoXQJtPO89fu943kQkStFEp0yTMbiOwqzkxYKf/HYoMGCsC3jWuX+Oqw1nbCmA5DYlRVRvdGeqW8fUNcnAI1NvwT8vnVmXcLa934C3nVNiPzconE6mTb8OXwhLOw1HCgTOj31xLdfTUiwnRa/ctV/lmhhJTeO5FjYYC8/nXPcXFJnQEnoe8WvcG4iAqwgeQU3xadQTzIkSuWnesOfCwP+nV08a322vCT6e4sKZz7jxZYomuPZ/WIeGYx+fQIDAQAB.action.ACTION_LOGIN_SUCCESS".equals(action)) {
            if (mainPresenter != null) {
                // The chat login answers through onHxLogin, which then requests the unread count.
                mainPresenter.loginIm();
            }

            // Each handled target is reset to 100 before it acts, so a repeated login broadcast
            // does not act on it twice.
            if (pendingTarget != 100) {
                if (pendingTarget == 105) {
                    pendingTarget = 100;
                    openActivity(MainMessageActivity.class);
                } else if (pendingTarget == 104) {
                    pendingTarget = 100;
                    reloadData();
                }
            }
            // Example: a logged-out user taps Mine, so currentTab becomes 3 even though the tab
            // was refused; after login this branch switches to Mine and animates the bar to it.
            if (currentTab != TAB_HOME) {
                switchTab(currentTab);
                mBottomNavigationView.setCurrentItem(currentTab, true);
            }

            if (mineFragment != null) {
                mineFragment.onRefresh();
            }
        }
        //LOGO地址变更
        else if ("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAgewnnp/cWvtgp+68YszPViRrkvvHUvHpI2JerQ6pNghPYDpOlNx28wUEXexvHfp4qzk0HyR+h/71yvwjpL3hmwBpMRQCoXQJtPO89fu943kQkStFEp0yTMbiOwqzkxYKf/HYoMGCsC3jWuX+Oqw1nbCmA5DYlRVRvdGeqW8fUNcnAI1NvwT8vnVmXcLa934C3nVNiPzconE6mTb8OXwhLOw1HCgTOj31xLdfTUiwnRa/ctV/lmhhJTeO5FjYYC8/nXPcXFJnQEnoe8WvcG4iAqwgeQU3xadQTzIkSuWnesOfCwP+nV08a322vCT6e4sKZz7jxZYomuPZ/WIeGYx+fQIDAQAB.action.ACTION_LOGO_UPADTE".equals(action)) {
            if (mineFragment != null) {
                mineFragment.onRefresh();
            }
        }
        //成功退出登录
        else if ("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAgewnnp/cWvtgp+68YszPViRrkvvHUvHpI2JerQ6pNghPYDpOlNx28wUEXexvHfp4qzk0HyR+h/71yvwjpL3hmwBpMRQCoXQJtPO89fu943kQkStFEp0yTMbiOwqzkxYKf/HYoMGCsC3jWuX+Oqw1nbCmA5DYlRVRvdGeqW8fUNcnAI1NvwT8vnVmXcLa934C3nVNiPzconE6mTb8OXwhLOw1HCgTOj31xLdfTUiwnRa/ctV/lmhhJTeO5FjYYC8/nXPcXFJnQEnoe8WvcG4iAqwgeQU3xadQTzIkSuWnesOfCwP+nV08a322vCT6e4sKZz7jxZYomuPZ/WIeGYx+fQIDAQAB.action.ACTION_LOGOUT_SUCCESS".equals(action)) {
            // Resets both tab trackers and the pending target to defaults, returns to Home, logs
            // out of chat, and zeroes the badge on the home fragment.
            showToast("退出登录成功");
            currentTab = TAB_HOME;
            selectedTab = TAB_HOME;
            pendingTarget = 100;
            mBottomNavigationView.setCurrentItem(currentTab, false);
            switchTab(currentTab);
            HxChatHelper.getInstance().logout();
            if(homeFragment != null){
                homeFragment.setUnreadCount(0);
            }
        }
        else if("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAgewnnp/cWvtgp+68YszPViRrkvvHUvHpI2JerQ6pNghPYDpOlNx28wUEXexvHfp4qzk0HyR+h/71yvwjpL3hmwBpMRQCoXQJtPO89fu943kQkStFEp0yTMbiOwqzkxYKf/HYoMGCsC3jWuX+Oqw1nbCmA5DYlRVRvdGeqW8fUNcnAI1NvwT8vnVmXcLa934C3nVNiPzconE6mTb8OXwhLOw1HCgTOj31xLdfTUiwnRa/ctV/lmhhJTeO5FjYYC8/nXPcXFJnQEnoe8WvcG4iAqwgeQU3xadQTzIkSuWnesOfCwP+nV08a322vCT6e4sKZz7jxZYomuPZ/WIeGYx+fQIDAQAB.action.ACTION_SYNCHRONOUS".equals(action)){
            // Re-syncs the bottom player view with the player's current state.
            if (mBottomMediaPlayerView != null){
                mBottomMediaPlayerView.syncWithPlayer();
            }
        }
        else {
            super.onReceive(context, intent);
        }
    }

    @Override
    public void onHxLogin(HxUserBean bean) {
        if (mainPresenter != null) {
            mainPresenter.loadUnreadCount();
        }
    }

    @Override
    public void showUnreadCount(int count) {
        // The unread count is shown on the home fragment, not on the bottom bar, and is dropped if
        // home was never created.
        refreshHomeTab(count);
    }

    @Override
    public void showAccountDistribution(AccountDistributionBean bean) {
        if (bean != null) {
            // A joinDistribution of 1 opens the promotion centre and puts Mine underneath, still
            // subject to the login check. Any other value requests the join URL, continuing in
            // showJoinDistributionUrl.
            if (bean.joinDistribution == 1) {
                openActivity(PromotionCenterActivity.class);
                mBottomNavigationView.setCurrentItem(TAB_MINE, false);
                switchTab(TAB_MINE);
            } else {
                if (mainPresenter != null) {
                    mainPresenter.loadJoinDistributionUrl();
                }
            }
        }
    }

    @Override
    public void showJoinDistributionUrl(JoinDistributionUrlBean bean) {
        if (bean != null) {
            Bundle bundle = new Bundle();
            bundle.putString("KEY_URL", bean.link);
            // Request code 200 starts the join screen, but onActivityResult checks only the result
            // code.
            openActivityForResultWithExtras(JoinDistributionActivity.class, 200, bundle);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 加入成功，进入我的->推广中心
        if (resultCode == 108) {
            openActivity(PromotionCenterActivity.class);
            mBottomNavigationView.setCurrentItem(TAB_MINE, false);
            switchTab(TAB_MINE);
        }
    }
    
    public void refreshHomeTab(int count) {
        if (homeFragment != null) {
            homeFragment.setUnreadCount(count);
        }
    }

}
