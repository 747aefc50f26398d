/*
 * ButterKnife binding for ReSetPassWordActivity. It assigns the two password fields and the done
 * button, and attaches DebouncingOnClickListener to three views that forward to onViewClicked.
 * Those views are kept in private fields so that unbind can detach their listeners, and unbind may
 * run only once.
 */
package com.brimebex.buyer.ui.forgetpassword;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.AppCompatButton;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;

public class ReSetPassWordActivity_ViewBinding<T extends ReSetPassWordActivity> implements Unbinder {
    protected T target;

    /**
     * One field per clickable view, assigned in the constructor and cleared in unbind.
     */
    private View view2131296385;
    private View view2131297229;
    private View view2131297230;

    @UiThread
    public ReSetPassWordActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.mEditPassWordOne = Utils.findRequiredViewAsType(source, R.id.edt_pass_word_one, "field 'mEditPassWordOne'", TextInputEditText.class);
        target.mEditPassWordTwo = Utils.findRequiredViewAsType(source, R.id.edt_pass_word_two, "field 'mEditPassWordTwo'", TextInputEditText.class);
        // btn_done is bound both as the mBtnDone field and as a click source, so it is fetched
        // once and cast separately.
        view = Utils.findRequiredView(source, R.id.btn_done, "field 'mBtnDone' and method 'onViewClicked'");
        target.mBtnDone = Utils.castView(view, R.id.btn_done, "field 'mBtnDone'", AppCompatButton.class);
        view2131296385 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The two rows are bound for clicks only. They have no matching field in the activity.
        view = Utils.findRequiredView(source, R.id.password_one_rl, "method 'onViewClicked'");
        view2131297229 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.password_two_rl, "method 'onViewClicked'");
        view2131297230 = view;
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
        // A second unbind throws instead of dereferencing the cleared view fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mEditPassWordOne = null;
        target.mEditPassWordTwo = null;
        target.mBtnDone = null;

        view2131296385.setOnClickListener(null);
        view2131296385 = null;
        view2131297229.setOnClickListener(null);
        view2131297229 = null;
        view2131297230.setOnClickListener(null);
        view2131297230 = null;

        this.target = null;
    }
}
