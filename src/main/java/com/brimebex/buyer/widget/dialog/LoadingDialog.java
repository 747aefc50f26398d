/*
 * Wraps the dialog_upload_loading layout in a rounded-corner dialog and runs the loading image's
 * frame animation only while the dialog is up: show starts it, cancel and hide stop it, and hide
 * also detaches the image's background callback.
 */
package com.brimebex.buyer.widget.dialog;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;

import com.brimebex.buyer.R;

/**
 * describe:上传加载动画
 */

public class LoadingDialog extends ProportionalDialog {
    private ImageView loadingView;

    public LoadingDialog(Activity context) {
        // Defaults to a dialog that neither Back nor a touch outside can dismiss.
        this(context, false, false);
    }

    public LoadingDialog(Activity context, boolean cancelable, boolean canceledOnTouchOutside) {
        super(context, R.style.RoundCornerDialog);
        setContentView(R.layout.dialog_upload_loading);
        loadingView = (ImageView) findViewById(R.id.loading_iv);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(canceledOnTouchOutside);
    }

    @Override
    public void show() {
        startAnimation();
        super.show();
    }

    @Override
    public void cancel() {
        stopAnimation();
        super.cancel();
    }

    @Override
    public void hide() {
        stopAnimation();
        // With its callback cleared, the hidden background drawable no longer invalidates the
        // view.
        clearBackground(loadingView);
        super.hide();
    }

    private void startAnimation() {
        if (loadingView == null)
            return;
        // The cast throws ClassCastException if loading_iv holds another kind of drawable; a null
        // drawable is simply skipped.
        AnimationDrawable animation = (AnimationDrawable) loadingView.getDrawable();
        if (animation != null)
            animation.start();
    }

    private void stopAnimation() {
        if (loadingView == null)
            return;
        AnimationDrawable animation = (AnimationDrawable) loadingView.getDrawable();
        if (animation != null)
            animation.stop();
    }


    public static void clearBackground(View view) {
        if (view != null && view.getBackground() != null) {
            view.getBackground().setCallback(null);
        }
    }
}
