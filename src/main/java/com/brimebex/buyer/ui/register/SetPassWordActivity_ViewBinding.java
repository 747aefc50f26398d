/*
 * Butter Knife binding for SetPassWordActivity. The constructor finds both password fields and the
 * three clickable views in source, assigns the fields on the target, and sends each click through
 * a DebouncingOnClickListener to target.onViewClicked. unbind undoes this by clearing the fields,
 * removing the listeners and dropping the target, so a second call throws IllegalStateException.
 */
package com.brimebex.buyer.ui.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;

public class SetPassWordActivity_ViewBinding<T extends SetPassWordActivity> implements Unbinder {
  protected T target;

  private View btnRegisterView;

  private View passwordOneRlView;

  private View passwordTwoRlView;

  @UiThread
  public SetPassWordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw when an id is missing from the layout or has another type, so
    // the layout and the activity's fields must agree.
    target.mEditPassWordOne = Utils.findRequiredViewAsType(source, R.id.edt_pass_word_one, "field 'mEditPassWordOne'", TextInputEditText.class);
    target.mEditPassWordTwo = Utils.findRequiredViewAsType(source, R.id.edt_pass_word_two, "field 'mEditPassWordTwo'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_register, "method 'onViewClicked'");
    btnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.password_one_rl, "method 'onViewClicked'");
    passwordOneRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.password_two_rl, "method 'onViewClicked'");
    passwordTwoRlView = view;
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
    // this.target is set to null at the end of unbind, and that is what this check detects on a
    // repeat call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEditPassWordOne = null;
    target.mEditPassWordTwo = null;

    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
    passwordOneRlView.setOnClickListener(null);
    passwordOneRlView = null;
    passwordTwoRlView.setOnClickListener(null);
    passwordTwoRlView = null;

    this.target = null;
  }
}
