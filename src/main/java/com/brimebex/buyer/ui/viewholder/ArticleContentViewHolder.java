/*
 * Binds an article's header, HTML body and like/dislike block into one list row. bindContent fills
 * the text fields and attaches a summary wrapping listener. It loads the body into a web view only
 * when the body differs from the last one loaded, and resizes the web view whenever its content
 * changes. Like and dislike taps go to an OnActionListener. setListener also hands that listener
 * the count and icon views at once, so it must be given a non-null listener.
 */
package com.brimebex.buyer.ui.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brimebex.buyer.R;
import com.brimebex.buyer.model.ArticleDetailBean;
import com.brimebex.buyer.ui.base.BaseViewHolder;
import com.brimebex.buyer.ui.listener.SafeClickListener;
import com.brimebex.buyer.util.TextHelper;
import com.brimebex.buyer.widget.view.ProductSetWebView;

public class ArticleContentViewHolder extends BaseViewHolder{

    private Context mContext;

    private OnActionListener mListener;

    /**
     * Kept so a rebind can detach the previous summary listener; without it every bind would stack
     * another listener on the same TextView.
     */
    private View.OnLayoutChangeListener mSummaryLayoutListener;

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_category)
    TextView mCategory;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.tv_count)
    TextView mTvViewCount;
    @BindView(R.id.tv_summary)
    TextView mTvSummary;
    @BindView(R.id.wb_service)
    ProductSetWebView mServiceWebView;

    @BindView(R.id.tv_like)
    TextView mTvLike;
    @BindView(R.id.tv_unlike)
    TextView mTvUnLike;
    @BindView(R.id.btn_like)
    LinearLayout mBtnLike;
    @BindView(R.id.btn_unlike)
    LinearLayout mBtnUnLike;
    @BindView(R.id.iv_like)
    ImageView mIvLike;
    @BindView(R.id.iv_unlike)
    ImageView mIvUnLike;

    public ArticleContentViewHolder(View itemView, Context context) {
        super(itemView);
        mContext = context;
    }

    public void bindContent(ArticleDetailBean content) {

        if (content != null) {
            itemView.setTag("ArticleContentViewHolder");

            mTvTitle.setText(content.title);
            // The source and the view count get fixed label text before and after the value; a
            // null categoryName shows as the text "null" through string concatenation.
            mCategory.setText("来源：" + content.categoryName);
            mTvDate.setText(content.publishDate);
            mTvViewCount.setText(content.viewCount + "阅读");
            mTvSummary.setText(content.summary);
            if (mSummaryLayoutListener != null) {
                mTvSummary.removeOnLayoutChangeListener(mSummaryLayoutListener);
            }
            mSummaryLayoutListener = new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // On every layout change the summary is replaced by TextHelper.wrapTextToWidth
                    // of itself, so the wrapping follows the view's current width.
                    mTvSummary.setText(TextHelper.wrapTextToWidth(mTvSummary));
                }
            };
            mTvSummary.addOnLayoutChangeListener(mSummaryLayoutListener);

            // Clicked links are loaded by this client into the same web view; returning true tells
            // WebView the URL was already handled.
            mServiceWebView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    return true;
                }
            });
            // Each content change triggers a re-measure, so the web view grows to the height of
            // its page inside the list.
            mServiceWebView.setOnContentChangeListener(new ProductSetWebView.OnContentChangeListener() {
                @Override
                public void onContentChanged() {
                    onGetWebContentHeight();
                }
            });

            // Reload only when the content differs from what the web view already shows
            boolean loadUrl = true;
            if (mServiceWebView != null) {
                if (mServiceWebView.getTag() != null) {
                    // The tag holds the body string stored after the last load. On the first bind
                    // the tag is null and the body loads. On a rebind with an equal body the
                    // reload and re-measure are skipped. A null content.content with a non-null
                    // tag compares unequal and reloads.
                    String serviceContent = (String) mServiceWebView.getTag();
                    if (serviceContent.equals(content.content)) {
                        loadUrl = false;
                    }
                }
            }

            if (loadUrl) {
                WebSettings settings = mServiceWebView.getSettings();
                settings.setJavaScriptEnabled(true);   // 设置支持javascript脚本
                settings.setDatabaseEnabled(true);  // 设置数据库开启
                settings.supportMultipleWindows();
                settings.setJavaScriptCanOpenWindowsAutomatically(true);  // 支持通过JS打开新窗口
                settings.setGeolocationEnabled(true); // 启用地理定位
                settings.setDomStorageEnabled(true); // 开启DOM storage API功能
                settings.setSavePassword(false);
                // The body is prefixed with a header that carries a device-width, non-zoomable
                // viewport and a style that removes margins, breaks long words and caps images at
                // the view width, so the HTML fits the row.
                String data = "<header><meta name='viewport' content='width=device-width, initial-scale=1.0, maximum-scale=1.0, minimum-scale=1.0, user-scalable=no'><style>*{margin: 0; padding: 0;word-break: break-all;}img{max-width: 100%;}</style></header>" + content.content;
                mServiceWebView.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);
                mServiceWebView.requestFocusFromTouch();
                mServiceWebView.requestFocus();
                // Storing the body here is what lets the equality check above skip the next
                // identical bind.
                mServiceWebView.setTag(content.content);
            }

            /**
             * 点赞
             */
            mTvLike.setText(content.likeNum);
            mTvUnLike.setText(content.dislikeNum);

            // Both icons are reset to unselected first. Status 1 selects the like icon, 2 selects
            // the dislike icon, and any other value leaves both unselected.
            resetLikeIcons();
            switch (content.likeStatus){
                default:
                    break;
                case 1:
                    mIvLike.setImageResource(R.mipmap.ic_article_like_sel);
                    break;
                case 2:
                    mIvUnLike.setImageResource(R.mipmap.ic_article_unlike_sel);
                    break;
            }

            // Each button tags the article, and its handler reads the article back and calls the
            // matching listener method only when a listener is set.
            mBtnLike.setTag(content);
            mBtnLike.setOnClickListener(new SafeClickListener() {
                @Override
                protected void onSafeClick(View v) {
                    ArticleDetailBean bean = (ArticleDetailBean)v.getTag();
                    if (mListener != null){
                        mListener.onLikeClick(bean);
                    }
                }
            });

            mBtnUnLike.setTag(content);
            mBtnUnLike.setOnClickListener(new SafeClickListener() {
                @Override
                protected void onSafeClick(View v) {
                    ArticleDetailBean bean = (ArticleDetailBean)v.getTag();
                    if (mListener != null){
                        mListener.onDislikeClick(bean);
                    }
                }
            });
        }

    }

    private void resetLikeIcons(){
        mIvLike.setImageResource(R.mipmap.ic_article_like_no);
        mIvUnLike.setImageResource(R.mipmap.ic_article_unlike_no);
    }


    /**
     * Posting runs the resize on the web view's UI thread after the current layout pass, which
     * also allows calls from other threads. measure(0, 0) passes MeasureSpec.UNSPECIFIED for both
     * sides, so the measured height is the page's natural height. That height is then written into
     * the layout params.
     */
    @JavascriptInterface
    public void onGetWebContentHeight() {
        mServiceWebView.post(new Runnable() {
            @Override
            public void run() {
                mServiceWebView.measure(0, 0);
                int mh = mServiceWebView.getMeasuredHeight();
                ViewGroup.LayoutParams params = mServiceWebView.getLayoutParams();
                params.height = mh;
                mServiceWebView.setLayoutParams(params);
            }
        });
    }

    /**
     * Both pairs of count and icon views are handed over at once, so a null listener would throw
     * here. The listener can keep these views and update counts and icons directly.
     */
    public void setListener(OnActionListener listener) {
        mListener = listener;
        mListener.onLikeViewsReady(mTvLike,mIvLike);
        mListener.onDislikeViewsReady(mTvUnLike,mIvUnLike);
    }

    public interface OnActionListener {
        void onLikeViewsReady(TextView tv,ImageView iv);
        void onDislikeViewsReady(TextView tv,ImageView iv);
        void onLikeClick(ArticleDetailBean article);
        void onDislikeClick(ArticleDetailBean article);
    }
}
