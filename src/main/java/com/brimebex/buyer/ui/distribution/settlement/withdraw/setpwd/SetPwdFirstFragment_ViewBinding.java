/*
 * Connects the first fragment to its layout. The constructor looks up the tips label, send label,
 * code field and Next button by id and assigns them to the fragment's fields. It also attaches
 * debounced click listeners to the send label and the Next button, both calling onViewClicked.
 * Those two views are kept so unbind can detach their listeners. unbind also nulls every bound
 * field and the target, and a second call throws.
 */
package com.brimebex.buyer.ui.distribution.settlement.withdraw.setpwd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;

public class SetPwdFirstFragment_ViewBinding<T extends SetPwdFirstFragment> implements Unbinder {
    protected T target;

    private View smsTvView;

    private View nextBtnView;

    @UiThread
    public SetPwdFirstFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.tvTips = Utils.findRequiredViewAsType(source, R.id.set_pwd_tips_tv, "field 'tvTips'", TextView.class);
        // One lookup serves both the field and the click handler, and the description names both
        // uses.
        view = Utils.findRequiredView(source, R.id.set_pwd_sms_tv, "field 'tvSms' and method 'onViewClicked'");
        target.tvSms = Utils.castView(view, R.id.set_pwd_sms_tv, "field 'tvSms'", TextView.class);
        smsTvView = view;
        // DebouncingOnClickListener filters rapid repeated clicks before calling the fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.edtSms = Utils.findRequiredViewAsType(source, R.id.set_pwd_sms_edt, "field 'edtSms'", EditText.class);
        view = Utils.findRequiredView(source, R.id.set_pwd_next_btn, "field 'btnNext' and method 'onViewClicked'");
        target.btnNext = Utils.castView(view, R.id.set_pwd_next_btn, "field 'btnNext'", Button.class);
        nextBtnView = view;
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

        target.tvTips = null;
        target.tvSms = null;
        target.edtSms = null;
        target.btnNext = null;

        // Listeners are removed before the references are dropped, so the views stop calling into
        // the fragment.
        smsTvView.setOnClickListener(null);
        smsTvView = null;
        nextBtnView.setOnClickListener(null);
        nextBtnView = null;

        this.target = null;
    }
}
