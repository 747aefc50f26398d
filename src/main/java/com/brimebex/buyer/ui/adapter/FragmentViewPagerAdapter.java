/*
 * Pages a list of fragments, with optional titles, for a ViewPager whose pages can be reordered or
 * removed. getItemPosition returns POSITION_NONE, so every data change makes the pager drop and
 * re-add each page. destroyItem does nothing, which leaves created fragments in the
 * FragmentManager. detachAllFragments finds those fragments by the tag makeItemName builds from
 * position and class name, and detaches them all in one transaction.
 */
package com.brimebex.buyer.ui.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import java.util.List;

/**
 * 适用于多个Fragment切换,需要改变fragment的位置，或者删除fragment
 * 会重新加载所有的Fragment
 */

public class FragmentViewPagerAdapter extends BasePagerAdapter {

    private List<Fragment> fragments;
    private FragmentTransaction currentTransaction = null;
    private final FragmentManager fragmentManager;

    private String[] titles;

    public FragmentViewPagerAdapter(FragmentManager fm, List<Fragment> data) {
        super(fm);
        this.fragmentManager = fm;
        this.fragments = data;
    }

    public FragmentViewPagerAdapter(FragmentManager fm, List<Fragment> data, List<String> titles) {
        this(fm, data);
        // Copies the title list into an array; getPageTitle reads titles[position], so titles must
        // line up with the fragments by index.
        setTitles(titles.toArray(new String[0]));
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * 分离(detach)所有的Fragment
     */
    public void detachAllFragments() {
        // Reuses an open transaction if there is one, then commits and clears it, so each call
        // ends with no pending transaction.
        if (currentTransaction == null) {
            currentTransaction = fragmentManager.beginTransaction();
        }
        int count = getCount();
        for (int i = 0; i < count; i++) {
            // Example tag: position 2 holding a fragment of class a.B gives "position : 2 name :
            // a.B".
            String itemName = makeItemName(i,getItem(i).getClass().getName());
            Fragment fragment = fragmentManager.findFragmentByTag(itemName);
            if (fragment != null) {
                currentTransaction.detach(fragment);
            }
        }
        // commitAllowingStateLoss lets the detach go ahead even after the host's state has been
        // saved, but that change is then not part of the saved state.
        currentTransaction.commitAllowingStateLoss();
        currentTransaction = null;
    }

    /**
     * 根据位置和名称获取该项的名字
     */
    @Override
    public String makeItemName(int position, String name) {
        return "position : " + position + " name : " + name;
    }

    public void setTitles(String[] titles) {
        this.titles=titles;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Needs setTitles or the three-argument constructor to have run first; otherwise titles is
        // still null.
        return titles[position];
    }

    /**
     * 刷新数据更新Title
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // 不销毁页面，保留已创建的Fragment
    }
}
