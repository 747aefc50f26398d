/*
 * Looks up the fragment's three TextViews in the inflated view and assigns them to its fields.
 * unbind then clears them.
 */
package com.brimebex.buyer.ui.main.media.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;

public class MediaContentFragment_ViewBinding<T extends MediaContentFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MediaContentFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, so the
    // layout must contain all three ids.
    target.mTvTypeName = Utils.findRequiredViewAsType(source, R.id.tv_type_name, "field 'mTvTypeName'", TextView.class);
    target.mTvTypeDescription = Utils.findRequiredViewAsType(source, R.id.tv_type_description, "field 'mTvTypeDescription'", TextView.class);
    target.mTvAudioDescription = Utils.findRequiredViewAsType(source, R.id.tv_audio_description, "field 'mTvAudioDescription'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTypeName = null;
    target.mTvTypeDescription = null;
    target.mTvAudioDescription = null;

    this.target = null;
  }
}
