/*
 * Shows a tabbed list of orders with four ProductSetOrderFragment pages, created from the string
 * arguments "0" to "3" and titled from a string-array resource. The launching Intent picks the
 * first visible tab through KEY_INDEX. Its KEY_TOPAY extra decides whether Back returns to
 * MainActivity instead of finishing normally. A broadcast with the list-update action makes all
 * four pages reload at once.
 */
package com.brimebex.buyer.ui.main.productsetorder;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.brimebex.buyer.R;
import com.brimebex.buyer.common.base.BaseActivity;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.ui.adapter.FragmentViewPagerAdapter;
import com.brimebex.buyer.ui.main.MainActivity;
import com.brimebex.buyer.ui.main.productsetorder.fragment.ProductSetOrderFragment;
import com.brimebex.buyer.widget.view.tablayout.TabLayout;

import java.util.ArrayList;

public class ProductSetOrderListActivity extends BaseActivity {
    @BindView(R.id.tab_order)
    TabLayout mTabLayout;

    @BindView(R.id.vp_order)
    ViewPager mVpTab;

    private FragmentViewPagerAdapter mPagerAdapter;
    private ProductSetOrderFragment mFragment0;
    private ProductSetOrderFragment mFragment1;
    private ProductSetOrderFragment mFragment2;
    /**
     * Tab position to open first. It is read from KEY_INDEX in initViews and defaults to 0.
     */
    private int mIndex = 0;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ProductSetOrderFragment mFragment3;
    /**
     * True when the activity is launched with KEY_TOPAY. It affects only onBackPressed.
     */
    private boolean mJumpToPay;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_prodcutset_order_list;
    }

    @Override
    protected View getStateContainer() {
        return null;
    }

    @Override
    protected void initViews() {
        setTitleText("\u81ea\u8425\u8ba2\u5355");
        setLightStatusBar(true);
        mIndex = getIntent().getIntExtra("KEY_INDEX", 0);
        mJumpToPay = getIntent().getBooleanExtra("KEY_TOPAY", false);
        String[] titles = getResources().getStringArray(R.array.productset_order_list_status);
        // Each fragment is stored both in the list for the adapter and in its own field so
        // onReceive can reload it. The adapter shows them in list order, so tab 0 holds the "0"
        // fragment.
        mFragments.add(mFragment0 = ProductSetOrderFragment.newInstance("0"));
        mFragments.add(mFragment1 = ProductSetOrderFragment.newInstance("1"));
        mFragments.add(mFragment2 = ProductSetOrderFragment.newInstance("2"));
        mFragments.add(mFragment3 = ProductSetOrderFragment.newInstance("3"));
        mPagerAdapter = new FragmentViewPagerAdapter(getSupportFragmentManager(), mFragments);
        //给ViewPager设置适配器
        mPagerAdapter.setTitles(titles);
        // The adapter must be set before setupWithViewPager, which builds the tabs from the
        // adapter's pages and titles.
        mVpTab.setAdapter(mPagerAdapter);
        mTabLayout.setupWithViewPager(mVpTab);
        // Runs after the tabs exist, so the matching tab is selected too. ViewPager clamps an
        // out-of-range index, so a KEY_INDEX of 7 opens the last of the four tabs.
        mVpTab.setCurrentItem(mIndex);
    }

    @Override
    protected IntentFilter createIntentFilter() {
        IntentFilter filter = super.createIntentFilter();
        // This action string must match the one compared in onReceive exactly, so change both
        // copies together.
        filter.addAction("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAgewnnp/cWvtgp+68YszPViRrkvvHUvHpI2JerQ6pNghPYDpOlNx28wUEXexvHfp4qzk0HyR+h/71yvwjpL3hmwBpMRQCoXQJtPO89fu943kQkStFEp0yTMbiOwqzkxYKf/HYoMGCsC3jWuX+Oqw1nbCmA5DYlRVRvdGeqW8fUNcnAI1NvwT8vnVmXcLa934C3nVNiPzconE6mTb8OXwhLOw1HCgTOj31xLdfTUiwnRa/ctV/lmhhJTeO5FjYYC8/nXPcXFJnQEnoe8WvcG4iAqwgeQU3xadQTzIkSuWnesOfCwP+nV08a322vCT6e4sKZz7jxZYomuPZ/WIeGYx+fQIDAQAB.action.ACTION_ORDER_SET_LIST_UPDATE");
        return filter;
    }

    @Override
    protected void onReceive(Context context, Intent intent) {
        // A null intent is ignored entirely and never reaches the base handler.
        if (intent == null) return;
        if ("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAgewnnp/cWvtgp+68YszPViRrkvvHUvHpI2JerQ6pNghPYDpOlNx28wUEXexvHfp4qzk0HyR+h/71yvwjpL3hmwBpMRQCoXQJtPO89fu943kQkStFEp0yTMbiOwqzkxYKf/HYoMGCsC3jWuX+Oqw1nbCmA5DYlRVRvdGeqW8fUNcnAI1NvwT8vnVmXcLa934C3nVNiPzconE6mTb8OXwhLOw1HCgTOj31xLdfTUiwnRa/ctV/lmhhJTeO5FjYYC8/nXPcXFJnQEnoe8WvcG4iAqwgeQU3xadQTzIkSuWnesOfCwP+nV08a322vCT6e4sKZz7jxZYomuPZ/WIeGYx+fQIDAQAB.action.ACTION_ORDER_SET_LIST_UPDATE".equals(intent.getAction())) {
            // All four pages reload, not just the visible one. These fields are assigned in
            // initViews, which must run before a broadcast arrives.
            mFragment0.reload();
            mFragment1.reload();
            mFragment2.reload();
            mFragment3.reload();
        } else {
            // Any other action falls through to the base class, which registered its own actions
            // in super.createIntentFilter.
            super.onReceive(context, intent);
        }
    }

    @Override
    public void onBackPressed() {
        // With KEY_TOPAY set, Back opens MainActivity with KEY_JUMP true and
        // FLAG_ACTIVITY_CLEAR_TOP instead of just finishing this screen. That flag clears
        // activities above an existing MainActivity in the task.
        if (mJumpToPay) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("KEY_JUMP", true);
            openActivityWithExtrasAndFlags(MainActivity.class, bundle, Intent.FLAG_ACTIVITY_CLEAR_TOP);
        } else {
            super.onBackPressed();
        }
    }
}
