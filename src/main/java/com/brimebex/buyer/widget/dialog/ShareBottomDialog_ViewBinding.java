/*
 * Wires the four clickable views of a ShareBottomDialog to its onClick: three share buttons and
 * the dialog container, none of which are stored in the dialog's own fields. The constructor
 * registers a debouncing click listener on each view and keeps the views in private fields. unbind
 * detaches those listeners and drops the target, and a second unbind throws because target is
 * already null.
 */
package com.brimebex.buyer.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;

public class ShareBottomDialog_ViewBinding<T extends ShareBottomDialog> implements Unbinder {
  protected T target;

  private View viewWechat;

  private View viewQrcode;

  private View viewPoster;

  private View viewContainer;

  @UiThread
  public ShareBottomDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from source, and the description names the method that needed the
    // view.
    view = Utils.findRequiredView(source, R.id.btn_wechat, "method 'onClick'");
    viewWechat = view;
    // All four listeners call the same onClick, which branches on the clicked view's id, and
    // repeated quick taps are debounced.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_qrcode, "method 'onClick'");
    viewQrcode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_poster, "method 'onClick'");
    viewPoster = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_container_v, "method 'onClick'");
    viewContainer = view;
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

    // Only listeners are cleared here, since this binding sets no fields on the dialog.
    viewWechat.setOnClickListener(null);
    viewWechat = null;
    viewQrcode.setOnClickListener(null);
    viewQrcode = null;
    viewPoster.setOnClickListener(null);
    viewPoster = null;
    viewContainer.setOnClickListener(null);
    viewContainer = null;

    this.target = null;
  }
}
