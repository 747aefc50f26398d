/*
 * Connects SettingActivity to its layout. The constructor looks up the portrait ImageView and six
 * clickable rows in the source view, stores the portrait in the activity field, and gives each row
 * a debouncing click listener that forwards to onViewClicked. It keeps each row so that unbind can
 * detach the listeners and release the activity. unbind may run only once per binding.
 */
package com.brimebex.buyer.ui.main.account.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  /**
   * The bound activity. It becomes null after unbind, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * Row views are kept only so unbind can remove their listeners.
   */
  private View viewSettingAbout;

  private View viewSettingUserinfo;

  private View viewSettingAddress;

  private View viewSettingUserlogo;

  private View viewSettingContact;

  private View viewSettingAccount;

  @UiThread
  public SettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when the id is missing or has the wrong type; the message names the
    // field or method being bound.
    target.civSettingUserlogo = Utils.findRequiredViewAsType(source, R.id.civ_setting_userlogo, "field 'civSettingUserlogo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rly_setting_userlogo, "method 'onViewClicked'");
    viewSettingUserlogo = view;
    // DebouncingOnClickListener ignores repeat clicks delivered before the previous one has been
    // handled. onViewClicked adds its own DoubleClickUtil check on top of this.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_setting_userinfo, "method 'onViewClicked'");
    viewSettingUserinfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_setting_address, "method 'onViewClicked'");
    viewSettingAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_contact, "method 'onViewClicked'");
    viewSettingContact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_setting_account, "method 'onViewClicked'");
    viewSettingAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_setting_about, "method 'onViewClicked'");
    viewSettingAbout = view;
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
    // A second unbind fails fast instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.civSettingUserlogo = null;

    // Detaching each listener drops the anonymous class's reference to the activity.
    viewSettingUserlogo.setOnClickListener(null);
    viewSettingUserlogo = null;
    viewSettingUserinfo.setOnClickListener(null);
    viewSettingUserinfo = null;
    viewSettingAddress.setOnClickListener(null);
    viewSettingAddress = null;
    viewSettingContact.setOnClickListener(null);
    viewSettingContact = null;
    viewSettingAccount.setOnClickListener(null);
    viewSettingAccount = null;
    viewSettingAbout.setOnClickListener(null);
    viewSettingAbout = null;

    this.target = null;
  }
}
