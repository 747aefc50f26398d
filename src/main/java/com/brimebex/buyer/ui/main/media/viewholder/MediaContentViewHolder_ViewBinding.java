/*
 * Looks up the holder's three TextViews by id and type and assigns them. unbind nulls them and
 * clears the target.
 */
package com.brimebex.buyer.ui.main.media.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;

public class MediaContentViewHolder_ViewBinding<T extends MediaContentViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MediaContentViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if an id is missing or the view has the wrong type.
    target.mTvTypeName = Utils.findRequiredViewAsType(source, R.id.tv_type_name, "field 'mTvTypeName'", TextView.class);
    target.mTvTypeDescription = Utils.findRequiredViewAsType(source, R.id.tv_type_description, "field 'mTvTypeDescription'", TextView.class);
    target.mTvAudioDescription = Utils.findRequiredViewAsType(source, R.id.tv_audio_description, "field 'mTvAudioDescription'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTypeName = null;
    target.mTvTypeDescription = null;
    target.mTvAudioDescription = null;

    this.target = null;
  }
}
