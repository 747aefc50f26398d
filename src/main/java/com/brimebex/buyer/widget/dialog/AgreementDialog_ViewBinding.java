/*
 * Fills the AgreementDialog's WebView, agree TextView and block view from the layout by id, and
 * clears them on unbind.
 */
package com.brimebex.buyer.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;

public class AgreementDialog_ViewBinding<T extends AgreementDialog> implements Unbinder {
    protected T target;

    @UiThread
    public AgreementDialog_ViewBinding(T target, View source) {
        this.target = target;
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
        target.mTvAgree = Utils.findRequiredViewAsType(source, R.id.tv_agree, "field 'mTvAgree'", TextView.class);
        // block_view is stored as a plain View, so any view type satisfies this lookup; a missing
        // id still throws.
        target.blockView = Utils.findRequiredView(source, R.id.block_view, "field 'blockView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A repeated unbind throws here, since the first one nulled target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.mWebView = null;
        target.mTvAgree = null;
        target.blockView = null;
        this.target = null;
    }
}
