/*
 * Shows a poster share dialog built like the code-share one. show() loads the image at url into an
 * image view, a loading animation runs during the request, a resend control appears if the load
 * fails, and save is enabled only once the image is ready. Save forwards to the optional
 * SharePosterListener before closing. setUrl must come before show, since the load reads url at
 * that moment. hide() stops the animation and detaches the loading view's background callback.
 */
package com.brimebex.buyer.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.brimebex.buyer.R;
import com.brimebex.buyer.common.TApplication;

public class SharePosterDialog extends ProportionalDialog {

    /**
     * A null value here marks the views as unbound, and loadPoster then does nothing.
     */
    @BindView(R.id.iv_qrcode)
    ImageView mIvQrCode;
    @BindView(R.id.tv_save)
    TextView mTvSave;
    private Context context;
    @BindView(R.id.loading_iv)
    ImageView mIvLoading;
    @BindView(R.id.tv_dialog_resend)
    TextView mBtnReSend;

    /**
     * The code argument goes unused; only url decides what is loaded.
     */
    public SharePosterDialog(Activity activity, String code) {
        super(activity);
        context = activity;
        setContentView(R.layout.dialog_share_poster);
        ButterKnife.bind(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        fitWidth();
    }

    private String url;

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public void show() {
        // The load starts after the dialog is on screen, so each show fetches the image again.
        super.show();
        loadPoster();
    }

    /**
     * Glide fetches url with fitCenter and no fade animation into the image view. The listener
     * moves the dialog to its failed state (spinner off, resend shown) or its loaded state (save
     * on, spinner and resend off).
     */
    private void loadPoster() {
        if (mIvQrCode == null) {
            return;
        }
        // Turned off first so save cannot be used before the image is ready. Only onResourceReady
        // turns it back on.
        mTvSave.setEnabled(false);
        showLoading();
        // Glide is given the application instance, so the request is not tied to this dialog's
        // activity.
        Glide.with(TApplication.getInstance())
                .load(url)
                .fitCenter()
                .listener(new RequestListener<Object, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, Object model, Target<GlideDrawable> target, boolean isFirstResource) {
                        hideLoading();
                        mBtnReSend.setVisibility(View.VISIBLE);
                        // Returning false leaves Glide to finish its normal failure handling.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, Object model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        // Only a successful load reaches this, so a failed or pending load keeps
                        // save disabled.
                        mTvSave.setEnabled(true);
                        hideLoading();
                        mBtnReSend.setVisibility(View.GONE);
                        // Returning false lets Glide still place the image into the view.
                        return false;
                    }
                })
                .dontAnimate()
                .into(mIvQrCode);
    }

    /**
     * Returns early if unbound. The cast assumes the loading image is an AnimationDrawable, and a
     * null drawable means the view is shown without animation.
     */
    private void showLoading() {
        if (mIvLoading == null) {
            return;
        }
        mIvLoading.setVisibility(View.VISIBLE);
        AnimationDrawable background = (AnimationDrawable) mIvLoading.getDrawable();
        if (background != null) {
            background.start();
        }
    }

    @Override
    public void hide() {
        // The spinner is stopped and its callback cleared before the base class hides the window.
        hideLoading();
        clearBackgroundCallback(mIvLoading);
        super.hide();
    }

    /**
     * Stopping the animation before hiding keeps it from running on an invisible view.
     */
    private void hideLoading() {
        if (mIvLoading == null) {
            return;
        }
        AnimationDrawable background = (AnimationDrawable) mIvLoading.getDrawable();
        if (background != null) {
            background.stop();
        }
        mIvLoading.setVisibility(View.GONE);
    }

    // Detaches the background drawable from the view so it can be released.
    public static void clearBackgroundCallback(View v) {
        // No view or no background means there is nothing to detach.
        if (null == v) return;
        if (null == v.getBackground()) return;
        v.getBackground().setCallback(null);
    }

    @OnClick({R.id.iv_share_close, R.id.tv_save, R.id.tv_dialog_resend})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_share_close:
                dismiss();
                break;
            case R.id.tv_dialog_resend:
                // Hidden again so that only a fresh failure shows it.
                mBtnReSend.setVisibility(View.GONE);
                loadPoster();
                break;
            case R.id.tv_save:
                if (listener != null) {
                    listener.onSaveClick();
                }
                dismiss();
                break;
        }
    }

    /**
     * Optional. Null means save only dismisses.
     */
    private SharePosterListener listener;

    public void setListener(SharePosterListener listener) {
        this.listener = listener;
    }

    public interface SharePosterListener {
        void onSaveClick();
    }
}
