/*
 * Starts a screen that reads a path and a name from two Intent extras and shows the path in a
 * WebView under a title bar set to the name.
 */
package com.brimebex.buyer.ui.fileopen;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brimebex.buyer.R;
import com.brimebex.buyer.common.base.BaseActivity;
import com.brimebex.buyer.common.base.presenter.BasePresenter;

/**
 * 文件预览: shows an attachment (a URL or a local path) in a WebView, titled with its file name.
 */
public class FileDisplayActivity extends BaseActivity {

    /**
     * The keys KEY_URL and KEY_NAME must match those read in initViews.
     */
    public static void openFile(Context context, String path, String name) {
        Intent intent = new Intent(context, FileDisplayActivity.class);
        intent.putExtra("KEY_URL", path);
        intent.putExtra("KEY_NAME", name);
        context.startActivity(intent);
    }

    /**
     * Same as openFile.
     */
    public static void start(Context context, String path, String name) {
        openFile(context, path, name);
    }

    @Override
    protected void initViews() {
        setLightStatusBar(true);
        initTitleBar(getIntent().getStringExtra("KEY_NAME"));
        String path = getIntent().getStringExtra("KEY_URL");
        WebView webView = findViewById(R.id.web_view);
        // A plain WebViewClient keeps link loads inside this WebView.
        webView.setWebViewClient(new WebViewClient());
        // Needed for local paths, which load as file URLs.
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.loadUrl(path.startsWith("http") ? path : "file://" + path);
    }

    @Override
    protected int getLayoutId() {
        // Reuses the agreement layout, which must hold a WebView with id web_view.
        return R.layout.activity_agreement;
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
