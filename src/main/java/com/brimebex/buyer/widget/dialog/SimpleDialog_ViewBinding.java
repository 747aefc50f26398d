/*
 * Binds a SimpleDialog's message text and two buttons from the source view into its fields and
 * sends clicks on both buttons to onViewClicked. unbind undoes this once and throws on a repeat
 * call, because target is then null. The private view fields keep the buttons so their listeners
 * can be removed after the dialog's fields are cleared.
 */
package com.brimebex.buyer.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;

public class SimpleDialog_ViewBinding<T extends SimpleDialog> implements Unbinder {
  protected T target;

  private View viewBtnDgLeft;

  private View viewBtnDgRight;

  @UiThread
  public SimpleDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws when the id is missing or the view is not a TextView.
    target.tvDgMsg = Utils.findRequiredViewAsType(source, R.id.tv_dg_msg, "field 'tvDgMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_dg_l, "field 'btnDgLeft' and method 'onViewClicked'");
    target.btnDgLeft = Utils.castView(view, R.id.btn_dg_l, "field 'btnDgLeft'", AppCompatButton.class);
    viewBtnDgLeft = view;
    // Debounced. Both buttons share onViewClicked, which picks the branch from the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_dg_r, "field 'btnDgRight' and method 'onViewClicked'");
    target.btnDgRight = Utils.castView(view, R.id.btn_dg_r, "field 'btnDgRight'", AppCompatButton.class);
    viewBtnDgRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvDgMsg = null;
    target.btnDgLeft = null;
    target.btnDgRight = null;

    // Removes the listeners so the views no longer reference the target through them.
    viewBtnDgLeft.setOnClickListener(null);
    viewBtnDgLeft = null;
    viewBtnDgRight.setOnClickListener(null);
    viewBtnDgRight = null;

    this.target = null;
  }
}
