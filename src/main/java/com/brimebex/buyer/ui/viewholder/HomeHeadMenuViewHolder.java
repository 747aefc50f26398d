/*
 * Hosts a tab strip and a pager of four list fragments on the home screen. The first call to
 * setupViewPager creates the fragments. Later calls clear their lists and rebuild the adapter over
 * the same fragment list. Each call restores the last selected page and tracks selection in
 * currentIndex. getCurrentRecyclerView uses that index to return the visible fragment's list, and
 * it returns null until setupViewPager has run.
 */
package com.brimebex.buyer.ui.viewholder;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.brimebex.buyer.R;
import com.brimebex.buyer.common.base.BaseActivity;
import com.brimebex.buyer.ui.adapter.FragmentViewPagerAdapter;
import com.brimebex.buyer.ui.base.BaseViewHolder;
import com.brimebex.buyer.ui.main.home.fragment.GoldenLawyerFragment;
import com.brimebex.buyer.ui.main.home.fragment.NewProductSetFragment;
import com.brimebex.buyer.ui.main.home.fragment.SuccessfulCaseFragment;
import com.brimebex.buyer.ui.main.home.fragment.VideoListFragment;
import com.brimebex.buyer.widget.view.recyclerview.ChildRecyclerView;
import com.brimebex.buyer.widget.view.tablayout.TabLayout;

import java.util.ArrayList;

public class HomeHeadMenuViewHolder extends BaseViewHolder {

    @BindView(R.id.tab_menu)
    TabLayout mTabLayout;
    @BindView(R.id.vp_menu)
    ViewPager vp_menu;

    private FragmentViewPagerAdapter adapter;
    private GoldenLawyerFragment goldenLawyerFragment;
    private NewProductSetFragment productSetFragment;
    private VideoListFragment videoListFragment;
    private SuccessfulCaseFragment successfulCaseFragment;
    /**
     * Filled in the order lawyer, product, video, case, so positions 0 to 3 match the titles by
     * position and the cases in getCurrentRecyclerView.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private MenuListener listener;
    private Context context;
    /**
     * Kept across setupViewPager calls, so a rebuild reopens the page that was last selected.
     */
    private int currentIndex = 0;
    private ViewPager.OnPageChangeListener pageChangeListener;

    public HomeHeadMenuViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
    }

    public void setupViewPager() {
        // Titles come from a string array resource and are matched to the fragments by position.
        String[] titles = context.getResources().getStringArray(R.array.home_list_menu);
        // Each fragment is added to the list only when it is created, so the list holds exactly
        // four entries however often setup runs.
        if (goldenLawyerFragment == null) {
            goldenLawyerFragment = GoldenLawyerFragment.newInstance("0");//金牌律师列表
            fragments.add(goldenLawyerFragment);
        } else {
            goldenLawyerFragment.clearList();
        }


        if (productSetFragment == null) {
            productSetFragment = NewProductSetFragment.newInstance("0");//产品列表
            fragments.add(productSetFragment);
        } else {
            productSetFragment.clearList();
        }


        if (videoListFragment == null) {
            videoListFragment = VideoListFragment.newInstance("0");//视频列表
            fragments.add(videoListFragment);
        } else {
            videoListFragment.clearList();
        }

        if (successfulCaseFragment == null) {
            successfulCaseFragment = SuccessfulCaseFragment.newInstance("0");//成功案例列表
            fragments.add(successfulCaseFragment);
        } else {
            successfulCaseFragment.clearList();
        }


        // On a repeat call, the old adapter first detaches its fragments, and then a new adapter
        // is built from the same fragment list.
        if (adapter == null) {
            adapter = new FragmentViewPagerAdapter(((BaseActivity) context).getSupportFragmentManager(), fragments);
        } else {
            adapter.detachAllFragments();
            adapter = null;
            adapter = new FragmentViewPagerAdapter(((BaseActivity) context).getSupportFragmentManager(), fragments);
        }

        adapter.setTitles(titles);
        vp_menu.setAdapter(adapter);
        mTabLayout.setupWithViewPager(vp_menu);
        // Set after setAdapter, because the pager has no pages to select before an adapter is
        // attached.
        vp_menu.setCurrentItem(currentIndex);
        adapter.notifyDataSetChanged();

        // The previous listener is removed so that repeated setup calls do not stack duplicate
        // listeners.
        if (pageChangeListener != null) {
            vp_menu.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                currentIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        vp_menu.addOnPageChangeListener(pageChangeListener);


    }

    public ChildRecyclerView getCurrentRecyclerView() {
        // An empty list means setup has not run yet; any index outside 0 to 3 also falls through
        // to null.
        if (fragments.size() > 0) {
            switch (currentIndex) {
                case 0:
                    return goldenLawyerFragment.getRecyclerView();
                case 1:
                    return productSetFragment.getRecyclerView();
                case 2:
                    return videoListFragment.getRecyclerView();
                case 3:
                    return successfulCaseFragment.getRecyclerView();
            }
        }
        return null;
    }

    public void setListener(MenuListener listener) {
        this.listener = listener;
    }

    public interface MenuListener {

    }

}
