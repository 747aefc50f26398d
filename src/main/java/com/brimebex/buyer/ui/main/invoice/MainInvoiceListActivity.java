/*
 * Shows the user's invoices as five tabbed pages, each an InvoiceFragment created with a status
 * code and the current filter. A slide-down panel lets the user pick a filter value of 0, 1 or 2.
 * Picking a new value recolors the three filter labels, pushes the value to every page through
 * setInvoiceType and closes the panel. The filterShowing flag, set by the show and hide methods,
 * lets the back key close the panel before the screen is left.
 */
package com.brimebex.buyer.ui.main.invoice;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brimebex.buyer.R;
import com.brimebex.buyer.common.base.BaseActivity;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.ui.adapter.FragmentViewPagerAdapter;
import com.brimebex.buyer.ui.main.invoice.fragment.InvoiceFragment;
import com.brimebex.buyer.widget.view.tablayout.TabLayout;
import com.brimebex.buyer.util.DoubleClickUtil;

import java.util.ArrayList;

public class MainInvoiceListActivity extends BaseActivity{

  @BindView(R.id.tab_invoice)
  TabLayout mTabLayout;
  @BindView(R.id.vp_invoice)
  ViewPager mVpTab;
  @BindView(R.id.ly_filter)
  LinearLayout mLyFilter;
  @BindView(R.id.tv_all)
  TextView mTvAll;
  @BindView(R.id.tv_public)
  TextView mTvPublic;
  @BindView(R.id.tv_private)
  TextView mTvPrivate;
  @BindView(R.id.view_block)
  View mblock;

  private FragmentViewPagerAdapter pagerAdapter;
  private InvoiceFragment fragmentAll;
  private InvoiceFragment fragmentPendingReview;
  private InvoiceFragment fragmentPendingIssue;
  private InvoiceFragment fragmentIssued;
  private InvoiceFragment fragmentRejected;
  /**
   * Page order follows the order of the add calls in initViews.
   */
  private ArrayList<Fragment> fragments = new ArrayList<>();
  /**筛选状态 0全部1公开2定制*/
  private int filterType = -1;
  /**true时筛选器显示*/
  private boolean filterShowing = false;

  @Override
  protected void initViews() {
    initTitleBar("我的发票");
    setLightStatusBar(true);
    String[] title = getResources().getStringArray(R.array.invoice_list);
    // Status codes are passed as 0, 1, 3, 4, 2, so for the last three pages the tab position
    // differs from the code. Every page starts with filter -1.
    fragments.add(fragmentAll = InvoiceFragment.newInstance(0,filterType));
    fragments.add(fragmentPendingReview = InvoiceFragment.newInstance(1,filterType));
    fragments.add(fragmentPendingIssue = InvoiceFragment.newInstance(3,filterType));
    fragments.add(fragmentIssued = InvoiceFragment.newInstance(4,filterType));
    fragments.add(fragmentRejected = InvoiceFragment.newInstance(2,filterType));

    pagerAdapter = new FragmentViewPagerAdapter(getSupportFragmentManager(),fragments);
    pagerAdapter.setTitles(title);
    mVpTab.setAdapter(pagerAdapter);
    mTabLayout.setupWithViewPager(mVpTab);
  }

  @Override
  protected BasePresenter createPresenter() {
    // No presenter is created for this screen.
    return null;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_invoice_list;
  }

  @Override
  protected View getStateContainer() {
    return null;
  }

  @OnClick({R.id.tv_all, R.id.tv_public, R.id.tv_private, R.id.view_block, R.id.tv_filter})
  public void onViewClicked(View view) {

    // Returns early when DoubleClickUtil reports a fast repeat on this id. This check is separate from
    // the debouncing done in the binding's listeners.
    if (DoubleClickUtil.isFastClick(view.getId())){
      return;
    }

    switch (view.getId()){

      case R.id.tv_all:
        // Picking the value that is already active does nothing, not even closing the panel, so
        // the user closes it with the block area or the back key.
        if (filterType!=0){
          filterType = 0;
          highlightSelectedFilter();
          applyFilterToPages();
          hideFilterPanel();
        }
        break;
      case R.id.tv_public:
        if (filterType!=1){
          filterType = 1;
          highlightSelectedFilter();
          applyFilterToPages();
          hideFilterPanel();
        }
        break;
      case R.id.tv_private:
        if (filterType!=2){
          filterType = 2;
          highlightSelectedFilter();
          applyFilterToPages();
          hideFilterPanel();
        }
        break;
      // Tapping the dimmed block area behind the panel only closes it and leaves the filter
      // unchanged.
      case R.id.view_block:
        hideFilterPanel();
        break;
      case R.id.tv_filter:
        showFilterPanel();
        break;
      default:
        break;

    }

  }

  @Override
  public void onBackPressed() {

    if(filterShowing) {
      hideFilterPanel();
    }else {
      super.onBackPressed();
    }

  }

  /**
   * Resets all three labels to the plain color, then marks only the one matching filterType. With
   * filterType at -1, no label is marked.
   */
  private void highlightSelectedFilter() {
    mTvAll.setTextColor(Color.parseColor("#333333"));
    mTvPublic.setTextColor(Color.parseColor("#333333"));
    mTvPrivate.setTextColor(Color.parseColor("#333333"));
    switch (filterType){
      case 0:
        mTvAll.setTextColor(Color.parseColor("#C99A8F"));
        break;
      case 1:
        mTvPublic.setTextColor(Color.parseColor("#C99A8F"));
        break;
      case 2:
        mTvPrivate.setTextColor(Color.parseColor("#C99A8F"));
        break;
    }
  }

  private void showFilterPanel() {
      filterShowing = true;
      Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_in_top);
      mLyFilter.setAnimation(animation);
      mLyFilter.setVisibility(View.VISIBLE);
      Animation animationAlphaIn = AnimationUtils.loadAnimation(this, R.anim.alpha_in_top);
      mblock.setAnimation(animationAlphaIn);
      mblock.setVisibility(View.VISIBLE);
  }
  /**
   * Clears filterShowing and reruns the hide animations even if the panel is already hidden, as
   * happens when view_block is tapped twice.
   */
  private void hideFilterPanel() {
      filterShowing = false;
      Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_out_top);
      mLyFilter.setAnimation(animation);
      mLyFilter.setVisibility(View.GONE);
      Animation animationAlphaIn = AnimationUtils.loadAnimation(this, R.anim.alpha_out_top);
      mblock.setAnimation(animationAlphaIn);
      mblock.setVisibility(View.GONE);
  }
  /**
   * Sends the same filter value to each of the five pages, whether or not that page is the visible
   * tab.
   */
  private void applyFilterToPages() {
    if (fragmentAll!=null){
      fragmentAll.setInvoiceType(filterType);
    }
    if (fragmentPendingReview!=null){
      fragmentPendingReview.setInvoiceType(filterType);
    }
    if (fragmentPendingIssue!=null){
      fragmentPendingIssue.setInvoiceType(filterType);
    }
    if (fragmentIssued!=null){
      fragmentIssued.setInvoiceType(filterType);
    }
    if (fragmentRejected!=null){
      fragmentRejected.setInvoiceType(filterType);
    }

  }
}
