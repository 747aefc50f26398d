/*
 * Shows a web page in a dialog with an agree control. The URL is passed through the fragment
 * arguments and loaded into the WebView in onActivityCreated, where the agree and block views also
 * get their click handlers; onStart then styles the window. Pressing agree calls the registered
 * AgreeListener and then dismisses, while the block view only dismisses.
 */
package com.brimebex.buyer.widget.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;

import com.brimebex.buyer.R;
import com.brimebex.buyer.common.base.BaseDialog;
import com.brimebex.buyer.ui.listener.SafeClickListener;

public class AgreementDialog extends BaseDialog {
    private AgreeListener agreeListener;
    @BindView(R.id.block_view)
    View blockView;
    @BindView(R.id.tv_agree)
    TextView mTvAgree;
    @BindView(R.id.web_view)
    WebView mWebView;
    private String url;

    public interface AgreeListener {
        void onAgree();
    }

    /**
     * Returns a new dialog rather than configuring this one, so setAgreeListener must be called on
     * the returned instance.
     */
    public AgreementDialog withUrl(String url) {
        AgreementDialog dialog = new AgreementDialog();
        Bundle bundle = new Bundle();
        bundle.putString("URL", url);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            this.url = bundle.getString("URL");
        }
        this.mWebView.loadUrl(this.url);
        // keeps link navigation inside the WebView
        this.mWebView.setWebViewClient(new WebViewClient() {
        });
        this.mTvAgree.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // agreeListener must be set before the first click, since it is called without a
                // null check.
                AgreementDialog.this.agreeListener.onAgree();
                AgreementDialog.this.dismiss();
            }
        });
        this.blockView.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                AgreementDialog.this.dismiss();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        // A color of 0 gives the window a fully transparent background.
        window.setBackgroundDrawable(new ColorDrawable(0));
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = 80;
        params.width = -1;
        params.height = -2;
        // Scaling the -2 just assigned gives (int)(-2 * 0.9) = (int)(-1.8) = -1, so -1 is the
        // height actually applied.
        params.height = (int) (params.height * 0.9d);
        window.setAttributes(params);
    }

    public void setAgreeListener(AgreeListener agreeListener) {
        this.agreeListener = agreeListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_agreement;
    }

    @Override
    protected void initViews(View view) {
    }
}
