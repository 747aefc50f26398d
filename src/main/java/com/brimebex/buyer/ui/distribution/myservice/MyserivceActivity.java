/*
 * Shows the user's services as two swipeable pages, a service content list and a service record
 * list, under a tab strip. initViews builds the page titles and the fragments in matching order
 * and passes both to setupTabs. setupTabs wires them into a FragmentViewPagerAdapter on the
 * ViewPager and links the pager with the TabLayout. initViews then jumps to the page named by the
 * "intent_page" extra. The tab and pager fields are filled by MyserivceActivity_ViewBinding from
 * the ids tly and vp.
 */
package com.brimebex.buyer.ui.distribution.myservice;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.brimebex.buyer.R;
import com.brimebex.buyer.common.base.BaseActivity;
import com.brimebex.buyer.ui.adapter.FragmentViewPagerAdapter;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.util.TabLayoutUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * describe: 我的服务
 */
public class MyserivceActivity extends BaseActivity implements MyserivceActivityView {
    @BindView(R.id.tly)
    TabLayout mTabLayout;
    @BindView(R.id.vp)
    ViewPager mViewPager;

    /**
     * Page index taken from the intent; the default 0 is the service content tab.
     */
    private int initialPage = 0;

    protected MyserivceActivityPresenter newPresenter() {
        return new MyserivceActivityPresenter(this);
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected View getStateContainer() {
        return null;
    }

    @Override
    protected void initViews() {
        initTitleBar("我的服务");
        setLightStatusBar(true);
        // A caller passes 1 to open the record tab; ViewPager clamps other out-of-range values to
        // the nearest existing page.
        initialPage = getIntent().getIntExtra("intent_page", 0);
        //标题
        List<String> titleList = new ArrayList<>();
        // Titles and fragments are paired by index, so both lists must keep the same order and
        // length.
        titleList.add("服务内容");
        titleList.add("服务记录");

        //内容区域
        List<Fragment> fmlist = new ArrayList<>();
        fmlist.add(ServiceContentListFragment.newInstance());
        fmlist.add(ServiceRecordListFragment.newInstance());

        setupTabs(titleList, fmlist);
        // setupTabs has already made page 0 current, so only another page needs a jump.
        if (initialPage != 0) {
            mViewPager.setCurrentItem(initialPage);
        }
    }

    private void setupTabs(List<String> titleList, List<Fragment> fmlist) {
        List<String> titles = new ArrayList<>();
        titles.addAll(titleList);
        for (int i = 0; i < titles.size(); i++) {
            mTabLayout.addTab(mTabLayout.newTab().setText(titles.get(i)));
        }
        FragmentViewPagerAdapter adapter = new FragmentViewPagerAdapter(getSupportFragmentManager(), fmlist, titles);
        mViewPager.setAdapter(adapter);
        // A limit of one keeps the page next to the shown one attached, and with two pages that
        // means both.
        mViewPager.setOffscreenPageLimit(1);
        mTabLayout.setupWithViewPager(mViewPager);
        mViewPager.setCurrentItem(0);
        // Spacing is applied in a posted task, so it runs on a later turn of the main thread,
        // after this setup returns.
        mTabLayout.post(new Runnable() {
            @Override
            public void run() {
                TabLayoutUtils.setTabSpacing(mTabLayout, 60, 60);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_myserivce;
    }
}
