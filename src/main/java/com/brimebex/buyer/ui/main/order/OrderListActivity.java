/*
 * Shows the user's orders as five swipeable tabs, each an OrderFragment created with a status
 * argument from "0" to "4" and titled from the order_list_status string array. initViews builds
 * the fragments, hands them to the ViewPager through FragmentViewPagerAdapter, links the tab strip
 * and opens the tab given by the KEY_INDEX extra. An order-list update broadcast makes all five
 * fragments reload. When the activity is started with KEY_TOPAY, the back key goes to MainActivity
 * instead of the previous screen.
 */
package com.brimebex.buyer.ui.main.order;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.brimebex.buyer.R;
import com.brimebex.buyer.common.base.BaseActivity;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.ui.adapter.FragmentViewPagerAdapter;
import com.brimebex.buyer.ui.main.MainActivity;
import com.brimebex.buyer.ui.main.order.fragment.OrderFragment;
import com.brimebex.buyer.ui.main.search.OrderSearchActivity;
import com.brimebex.buyer.widget.view.tablayout.TabLayout;
import com.brimebex.buyer.util.DoubleClickUtil;

import java.util.ArrayList;

public class OrderListActivity extends BaseActivity {
    @BindView(R.id.tab_order)
    TabLayout mTabLayout;
    @BindView(R.id.vp_order)
    ViewPager mVpTab;
    /**
     * Index of the tab shown first, read from KEY_INDEX and 0 when the extra is absent;
     * PayActivity passes 1 here.
     */
    private int initialIndex = 0;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * True when the KEY_TOPAY extra is set; onBackPressed reads it to choose where back leads.
     */
    private boolean toPay;
    private FragmentViewPagerAdapter pagerAdapter;
    /**
     * The fragments are kept in named fields as well as in the fragments list, so that onReceive
     * can reload each tab directly.
     */
    private OrderFragment tab0Fragment;
    private OrderFragment tab1Fragment;
    private OrderFragment tab2Fragment;
    private OrderFragment tab3Fragment;
    private OrderFragment tab4Fragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_list;
    }

    @Override
    protected View getStateContainer() {
        return null;
    }

    @Override
    protected BasePresenter createPresenter() {
        // This screen has no presenter of its own; loading data is left to the tab fragments.
        return null;
    }

    @Override
    protected void initViews() {
        initTitleBar("我的订单");
        setLightStatusBar(true);
        initialIndex = getIntent().getIntExtra("KEY_INDEX", 0);
        String[] tabTitles = getResources().getStringArray(R.array.order_list_status);
        toPay = getIntent().getBooleanExtra("KEY_TOPAY", false);
        tab0Fragment = OrderFragment.newInstance("0");
        tab1Fragment = OrderFragment.newInstance("1");
        tab2Fragment = OrderFragment.newInstance("2");
        tab3Fragment = OrderFragment.newInstance("3");
        tab4Fragment = OrderFragment.newInstance("4");
        fragments.add(tab0Fragment);
        fragments.add(tab1Fragment);
        fragments.add(tab2Fragment);
        fragments.add(tab3Fragment);
        fragments.add(tab4Fragment);

        // The adapter gets titles before it is set on the pager, and the pager gets its adapter
        // before the tab strip is linked and the start page is picked.
        pagerAdapter = new FragmentViewPagerAdapter(getSupportFragmentManager(), fragments);
        pagerAdapter.setTitles(tabTitles);
        mVpTab.setAdapter(pagerAdapter);
        mTabLayout.setupWithViewPager(mVpTab);
        // An index outside 0–4 is clamped by ViewPager to the nearest existing page.
        mVpTab.setCurrentItem(initialIndex);
    }

    @OnClick({R.id.iv_search})
    public void onViewClicked(View view) {
        // Repeated taps on the same view inside the DoubleClickUtil window are dropped.
        if (DoubleClickUtil.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_search:
                openActivity(OrderSearchActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    protected IntentFilter createIntentFilter() {
        IntentFilter intentFilter = super.createIntentFilter();
        // Adds the order-list update action to the base filter. Broadcasts with this action arrive
        // in onReceive.
        intentFilter.addAction("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAgewnnp/cWvtgp+68YszPViRrkvvHUvHpI2JerQ6pNghPYDpOlNx28wUEXexvHfp4qzk0HyR+h/71yvwjpL3hmwBpMRQCoXQJtPO89fu943kQkStFEp0yTMbiOwqzkxYKf/HYoMGCsC3jWuX+Oqw1nbCmA5DYlRVRvdGeqW8fUNcnAI1NvwT8vnVmXcLa934C3nVNiPzconE6mTb8OXwhLOw1HCgTOj31xLdfTUiwnRa/ctV/lmhhJTeO5FjYYC8/nXPcXFJnQEnoe8WvcG4iAqwgeQU3xadQTzIkSuWnesOfCwP+nV08a322vCT6e4sKZz7jxZYomuPZ/WIeGYx+fQIDAQAB.action.ACTION_ORDER_LIST_UPDATE");
        return intentFilter;
    }

    @Override
    protected void onReceive(Context context, Intent intent) {
        // A null intent is dropped and does not reach the base handler.
        if (intent == null) {
            return;
        }
        final String action = intent.getAction();
        // All five tabs reload, not only the visible one, so every list is current when the user
        // swipes to it.
        if ("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAgewnnp/cWvtgp+68YszPViRrkvvHUvHpI2JerQ6pNghPYDpOlNx28wUEXexvHfp4qzk0HyR+h/71yvwjpL3hmwBpMRQCoXQJtPO89fu943kQkStFEp0yTMbiOwqzkxYKf/HYoMGCsC3jWuX+Oqw1nbCmA5DYlRVRvdGeqW8fUNcnAI1NvwT8vnVmXcLa934C3nVNiPzconE6mTb8OXwhLOw1HCgTOj31xLdfTUiwnRa/ctV/lmhhJTeO5FjYYC8/nXPcXFJnQEnoe8WvcG4iAqwgeQU3xadQTzIkSuWnesOfCwP+nV08a322vCT6e4sKZz7jxZYomuPZ/WIeGYx+fQIDAQAB.action.ACTION_ORDER_LIST_UPDATE".equals(action)) {
            tab0Fragment.reload();
            tab1Fragment.reload();
            tab2Fragment.reload();
            tab3Fragment.reload();
            tab4Fragment.reload();
        } else {
            // Any other action in the base filter is left to BaseActivity.
            super.onReceive(context, intent);
        }
    }

    @Override
    public void onBackPressed() {
        // With KEY_TOPAY set, back opens MainActivity with KEY_JUMP true, and
        // FLAG_ACTIVITY_CLEAR_TOP clears the activities above an existing MainActivity in the
        // task; otherwise back behaves normally.
        if (toPay) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("KEY_JUMP", true);
            openActivityWithExtrasAndFlags(MainActivity.class, bundle, Intent.FLAG_ACTIVITY_CLEAR_TOP);
        } else {
            super.onBackPressed();
        }
    }
}
