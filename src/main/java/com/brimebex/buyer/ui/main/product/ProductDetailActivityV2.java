/*
 * Shows one product, picked by the product code in the intent, as a scrolling list of sections
 * above a web page loaded from the product's link. A bottom bar offers buying, collecting, opening
 * the shop and calling support. initViews wires the views and starts the summary, evaluation and
 * service requests through the presenter, and the ProductInfoView methods below receive the
 * results. showDetailIfReady fills the list only once both the detail and the evaluation are
 * present, in either order. Scrolling the list fades the header from clear to opaque, using a
 * scroll offset built from cached row heights. The buy button either starts a seller chat or opens
 * order confirmation, depending on the interview flag taken from the loaded detail.
 */
package com.brimebex.buyer.ui.main.product;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.brimebex.buyer.R;
import com.brimebex.buyer.common.base.BaseActivity;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.common.cache.AppPrefs;
import com.brimebex.buyer.model.EvaluationBean;
import com.brimebex.buyer.model.IMShopInfo;
import com.brimebex.buyer.model.ProductDetailBean;
import com.brimebex.buyer.model.ServiceBean;
import com.brimebex.buyer.model.ShopDetailBean;
import com.brimebex.buyer.ui.adapter.ProductDetailAdapter;
import com.brimebex.buyer.ui.main.order.OrderConfirmActivity;
import com.brimebex.buyer.ui.main.shop.ShopDetailActivityV2;
import com.brimebex.buyer.ui.viewholder.ProductHeadViewHolder;
import com.brimebex.buyer.util.ChatNavigator;
import com.brimebex.buyer.util.DensityUtils;
import com.brimebex.buyer.util.DoubleClickUtil;
import com.brimebex.buyer.widget.callback.DialogButtonCallback;
import com.brimebex.buyer.widget.dialog.PhoneDialog;
import com.brimebex.buyer.widget.view.recyclerview.ParentRecyclerView;
import com.brimebex.buyer.widget.view.ItemWebView;
import com.brimebex.buyer.widget.view.SlideDetailsLayout;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

/**
 * Implements the store-info and header view holder listeners, so chat and collect taps inside the
 * list land in onImClick and onCollectClick.
 */
public class ProductDetailActivityV2 extends BaseActivity implements ProductInfoView, ProductDetailAdapter.StoreInfoViewHolder.ImClickListener, ProductHeadViewHolder.CollectListener {

    private ProductDetailAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * The same object createPresenter hands to the base class, kept with its concrete type so the
     * product-specific requests can be called; it is null until createPresenter runs, hence the
     * null checks.
     */
    private ProductInfoPresenter presenter;
    /**
     * 商品编码
     */
    private String productCode;
    //首个列表项的高度
    private int firstItemHeight;
    // 头布局的高度
    private int headHeight;
    //服务详情
    private ProductDetailBean productDetail;
    private EvaluationBean evaluation;

    //保存所有listitem的高度值
    private Hashtable<Integer, Integer> childHeights = new Hashtable<>();
    @BindView(R.id.fl_product_head)
    FrameLayout mFlHead;
    @BindView(R.id.fl_product_head_back)
    FrameLayout mFlBack;
    @BindView(R.id.tv_product)
    TextView mTvTitle;
    @BindView(R.id.head_line)
    TextView mHeadLine;
    @BindView(R.id.iv_product_head_back)
    ImageView mIvHeadBack;

    @BindView(R.id.rv_product_detail)
    ParentRecyclerView mRv;
    @BindView(R.id.iv_product_collect)
    ImageView mIvCollect;
    @BindView(R.id.tv_product_coolect)
    TextView mTvCollect;
    @BindView(R.id.btn_product_buy)
    AppCompatButton mBtnProductBuy;
    @BindView(R.id.sdl_product)
    SlideDetailsLayout mSdlView;
    @BindView(R.id.web_product)
    ItemWebView mWebView;
    /**
     * True when the loaded product has interview == 1; it switches the buy button to a seller chat
     * and is passed to the evaluation list. It is only set true in showProductDetail after
     * productDetail is assigned, so productDetail is non-null whenever this is true.
     */
    private boolean isInterview = false;
    private boolean buyClicked = false;

