/*
 * Shows the 找相似 screen for one collected item: a header filled from a CollectionListBean read from
 * the launching intent, and two tabs below that list items related to it. initViews fills the
 * title bar, the price or sold-out label, the collect count and the picture, then calls setupTabs.
 * setupTabs builds two SimilarityListFragment pages for the same product code and hands them to
 * setupViewPager. The activity's presenter holds no logic, so all list loading happens inside the
 * fragments.
 */
package com.brimebex.buyer.ui.main.collect.similarity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.brimebex.buyer.R;
import com.brimebex.buyer.common.base.BaseActivity;
import com.brimebex.buyer.ui.adapter.FragmentViewPagerAdapter;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.model.CollectionListBean;
import com.brimebex.buyer.util.ImageLoader2;
import com.brimebex.buyer.util.MathUtil;
import com.brimebex.buyer.util.StringUtils;
import com.brimebex.buyer.util.TabLayoutUtils;
import com.brimebex.buyer.util.TextHelper;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：找相似页
 */
public class SimilarityActivity extends BaseActivity implements SimilarityActivityView {

    @BindView(R.id.tly)
    TabLayout mTabLayout;
    @BindView(R.id.vp)
    ViewPager mViewPager;
    @BindView(R.id.iv_item_logo)
    ImageView ivItemLogo;
    @BindView(R.id.tv_item_title)
    TextView tvItemTitle;
    @BindView(R.id.tv_item_collect_count)
    TextView tvItemCollectCount;
    @BindView(R.id.tv_item_price)
    TextView tvItemPrice;
    @BindView(R.id.tv_item_soldout)
    TextView tvItemSoldout;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected SimilarityActivityPresenter newPresenter() {
        return new SimilarityActivityPresenter(this);
    }

    @Override
    protected void initViews() {
        initTitleBar("找相似");

        // The launcher must put a CollectionListBean under the key intent_info, because every
        // later line of this method reads from it.
        CollectionListBean itemInfo = (CollectionListBean) getIntent().getSerializableExtra("intent_info");
        // A sale status of 0 shows the sold-out label in place of the price; any other value shows
        // the price view.
        if (itemInfo.getSaleStatus() == 0) {
            tvItemSoldout.setVisibility(View.VISIBLE);
            tvItemPrice.setVisibility(View.GONE);
        } else {
            tvItemSoldout.setVisibility(View.GONE);
            tvItemPrice.setVisibility(View.VISIBLE);
            // An interview value of 1 shows 面议 instead of a number. With a blank price and no
            // interview flag, the price view is shown but its text is left as it was.
            if (itemInfo.getInterview() == 1) {
                tvItemPrice.setText("面议");
            } else if (StringUtils.isNotBlank(itemInfo.getPrice())) {
                // The whole string, for example "¥ 199", goes to TextHelper.createSizedText
                // together with the "¥" marker and the textSize_10 pixel size, so the sign can be
                // sized apart from the amount.
                tvItemPrice.setText(TextHelper.createSizedText("¥ " + itemInfo.getPrice(), "¥", getResources().getDimensionPixelOffset(R.dimen.textSize_10)));
            }
        }

        tvItemTitle.setText(itemInfo.getProductTitle());
        Double collectNumber = Double.valueOf((double)itemInfo.getCollectNum());
        // Counts above 999 are shown in units of 万 with two decimals. For example, 25000 becomes
        // 2.5 and then "2.50万人收藏", and 1000 becomes "0.10万人收藏"; a count of 999 or less prints as
        // is.
        if(collectNumber > 999) {
            collectNumber = MathUtil.multiply(collectNumber, 0.0001);
            DecimalFormat df  = new DecimalFormat("#0.00");
            tvItemCollectCount.setText(df.format(collectNumber) + "万人收藏");
        } else {
            tvItemCollectCount.setText(itemInfo.getCollectNum() + "人收藏");
        }
        // Without a main picture, a bundled placeholder image is set instead of loading a path.
        if (itemInfo.getMainPic() != null) {
            ImageLoader2.loadCenterCrop(this, itemInfo.getMainPic().getFilePath(), ivItemLogo);
        } else {
            ivItemLogo.setImageResource(R.mipmap.img_service_photo_no);
        }

        setLightStatusBar(true);

        setupTabs(itemInfo);
    }

    /**
     * Titles and fragments are paired by index, so tab 0 (同类服务) gets list mode 1 and tab 1 (价格优惠)
     * gets mode 2. Both query the same product code.
     */
    private void setupTabs(CollectionListBean itemInfo) {
        List<String> titles = new ArrayList<>();
        titles.add("同类服务");
        titles.add("价格优惠");
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(SimilarityListFragment.newInstance(1, itemInfo.getProductCode()));
        fragments.add(SimilarityListFragment.newInstance(2, itemInfo.getProductCode()));
        setupViewPager(titles, fragments);
    }

    private void setupViewPager(List<String> titles, List<Fragment> fragments) {
        List<String> mTitleList = new ArrayList<>();
        mTitleList.addAll(titles);
        for(int i = 0; i < mTitleList.size(); i++) {
            mTabLayout.addTab(mTabLayout.newTab().setText(mTitleList.get(i)));
        }
        FragmentViewPagerAdapter mAdapter = new FragmentViewPagerAdapter(getSupportFragmentManager(), fragments, mTitleList);
        mViewPager.setAdapter(mAdapter);
        // With only two pages, a limit of 1 keeps the other page's fragment alive, so switching
        // tabs does not tear it down.
        mViewPager.setOffscreenPageLimit(1);
        // Linking here makes tab taps change the page and page swipes change the selected tab.
        mTabLayout.setupWithViewPager(mViewPager);
        mViewPager.setCurrentItem(0); //默认显示第一个页面
        /**
         * 同类服务/价格优惠 动态设置间距
         */
        mTabLayout.post(new Runnable() {
            @Override
            public void run() {
                TabLayoutUtils.setTabSpacing(mTabLayout, 60, 60);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_similarity;
    }

    @Override
    protected View getStateContainer() {
        return null;
    }
}
