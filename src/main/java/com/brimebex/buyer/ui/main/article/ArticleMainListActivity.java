/*
 * Shows the legal-channel article categories as tabs, each backed by an ArticleListFragment in a
 * ViewPager. initViews reads the starting category from the intent and asks the presenter for the
 * category list. onSuccess builds one title and one fragment per category and calls setupTabs,
 * which connects the ViewPager to both the TabLayout and the custom TabsView and keeps them in
 * step both ways. When loading fails, the screen shows the message and closes.
 */
package com.brimebex.buyer.ui.main.article;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.brimebex.buyer.R;
import com.brimebex.buyer.common.base.BaseActivity;
import com.brimebex.buyer.ui.adapter.FragmentViewPagerAdapter;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.model.ArticleMainListBean;
import com.brimebex.buyer.ui.main.article.fragment.ArticleListFragment;
import com.brimebex.buyer.ui.main.lvdatong.widget.TabsView;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 法律频道文章列表页面
 */

public class ArticleMainListActivity extends BaseActivity implements ArticleListView {

    @BindView(R.id.tly)
    TabLayout mTabLayout;
    @BindView(R.id.tb)
    TabsView tb;
    @BindView(R.id.vp)
    ViewPager mViewPager;

    /**
     * The category to open first. It is 0 when the extra is missing, which selects the first tab
     * unless some category has id 0.
     */
    private int categoryId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_article_list;
    }

    @Override
    protected View getStateContainer() {
        return null;
    }

    @Override
    protected BasePresenter createPresenter() {
        return createListPresenter();
    }

    @Override
    protected void initViews() {
        categoryId = getIntent().getIntExtra("KEY_ID", 0);
        // The loading dialog stays up until onSuccess or onFailure dismisses it.
        showLoadingDialog();
        initTitleBar("法治频道");
        setLightStatusBar(true);
        ((ArticleListPresenter) presenter).loadArticleList(1, categoryId);
    }

    /**
     * Overridable factory that createPresenter returns; initViews casts the presenter back to
     * ArticleListPresenter.
     */
    protected ArticleListPresenter createListPresenter() {
        return new ArticleListPresenter(this);
    }

    public void onSuccess(ArticleMainListBean result) {
        List<String> titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        // Index of the tab whose id matches categoryId, left at 0 when none matches. For example,
        // ids 3, 7, 9 with categoryId 7 give checkIndex 1.
        int checkIndex = 0;
        // With null categories no tabs are built, but the dialog is still dismissed below.
        if (result.categories != null) {
            for (int i = 0; i < result.categories.size(); i++) {
                ArticleMainListBean.CategoriesBean categoriesBean = result.categories.get(i);
                titles.add(categoriesBean.name);
                if (categoriesBean.id == categoryId) {
                    checkIndex = i;
                }
                fragments.add(ArticleListFragment.newInstance(categoriesBean.id));
            }
            setupTabs(titles, fragments,checkIndex);
        }
        dismissLoadingDialog();
    }

    @Override
    public void onFailure(String message) {
        dismissLoadingDialog();
        showToastAndFinish(message);
    }

    private void setupTabs(List<String> list, List<Fragment> fragments, int checkIndex) {
        // The pager adapter receives its own copy of the titles.
        List<String> _list = new ArrayList<>();
        _list.addAll(list);
        FragmentViewPagerAdapter adapter = new FragmentViewPagerAdapter(getSupportFragmentManager(), fragments, _list);
        mViewPager.setAdapter(adapter);
        // Keeps one page on each side of the current page alive.
        mViewPager.setOffscreenPageLimit(1);
        mTabLayout.setupWithViewPager(mViewPager);

        // TabsView carries the same titles as the ViewPager, in the same order, so positions
        // match.
        for (String s : list) {
            tb.addTab(s);
        }
        tb.refresh();
        tb.setChecked(checkIndex);
        mViewPager.setCurrentItem(checkIndex);

        // Swipes move the TabsView selection and scroll it into view.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                //do nothing
            }

            @Override
            public void onPageSelected(int position) {
                tb.setChecked(position);
                tb.smoothScrollToPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                //do nothing
            }
        });

        // A tap on TabsView moves the pager, which then fires onPageSelected above.
        tb.setListener(new TabsView.TabSelectListener() {
            @Override
            public void onTabSelected(int position) {
                mViewPager.setCurrentItem(position);
            }
        });
    }
}
