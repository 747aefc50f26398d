/*
 * ButterKnife binding for ForgetPassWordActivity. The constructor finds each view in source,
 * assigns the activity's fields, and gives five clickable views a DebouncingOnClickListener that
 * forwards to onViewClicked. Those five views are also kept in private fields so that unbind can
 * detach their listeners. unbind clears every field it set and works once; a second call throws
 * IllegalStateException.
 */
package com.brimebex.buyer.ui.forgetpassword;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;

public class ForgetPassWordActivity_ViewBinding<T extends ForgetPassWordActivity> implements Unbinder {
    protected T target;

    /**
     * Each field holds one clickable view so that unbind can remove its listener. The constructor
     * shows which id goes into which field.
     */
    private View view2131296811;
    private View view2131296872;
    private View view2131297307;
    private View view2131297306;
    private View view2131296369;

    @UiThread
    public ForgetPassWordActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with an error naming this description if the layout lacks the id.
        // castView checks the type in the same way.
        view = Utils.findRequiredView(source, R.id.iv_forget_pic_yzm, "field 'mIvForgetPicYzm' and method 'onViewClicked'");
        target.mIvForgetPicYzm = Utils.castView(view, R.id.iv_forget_pic_yzm, "field 'mIvForgetPicYzm'", ImageView.class);
        view2131296811 = view;
        // ButterKnife's debouncing runs before onViewClicked, which then applies its own
        // DoubleClickUtil check on top.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These views have no click handler, so they are fetched and cast in one step and not kept
        // for unbind.
        target.mEditForgetPhone = Utils.findRequiredViewAsType(source, R.id.edt_forgetpwd_phone, "field 'mEditForgetPhone'", TextInputEditText.class);
        target.mEditForgetPicYzm = Utils.findRequiredViewAsType(source, R.id.edt_forgetpwd_code, "field 'mEditForgetPicYzm'", TextInputEditText.class);
        view = Utils.findRequiredView(source, R.id.iv_phone_clear, "field 'mIvPhoneClear' and method 'onViewClicked'");
        target.mIvPhoneClear = Utils.castView(view, R.id.iv_phone_clear, "field 'mIvPhoneClear'", ImageView.class);
        view2131296872 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mLyToRegister = Utils.findRequiredViewAsType(source, R.id.ly_forget_password_to_register, "field 'mLyToRegister'", LinearLayout.class);
        target.mTvToRegister = Utils.findRequiredViewAsType(source, R.id.tv_forget_password_to_register, "field 'mTvToRegister'", TextView.class);
        // btn_check and the two rows are bound for clicks only. The activity has no field for
        // them.
        view = Utils.findRequiredView(source, R.id.btn_check, "method 'onViewClicked'");
        view2131296369 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_forgetpwd_phone, "method 'onViewClicked'");
        view2131297307 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_forfetpwd_pic, "method 'onViewClicked'");
        view2131297306 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind, since the view fields below would already be null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIvForgetPicYzm = null;
        target.mEditForgetPhone = null;
        target.mEditForgetPicYzm = null;
        target.mIvPhoneClear = null;
        target.mLyToRegister = null;
        target.mTvToRegister = null;

        // Removing the listeners drops their references to target, so the views no longer reach
        // the activity.
        view2131296811.setOnClickListener(null);
        view2131296811 = null;
        view2131296872.setOnClickListener(null);
        view2131296872 = null;
        view2131296369.setOnClickListener(null);
        view2131296369 = null;
        view2131297307.setOnClickListener(null);
        view2131297307 = null;
        view2131297306.setOnClickListener(null);
        view2131297306 = null;

        this.target = null;
    }
}
