/*
 * Hosts the two promoter tabs, first-level and second-level, in a ViewPager linked to a TabLayout
 * with custom tab views. After its first page arrives, each tab's SeoListFragment calls
 * load(index, title) through TeamSeoLoader, and the activity rewrites that tab's text. The
 * starting tab comes from the intent_page extra.
 */
package com.brimebex.buyer.ui.distribution.promotion.team;

import android.annotation.SuppressLint;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.brimebex.buyer.R;
import com.brimebex.buyer.common.base.BaseActivity;
import com.brimebex.buyer.ui.adapter.FragmentViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TeamMainActivity extends BaseActivity<TeamSeoLoadPresenter> implements TeamSeoLoader {

    @BindView(R.id.tly)
    TabLayout mTabLayout;
    @BindView(R.id.vp)
    ViewPager mViewPager;

    /**
     * Tab selected after setup, read from intent_page; it defaults to 0, the first-level tab.
     */
    private int initialPage = 0;

    @Override
    protected TeamSeoLoadPresenter createPresenter() {
        return new TeamSeoLoadPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_team_main;
    }

    @Override
    protected View getStateContainer() {
        return null;
    }

    @Override
    protected void initViews() {
        initTitleBar("我的团队");
        setLightStatusBar(true);
        initialPage = getIntent().getIntExtra("intent_page", 0);
        List<String> titles = new ArrayList<>();
        titles.add("一级推广员");
        titles.add("二级推广员");
        List<Fragment> fragments = new ArrayList<>();
        // The position passed here selects the fragment's level, so it must match the order of the
        // titles above.
        fragments.add(SeoListFragment.newInstance(0));
        fragments.add(SeoListFragment.newInstance(1));
        setupViewPager(titles, fragments);
    }

    /**
     * 初始化pager
     */
    private void setupViewPager(List<String> tabTitles, List<Fragment> fragments) {
        List<String> titles = new ArrayList<>();
        titles.addAll(tabTitles);
        FragmentViewPagerAdapter pagerAdapter = new FragmentViewPagerAdapter(getSupportFragmentManager(), fragments, titles);
        mViewPager.setAdapter(pagerAdapter);
        // With two pages, one offscreen page keeps both fragments alive. Each one therefore loads
        // its first page and updates its tab count without being visited.
        mViewPager.setOffscreenPageLimit(1);
        // Custom views are set after setupWithViewPager, because that call rebuilds the tabs from
        // the adapter.
        mTabLayout.setupWithViewPager(mViewPager);
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            mTabLayout.getTabAt(i).setCustomView(createTabView(titles.get(i)));
        }
        // Runs after the tabs exist, so the matching tab is selected as well.
        mViewPager.setCurrentItem(initialPage);
    }

    private View createTabView(String title) {
        @SuppressLint("InflateParams")
        View view = View.inflate(this, R.layout.tablayout_item, null);
        TextView textView = view.findViewById(R.id.tab_item_text);
        textView.setText(title);
        return view;
    }

    @Override
    public void load(int index, String title) {
        // Relies on the custom view set in setupViewPager; a tab without one would return null
        // here.
        View tab = mTabLayout.getTabAt(index).getCustomView();
        TextView textView = tab.findViewById(R.id.tab_item_text);
        textView.setText(title);
    }
}
