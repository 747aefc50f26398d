/*
 * Hosts a shop's three tabbed pages in a ViewPager linked to a TabLayout: service list, service
 * groups and qualifications. bind creates each fragment once per holder and keeps it in the
 * fragments list. Later binds reuse the same fragments after resetting the list's paging and
 * clearing the groups. Every bind builds a new pager adapter over that list, applies tab titles
 * from the shop_detail_menu array and restores the page last selected. The page-change listener
 * records that page in currentPosition.
 */
package com.brimebex.buyer.ui.viewholder;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.brimebex.buyer.R;
import com.brimebex.buyer.common.base.BaseActivity;
import com.brimebex.buyer.model.ShopDetailBean;
import com.brimebex.buyer.ui.adapter.FragmentViewPagerAdapter;
import com.brimebex.buyer.ui.base.BaseViewHolder;
import com.brimebex.buyer.ui.main.shop.fragment.ServiceGroupFragment;
import com.brimebex.buyer.ui.main.shop.fragment.ServiceQualificationFragment;
import com.brimebex.buyer.ui.main.shop.fragment.ShopServiceListFragment;
import com.brimebex.buyer.widget.view.tablayout.TabLayout;

import java.util.ArrayList;

public class ShopDetailMenuViewHolder extends BaseViewHolder {

    private FragmentViewPagerAdapter pagerAdapter;
    @BindView(R.id.tab_menu)
    TabLayout mTabLayout;
    @BindView(R.id.vp_menu)
    ViewPager vp_menu;

    private Context context;

    private ShopServiceListFragment serviceListFragment;
    private ServiceGroupFragment serviceGroupFragment;
    private ServiceQualificationFragment qualificationFragment;
    private int currentPosition = 0;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ViewPager.OnPageChangeListener pageChangeListener;

    public ShopDetailMenuViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;

    }

    /**
     * The context must be a BaseActivity, because its support fragment manager backs the adapter.
     * On the first bind the bean must not be null. Its code and supplier type are fixed into the
     * fragments, and later binds do not recreate them with a new bean's values.
     */
    public void bind(ShopDetailBean bean) {
        String[] tabArray = context.getResources().getStringArray(R.array.shop_detail_menu);

        if (serviceListFragment == null) {
            serviceListFragment = ShopServiceListFragment.newInstance(bean.getCode());
            fragments.add(serviceListFragment);
        } else {
            // The qualification fragment has no reset step, so it keeps its content across binds.
            serviceListFragment.resetPaging();
        }
        if (serviceGroupFragment == null) {
            serviceGroupFragment = ServiceGroupFragment.newInstance(bean.getCode());
            fragments.add(serviceGroupFragment);
        } else {
            serviceGroupFragment.clearGroups();
        }
        if (qualificationFragment == null) {
            qualificationFragment = ServiceQualificationFragment.newInstance(bean.getCode(), bean.getSupplierType());
            fragments.add(qualificationFragment);
        }

        // A new adapter is made on every bind. On rebinds the old adapter first detaches all its
        // fragments, and then a new one is built over the same fragment list.
        if (pagerAdapter == null) {
            pagerAdapter = new FragmentViewPagerAdapter(((BaseActivity) context).getSupportFragmentManager(), fragments);
        } else {
            pagerAdapter.detachAllFragments();
            pagerAdapter = null;
            pagerAdapter = new FragmentViewPagerAdapter(((BaseActivity) context).getSupportFragmentManager(), fragments);
        }

        pagerAdapter.setTitles(tabArray);
        vp_menu.setAdapter(pagerAdapter);
        mTabLayout.setupWithViewPager(vp_menu);
        // currentPosition starts at 0 and holds the last selected page, so a rebind returns to the
        // tab that was showing.
        vp_menu.setCurrentItem(currentPosition);
        pagerAdapter.notifyDataSetChanged();

        // Removing the previous listener before adding the new one leaves a single listener on the
        // pager across binds. On the first bind the field is still null.
        vp_menu.removeOnPageChangeListener(pageChangeListener);
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        vp_menu.addOnPageChangeListener(pageChangeListener);
    }
}
