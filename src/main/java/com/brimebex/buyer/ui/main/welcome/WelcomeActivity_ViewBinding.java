/*
 * Connects WelcomeActivity's two annotated fields to views in the given source tree and routes the
 * button's clicks to onViewClicked. The constructor looks up each view by id and fails if one is
 * absent or of the wrong type. unbind undoes this once: it clears the fields, removes the click
 * listener and releases the target, so a second call throws.
 */
package com.brimebex.buyer.ui.main.welcome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;

public class WelcomeActivity_ViewBinding<T extends WelcomeActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the listener set on the button.
   */
  private View viewWelcomeBtn;

  @UiThread
  public WelcomeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mWelcomeVP = Utils.findRequiredViewAsType(source, R.id.welcome_vp, "field 'mWelcomeVP'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.welcome_btn, "field 'mBtnWelcome' and method 'onViewClicked'");
    target.mBtnWelcome = Utils.castView(view, R.id.welcome_btn, "field 'mBtnWelcome'", TextView.class);
    viewWelcomeBtn = view;
    // Button clicks pass through DebouncingOnClickListener to onViewClicked, which then applies
    // its own clickFilter test.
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

    target.mWelcomeVP = null;
    target.mBtnWelcome = null;

    viewWelcomeBtn.setOnClickListener(null);
    viewWelcomeBtn = null;

    this.target = null;
  }
}
