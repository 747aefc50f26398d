/*
 * Connects a ProductSetTeamViewHolder to its item view. The constructor stores the required
 * ly_productset_team LinearLayout in the holder's field. unbind clears that field and drops the
 * target, so calling unbind twice throws IllegalStateException.
 */
package com.brimebex.buyer.ui.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;

public class ProductSetTeamViewHolder_ViewBinding<T extends ProductSetTeamViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ProductSetTeamViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mLyProductSetTeam = Utils.findRequiredViewAsType(source, R.id.ly_productset_team, "field 'mLyProductSetTeam'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLyProductSetTeam = null;

    this.target = null;
  }
}
