/*
 * Shows a supplier's reviewed qualifications as swipeable tabs. initViews reads the qualification
 * type, the starting tab and the supplier code from the intent. Type "1" builds five pages,
 * including a work list, and any other type builds four pages without it. Each case loads a
 * matching title array, and the pages, adapter, tab strip and starting tab are then set up in that
 * order. The presenter is a ShopEmptyPresenter built with no view.
 */
package com.brimebex.buyer.ui.main.shop;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.brimebex.buyer.R;
import com.brimebex.buyer.common.base.BaseActivity;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.ui.adapter.FragmentViewPagerAdapter;
import com.brimebex.buyer.ui.main.shop.fragment.AwardListFragment;
import com.brimebex.buyer.ui.main.shop.fragment.QualificationFragment;
import com.brimebex.buyer.ui.main.shop.fragment.SamplesFragment;
import com.brimebex.buyer.ui.main.shop.fragment.SkillListFragment;
import com.brimebex.buyer.ui.main.shop.fragment.WorkListFragment;
import com.brimebex.buyer.util.TabLayoutUtils;

import java.util.ArrayList;

public class QualificationActivity extends BaseActivity {

    @BindView(R.id.tab_shop)
    TabLayout mTabLayout;
    @BindView(R.id.vp_shop)
    ViewPager mVpTab;

    private FragmentViewPagerAdapter adapter;
    /**
     * initViews overwrites this default with the intent extra and then calls equals on it, so the
     * extra must be present.
     */
    private String qualificationType = "";
    /**
     * Position in fragments of the tab shown first. ViewPager clamps a value outside the page
     * range to the nearest page.
     */
    private int index = 0;
    private String supplierCode;

    private QualificationFragment qualificationFragment;
    private WorkListFragment workListFragment;
    private SamplesFragment samplesFragment;
    private AwardListFragment awardListFragment;
    private SkillListFragment skillListFragment;
    /**
     * The order of this list is the tab order, and it must line up with the order of the titles
     * array.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    private ShopEmptyPresenter presenter;

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to a protected method so that a subclass can supply its own presenter.
        return createShopPresenter();
    }

    protected ShopEmptyPresenter createShopPresenter() {
        presenter = new ShopEmptyPresenter();
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qualification;
    }

    @Override
    protected void initViews() {
        initTitleBar("服务商资质(已审核)");
        setLightStatusBar(true);
        qualificationType = getIntent().getStringExtra("KEY_QUALIFINCATION_TYPE");
        index = getIntent().getIntExtra("KEY_INDEX", 0);
        supplierCode = getIntent().getStringExtra("KEY_SUPPLIER");
        String[] titles = null;
        // For example, type "1" with index 1 opens on the work list, while type "2" with index 1
        // opens on samples, because the work list page is left out.
        if (qualificationType.equals("1")) {
            titles = getResources().getStringArray(R.array.shop_laywer_qualifications_short);
            qualificationFragment = QualificationFragment.newInstance(supplierCode, qualificationType);
            workListFragment = WorkListFragment.newInstance(supplierCode);
            samplesFragment = SamplesFragment.newInstance(supplierCode);
            awardListFragment = AwardListFragment.newInstance(supplierCode);
            skillListFragment = SkillListFragment.newInstance(supplierCode);
            fragments.add(qualificationFragment);
            fragments.add(workListFragment);
            fragments.add(samplesFragment);
            fragments.add(awardListFragment);
            fragments.add(skillListFragment);
        } else {
            titles = getResources().getStringArray(R.array.shop_company_qualifications_short);
            qualificationFragment = QualificationFragment.newInstance(supplierCode, qualificationType);
            samplesFragment = SamplesFragment.newInstance(supplierCode);
            awardListFragment = AwardListFragment.newInstance(supplierCode);
            skillListFragment = SkillListFragment.newInstance(supplierCode);
            fragments.add(qualificationFragment);
            fragments.add(samplesFragment);
            fragments.add(awardListFragment);
            fragments.add(skillListFragment);
        }

        // The adapter pairs titles with fragments by position, so the count and order of the array
        // entries matter.
        adapter = new FragmentViewPagerAdapter(getSupportFragmentManager(), fragments);
        adapter.setTitles(titles);

        mVpTab.setAdapter(adapter);
        // Runs after setAdapter so that the tabs are built from the adapter's pages and titles.
        mTabLayout.setupWithViewPager(mVpTab);
        // Runs after the tabs are linked, so the selected tab follows the starting page.
        mVpTab.setCurrentItem(index);
        TabLayoutUtils.setTabSpacing(mTabLayout, 20, 20);
    }

    @Override
    protected View getStateContainer() {
        return null;
    }

    @Override
    public void showLoading() {

    }
}
