/*
 * Wires UpdateDefultDialog to its layout: the version, content and bottom-row views go into the
 * dialog's fields, and four clickable views all route to the dialog's single onClick, which
 * switches on the view id. Each clickable view is kept in a field so that unbind can detach its
 * listener. unbind clears everything and may be called only once.
 */
package com.brimebex.buyer.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;

public class UpdateDefultDialog_ViewBinding<T extends UpdateDefultDialog> implements Unbinder {
  protected T target;

  private View viewBlock;

  private View viewUpdate;

  private View viewCancel;

  private View viewNext;

  @UiThread
  public UpdateDefultDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has the wrong type, so a layout change
    // surfaces at bind time.
    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersion'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mLyBottom = Utils.findRequiredViewAsType(source, R.id.ly_bottom, "field 'mLyBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.block_view, "method 'onClick'");
    viewBlock = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances. After one click,
    // any further click on a debounced view is dropped until the main thread runs the re-enable
    // that the first click posted.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_update, "method 'onClick'");
    viewUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onClick'");
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvVersion = null;
    target.mTvContent = null;
    target.mLyBottom = null;

    // Clearing the listeners drops their references to target, so these views no longer hold the
    // dialog.
    viewBlock.setOnClickListener(null);
    viewBlock = null;
    viewUpdate.setOnClickListener(null);
    viewUpdate = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewNext.setOnClickListener(null);
    viewNext = null;

    this.target = null;
  }
}
