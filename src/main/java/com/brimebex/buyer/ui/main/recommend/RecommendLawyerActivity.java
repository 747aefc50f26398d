/*
 * Activity with a zero layout id, no presenter, no state container and an empty initViews, so it
 * adds nothing to what BaseActivity does.
 */
package com.brimebex.buyer.ui.main.recommend;

import android.view.View;

import com.brimebex.buyer.common.base.BaseActivity;
import com.brimebex.buyer.common.base.presenter.BasePresenter;

public class RecommendLawyerActivity extends BaseActivity {
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected View getStateContainer() {
        return null;
    }

    @Override
    protected void initViews() {

    }
}
