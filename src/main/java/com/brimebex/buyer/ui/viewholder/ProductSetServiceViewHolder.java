/*
 * Shows a service page in a ProductSetWebView inside a list row and keeps the row at least one
 * screen height minus 150 dp tall. loadServiceUrl configures and loads the web view. Each content
 * change it reports triggers onGetWebContentHeight, which remeasures the view and sets its layout
 * height.
 */
package com.brimebex.buyer.ui.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.brimebex.buyer.R;
import com.brimebex.buyer.util.DensityUtils;
import com.brimebex.buyer.ui.base.BaseViewHolder;
import com.brimebex.buyer.widget.view.ProductSetWebView;

public class ProductSetServiceViewHolder extends BaseViewHolder {

    @BindView(R.id.wb_service)
    ProductSetWebView mServiceWebView;
    private Context context;

    public ProductSetServiceViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
    }

    public void loadServiceUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            // The row is tagged only when a URL is given; an empty or null URL leaves the web view
            // unconfigured and unloaded.
            itemView.setTag("SERVICE");
            mServiceWebView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    return true;
                }
            });
            // Each content change remeasures the height, so the row grows as the page renders.
            mServiceWebView.setOnContentChangeListener(new ProductSetWebView.OnContentChangeListener() {
                @Override
                public void onContentChanged() {
                    onGetWebContentHeight();
                }
            });
            WebSettings settings = mServiceWebView.getSettings();
            //如果访问的页面中有Javascript,则WebView必须设置支持Javascript
            settings.setJavaScriptEnabled(true);
            settings.setDatabaseEnabled(true);
            settings.supportMultipleWindows();
            //设置是否支持JavaScript在窗口中打开窗口
            settings.setJavaScriptCanOpenWindowsAutomatically(true);
            //启用地理定位
            settings.setGeolocationEnabled(true);
            //开启DOM storage API功能
            settings.setDomStorageEnabled(true);
            settings.setSavePassword(false);
            mServiceWebView.loadUrl(url);
            //取得WebView的焦点
            mServiceWebView.requestFocusFromTouch();
            mServiceWebView.requestFocus();
        }
    }

    @JavascriptInterface
    public void onGetWebContentHeight() {
        // Posting runs the measurement on the view's UI-thread queue, which matters when the
        // method is invoked from JavaScript on a background thread.
        mServiceWebView.post(new Runnable() {
            @Override
            public void run() {
                // measure(0, 0) passes MeasureSpec.UNSPECIFIED for both sides, so the measured
                // height is the content's natural height. For example, if the second entry of
                // getScreenSize is 1920 and dp2px returns 450, the floor is 1470: a page measuring
                // 800 gets 1470, and one measuring 2000 keeps 2000.
                mServiceWebView.measure(0, 0);
                int measuredHeight = mServiceWebView.getMeasuredHeight();
                int height;
                if (measuredHeight < DensityUtils.getScreenSize(context)[1] - DensityUtils.dp2px(context,
                        150)) {
                    height = DensityUtils.getScreenSize(context)[1] - DensityUtils.dp2px(context, 150);
                } else {
                    height = measuredHeight;
                }
                ViewGroup.LayoutParams params = mServiceWebView.getLayoutParams();
                params.height = height;
                mServiceWebView.setLayoutParams(params);
            }
        });
    }
}
