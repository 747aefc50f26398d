/*
 * Connects a ShopDetailActivity's views to its fields and click handler, then disconnects them.
 * The constructor finds each view by id inside source and stores it on the target. For seven of
 * those views it also installs a listener that forwards to target.onViewClicked. unbind is meant
 * to run once afterwards: it clears the target's fields, removes the listeners and drops the
 * target.
 */
package com.brimebex.buyer.ui.main.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;

public class ShopDetailActivity_ViewBinding<T extends ShopDetailActivity> implements Unbinder {
  /**
   * Set back to null by unbind, which is how a second unbind call is detected.
   */
  protected T target;

  /**
   * The seven view fields keep only the views that received a click listener, so unbind can remove
   * each listener; views bound only to target fields are not kept here.
   */
  private View viewHeadBack;

  private View viewHeadShare;

  private View viewShopHead;

  private View viewBlock;

  private View viewServiceType;

  private View viewQualification;

  private View viewContent;

  @UiThread
  public ShopDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_shop_detail, "field 'mRv'", RecyclerView.class);
    target.mFlShopSearch = Utils.findRequiredViewAsType(source, R.id.fl_shop_search, "field 'mFlShopSearch'", FrameLayout.class);
    // A view that needs both a field and a listener is looked up once as a plain View and then
    // cast, so the same instance goes to the target and to the local field.
    view = Utils.findRequiredView(source, R.id.iv_shop_head_back, "field 'mIvHeadBack' and method 'onViewClicked'");
    target.mIvHeadBack = Utils.castView(view, R.id.iv_shop_head_back, "field 'mIvHeadBack'", ImageView.class);
    viewHeadBack = view;
    // All seven listeners call the same target.onViewClicked, so that method has to tell the views
    // apart, for example by v's id. DebouncingOnClickListener ignores further clicks on any such
    // listener until the re-enable it posts after a click has run on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_shop_head_share, "field 'mIvHeadShare' and method 'onViewClicked'");
    target.mIvHeadShare = Utils.castView(view, R.id.iv_shop_head_share, "field 'mIvHeadShare'", ImageView.class);
    viewHeadShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_shop_head, "field 'mLlShopHead' and method 'onViewClicked'");
    target.mLlShopHead = Utils.castView(view, R.id.ly_shop_head, "field 'mLlShopHead'", LinearLayout.class);
    viewShopHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mHeadLine = Utils.findRequiredViewAsType(source, R.id.head_line, "field 'mHeadLine'", TextView.class);
    target.mTvServiceGroup = Utils.findRequiredViewAsType(source, R.id.tv_service_group, "field 'mTvServiceGroup'", TextView.class);
    target.mLyShopGroups = Utils.findRequiredViewAsType(source, R.id.ly_shop_groups, "field 'mLyShopGroups'", LinearLayout.class);
    target.mLyQualification = Utils.findRequiredViewAsType(source, R.id.ly_shop_qualifications, "field 'mLyQualification'", LinearLayout.class);
    target.mIvStrGroup = Utils.findRequiredViewAsType(source, R.id.str_group, "field 'mIvStrGroup'", ImageView.class);
    target.mIvStrQual = Utils.findRequiredViewAsType(source, R.id.str_qual, "field 'mIvStrQual'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.block_view, "field 'mBlockView' and method 'onViewClicked'");
    // block_view is stored as a plain View, so it needs no cast.
    target.mBlockView = view;
    viewBlock = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRlErrorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'mRlErrorView'", RelativeLayout.class);
    target.mTvSearchHead = Utils.findRequiredViewAsType(source, R.id.tv_search_head, "field 'mTvSearchHead'", TextView.class);
    target.mIvSearchHead = Utils.findRequiredViewAsType(source, R.id.iv_shop_head, "field 'mIvSearchHead'", ImageView.class);
    // The next three views get a listener but no target field; only the local fields keep them.
    view = Utils.findRequiredView(source, R.id.ly_service_type, "method 'onViewClicked'");
    viewServiceType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_qualification, "method 'onViewClicked'");
    viewQualification = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_content, "method 'onViewClicked'");
    viewContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing these fields drops the target's references to the bound views.
    target.mRv = null;
    target.mFlShopSearch = null;
    target.mIvHeadBack = null;
    target.mIvHeadShare = null;
    target.mLlShopHead = null;
    target.mHeadLine = null;
    target.mTvServiceGroup = null;
    target.mLyShopGroups = null;
    target.mLyQualification = null;
    target.mIvStrGroup = null;
    target.mIvStrQual = null;
    target.mBlockView = null;
    target.mRlErrorView = null;
    target.mTvSearchHead = null;
    target.mIvSearchHead = null;

    // Each listener captures target, so removing it drops the view's link back to the target.
    // These fields cannot be null here, since the constructor would have thrown first.
    viewHeadBack.setOnClickListener(null);
    viewHeadBack = null;
    viewHeadShare.setOnClickListener(null);
    viewHeadShare = null;
    viewShopHead.setOnClickListener(null);
    viewShopHead = null;
    viewBlock.setOnClickListener(null);
    viewBlock = null;
    viewServiceType.setOnClickListener(null);
    viewServiceType = null;
    viewQualification.setOnClickListener(null);
    viewQualification = null;
    viewContent.setOnClickListener(null);
    viewContent = null;

    this.target = null;
  }
}
