/*
 * Shows a page obtained by POSTing form data from the launching intent, and closes as soon as that
 * page tries to navigate. initViews reads the URL, sets the title from the order code extra,
 * configures the WebView and installs a client that intercepts navigation, then calls postUrl.
 * postUrl sends the request through OkHttp and, back on the UI thread, either toasts the JSON
 * message or renders the body as HTML.
 */
package com.brimebex.buyer.ui.web;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.brimebex.buyer.R;
import com.brimebex.buyer.common.base.BaseActivity;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.http.Http;
import com.brimebex.buyer.model.BaseResult;
import com.brimebex.buyer.util.LogUtil;
import com.brimebex.buyer.util.StringUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

public class WebViewActivity extends BaseActivity implements WebViewContract {


    @BindView(R.id.wv)
    WebView webView;


    @Override
    protected BasePresenter createPresenter() {
        // Delegates to newPresenter, which a subclass can override to return another
        // WebViewPresenter.
        return newPresenter();
    }

    protected WebViewPresenter newPresenter() {
        return new WebViewPresenter(this);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initViews() {
        final String pageUrl = getUrl();
        initTitle();
        initWebSettings();
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Link taps and redirects in the rendered page land here: code and msg come from
                // the URL's query, msg is URL-decoded and toasted (msg=Paid%20ok shows "Paid ok"),
                // and the activity finishes whatever code holds.
                try {
                    Map<String, Object> stringObjectMap = StringUtils.parseQueryParams(url);
                    String code = (String) stringObjectMap.get("code");
                    String msg = (String) stringObjectMap.get("msg");
                    if (msg != null) {
                        msg = URLDecoder.decode(msg, "UTF-8");
                        WebViewActivity.this.showToast(msg);
                    }
                    LogUtil.logDebug(url);
                    if ("000".equals(code)) {
                        finish();
                    } else {
                        finish();
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // Returning true keeps the WebView from loading the URL itself.
                return true;
            }
        });
        postUrl(pageUrl);
    }

    private void postUrl(String url) {
        FormBody.Builder builder = new FormBody.Builder();
        Map<String, Object> params = getPostParams();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            // Each value is stringified and stripped of double quotes, so "\"A12\"" is sent as A12
            // and a null value as the text null.
            String replace = String.valueOf(entry.getValue()).replaceAll("\"", "");
            builder.add(entry.getKey(), "" + replace);
        }
        Request request = new Request.Builder()
                .url(url)
                .post(builder.build())
                .build();

        // enqueue runs the call on OkHttp's background threads, so both callbacks are off the UI
        // thread; a failure is only printed, leaving the WebView blank.
        Http.createOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String body = response.body().string();
                try {
                    // An empty body yields a null result and nothing is shown; text Gson can't
                    // parse as JSON, such as an HTML page, goes to the catch branch instead.
                    final BaseResult baseResult = new Gson().fromJson(body, BaseResult.class);
                    WebViewActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (baseResult != null) {
                                WebViewActivity.this.showToast(baseResult.getMsg());
                            }
                        }
                    });
                } catch (JsonSyntaxException e) {
                    WebViewActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // With a null base URL the HTML loads as data, so relative links and
                            // resources in it don't resolve against the request URL.
                            webView.loadDataWithBaseURL(null, body, "text/html", "utf-8", null);
                        }
                    });


                }


            }
        });
    }

    private String getUrl() {
        return getIntent().getStringExtra("KEY_URL");
    }

    private void initTitle() {
        initTitleBar(getIntent().getStringExtra("KEY_ORDERCODE"));
    }

    // Context.getParams() is taken by the framework, so the form fields go under this name.
    @SuppressWarnings("unchecked")
    private Map<String, Object> getPostParams() {
        // postUrl iterates this map without a null check, so the launching intent has to supply a
        // Map under KEY_PARAMS.
        return (Map<String, Object>) getIntent().getSerializableExtra("KEY_PARAMS");
    }

    private void initWebSettings() {
        WebSettings settings = webView.getSettings();
        // 设置WebView属性, 能够执行Javascript脚本
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true); // 和setUseWideViewPort(true)一起解决网页自适应问题
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true); // 设置可以访问文件
        settings.setDisplayZoomControls(false); // 不显示webview缩放按钮
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.supportMultipleWindows();
        // LOAD_CACHE_ELSE_NETWORK uses a cached copy even when it has expired, and goes to the
        // network only on a miss.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setNeedInitialFocus(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back first walks the WebView's history and leaves the activity only when there is no
        // earlier page.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack(); // goBack()表示返回webView的上一页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected View getStateContainer() {
        return null;
    }


}
