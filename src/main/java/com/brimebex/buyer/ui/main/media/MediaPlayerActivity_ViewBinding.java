/*
 * Binds the media player screen's header, list and two-tab strip views into fields of a
 * MediaPlayerActivity (or a subclass), and clears them again. The constructor looks up each view
 * by resource id under the given source view and casts it to the field's type. unbind nulls every
 * field the constructor set, then drops the target, so each binding can be unbound once.
 */
package com.brimebex.buyer.ui.main.media;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;

public class MediaPlayerActivity_ViewBinding<T extends MediaPlayerActivity> implements Unbinder {
  /**
   * The only state here; it becomes null after unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  @UiThread
  public MediaPlayerActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent under source or the view has a different
    // class, and the quoted field description is used in that error.
    target.mFlHead = Utils.findRequiredViewAsType(source, R.id.fl_media_head, "field 'mFlHead'", FrameLayout.class);
    target.mTvMediaTitle = Utils.findRequiredViewAsType(source, R.id.tv_media, "field 'mTvMediaTitle'", TextView.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_media_head_back, "field 'mIvBack'", ImageView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_media, "field 'mRv'", RecyclerView.class);

    target.mLyMediaTab = Utils.findRequiredViewAsType(source, R.id.ly_media_tab, "field 'mLyMediaTab'", LinearLayout.class);
    // The left tab fields map to the content tab ids and the right tab fields map to the lawyer
    // tab ids.
    target.mFlMediaTabLeft = Utils.findRequiredViewAsType(source, R.id.fl_media_tab_content, "field 'mFlMediaTabLeft'", FrameLayout.class);
    target.mFlMediaTabRight = Utils.findRequiredViewAsType(source, R.id.fl_media_tab_lawyer, "field 'mFlMediaTabRight'", FrameLayout.class);
    target.mTabContent = Utils.findRequiredViewAsType(source, R.id.tv_title_content, "field 'mTabContent'", TextView.class);
    target.mTabLawyer = Utils.findRequiredViewAsType(source, R.id.tv_title_lawyer, "field 'mTabLawyer'", TextView.class);
    target.mivTabLeft = Utils.findRequiredViewAsType(source, R.id.iv_tab_left, "field 'mivTabLeft'", ImageView.class);
    target.mivTabRight = Utils.findRequiredViewAsType(source, R.id.iv_media_tab_lawyer, "field 'mivTabRight'", ImageView.class);

  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFlHead = null;
    target.mTvMediaTitle = null;
    target.mIvBack = null;
    target.mRv = null;

    target.mLyMediaTab = null;
    target.mFlMediaTabLeft = null;
    target.mFlMediaTabRight = null;
    target.mTabContent = null;
    target.mTabLawyer = null;
    target.mivTabLeft = null;
    target.mivTabRight = null;

    this.target = null;
  }
}
