/*
 * Hosts a two-tab after-sales screen in which each tab is an AfterSalesFragment created with
 * argument 1 or 2, paged by a ViewPager and labelled from a string array. The activity has no
 * presenter of its own. It adds an order-list update action to the base intent filter, and when
 * that broadcast arrives it tells both fragments to refresh; other actions go to the base class.
 */
package com.brimebex.buyer.ui.main.order;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.brimebex.buyer.R;
import com.brimebex.buyer.common.base.BaseActivity;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.ui.adapter.FragmentViewPagerAdapter;
import com.brimebex.buyer.ui.main.order.fragment.AfterSalesFragment;
import com.brimebex.buyer.ui.main.order.fragment.AfterSalesPresenter;
import com.brimebex.buyer.widget.view.tablayout.TabLayout;

import java.util.ArrayList;

public class AfterSalesActivity extends BaseActivity {
    @BindView(R.id.tab_order)
    TabLayout mTabLayout;
    @BindView(R.id.vp_order)
    ViewPager mVpTab;

    private FragmentViewPagerAdapter adapter;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Kept apart from the adapter's list so onReceive can refresh each tab directly; both are null
     * until initViews runs.
     */
    private AfterSalesFragment firstFragment, secondFragment;

    @Override
    protected BasePresenter createPresenter() {
        return initPresenter();
    }

    @Override
    protected void initViews() {
        initTitleBar("退款/售后");
        setLightStatusBar(true);

        String[] titles = getResources().getStringArray(R.array.order_aftersales_list_status);

        firstFragment = AfterSalesFragment.newInstance(1);
        fragments.add(firstFragment);
        secondFragment = AfterSalesFragment.newInstance(2);
        fragments.add(secondFragment);

        // The fragment list order, argument 1 then argument 2, is the order handed to the pager
        // adapter. setupWithViewPager then builds the tabs from that adapter.
        adapter = new FragmentViewPagerAdapter(getSupportFragmentManager(), fragments);
        adapter.setTitles(titles);
        mVpTab.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mVpTab);
    }

    @Override
    protected IntentFilter createIntentFilter() {
        // Extends the base filter rather than replacing it, so broadcasts the base class handles
        // still arrive.
        IntentFilter intentFilter = super.createIntentFilter();
        intentFilter.addAction("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAgewnnp/cWvtgp+68YszPViRrkvvHUvHpI2JerQ6pNghPYDpOlNx28wUEXexvHfp4qzk0HyR+h/71yvwjpL3hmwBpMRQCoXQJtPO89fu943kQkStFEp0yTMbiOwqzkxYKf/HYoMGCsC3jWuX+Oqw1nbCmA5DYlRVRvdGeqW8fUNcnAI1NvwT8vnVmXcLa934C3nVNiPzconE6mTb8OXwhLOw1HCgTOj31xLdfTUiwnRa/ctV/lmhhJTeO5FjYYC8/nXPcXFJnQEnoe8WvcG4iAqwgeQU3xadQTzIkSuWnesOfCwP+nV08a322vCT6e4sKZz7jxZYomuPZ/WIeGYx+fQIDAQAB.action.ACTION_ORDER_LIST_UPDATE");
        return intentFilter;
    }

    @Override
    protected void onReceive(Context context, Intent intent) {
        // A null intent is dropped before any action check.
        if (intent == null) {
            return;
        }

        // Must match the action added in createIntentFilter exactly, or the refresh never fires.
        if ("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAgewnnp/cWvtgp+68YszPViRrkvvHUvHpI2JerQ6pNghPYDpOlNx28wUEXexvHfp4qzk0HyR+h/71yvwjpL3hmwBpMRQCoXQJtPO89fu943kQkStFEp0yTMbiOwqzkxYKf/HYoMGCsC3jWuX+Oqw1nbCmA5DYlRVRvdGeqW8fUNcnAI1NvwT8vnVmXcLa934C3nVNiPzconE6mTb8OXwhLOw1HCgTOj31xLdfTUiwnRa/ctV/lmhhJTeO5FjYYC8/nXPcXFJnQEnoe8WvcG4iAqwgeQU3xadQTzIkSuWnesOfCwP+nV08a322vCT6e4sKZz7jxZYomuPZ/WIeGYx+fQIDAQAB.action.ACTION_ORDER_LIST_UPDATE"
                .equals(intent.getAction())) {
            firstFragment.onRefresh();
            secondFragment.onRefresh();
        } else {
            // Any other action is passed to the base class unchanged.
            super.onReceive(context, intent);
        }
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_aftersales_list;
    }

    @Override
    protected View getStateContainer() {
        return null;
    }

    /**
     * Returns null, so createPresenter gives the base class no presenter.
     */
    protected AfterSalesPresenter initPresenter() {
        return null;
    }
}
