/*
 * Hosts an order list as five tabbed pages. Each page is an OrderFragment created with a status
 * string from "0" to "4". When the activity is created, the fragment rebuilds the page list and
 * wraps it in FragmentViewPagerAdapter on the child fragment manager. It then takes titles from
 * the order_list_status array and links the TabLayout to the ViewPager, so tabs and pages move
 * together. It has no presenter and no state target.
 */
package com.brimebex.buyer.ui.main.orderf;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.brimebex.buyer.R;
import com.brimebex.buyer.common.base.BaseFragment;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.ui.adapter.FragmentViewPagerAdapter;
import com.brimebex.buyer.ui.main.order.fragment.OrderFragment;

import java.util.ArrayList;

public class MinOrderFragment extends BaseFragment {

    @BindView(R.id.tab_order)
    TabLayout mTabLayout;
    @BindView(R.id.vp_order)
    ViewPager mVpTab;

    private FragmentViewPagerAdapter pagerAdapter;
    private OrderFragment fragmentTab0;
    private OrderFragment fragmentTab1;
    private OrderFragment fragmentTab2;
    private OrderFragment fragmentTab3;
    private OrderFragment fragmentTab4;

    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_order_list;
    }

    @Override
    protected View getStateTarget() {
        return null;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Titles are matched to pages by position, so the first title labels the "0" page.
        String[] titles = getResources().getStringArray(R.array.order_list_status);

        // The list is a field, so clearing it first makes a repeated call rebuild five pages
        // instead of appending five more.
        fragments.clear();
        fragments.add(fragmentTab0 = OrderFragment.newInstance("0"));
        fragments.add(fragmentTab1 = OrderFragment.newInstance("1"));
        fragments.add(fragmentTab2 = OrderFragment.newInstance("2"));
        fragments.add(fragmentTab3 = OrderFragment.newInstance("3"));
        fragments.add(fragmentTab4 = OrderFragment.newInstance("4"));

        // The child fragment manager keeps the pages nested under this fragment rather than under
        // its activity.
        pagerAdapter = new FragmentViewPagerAdapter(getChildFragmentManager(), fragments);
        pagerAdapter.setTitles(titles);
        mVpTab.setAdapter(pagerAdapter);
        mTabLayout.setupWithViewPager(mVpTab);
    }
}
