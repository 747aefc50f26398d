/*
 * Binds the second fragment's two password fields and Confirm button by id in the constructor, and
 * routes debounced clicks on the button to onViewClicked. unbind clears the fields, removes the
 * button's listener and drops the target. Calling unbind twice throws IllegalStateException.
 */
package com.brimebex.buyer.ui.distribution.settlement.withdraw.setpwd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;

public class SetPwdSecondFragment_ViewBinding<T extends SetPwdSecondFragment> implements Unbinder {
    protected T target;

    private View sureBtnView;

    @UiThread
    public SetPwdSecondFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Throws if a field is missing or is not an EditText, so binding fails before the fragment
        // uses it.
        target.edtFirst = Utils.findRequiredViewAsType(source, R.id.set_pwd_first_edt, "field 'edtFirst'", EditText.class);
        target.edtSecond = Utils.findRequiredViewAsType(source, R.id.set_pwd_second_edt, "field 'edtSecond'", EditText.class);
        view = Utils.findRequiredView(source, R.id.set_pwd_sure_btn, "field 'btnSure' and method 'onViewClicked'");
        target.btnSure = Utils.castView(view, R.id.set_pwd_sure_btn, "field 'btnSure'", Button.class);
        // Kept so unbind can remove the button's click listener.
        sureBtnView = view;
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
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.edtFirst = null;
        target.edtSecond = null;
        target.btnSure = null;

        sureBtnView.setOnClickListener(null);
        sureBtnView = null;

        this.target = null;
    }
}
