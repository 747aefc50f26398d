/*
 * Binds a SharePosterDialog. The constructor looks up the image view, save text, loading image and
 * resend text into the dialog's fields, and registers the dialog's onClick on save, resend and the
 * close image, keeping those three views in private fields. unbind nulls the dialog's fields,
 * removes the three listeners and clears the target. It throws if called when target is already
 * null.
 */
package com.brimebex.buyer.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;

public class SharePosterDialog_ViewBinding<T extends SharePosterDialog> implements Unbinder {
  protected T target;

  private View viewClose;

  private View viewSave;

  private View viewResend;

  @UiThread
  public SharePosterDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not an ImageView, with the quoted field name in
    // the message.
    target.mIvQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'mIvQrCode'", ImageView.class);
    // One lookup serves both the field and the click listener, so the description lists both.
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'mTvSave' and method 'onClick'");
    target.mTvSave = Utils.castView(view, R.id.tv_save, "field 'mTvSave'", TextView.class);
    viewSave = view;
    // Debounced, so a quick double tap does not start two actions. onClick branches on the view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mIvLoading = Utils.findRequiredViewAsType(source, R.id.loading_iv, "field 'mIvLoading'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_dialog_resend, "field 'mBtnReSend' and method 'onClick'");
    target.mBtnReSend = Utils.castView(view, R.id.tv_dialog_resend, "field 'mBtnReSend'", TextView.class);
    viewResend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The close image is only clicked and is never stored in the dialog.
    view = Utils.findRequiredView(source, R.id.iv_share_close, "method 'onClick'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this, the dialog's null checks on these fields stop any further loading work.
    target.mIvQrCode = null;
    target.mTvSave = null;
    target.mIvLoading = null;
    target.mBtnReSend = null;

    // Removing the listeners drops their hold on the final target.
    viewSave.setOnClickListener(null);
    viewSave = null;
    viewResend.setOnClickListener(null);
    viewResend = null;
    viewClose.setOnClickListener(null);
    viewClose = null;

    this.target = null;
  }
}
