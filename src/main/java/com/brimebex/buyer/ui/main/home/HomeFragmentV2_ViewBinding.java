/*
 * Butter Knife binding for HomeFragmentV2: the constructor looks up each required view in the
 * inflated layout, casts it and stores it in the fragment's field, and wires three clickable views
 * to the fragment's onViewClicked. Those three views are kept in fields so unbind can detach their
 * listeners. unbind then clears every bound field and the target, and a second call throws.
 */
package com.brimebex.buyer.ui.main.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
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
import com.brimebex.buyer.widget.view.recyclerview.ParentRecyclerView;

public class HomeFragmentV2_ViewBinding<T extends HomeFragmentV2> implements Unbinder {
  protected T target;

  /**
   * The three views holding click listeners are kept only so unbind can remove those listeners.
   */
  private View headView;

  private View messageView;

  private View consultView;

  @UiThread
  public HomeFragmentV2_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Butter Knife throws with this field description in its message when the id is missing or the
    // view has another type, so a layout without this view fails at binding time.
    target.mSf = Utils.findRequiredViewAsType(source, R.id.sf_home, "field 'mSf'", SwipeRefreshLayout.class);
    target.mFlHomeSearch = Utils.findRequiredViewAsType(source, R.id.fl_home_search, "field 'mFlHomeSearch'", FrameLayout.class);
    target.mRvHome = Utils.findRequiredViewAsType(source, R.id.rv_home_main, "field 'mRvHome'", ParentRecyclerView.class);
    target.mHeadLine = Utils.findRequiredViewAsType(source, R.id.head_line, "field 'mHeadLine'", TextView.class);
    target.mIvHomeConsult = Utils.findRequiredViewAsType(source, R.id.iv_home_consultation, "field 'mIvHomeConsult'", ImageView.class);
    target.mTvHomeConsult = Utils.findRequiredViewAsType(source, R.id.tv_home_consultation, "field 'mTvHomeConsult'", TextView.class);
    target.mIvHomeMessage = Utils.findRequiredViewAsType(source, R.id.iv_home_message, "field 'mIvHomeMessage'", ImageView.class);
    target.mTvHomeMessage = Utils.findRequiredViewAsType(source, R.id.tv_home_message, "field 'mTvHomeMessage'", TextView.class);
    // One lookup serves both the field and the click binding, and castView checks the type
    // separately.
    view = Utils.findRequiredView(source, R.id.ly_home_head, "field 'mLlHomeHead' and method 'onViewClicked'");
    target.mLlHomeHead = Utils.castView(view, R.id.ly_home_head, "field 'mLlHomeHead'", LinearLayout.class);
    headView = view;
    // Butter Knife's debouncing listener ignores clicks arriving in quick succession, ahead of the
    // fragment's own DoubleClickUtil check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_home_message, "field 'mRlHomeMessage' and method 'onViewClicked'");
    target.mRlHomeMessage = Utils.castView(view, R.id.rl_home_message, "field 'mRlHomeMessage'", RelativeLayout.class);
    messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvSearchHint = Utils.findRequiredViewAsType(source, R.id.iv_search_hint, "field 'mIvSearchHint'", ImageView.class);
    target.mTvSearchHint = Utils.findRequiredViewAsType(source, R.id.tv_search_hint, "field 'mTvSearchHint'", TextView.class);
    target.mTvMessageCount = Utils.findRequiredViewAsType(source, R.id.tv_msg_count, "field 'mTvMessageCount'", TextView.class);
    // rl_home_consultation has no field in the fragment, only a click binding, so its view is
    // looked up without a cast.
    view = Utils.findRequiredView(source, R.id.rl_home_consultation, "method 'onViewClicked'");
    consultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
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
    // target serves as the bound flag: null means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mSf = null;
    target.mFlHomeSearch = null;
    target.mRvHome = null;
    target.mHeadLine = null;
    target.mIvHomeConsult = null;
    target.mTvHomeConsult = null;
    target.mIvHomeMessage = null;
    target.mTvHomeMessage = null;
    target.mLlHomeHead = null;
    target.mRlHomeMessage = null;
    target.mIvSearchHint = null;
    target.mTvSearchHint = null;
    target.mTvMessageCount = null;

    // Listeners are removed before the view references are dropped, so these views stop calling
    // into the fragment.
    headView.setOnClickListener(null);
    headView = null;
    messageView.setOnClickListener(null);
    messageView = null;
    consultView.setOnClickListener(null);
    consultView = null;

    // Clearing target marks the bindings as released for the check at the top of unbind.
    this.target = null;
  }
}
