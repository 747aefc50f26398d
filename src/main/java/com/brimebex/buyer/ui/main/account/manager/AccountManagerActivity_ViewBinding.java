/*
 * Connects AccountManagerActivity to its layout. The constructor looks up the five status
 * TextViews by id and stores them in the activity's fields. It then attaches a debouncing click
 * listener to the password, email, phone and WeChat rows and to the logout button, and every
 * listener forwards to onViewClicked. Those five clickable views are kept in fields so unbind can
 * detach their listeners. unbind clears everything once; a second call throws
 * IllegalStateException.
 */
package com.brimebex.buyer.ui.main.account.manager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;

public class AccountManagerActivity_ViewBinding<T extends AccountManagerActivity> implements Unbinder {
  protected T target;

  private View passwordView;

  private View emailView;

  private View phoneView;

  private View wechatView;

  private View logoutView;

  @UiThread
  public AccountManagerActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from the layout or is not a TextView.
    // The quoted field name is used in that error message.
    target.mTvPassStrength = Utils.findRequiredViewAsType(source, R.id.tv_password_strength, "field 'mTvPassStrength'", TextView.class);
    target.mTvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'mTvEmail'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mTvWeChat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'mTvWeChat'", TextView.class);
    target.mTvWeChatNickName = Utils.findRequiredViewAsType(source, R.id.tv_wechat_nickname, "field 'mTvWeChatNickName'", TextView.class);
    // The same pattern repeats for each clickable view: look it up, remember it for unbind, then
    // attach a listener.
    view = Utils.findRequiredView(source, R.id.rl_password, "method 'onViewClicked'");
    passwordView = view;
    // ButterKnife's debouncing listener drops a click that arrives while an earlier click is still
    // being handled. This applies on top of the activity's own DoubleClickUtil check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_email, "method 'onViewClicked'");
    emailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_phone, "method 'onViewClicked'");
    phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wechat, "method 'onViewClicked'");
    wechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_logout, "method 'onViewClicked'");
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target marks the binding as already cleared, because target is set to null at the end
    // of this method.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvPassStrength = null;
    target.mTvEmail = null;
    target.mTvPhone = null;
    target.mTvWeChat = null;
    target.mTvWeChatNickName = null;

    // Detaching the listeners stops the views from keeping the activity reachable through the
    // anonymous listeners.
    passwordView.setOnClickListener(null);
    passwordView = null;
    emailView.setOnClickListener(null);
    emailView = null;
    phoneView.setOnClickListener(null);
    phoneView = null;
    wechatView.setOnClickListener(null);
    wechatView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;

    this.target = null;
  }
}
