/*
 * Binds the download dialog to its layout. The logo, progress text, progress bar and action label
 * are stored on the dialog, and taps on the label call its onViewClicked. unbind clears those four
 * fields and the label's listener, and throws if it is called again.
 */
package com.brimebex.buyer.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;

/**
 * @class DownLoadDialog_ViewBinding
 * @package com.brimebex.buyer.widget.dialog
 */

public class DownLoadDialog_ViewBinding<T extends DownLoadDialog> implements Unbinder {
  protected T target;

  /**
   * The action label is held here as well as on the dialog, so unbind can still remove its
   * listener after the dialog's field is cleared.
   */
  private View actionView;

  @UiThread
  public DownLoadDialog_ViewBinding(final T target, View source) {
    this.target = target;

    target.ivDialogDownloadLogo = Utils.findRequiredViewAsType(source, R.id.iv_dialog_download_logo, "field 'ivDialogDownloadLogo'", ImageView.class);
    target.tvDialogDownloadProgress = Utils.findRequiredViewAsType(source, R.id.tv_dialog_download_progress, "field 'tvDialogDownloadProgress'", TextView.class);
    target.pbDialogDownload = Utils.findRequiredViewAsType(source, R.id.pb_dialog_download, "field 'pbDialogDownload'", ProgressBar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_dialog_download_cancel, "field 'tvBtn' and method 'onViewClicked'");
    target.tvBtn = Utils.castView(view, R.id.tv_dialog_download_cancel, "field 'tvBtn'", TextView.class);
    actionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is not passed on because onViewClicked takes no parameter and the dialog
        // has only one click source.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivDialogDownloadLogo = null;
    target.tvDialogDownloadProgress = null;
    target.pbDialogDownload = null;
    target.tvBtn = null;

    actionView.setOnClickListener(null);
    actionView = null;

    this.target = null;
  }
}
