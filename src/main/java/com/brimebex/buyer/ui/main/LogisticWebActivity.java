/*
 * Shows a web page for an order and lets the user copy the order number. initViews reads the order
 * code and URL from Intent extras, shows the code as the title, and loads the URL in a WebView
 * configured as AgreementActivity configures its own. The click handler later copies the stored
 * order code to the clipboard and confirms with a toast.
 */
package com.brimebex.buyer.ui.main;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.OnClick;

import com.brimebex.buyer.R;
import com.brimebex.buyer.common.base.BaseActivity;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.util.SystemUtil;

public class LogisticWebActivity extends BaseActivity  {

    @BindView(R.id.web_view)
    WebView mWebView;

    /**
     * Kept as a field because onViewClicked reads it after initViews has returned.
     */
    private String orderCode;
    private String url;
    @Override
    protected void initViews() {
        setLightStatusBar(true);
        orderCode = getIntent().getStringExtra("KEY_ORDERCODE");
        url = getIntent().getStringExtra("KEY_URL");
        initTitleBar(orderCode);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true after loading here keeps clicked links inside this WebView
                // instead of opening them in another app.
                view.loadUrl(url);
                return true;
            }
        });

        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.supportMultipleWindows();
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setSavePassword(false);
        // The settings above take effect before this first load.
        mWebView.loadUrl(url);
        mWebView.requestFocusFromTouch();
        mWebView.requestFocus();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_logistic_web;
    }

    @Override
    protected View getStateContainer() {
        return null;
    }


    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @OnClick(R.id.tv_copy)
    public void onViewClicked(View view) {
        // Only tv_copy is wired to this handler, so no other id reaches the switch.
        switch (view.getId()) {
            case R.id.tv_copy:
                //复制
                SystemUtil.copyToClipboard(this, "OrderNumber", orderCode);
                // The toast appears right after the copy call, with no check of its outcome.
                showToast("复制成功");
                break;
        }
    }
}
