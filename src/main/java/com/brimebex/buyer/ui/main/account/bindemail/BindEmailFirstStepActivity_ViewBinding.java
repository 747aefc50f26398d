/*
 * Connects BindEmailFirstStepActivity's fields to views and routes clicks on the email row, the
 * clear icon and the check button to onViewClicked. The constructor finds each view by id and
 * fails if one is missing or has the wrong type. It keeps the three clickable views so that unbind
 * can detach their listeners. unbind nulls every bound field and may run only once.
 */
package com.brimebex.buyer.ui.main.account.bindemail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;

public class BindEmailFirstStepActivity_ViewBinding<T extends BindEmailFirstStepActivity> implements Unbinder {
    protected T target;

    /**
     * The three clickable views are kept only so unbind can remove their listeners.
     */
    private View bindEmailRowView;
    private View clearView;
    private View checkView;

    @UiThread
    public BindEmailFirstStepActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // The row is looked up once and used both for the field, after castView checks its type,
        // and as a click source.
        bindEmailRowView = Utils.findRequiredView(source, R.id.bind_email_rl, "field 'mRlBindEmail' and method" +
                " 'onViewClicked'");
        target.mRlBindEmail = Utils.castView(bindEmailRowView, R.id.bind_email_rl, "field 'mRlBindEmail'", RelativeLayout
                .class);
        // Each debounced listener forwards the tapped view, so onViewClicked can tell the three
        // sources apart by id.
        bindEmailRowView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mEdtBindEmail = Utils.findRequiredViewAsType(source, R.id.edt_bind_email, "field 'mEdtBindEmail'", TextInputEditText
                .class);
        clearView = Utils.findRequiredView(source, R.id.iv_bind_email_clear, "field 'mIvBindEmail' and method 'onViewClicked'");
        // The clear icon is bound as a field too, because the activity toggles its visibility as
        // the text changes.
        target.mIvBindEmail = Utils.castView(clearView, R.id.iv_bind_email_clear, "field 'mIvBindEmail'", ImageView
                .class);
        clearView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The check button has no field and is bound only for its click.
        checkView = Utils.findRequiredView(source, R.id.btn_check_email, "method 'onViewClicked'");
        checkView.setOnClickListener(new DebouncingOnClickListener() {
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
        // A second call throws because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRlBindEmail = null;
        target.mEdtBindEmail = null;
        target.mIvBindEmail = null;


        // Listeners are detached before the references are dropped, so the views no longer call
        // into the activity.
        bindEmailRowView.setOnClickListener(null);
        bindEmailRowView = null;
        clearView.setOnClickListener(null);
        clearView = null;
        checkView.setOnClickListener(null);
        checkView = null;

        this.target = null;
    }
}
