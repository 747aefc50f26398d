/*
 * Looks up the activity's views in the source view and stores them on the activity's fields in the
 * constructor, and unbind reverses that. The constructor has to run before the activity reads
 * those fields. After unbind the fields are null, and a second unbind throws. Views that only take
 * clicks (back, the shop and service tabs, the five hot words) are found but have no field on the
 * activity.
 */
package com.brimebex.buyer.ui.main.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;
import com.brimebex.buyer.widget.VpSwipeRefreshLayout;
import com.brimebex.buyer.widget.view.AutoLineFeedLayout;

/**
 * Binds the views of SearchActivity and sends the clicks of the back, clear, search, tab, filter
 * and hot-word views to onViewClicked. The clicked views are kept so unbind can detach their
 * listeners.
 */
public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * This and the view fields below are non-null from the end of the constructor until unbind,
   * which dereferences each one without a check.
   */
  private View viewIvClear;

  private View viewTvSearch;

  private View viewLyFilter;

  private View viewIvShopHeadBack;

  private View viewLyShop;

  private View viewLyService;

  private View viewTvHot1;

  private View viewTvHot2;

  private View viewTvHot3;

  private View viewTvHot4;

  private View viewTvHot5;

  /**
   * Binding touches views, so it belongs on the main thread. The source must contain every id used
   * here, since each lookup is required.
   */
  @UiThread
  public SearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view: it holds the looked-up view while it is cast to the field
    // type, kept for unbind and given its listener.
    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is missing or the view has
    // another type; the quoted text names the field in that error.
    target.mTvShop = Utils.findRequiredViewAsType(source, R.id.tv_shop_title, "field 'mTvShop'", TextView.class);
    target.mTvService = Utils.findRequiredViewAsType(source, R.id.tv_service_title, "field 'mTvService'", TextView.class);
    target.mDotShop = Utils.findRequiredViewAsType(source, R.id.tv_shop_dot, "field 'mDotShop'", TextView.class);
    target.mDotService = Utils.findRequiredViewAsType(source, R.id.tv_service_dot, "field 'mDotService'", TextView.class);
    target.mEdtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'mEdtSearch'", EditText.class);
    // Views that are both fields and clickable are looked up untyped first, so the same view can
    // be cast to the field type and also kept as a plain View for unbind.
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'mIvClear' and method 'onViewClicked'");
    target.mIvClear = Utils.castView(view, R.id.iv_clear, "field 'mIvClear'", ImageView.class);
    viewIvClear = view;
    // DebouncingOnClickListener ignores a further click that comes before it re-enables, so a
    // quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All clicks share one handler and pass the clicked view, which is the only thing telling
        // the sources apart.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'mTvSearch' and method 'onViewClicked'");
    target.mTvSearch = Utils.castView(view, R.id.tv_search, "field 'mTvSearch'", TextView.class);
    viewTvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The list, refresh layout, empty state, filter and hot-word containers are typed lookups
    // only; they get no listener here.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_order_list, "field 'mRv'", RecyclerView.class);
    target.mVPSwOrder = Utils.findRequiredViewAsType(source, R.id.sw_order_list, "field 'mVPSwOrder'", VpSwipeRefreshLayout.class);
    target.mRlEmpty = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mRlEmpty'", RelativeLayout.class);
    target.mIvEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'mIvEmpty'", ImageView.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
    target.mRlTypeFilter = Utils.findRequiredViewAsType(source, R.id.rl_type_filter, "field 'mRlTypeFilter'", RelativeLayout.class);
    target.mTvFilter = Utils.findRequiredViewAsType(source, R.id.tv_filter, "field 'mTvFilter'", TextView.class);
    target.mIvFilter = Utils.findRequiredViewAsType(source, R.id.iv_filter, "field 'mIvFilter'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ly_filter, "field 'mLyfilter' and method 'onViewClicked'");
    target.mLyfilter = Utils.castView(view, R.id.ly_filter, "field 'mLyfilter'", LinearLayout.class);
    viewLyFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLySearchHot = Utils.findRequiredViewAsType(source, R.id.ly_search_hot, "field 'mLySearchHot'", LinearLayout.class);
    target.mLyAutoHot = Utils.findRequiredViewAsType(source, R.id.auto_hot_ly, "field 'mLyAutoHot'", AutoLineFeedLayout.class);
    target.mFackSearchView = Utils.findRequiredViewAsType(source, R.id.ly_shop_head_fack, "field 'mFackSearchView'", RelativeLayout.class);
    target.mTvShopFack = Utils.findRequiredViewAsType(source, R.id.tv_search_fack, "field 'mTvShopFack'", TextView.class);
    // Views bound only for their click have no activity field, so this class's own field is the
    // only reference kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_shop_head_back, "method 'onViewClicked'");
    viewIvShopHeadBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_shop, "method 'onViewClicked'");
    viewLyShop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_service, "method 'onViewClicked'");
    viewLyService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The five hot words are bound one by one, each with its own listener instance, and all are
    // routed to the same handler.
    view = Utils.findRequiredView(source, R.id.tv_hot1, "method 'onViewClicked'");
    viewTvHot1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hot2, "method 'onViewClicked'");
    viewTvHot2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hot3, "method 'onViewClicked'");
    viewTvHot3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hot4, "method 'onViewClicked'");
    viewTvHot4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hot5, "method 'onViewClicked'");
    viewTvHot5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * A subclass that overrides unbind must call this, or the fields and listeners set here would
   * stay in place.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here instead of failing later on the view fields, which are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears every activity field the constructor assigned; the activity must not read them after
    // this.
    target.mTvShop = null;
    target.mTvService = null;
    target.mDotShop = null;
    target.mDotService = null;
    target.mEdtSearch = null;
    target.mIvClear = null;
    target.mTvSearch = null;
    target.mRv = null;
    target.mVPSwOrder = null;
    target.mRlEmpty = null;
    target.mIvEmpty = null;
    target.mTvEmpty = null;
    target.mRlTypeFilter = null;
    target.mTvFilter = null;
    target.mIvFilter = null;
    target.mLyfilter = null;
    target.mLySearchHot = null;
    target.mLyAutoHot = null;
    target.mFackSearchView = null;
    target.mTvShopFack = null;

    // Each anonymous listener holds the target, so removing them stops the views from keeping the
    // activity reachable.
    viewIvClear.setOnClickListener(null);
    viewIvClear = null;
    viewTvSearch.setOnClickListener(null);
    viewTvSearch = null;
    viewLyFilter.setOnClickListener(null);
    viewLyFilter = null;
    viewIvShopHeadBack.setOnClickListener(null);
    viewIvShopHeadBack = null;
    viewLyShop.setOnClickListener(null);
    viewLyShop = null;
    viewLyService.setOnClickListener(null);
    viewLyService = null;
    viewTvHot1.setOnClickListener(null);
    viewTvHot1 = null;
    viewTvHot2.setOnClickListener(null);
    viewTvHot2 = null;
    viewTvHot3.setOnClickListener(null);
    viewTvHot3 = null;
    viewTvHot4.setOnClickListener(null);
    viewTvHot4 = null;
    viewTvHot5.setOnClickListener(null);
    viewTvHot5 = null;

    // Cleared last, after every use of target, and read by the check above to detect a repeated
    // unbind.
    this.target = null;
  }
}
