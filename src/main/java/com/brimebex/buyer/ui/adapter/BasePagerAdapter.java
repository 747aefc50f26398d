/*
 * Pages are fragments changed through one FragmentTransaction that instantiateItem and destroyItem
 * open lazily and finishUpdate commits, so ViewPager's call order of instantiate or destroy
 * followed by finishUpdate is needed. setPrimaryItem keeps track of the single page with menu and
 * user-visible hint on; every other page is switched off as it is created.
 */
package com.brimebex.buyer.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment pages kept in the FragmentManager under the tag makeItemName(position, class name), so
 * a subclass can find them again by that tag. A page moved out of range is detached, not removed.
 */
public abstract class BasePagerAdapter extends PagerAdapter {
    private final FragmentManager fragmentManager;
    /**
     * Open from the first instantiateItem or destroyItem of an update until finishUpdate; null
     * otherwise.
     */
    private FragmentTransaction currentTransaction = null;
    private Fragment currentPrimaryItem = null;

    public BasePagerAdapter(FragmentManager fm) {
        this.fragmentManager = fm;
    }

    public abstract Fragment getItem(int position);

    /**
     * 根据位置和名称获取该项的名字
     */
    public abstract String makeItemName(int position, String name);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (currentTransaction == null) {
            currentTransaction = fragmentManager.beginTransaction();
        }
        // getItem is called here only for its class name, and called again below when no fragment
        // has the tag, so it must return the same class for a position each time. For example
        // position 2 holding class a.B gives the tag makeItemName(2, "a.B").
        String name = makeItemName(position, getItem(position).getClass().getName());
        Fragment fragment = fragmentManager.findFragmentByTag(name);
        if (fragment != null) {
            // A fragment found by its tag was only detached, so attaching it restores its view
            // without calling getItem.
            currentTransaction.attach(fragment);
        } else {
            fragment = getItem(position);
            currentTransaction.add(container.getId(), fragment, name);
        }
        // A reused or new page stays hidden unless it is already the primary one; setPrimaryItem
        // turns it on later.
        if (fragment != currentPrimaryItem) {
            fragment.setMenuVisibility(false);
            fragment.setUserVisibleHint(false);
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (currentTransaction == null) {
            currentTransaction = fragmentManager.beginTransaction();
        }
        // Detach keeps the fragment in the manager under its tag, which lets instantiateItem
        // reattach it.
        currentTransaction.detach((Fragment) object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (fragment != currentPrimaryItem) {
            if (currentPrimaryItem != null) {
                currentPrimaryItem.setMenuVisibility(false);
                currentPrimaryItem.setUserVisibleHint(false);
            }
            fragment.setMenuVisibility(true);
            fragment.setUserVisibleHint(true);
            currentPrimaryItem = fragment;
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (currentTransaction != null) {
            // queued behind a subclass's pending detach (FragmentViewPagerAdapter.detachAllFragments), then run in order
            currentTransaction.commitAllowingStateLoss();
            // Cleared before executing, so the next update opens a fresh transaction.
            currentTransaction = null;
            // Runs the commit now, so the pages' views exist before ViewPager calls
            // isViewFromObject.
            fragmentManager.executePendingTransactions();
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Matches only once the fragment has created its view.
        return ((Fragment) object).getView() == view;
    }
}
