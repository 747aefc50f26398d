/*
 * Shows one case page in a WebView and lets the page's script call back into the app to open a
 * store chat or a store screen. initViews reads the page URL and case id from the launching
 * intent, limits link navigation to the starting host, loads the page, attaches the bridge and
 * sends a view stat through the presenter. A jsCallIm call saves the supplier code and requests
 * shop info. onShopInfo then sends a second stats request and opens the chat with that saved code.
 */
package com.brimebex.buyer.ui.main.home.lawyercase;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.brimebex.buyer.R;
import com.brimebex.buyer.common.base.BaseActivity;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.model.IMShopInfo;
import com.brimebex.buyer.ui.main.shop.ShopDetailActivityV2;
import com.brimebex.buyer.util.ChatNavigator;
import com.brimebex.buyer.util.JsonUtil;
import com.brimebex.buyer.util.LogUtil;
import com.brimebex.buyer.util.NetworkUtils;

import java.util.List;

public class CaseDetailActivity extends BaseActivity implements CaseDetailView {

    private CaseDetailPresenter presenter;

    @BindView(R.id.web_view)
    WebView mWebView;
    @BindView(R.id.error_view)
    RelativeLayout mRlErrorView;

    private String url;
    private String caseId;
    private String orderCode;
    /**
     * Null until the page calls jsCallIm; each later call overwrites it.
     */
    private String supplierCode;

    @Override
    protected BasePresenter createPresenter() {
        return presenter = new CaseDetailPresenter(this);
    }

    @SuppressLint("JavascriptInterface")
    @Override
    protected void initViews() {
        setLightStatusBar(true);
        initTitleBar("案例详情");

        orderCode = getIntent().getStringExtra("KEY_ORDERCODE");
        url = getIntent().getStringExtra("KEY_URL");
        caseId = getIntent().getStringExtra("KEY_CASEID");

        mWebView.setWebViewClient(new WebViewClient() {
            // Returning true for every link stops the WebView from navigating on its own. A link
            // is loaded only when its host equals the starting URL's host, ignoring case. For a
            // start host of abc, a link with host ABC is followed, while one with host xyz is
            // dropped.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The field is named explicitly because the url parameter shadows it; with no
                // start URL, no link is ever followed.
                String baseUrl = CaseDetailActivity.this.url;
                String host = baseUrl == null ? null : Uri.parse(baseUrl).getHost();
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
        //允许JavaScript执行
        webSettings.setJavaScriptEnabled(true);
        //开启数据库
        webSettings.setDatabaseEnabled(true);
        webSettings.supportMultipleWindows();
        //开启JavaScript可以打开windows
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setSavePassword(true);

        // Offline, the page, the bridge and the view stat are all skipped, and only the error view
        // appears.
        if (NetworkUtils.isNetworkAvailable(this)) {
            mWebView.loadUrl(url);
            mWebView.requestFocusFromTouch();
            mWebView.requestFocus();

            // Page script reaches the bridge methods through a global object named android.
            mWebView.addJavascriptInterface(new JsBridge(), "android");

            if (presenter != null && !TextUtils.isEmpty(caseId)) {
                presenter.loadCaseDetail(caseId);
            }

        } else {
            mRlErrorView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Runs with the result of loadShopInfo. It sends the second stats request for this case, then
     * opens the chat with the supplier code saved by jsCallIm.
     */
    @Override
    public void onShopInfo(IMShopInfo shopInfo) {
        if (presenter != null && !TextUtils.isEmpty(caseId)) {
            presenter.loadCaseComments(caseId);
        }
        ChatNavigator.openChat(this, shopInfo, supplierCode);
    }

    @Override
    public void showLoading() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lawyer_case;
    }

    @Override
    protected View getStateContainer() {
        return null;
    }


    //js交互接口
    public final class JsBridge {
        /**
         * Runs on a WebView thread, not the main thread. The JSON is parsed as an array and only
         * its first entry is read, so the array must hold at least one payload.
         */
        @JavascriptInterface
        public void jsCallIm(String jsonString) {
            LogUtil.logInfo("jsCallIm", jsonString);

            List<JsPayload> jsPayload = JsonUtil.parseToList(jsonString, JsPayload.class);
            JsPayload payload = jsPayload.get(0);
            supplierCode = payload.supplierCode;
            presenter.loadShopInfo(supplierCode);
        }

        /**
         * Opens the store screen for the first payload's supplier code without any network call,
         * and always returns null.
         */
        @JavascriptInterface
        public Object jsCallStore(String jsonString) {
            LogUtil.logInfo("jsCallStore", jsonString);

            List<JsPayload> jsPayload = JsonUtil.parseToList(jsonString,JsPayload .class);
            JsPayload payload = jsPayload.get(0);

            Bundle bundle = new Bundle();
            bundle.putString("KEY_SUPPLIERCODE", payload.supplierCode);
            openActivityWithExtras(ShopDetailActivityV2.class, bundle);

            return null;
        }


        /**
         * Like jsCallJoinPromotionCenter below, this only logs the payload.
         */
        @JavascriptInterface
        public Object jsCallProductDetail(String jsonString) {
            LogUtil.logInfo("jsCallProductDetail", jsonString);
            return null;
        }


        @JavascriptInterface
        public void jsCallJoinPromotionCenter(String jsonString) {
            LogUtil.logInfo("jsCallJoinPromotionCenter", jsonString);
        }

    }

    /**
     * Shape of each entry the bridge parses; only supplierCode is read.
     */
    public class JsPayload {
        public String supplierCode;
    }
}
