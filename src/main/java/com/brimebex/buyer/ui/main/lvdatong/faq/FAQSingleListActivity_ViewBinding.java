/*
 * Connects FAQSingleListActivity's mBottomMediaPlayerView field to the view with id
 * view_media_player_bottom in the given root. unbind sets that field and the target to null, which
 * the activity's null checks account for, and a second unbind throws IllegalStateException.
 */
package com.brimebex.buyer.ui.main.lvdatong.faq;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;
import com.brimebex.buyer.widget.view.media.BottomMediaPlayerView;

public class FAQSingleListActivity_ViewBinding<T extends FAQSingleListActivity> implements Unbinder {
    protected T target;

    @UiThread
    public FAQSingleListActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mBottomMediaPlayerView = Utils.findRequiredViewAsType(source, R.id.view_media_player_bottom, "field 'mBottomMediaPlayerView'", BottomMediaPlayerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mBottomMediaPlayerView = null;

        this.target = null;
    }
}
