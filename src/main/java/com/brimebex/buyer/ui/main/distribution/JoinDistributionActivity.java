/*
 * Shows a web page in a WebView and lets that page ask to join through a JavaScript bridge.
 * initViews reads the start address from the intent, keeps navigation on that address's host,
 * enables JavaScript and storage, loads the page and exposes the bridge as "android". A bridge
 * call makes the presenter send the join request, and its success comes back through
 * onJoinSuccess, which closes the screen with a result.
 */
package com.brimebex.buyer.ui.main.distribution;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.brimebex.buyer.R;
import com.brimebex.buyer.common.base.BaseActivity;
import com.brimebex.buyer.common.base.BaseMarker;
import com.brimebex.buyer.common.base.presenter.BasePresenter;

public class JoinDistributionActivity extends BaseActivity implements JoinDistributionView {

    @BindView(R.id.web_view)
    WebView mWebView;
    /**
     * Start address from the "KEY_URL" extra; its host decides which links may load.
     */
    private String url;

    @SuppressLint("JavascriptInterface")
    @Override
    protected void initViews() {
        setTitleText("加入达人");
        setLightStatusBar(true);
        url = getIntent().getStringExtra("KEY_URL");
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The parameter named url shadows the field, so the start address is read through
                // the outer instance.
                String baseUrl = JoinDistributionActivity.this.url;
                String host = baseUrl == null ? null : Uri.parse(baseUrl).getHost();
                // Hosts are compared ignoring case. A link to another host, a link with no host,
                // or any link when no start address was given is not loaded, because true is
                // returned in every case.
                if (host != null && host.equalsIgnoreCase(Uri.parse(url).getHost())) {
                    view.loadUrl(url);
                }
                return true;
            }


            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                return super.shouldInterceptRequest(view, request);
            }
        });
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.supportMultipleWindows();
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setSavePassword(true);

        mWebView.loadUrl(url);
        mWebView.requestFocusFromTouch();
        mWebView.requestFocus();
        mWebView.addJavascriptInterface(new JoinPromotionBridge(), "android");

    }

    private JoinDistributionPresenter joinDistributionPresenter;

    @Override
    protected BasePresenter createPresenter() {
        joinDistributionPresenter = new JoinDistributionPresenter(this);
        return joinDistributionPresenter;
    }

    @Override
    public void onJoinSuccess(BaseMarker t) {
        // A null marker leaves the screen open; a non-null one hands result code 108 to the caller
        // before finishing.
        if (t != null) {
            setResult(108);
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_join_distrbution;
    }

    @Override
    protected View getStateContainer() {
        return null;
    }

    /**
     * 加入达人桥接方法
     */
    public final class JoinPromotionBridge {
        @JavascriptInterface
        public void jsCallJoinPromotionCenter(String params) {
            // The string's contents are never used; only a non-empty value starts the request. A
            // null presenter means createPresenter has not run yet.
            if (!TextUtils.isEmpty(params) && joinDistributionPresenter != null) {
                joinDistributionPresenter.requestJoinPromotion();
            }
        }
    }

}
