/*
 * Connects UserDesActivity to its layout. The constructor looks up the required introduction field
 * and save button in the given root view, failing if either is missing or of the wrong type. It
 * routes save clicks through a debouncing listener to onViewClicked. unbind reverses all of this.
 */
package com.brimebex.buyer.ui.main.account.userinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;

public class UserDesActivity_ViewBinding<T extends UserDesActivity> implements Unbinder {
  protected T target;

  private View view2131296442;

  @UiThread
  public UserDesActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.edtUserinfoDes = Utils.findRequiredViewAsType(source, R.id.edt_userinfo_des, "field 'edtUserinfoDes'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_userinfo_des_save, "method 'onViewClicked'");
    // The button is kept so unbind can remove its listener later.
    view2131296442 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already cleared and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edtUserinfoDes = null;

    view2131296442.setOnClickListener(null);
    view2131296442 = null;

    this.target = null;
  }
}
