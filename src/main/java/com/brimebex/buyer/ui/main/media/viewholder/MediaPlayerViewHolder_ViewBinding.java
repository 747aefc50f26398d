/*
 * Binds the holder's single HeadMediaPlayerView field by id and type. unbind nulls the field and
 * clears the target.
 */
package com.brimebex.buyer.ui.main.media.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;
import com.brimebex.buyer.widget.view.media.HeadMediaPlayerView;

public class MediaPlayerViewHolder_ViewBinding<T extends MediaPlayerViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MediaPlayerViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if view_media_player is missing or is not a HeadMediaPlayerView.
    target.mMediaView = Utils.findRequiredViewAsType(source, R.id.view_media_player, "field 'mMediaView'", HeadMediaPlayerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMediaView = null;

    this.target = null;
  }
}
