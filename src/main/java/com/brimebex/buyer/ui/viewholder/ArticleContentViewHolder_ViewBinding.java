/*
 * Connects the twelve view fields of an ArticleContentViewHolder to the views with matching ids
 * under a source view, and clears them on unbind. Each lookup requires the view to exist and to
 * have the declared type, and the quoted field name appears in the failure message. After unbind
 * every field and the target reference are null, and a second unbind throws IllegalStateException.
 */
package com.brimebex.buyer.ui.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;
import com.brimebex.buyer.widget.view.ProductSetWebView;

public class ArticleContentViewHolder_ViewBinding<T extends ArticleContentViewHolder> implements Unbinder {
  protected T mTarget;

  @UiThread
  public ArticleContentViewHolder_ViewBinding(T target, View source) {
    mTarget = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'mCategory'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mTvViewCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvViewCount'", TextView.class);
    target.mTvSummary = Utils.findRequiredViewAsType(source, R.id.tv_summary, "field 'mTvSummary'", TextView.class);
    // The body view must be a ProductSetWebView, because the holder registers that class's
    // content-change listener on it.
    target.mServiceWebView = Utils.findRequiredViewAsType(source, R.id.wb_service, "field 'mServiceWebView'", ProductSetWebView.class);
    target.mTvLike = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'mTvLike'", TextView.class);
    target.mTvUnLike = Utils.findRequiredViewAsType(source, R.id.tv_unlike, "field 'mTvUnLike'", TextView.class);
    // The like and dislike buttons are LinearLayouts, so each button's icon and count sit inside
    // the tappable area.
    target.mBtnLike = Utils.findRequiredViewAsType(source, R.id.btn_like, "field 'mBtnLike'", LinearLayout.class);
    target.mBtnUnLike = Utils.findRequiredViewAsType(source, R.id.btn_unlike, "field 'mBtnUnLike'", LinearLayout.class);
    target.mIvLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'mIvLike'", ImageView.class);
    target.mIvUnLike = Utils.findRequiredViewAsType(source, R.id.iv_unlike, "field 'mIvUnLike'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = mTarget;
    // A null target means the bindings were already cleared, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mTvTitle = null;
    target.mCategory = null;
    target.mTvDate = null;
    target.mTvViewCount = null;
    target.mTvSummary = null;
    target.mServiceWebView = null;
    target.mTvLike = null;
    target.mTvUnLike = null;
    target.mBtnLike = null;
    target.mBtnUnLike = null;
    target.mIvLike = null;
    target.mIvUnLike = null;

    mTarget = null;
  }
}
