/*
 * Screen that sets a light status bar and a title and shows "版本 " followed by the installed
 * versionName.
 */
package com.brimebex.buyer.ui.main.account;

import android.view.View;
import android.widget.TextView;

import com.brimebex.buyer.R;
import com.brimebex.buyer.common.base.BaseActivity;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.util.DeviceInfo;

/**
 * 关于我们: shows the installed version. Opened from the settings screen.
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    protected void initViews() {
        setLightStatusBar(true);
        initTitleBar("关于我们");
        TextView version = findViewById(R.id.tv_about_version);
        // The version text comes from the package info at runtime, so it follows each build with
        // no change here.
        version.setText("版本 " + DeviceInfo.getPackageInfo(this).versionName);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected View getStateContainer() {
        // No state container and no presenter: the screen loads nothing from the network.
        return null;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
