/*
 * Splash screen that asks its presenter, from initViews, to check start-up data, and waits for the
 * presenter to call onNextPage before doing anything else. onNextPage starts a short countdown.
 * When it ends, the screen opens the welcome page on first launch and the main page otherwise,
 * then closes itself with a slide transition. A presenter error is only shown as a toast, so the
 * screen stays where it is.
 */
package com.brimebex.buyer.ui.launcher;

import android.os.CountDownTimer;
import android.view.View;

import com.brimebex.buyer.R;
import com.brimebex.buyer.common.base.BaseActivity;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.common.cache.AppPrefs;
import com.brimebex.buyer.ui.main.MainActivity;
import com.brimebex.buyer.ui.main.welcome.WelcomeActivity;

public class LauncherActivity extends BaseActivity implements LauncherView {

    private CountDownTimer countDownTimer;
    private long totalTime = 3000;
    /**
     * Works out to 3000 / 100 = 30 ms between ticks; the page switch still waits for the full 3000
     * ms total.
     */
    private long tickInterval = totalTime / 100;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected LauncherPresenter newPresenter() {
        return new LauncherPresenter(this);
    }

    @Override
    protected void initViews() {
        ((LauncherPresenter) presenter).checkStartUp();
        setTitle("启动页");
    }

    @Override
    protected void onDestroy() {
        // Cancelling keeps onFinish from opening another page after this one is gone, e.g. when
        // the user backs out during the 3 seconds.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
    }

    private void startCountDown() {

        countDownTimer = new CountDownTimer(totalTime, tickInterval) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {

                if (AppPrefs.isFirstOpen()) {
                    openActivity(WelcomeActivity.class);
                    finish();
                    // Called right after finish() so the slide animation applies to this closing
                    // transition.
                    overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
                } else {
                    openActivity(MainActivity.class);
                    finish();
                    overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
                }
            }
        }.start();
    }

    @Override
    public void onNextPage(String url) {
        startCountDown();
    }

    @Override
    public void onError(String msg) {
        showToast(msg);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_launcher;
    }

    @Override
    protected View getStateContainer() {
        return null;
    }

    @Override
    public void showLoading() {

    }
}
