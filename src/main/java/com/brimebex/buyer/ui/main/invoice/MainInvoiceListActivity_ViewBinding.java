/*
 * Binds the invoice list screen's tab layout, pager, filter panel, three filter labels and block
 * view into the target activity. Clicks on the three labels, the block view and the filter trigger
 * are all sent to the target's onViewClicked. Each clickable view is also kept in a field here so
 * unbind can detach its listener after nulling the target's fields. unbind may run only once,
 * since a second call throws.
 */
package com.brimebex.buyer.ui.main.invoice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;
import com.brimebex.buyer.widget.view.tablayout.TabLayout;

public class MainInvoiceListActivity_ViewBinding<T extends MainInvoiceListActivity> implements Unbinder {
  protected T target;

  /**
   * Held alongside target.mTvAll because unbind clears the target's field first, and this copy is
   * what still reaches the view to remove its listener.
   */
  private View tvAllView;

  private View tvPublicView;

  private View tvPrivateView;

  private View blockView;

  /**
   * tv_filter has no field on the target, so this is the only reference to it.
   */
  private View filterView;

  @UiThread
  public MainInvoiceListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_invoice, "field 'mTabLayout'", TabLayout.class);
    target.mVpTab = Utils.findRequiredViewAsType(source, R.id.vp_invoice, "field 'mVpTab'", ViewPager.class);
    target.mLyFilter = Utils.findRequiredViewAsType(source, R.id.ly_filter, "field 'mLyFilter'", LinearLayout.class);

    // This local shadows the field of the same name, and the this.tvAllView assignment two lines
    // below is what actually stores it.
    View tvAllView = Utils.findRequiredView(source, R.id.tv_all, "field 'mTvAll' and method 'onViewClicked'");
    target.mTvAll = Utils.castView(tvAllView, R.id.tv_all, "field 'mTvAll'", TextView.class);
    this.tvAllView = tvAllView;
    tvAllView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    View tvPublicView = Utils.findRequiredView(source, R.id.tv_public, "field 'mTvPublic' and method 'onViewClicked'");
    target.mTvPublic = Utils.castView(tvPublicView, R.id.tv_public, "field 'mTvPublic'", TextView.class);
    this.tvPublicView = tvPublicView;
    tvPublicView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    View tvPrivateView = Utils.findRequiredView(source, R.id.tv_private, "field 'mTvPrivate' and method 'onViewClicked'");
    target.mTvPrivate = Utils.castView(tvPrivateView, R.id.tv_private, "field 'mTvPrivate'", TextView.class);
    this.tvPrivateView = tvPrivateView;
    tvPrivateView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    // No cast is needed here because mblock is declared as a plain View.
    View blockView = Utils.findRequiredView(source, R.id.view_block, "field 'mblock' and method 'onViewClicked'");
    target.mblock = blockView;
    this.blockView = blockView;
    blockView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    View filterView;
    filterView = Utils.findRequiredView(source, R.id.tv_filter, "method 'onViewClicked'");
    this.filterView = filterView;
    // All five listeners forward to one handler, which tells them apart by view id and applies its
    // own fast-click check on top of this debouncing.
    filterView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTabLayout = null;
    target.mVpTab = null;
    target.mLyFilter = null;
    target.mTvAll = null;
    target.mTvPublic = null;
    target.mTvPrivate = null;
    target.mblock = null;

    // Listeners are removed before the references are dropped, because otherwise the views would
    // keep the anonymous listeners and, through them, the target.
    tvAllView.setOnClickListener(null);
    tvAllView = null;
    tvPublicView.setOnClickListener(null);
    tvPublicView = null;
    tvPrivateView.setOnClickListener(null);
    tvPrivateView = null;
    blockView.setOnClickListener(null);
    blockView = null;
    filterView.setOnClickListener(null);
    filterView = null;

    this.target = null;
  }
}
