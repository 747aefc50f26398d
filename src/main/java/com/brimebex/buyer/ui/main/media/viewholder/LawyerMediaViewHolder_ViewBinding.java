/*
 * Binds the row holder's eleven view fields to the views in the inflated row by id and type.
 * unbind nulls every field and drops the target.
 */
package com.brimebex.buyer.ui.main.media.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;

public class LawyerMediaViewHolder_ViewBinding<T extends LawyerMediaViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public LawyerMediaViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // If any id is missing from the row layout or has the wrong type, the lookup throws while the
    // holder is being created. The row layout must therefore contain all eleven views.
    target.mLogo = Utils.findRequiredViewAsType(source, R.id.iv_home_legal_question, "field 'mLogo'", ImageView.class);
    target.ivMediaPlayer = Utils.findRequiredViewAsType(source, R.id.iv_mediaplayer, "field 'ivMediaPlayer'", ImageView.class);
    target.mTvMoreQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question_more, "field 'mTvMoreQuestion'", TextView.class);
    target.mLyHomeLegalTop = Utils.findRequiredViewAsType(source, R.id.ly_home_legal_top, "field 'mLyHomeLegalTop'", LinearLayout.class);
    target.mtvHomeLegalTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_home_legal_top_title, "field 'mtvHomeLegalTopTitle'", TextView.class);
    target.mtvHomeLegalTopFAQ1 = Utils.findRequiredViewAsType(source, R.id.tv_home_legal_top_faq1, "field 'mtvHomeLegalTopFAQ1'", TextView.class);
    target.mtvHomeLegalTopFAQ2 = Utils.findRequiredViewAsType(source, R.id.tv_home_legal_top_faq2, "field 'mtvHomeLegalTopFAQ2'", TextView.class);
    target.mLyHomeLegalBottom = Utils.findRequiredViewAsType(source, R.id.ly_home_legal_bottom, "field 'mLyHomeLegalBottom'", LinearLayout.class);
    target.mtvHomeLegalBottomTitle = Utils.findRequiredViewAsType(source, R.id.tv_home_legal_bottom_title, "field 'mtvHomeLegalBottomTitle'", TextView.class);
    target.mtvHomeLegalBottomFAQ1 = Utils.findRequiredViewAsType(source, R.id.tv_home_legal_bottom_faq1, "field 'mtvHomeLegalBottomFAQ1'", TextView.class);
    target.mtvHomeLegalBottomFAQ2 = Utils.findRequiredViewAsType(source, R.id.tv_home_legal_bottom_faq2, "field 'mtvHomeLegalBottomFAQ2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target acts as a once-only flag: after the first unbind it is null, and calling unbind again
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields lets the holder drop its views, and it must not touch them after unbind.
    target.mLogo = null;
    target.ivMediaPlayer = null;
    target.mTvMoreQuestion = null;
    target.mLyHomeLegalTop = null;
    target.mtvHomeLegalTopTitle = null;
    target.mtvHomeLegalTopFAQ1 = null;
    target.mtvHomeLegalTopFAQ2 = null;
    target.mLyHomeLegalBottom = null;
    target.mtvHomeLegalBottomTitle = null;
    target.mtvHomeLegalBottomFAQ1 = null;
    target.mtvHomeLegalBottomFAQ2 = null;

    // Cleared last, so that a later unbind sees null and stops.
    this.target = null;
  }
}
