/*
 * Binds MainActivity's views: the constructor looks up two views in source and assigns them to the
 * activity's fields, and unbind clears them.
 */
package com.brimebex.buyer.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;
import com.brimebex.buyer.widget.view.BottomNavigationBar.BottomNavigationBar;
import com.brimebex.buyer.widget.view.media.BottomMediaPlayerView;

/**
 * Binds the bottom navigation bar and the bottom media player of MainActivity.
 */
public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
    protected T target;

    @UiThread
    public MainActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.mBottomNavigationView = Utils.findRequiredViewAsType(source, R.id.bottom_nav_view, "field 'mBottomNavigationView'", BottomNavigationBar.class);
        target.mBottomMediaPlayerView = Utils.findRequiredViewAsType(source, R.id.view_media_player_bottom, "field 'mBottomMediaPlayerView'", BottomMediaPlayerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, since the first one clears target at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mBottomNavigationView = null;
        target.mBottomMediaPlayerView = null;

        // Drops the activity reference so the binding no longer holds it.
        this.target = null;
    }
}
