/*
 * Wires UserInfoActivity to its layout. The constructor looks up each bound view in the source
 * root and fails if a view is missing or of the wrong type. The save text and the sex, birthday
 * and introduction rows each get a debouncing click listener that passes the clicked view to
 * onViewClicked, which switches on its id. The four clickable views are kept in fields so unbind
 * can detach their listeners; unbind also clears every bound field and then the target.
 */
package com.brimebex.buyer.ui.main.account.userinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;

public class UserInfoActivity_ViewBinding<T extends UserInfoActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the save view; each of the next three fields holds one clickable row, matched to its row
   * in the binding code below.
   */
  private View view2131298049;

  private View view2131297390;

  private View view2131297388;

  private View view2131297389;

  @UiThread
  public UserInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler, and the message names both for the
    // error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvToolbarRight' and method 'onViewClicked'");
    target.tvToolbarRight = Utils.castView(view, R.id.tv_save, "field 'tvToolbarRight'", TextView.class);
    view2131298049 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through because a single handler serves all four views.
        target.onViewClicked(p0);
      }
    });
    target.edtUserinfoNickname = Utils.findRequiredViewAsType(source, R.id.edt_userinfo_nickname, "field 'edtUserinfoNickname'", EditText.class);
    target.tvUserinfoSex = Utils.findRequiredViewAsType(source, R.id.tv_userinfo_sex, "field 'tvUserinfoSex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rly_userinfo_sex, "field 'rlyUserinfoSex' and method 'onViewClicked'");
    target.rlyUserinfoSex = Utils.castView(view, R.id.rly_userinfo_sex, "field 'rlyUserinfoSex'", RelativeLayout.class);
    view2131297390 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvUserinfoBday = Utils.findRequiredViewAsType(source, R.id.tv_userinfo_bday, "field 'tvUserinfoBday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rly_userinfo_bday, "field 'rlyUserinfoBday' and method 'onViewClicked'");
    target.rlyUserinfoBday = Utils.castView(view, R.id.rly_userinfo_bday, "field 'rlyUserinfoBday'", RelativeLayout.class);
    view2131297388 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edtUserinfoTel = Utils.findRequiredViewAsType(source, R.id.edt_userinfo_tel, "field 'edtUserinfoTel'", EditText.class);
    target.edtUserinfoWx = Utils.findRequiredViewAsType(source, R.id.edt_userinfo_wx, "field 'edtUserinfoWx'", EditText.class);
    target.edtUserinfoQq = Utils.findRequiredViewAsType(source, R.id.edt_userinfo_qq, "field 'edtUserinfoQq'", EditText.class);
    target.tvUserinfoDes = Utils.findRequiredViewAsType(source, R.id.tv_userinfo_des, "field 'tvUserinfoDes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rly_userinfo_des, "field 'rlyUserinfoDes' and method 'onViewClicked'");
    target.rlyUserinfoDes = Utils.castView(view, R.id.rly_userinfo_des, "field 'rlyUserinfoDes'", RelativeLayout.class);
    view2131297389 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is cleared at the end, so a second unbind throws here rather than touching views
    // that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvToolbarRight = null;
    target.edtUserinfoNickname = null;
    target.tvUserinfoSex = null;
    target.rlyUserinfoSex = null;
    target.tvUserinfoBday = null;
    target.rlyUserinfoBday = null;
    target.edtUserinfoTel = null;
    target.edtUserinfoWx = null;
    target.edtUserinfoQq = null;
    target.tvUserinfoDes = null;
    target.rlyUserinfoDes = null;

    // Removing the listeners stops the clickable views from calling into a screen whose view
    // fields are now null.
    view2131298049.setOnClickListener(null);
    view2131298049 = null;
    view2131297390.setOnClickListener(null);
    view2131297390 = null;
    view2131297388.setOnClickListener(null);
    view2131297388 = null;
    view2131297389.setOnClickListener(null);
    view2131297389 = null;

    this.target = null;
  }
}