    @Override
    protected void onResume() {
        super.onResume();
        if(presenter!=null&& AppPrefs.isLoggedIn()){
            presenter.loadStockCount(productCode);
        }
    }

    @Override
    protected void initViews() {
        setStatusBarLightMode(this, false);
        setTitle("服务详情");
        productCode = getIntent().getStringExtra("KEY_PRODUCTCODE");
        // Without a product code nothing can be loaded, so the screen closes and the rest of setup
        // is skipped.
        if (TextUtils.isEmpty(productCode)) {
            onBackPressed();
            return;
        }
        //实现透明渐变
        mFlHead.getBackground().mutate().setAlpha(0);
        int statusBarHeight = DensityUtils.getStatusBarHeight(this);
        // The header reaches under the status bar; top padding equal to the status bar height
        // keeps its content below it.
        mFlHead.setPadding(0,statusBarHeight, 0, 0);

        mSdlView.setOnSlideDetailsListener(new SlideDetailsLayout.OnSlideDetailsListener() {
            @Override
            public void onStatusChanged(SlideDetailsLayout.SlideStatus status) {
                if (status == SlideDetailsLayout.SlideStatus.OPEN) {
                    mTvTitle.setText("服务详情");
                } else {
                    mTvTitle.setText("服务信息");
                }
            }
        });


        layoutManager = new LinearLayoutManager(this);
        adapter = new ProductDetailAdapter(this);
        // Only the evaluation tap acts; it passes the current detail, which may still be null, and
        // the interview flag to the evaluation list.
        adapter.setEvaluationListener(new ProductDetailAdapter.DetailActionListener() {
            @Override
            public void onRecommendAllClick() {
            }

            @Override
            public void onEvaluationClick() {
                //评价列表
                Bundle bundle = new Bundle();
                bundle.putSerializable("KEY_PRODUCT", productDetail);
                bundle.putBoolean("KEY_INTERVIEW", isInterview);
                openActivityWithExtras(EvaluationListActivity.class, bundle);
            }
        });
        mRv.setAdapter(adapter);
        mRv.setLayoutManager(layoutManager);
        mRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Captured from the first attached row on the first scroll event and kept from
                // then on.
                if (firstItemHeight == 0) {
                    firstItemHeight = layoutManager.getChildAt(0).getHeight();
                }
                // The offset is measured from a reference row: the first fully visible one or,
                // when none is fully visible because a row is taller than the list, the first
                // partly visible one.
                int pos = layoutManager.findFirstCompletelyVisibleItemPosition();
                if (pos == -1) {
                    pos = layoutManager.findFirstVisibleItemPosition();
                } else {
                    // When row 3 is the first fully visible row and row 2 still sits partly above
                    // it, row 2 is not the reference row, so its height is cached here; otherwise
                    // the sum below would leave it out.
                    if (pos == 3) {
                        int vp = layoutManager.findFirstVisibleItemPosition();
                        if (vp == 2) {
                            View view = layoutManager.findViewByPosition(2);
                            childHeights.put(2, view.getHeight());
                        }
                    }
                }
                // Offset = distance the reference row's top has moved above the list top, plus the
                // cached heights of all rows before it. Example: reference row 1 with its top at
                // -30 and row 0 cached at 400 gives 30 + 400 = 430.
                int scrollY = 0;
                View child = layoutManager.findViewByPosition(pos);
                if (layoutManager.getChildCount() != 0 && child != null) {
                    scrollY = -child.getTop();
                    childHeights.put(pos, child.getHeight());
                    for (int i = 0; i < pos; i++) {
                        if (childHeights.get(i) != null) {
                            scrollY += childHeights.get(i);
                        }
                    }
                }
                // The header changes only after product data has loaded and the list has moved; at
                // scrollY 0 it keeps its current look.
                if (mFlHead != null && productDetail != null && scrollY > 0) {
                    headHeight = mFlHead.getHeight();
                    int baseColor = 255;
                    // Alpha grows linearly over one header height. Example: scrollY 60 with a 120
                    // px header gives round(0.5 × 255) = 128; from scrollY 120 on the value
                    // reaches 255 and the opaque branch runs. A header height of 0 makes the float
                    // division infinite, Math.round returns Integer.MAX_VALUE, and the opaque
                    // branch runs.
                    int alpha = Math.round((float) scrollY / headHeight * 255);
                    if (alpha < baseColor) {
                        // Partly clear header: white back arrow on a translucent circle, no title
                        // or divider, status bar light mode off.
                        mFlHead.getBackground().mutate().setAlpha(alpha);
                        mIvHeadBack.setImageResource(R.mipmap.ico_back_white);
                        mFlBack.setBackgroundResource(R.drawable.bg_shape_circle_80ffffff);
                        mTvTitle.setText("");
                        mHeadLine.setVisibility(View.GONE);
                        setStatusBarLightMode(ProductDetailActivityV2.this, false);
                    } else {
                        // Header fully reached: solid background, dark back arrow without the
                        // circle, title and divider shown, light mode on.
                        mFlHead.getBackground().mutate().setAlpha(255);
                        mIvHeadBack.setImageResource(R.mipmap.ico_back_bl);
                        mFlBack.setBackgroundColor(Color.TRANSPARENT);
                        mTvTitle.setText("服务信息");
                        mHeadLine.setVisibility(View.VISIBLE);
                        setStatusBarLightMode(ProductDetailActivityV2.this, true);
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                int visibleItemCount = layoutManager.getChildCount();
                // Because onScrolled leaves the header untouched at scrollY 0, the header is reset
                // to fully clear here once the list comes to rest with row 0 fully visible,
                // whatever alpha was last applied.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && visibleItemCount > 0) {
                    int firstCompletelyItem = ((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
                    if (firstCompletelyItem == 0) {
                        mFlHead.getBackground().mutate().setAlpha(0);
                        mIvHeadBack.setImageResource(R.mipmap.ico_back_white);
                        mFlBack.setBackgroundResource(R.drawable.bg_shape_circle_80ffffff);
                        mTvTitle.setText("");
                        mHeadLine.setVisibility(View.GONE);
                        setStatusBarLightMode(ProductDetailActivityV2.this, false);
                    }
                }
            }
        });

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links whose scheme is not http or https go to whichever app handles them through
                // ACTION_VIEW; returning true keeps the WebView from loading them itself, and a
                // scheme no app handles is dropped.
                if (!url.startsWith("http:") && !url.startsWith("https:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // No installed app handles this scheme; the link is ignored.
                    }
                    return true;
                } else {
                    // http and https links are loaded in this same view.
                    view.loadUrl(url);
                    return false;
                }
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                return super.shouldInterceptRequest(view, request);
            }
        });

        // A copy of the current layout params with a top margin of status bar height plus 44 dp
        // places the page below the header.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(mWebView.getLayoutParams());
        layoutParams.setMargins(0, statusBarHeight + DensityUtils.dp2px(this, 44), 0, 0);
        mWebView.setLayoutParams(layoutParams);

        WebSettings webSettings = mWebView.getSettings();
        // The product page gets JavaScript, DOM storage and the database API, and its scripts may
        // open windows.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.supportMultipleWindows();
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setSavePassword(true);

        // The requests are started back to back; the loading dialog stays until showDetailIfReady
        // dismisses it once both the detail and the evaluation are present.
        if (presenter != null) {
            loadProductSummary();
            loadEvaluations();
            loadProductDetail();
            showLoadingDialog();
            if (!TextUtils.isEmpty(productCode)) {
                //记录浏览
                presenter.recordBrowse(productCode);//记录浏览量
            }
        }
        // The click is recorded only for logged-in users, separately from the browse record above.
        if(AppPrefs.isLoggedIn()){
            presenter.recordClick(productCode);
        }
    }

    @OnClick({R.id.btn_product_buy, R.id.ll_product_customer, R.id.ll_product_collect, R.id.ll_product_store, R.id.fl_product_head_back})
    public void onViewClicked(View view) {
        // Repeated taps on the same view within the fast-click window are dropped before any
        // action runs.
        if (DoubleClickUtil.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            //立即购买
            case R.id.btn_product_buy:
                buyClicked=true;
                // When checkLogin returns false, nothing is requested.
                if (checkLogin() && presenter != null) {
                    // Interview products are not ordered directly: the seller's shop info is
                    // requested for a chat and a purchase is recorded; with no supplier info
                    // nothing happens.
                    if(isInterview){
                        if (productDetail.getSupplierInfoBean() != null) {
                            presenter.loadShopInfo(productDetail.getSupplierInfoBean().getCode(), productCode);
                            //记录购买量
                            presenter.recordPurchase(productCode);
                        }
                    }else {
                        // Regular products request a checkout code; the non-cancelable loading
                        // dialog is closed in showDescription or showError.
                        presenter.loadDescription(productCode);
                        showNonCancelableLoading();
                    }
                }
                break;
            //在线客服
            case R.id.ll_product_customer:
                showCallDialog();
                break;
            //收藏
            case R.id.ll_product_collect:
                // Sends the current collect state so the presenter can toggle it; the new state is
                // applied in showCount.
                if (productDetail != null && presenter != null && checkLogin()) {
                    presenter.toggleStatus(productCode, productDetail.getCollect());
                }
                break;
            //店铺
            case R.id.ll_product_store:
                // Opens the supplier's shop by its code; does nothing until a detail with supplier
                // info has loaded.
                if (productDetail != null && productDetail.getSupplierInfoBean() != null) {
                    String code = productDetail.getSupplierInfoBean().getCode();
                    Bundle bundle = new Bundle();
                    bundle.putString("KEY_SUPPLIERCODE", code);
                    openActivityWithExtras(ShopDetailActivityV2.class, bundle);
                }
                break;
            case R.id.fl_product_head_back:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        presenter = new ProductInfoPresenter(this);
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_product_detail_v2;
    }

    @Override
    protected View getStateContainer() {
        return null;
    }

    // 详情和评价都已加载后再填充列表
    private void showDetailIfReady() {
        // Both result callbacks call this, so whichever arrives second fills the adapter and the
        // first returns without effect; a repeat of either callback refills the adapter with the
        // latest pair.
        if (evaluation != null && productDetail != null) {
            dismissLoadingDialog();
            adapter.setDetailAndEvaluation(productDetail, evaluation);
            updateCollectView();
        }
    }

    private void updateCollectView(){
        // A null collect state leaves the icon and label as they were; 0 means not collected and
        // any other value means collected.
        if(productDetail!=null&&productDetail.getCollect()!=null){
            mIvCollect.setImageResource(productDetail.getCollect()==0? R.mipmap.ico_collect_off:R.mipmap.ico_collect);
            mTvCollect.setText(productDetail.getCollect()==0? "收藏":"已收藏");
        }
    }

    /**
     * Requests the service list for the product, which is handled by showServices.
     */
    private void loadProductDetail() {
        //获取服务详情数据
        presenter.loadServices(productCode);
    }

    /**
     * Requests the product summary by code; showCount runs it again so the detail reflects a
     * changed collect state.
     */
    private void loadProductSummary() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("productCode", productCode);
        presenter.loadProductDetail(map);
    }

    /**
     * Fetches only page 1 with two evaluations, enough for the preview section; the full list is
     * on the evaluation screen.
     */
    private void loadEvaluations() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("productCode", productCode);
        map.put("pageSize", 2);
        map.put("pageNum", 1);
        presenter.loadEvaluation(map);
    }

    @Override
    public void showProductDetail(ProductDetailBean detail) {
        // A null detail is ignored and the previous one stays.
        if (detail != null) {
            this.productDetail = detail;
            ShopDetailBean supplierInfo = detail.getSupplierInfoBean();
            // The buy label and interview flag change only when supplier info is present and the
            // presenter exists; otherwise they keep their previous values, false on a first load.
            if (supplierInfo != null && presenter != null) {
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("supplierCode", supplierInfo.getCode());
                if (detail.getProductInfo().interview == 1) {//约谈
                    mBtnProductBuy.setText("联系卖家");
                    isInterview = true;
                } else {
                    mBtnProductBuy.setText("立即购买");
                    isInterview = false;
                }
            }
            showDetailIfReady();
            // The product's link is loaded into the web page below the list each time a detail
            // arrives.
            mWebView.loadUrl(productDetail.getProductInfo().link);
        }
    }

    @Override
    public void showEvaluation(EvaluationBean evaluation) {
        if (evaluation != null) {
            this.evaluation = evaluation;
            showDetailIfReady();
        }
    }

    @Override
    public void showServices(List<ServiceBean> serviceList) {
        // A null or empty list leaves the adapter's services unchanged.
        if (serviceList != null) {
            if (serviceList.size() > 0) {
                adapter.setServiceList(serviceList);
            }
        }
    }

    @Override
    public void showShopInfo(IMShopInfo bean) {
        // Relies on productDetail having supplier info, which the buy path that requests shop info
        // checks before asking.
        ChatNavigator.openChat(this, bean, productDetail.getSupplierInfoBean().getCode());
    }

    @Override
    public void showCount(final int count) {
        // The new collect state is stored on the local detail, the summary is fetched again, and
        // the icon and label update at once; a value of 1 also logs an analytics event. Ignored
        // when no detail has loaded.
        if (productDetail != null) {
            if (count==1){
                MobclickAgent.onEvent(this, "event_keep_p");
            }
            productDetail.setCollect(count);
            loadProductSummary();

            updateCollectView();
        }
    }

    @Override
    public void showDescription(String bean) {
        // The loading dialog is closed first, so it closes even when no code came back; only a
        // non-empty code opens order confirmation.
        dismissLoading();
        if (!TextUtils.isEmpty(bean)) {
            Bundle bundle = new Bundle();
            bundle.putString("KEY_CHECKCODE", bean);
            openActivityWithExtras(OrderConfirmActivity.class, bundle);
        }
    }

    @Override
    public void showError(String errMsg) {
        super.showError(errMsg);
        // Besides the base handling, closes any loading dialog, including the non-cancelable one
        // from the buy button.
        dismissLoading();
    }

    @Override
    public void onCollectClick() {
        // Same collect toggle as the bottom bar, reached from the header row in the list.
        if (productDetail != null &&presenter !=null&& checkLogin() ) {
            presenter.toggleStatus(productCode, productDetail.getCollect());
        }
    }

    @Override
    public void onImClick() {
        // The store section's chat button shows the call dialog, the same as the customer-service
        // button.
        showCallDialog();
    }

    //弹出拨打客服电话的对话框
    public void showCallDialog() {
        // The right button has no callback; the left one opens the dialer with the number filled
        // in. ACTION_DIAL only opens the dialer and places no call, so no call permission is
        // needed.
        PhoneDialog.newInstance().setTitle("400-000-0000")
                .setRightButton("取消", null)
                .setLeftButton("拨打", new DialogButtonCallback() {
                    @Override
                    public void onDialogButton(DialogFragment dialog, int which) {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + "4000000000"));
                        startActivity(intent);
                    }
                })
                .showDialog(getSupportFragmentManager());
    }
}
