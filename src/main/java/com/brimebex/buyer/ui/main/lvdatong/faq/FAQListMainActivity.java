/*
 * Shows FAQ categories as tabs over a ViewPager, with one FAQListFragment per category, in either
 * a personal or a company mode chosen by the starting intent. initViews maps the mode to server
 * type 1 or 2 and asks FAQTabPresenter for the categories. onSuccess builds a title and a fragment
 * per category and calls setupTabs, while onFailure shows the message and closes the screen.
 * setupTabs keeps the TabsView, the TabLayout and the ViewPager in step through listeners on each
 * side.
 */
package com.brimebex.buyer.ui.main.lvdatong.faq;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.brimebex.buyer.R;
import com.brimebex.buyer.common.base.BaseActivity;
import com.brimebex.buyer.ui.adapter.FragmentViewPagerAdapter;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.model.FAQTabListBean;
import com.brimebex.buyer.ui.main.lvdatong.widget.TabsView;

import java.util.ArrayList;
import java.util.List;

public class FAQListMainActivity extends BaseActivity implements FAQTabView {

    /**
     * Values read from intent_mode. They are translated to server type 1 and 2 before any request.
     */
    public static int PERSONAL_MODE = 1001;
    public static int COMPANY_MODE = 1002;

    @BindView(R.id.tb)
    TabsView tb;
    @BindView(R.id.tly)
    TabLayout mTabLayout;
    @BindView(R.id.vp)
    ViewPager mViewPager;

    private int mode = PERSONAL_MODE;

    @Override
    protected BasePresenter createPresenter() {
        return createTabPresenter();
    }

    protected FAQTabPresenter createTabPresenter() {
        return new FAQTabPresenter(this);
    }

    @Override
    protected void initViews() {
        // A missing extra defaults to personal mode. Any value other than the two modes starts no
        // request and no loading dialog, which leaves the pager empty.
        mode = getIntent().getIntExtra("intent_mode", PERSONAL_MODE);
        if (mode == PERSONAL_MODE) {
            showLoadingDialog();
            initTitleBar("个人法律问题");
            ((FAQTabPresenter) presenter).getTabs(1);
        } else if (mode == COMPANY_MODE) {
            showLoadingDialog();
            initTitleBar("公司法律问题");
            ((FAQTabPresenter) presenter).getTabs(2);
        }
        setLightStatusBar(true);
    }

    private void setupTabs(List<String> titles, List<Fragment> fragments) {

        // The pager adapter gets its own copy of the titles, separate from the list the loop below
        // reads.
        List<String> tabs = new ArrayList<>();
        tabs.addAll(titles);
        FragmentViewPagerAdapter mainAdapter = new FragmentViewPagerAdapter(getSupportFragmentManager(), fragments, tabs);
        mViewPager.setAdapter(mainAdapter);
        mViewPager.setOffscreenPageLimit(1);
        mTabLayout.setupWithViewPager(mViewPager);

        for (String s : titles) {
            tb.addTab(s);
        }
        tb.refresh();
        // Both the TabsView selection and the pager position start at index 0 once all titles are
        // added.
        tb.setChecked(0);
        mViewPager.setCurrentItem(0);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Swipes update the TabsView selection and scroll it to the tab. Taps on TabsView
                // move the pager through the listener below, and that pager change fires this
                // callback.
                tb.setChecked(position);
                tb.smoothScrollToPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        tb.setListener(new TabsView.TabSelectListener() {
            @Override
            public void onTabSelected(int position) {
                mViewPager.setCurrentItem(position);
            }
        });
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_faqlist;
    }

    @Override protected View getStateContainer() {
        return null;
    }

    /**
     * 显示tabs
     *
     * @param data
     */
    @Override public void onSuccess(FAQTabListBean data) {
        List<String> titles = new ArrayList<>();
        List<Fragment> fmts = new ArrayList<>();
        for (FAQTabListBean.CategoriesBean beans : data.getCategories()) {
            titles.add(beans.getName());
            // Mode 1001 becomes type 1 and 1002 becomes type 2 for each fragment, matching the
            // type sent to getTabs. An empty category list produces no tabs and no pages.
            if (mode == PERSONAL_MODE) {
                fmts.add(FAQListFragment.newInstance(beans.getId(), 1));
            } else if (mode == COMPANY_MODE) {
                fmts.add(FAQListFragment.newInstance(beans.getId(), 2));
            }
        }
        setupTabs(titles, fmts);
        // The loading dialog shown in initViews is dismissed only after the tabs exist.
        dismissLoadingDialog();
    }


    @Override public void onFailure(String msg) {
        dismissLoadingDialog();
        // A failed category request leaves nothing to show, so the message is shown and the
        // activity is closed.
        showToastAndFinish(msg);
    }

}
