/*
 * Hosts two withdrawal forms in swipeable tabs, one for each payout target. The balance and
 * withdrawal limits arrive as string extras of the starting intent. They are copied into each
 * WithdrawFragment's arguments together with a type of 0 or 1, and the fragments are paged in the
 * same order as the tab titles. As WithdrawCallback, this activity closes itself after showing any
 * message passed to showToast.
 */
package com.brimebex.buyer.ui.distribution.settlement.withdraw;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.brimebex.buyer.R;
import com.brimebex.buyer.common.base.BaseActivity;
import com.brimebex.buyer.ui.adapter.FragmentViewPagerAdapter;
import com.brimebex.buyer.util.TabLayoutUtils;

import java.util.ArrayList;
import java.util.List;

public class WithdrawActivity extends BaseActivity<WithdrawDelegatePresenter> implements
        WithdrawFragment.OnFragmentInteractionListener,
        WithdrawCallback {

    @BindView(R.id.tab_withdraw)
    TabLayout mTabLayout;
    @BindView(R.id.vp_withdraw)
    ViewPager mViewPager;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Read from the intent as strings and passed on unchanged; a missing extra stays null in both
     * fragments' arguments.
     */
    private String balance, minWithdrawAmount, maxWithdrawAmount;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw;
    }

    @Override
    protected View getStateContainer() {
        return null;
    }

    @Override
    protected WithdrawDelegatePresenter createPresenter() {
        return new WithdrawDelegatePresenter(this);
    }

    @Override
    protected void initViews() {
        initTitleBar("申请提现");
        setLightStatusBar(true);
        balance = getIntent().getStringExtra("balance");
        minWithdrawAmount = getIntent().getStringExtra("minWithdrawAmount");
        maxWithdrawAmount = getIntent().getStringExtra("maxWithdrawAmount");

        initTabs();

    }



    private void initTabs() {

        List<String> tabTitles = new ArrayList<>();
        tabTitles.add("提现至支付宝");
        tabTitles.add("提现至银行卡");


        List<Fragment> pagerFragments = new ArrayList<>();
        //提现至支付宝
        Bundle alipayArgs = new Bundle();
        alipayArgs.putString("balance", balance);
        alipayArgs.putString("minWithdrawAmount", minWithdrawAmount);
        alipayArgs.putString("maxWithdrawAmount", maxWithdrawAmount);
        // The type tells the two forms apart: 0 for the first tab and 1 for the second.
        alipayArgs.putInt("type", 0);
        WithdrawFragment alipayFragment = WithdrawFragment.newInstance(alipayArgs);
        //提现至银行卡
        Bundle bankcardArgs = new Bundle();
        bankcardArgs.putString("balance", balance);
        bankcardArgs.putString("minWithdrawAmount", minWithdrawAmount);
        bankcardArgs.putString("maxWithdrawAmount", maxWithdrawAmount);
        bankcardArgs.putInt("type", 1);
        WithdrawFragment bankcardFragment = WithdrawFragment.newInstance(bankcardArgs);

        // Added in the same order as tabTitles, so page 0 holds the type 0 form.
        pagerFragments.add(alipayFragment);
        pagerFragments.add(bankcardFragment);

        setupViewPager(tabTitles, pagerFragments);

    }


    private void setupViewPager(List<String> tabTitles, List<Fragment> pagerFragments) {

        List<String> titles = new ArrayList<>();
        titles.addAll(tabTitles);

        for (int i = 0; i < titles.size(); i++) {
            mTabLayout.addTab(mTabLayout.newTab().setText(titles.get(i)));
        }
        FragmentViewPagerAdapter fragmentAdapter = new FragmentViewPagerAdapter(getSupportFragmentManager(), pagerFragments, titles);

        mViewPager.setAdapter(fragmentAdapter);
        // With only two pages, a limit of 1 keeps both fragments alive, so switching tabs rebuilds
        // neither form.
        mViewPager.setOffscreenPageLimit(1);

        mTabLayout.setupWithViewPager(mViewPager);
        mViewPager.setCurrentItem(0);

        // Posted so that the tab views are laid out before their text is centred.
        mTabLayout.post(new Runnable() {
            @Override
            public void run() {
                TabLayoutUtils.centerTabText(mTabLayout);
            }
        });



    }

    /**
     * Each message shown through showToast also finishes the activity.
     */
    @Override
    public void showToast(String message) {

        showToastAndFinish(message);

    }
}
