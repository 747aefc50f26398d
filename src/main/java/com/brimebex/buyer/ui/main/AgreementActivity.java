/*
 * Shows a single web page. initViews reads a title and a URL from the launching Intent's extras,
 * configures the WebView and loads the URL. There is no presenter and no state container.
 */
package com.brimebex.buyer.ui.main;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.brimebex.buyer.R;
import com.brimebex.buyer.common.base.BaseActivity;
import com.brimebex.buyer.common.base.presenter.BasePresenter;

public class AgreementActivity extends BaseActivity {

    @BindView(R.id.web_view)
    WebView mWebView;

    private String orderCode;
    private String url;
    @Override
    protected void initViews() {
        setLightStatusBar(true);

        // KEY_ORDERCODE is used here only as the title text, and getStringExtra gives null if the
        // extra is absent.
        orderCode = getIntent().getStringExtra("KEY_ORDERCODE");
        url = getIntent().getStringExtra("KEY_URL");
        initTitleBar(orderCode);

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the link here and returning true keeps navigation inside this WebView,
                // so the URL is not handed to another app.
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
        // The settings are applied before loadUrl, so the first page already runs with JavaScript
        // and DOM storage enabled.
        mWebView.loadUrl(url);
        mWebView.requestFocusFromTouch();
        mWebView.requestFocus();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_agreement;
    }

    @Override
    public void showLoading() {

    }

    @Override
    protected View getStateContainer() {
        return null;
    }


    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

}
