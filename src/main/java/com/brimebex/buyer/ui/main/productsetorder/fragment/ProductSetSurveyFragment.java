/*
 * Fragment with a zero layout id, no state target and no presenter; onActivityCreated adds nothing
 * beyond the base class call.
 */
package com.brimebex.buyer.ui.main.productsetorder.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.brimebex.buyer.common.base.BaseFragment;
import com.brimebex.buyer.common.base.presenter.BasePresenter;

/**
 * 勘察
 */
public class ProductSetSurveyFragment extends BaseFragment {


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected View getStateTarget() {
        return null;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
