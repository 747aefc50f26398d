/*
 * Shows one product's detail page, built from presenter results that arrive through the view
 * callbacks in any order. On startup it reads the product code from the launching intent and asks
 * the presenter for the detail, the first evaluation and the service list. The detail and
 * evaluation are kept in fields and handed to the single adapter together. The detail's supplier
 * then triggers a recommendations request, and its interview value decides whether the buy button
 * opens a chat or starts an order. A login-success broadcast resumes a purchase that checkLogin
 * blocked, tracked by the awaitingLogin flag.
 */
package com.brimebex.buyer.ui.main.product;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.brimebex.buyer.R;
import com.brimebex.buyer.common.base.BaseActivity;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.common.cache.AppPrefs;
import com.brimebex.buyer.model.EvaluationBean;
import com.brimebex.buyer.model.IMShopInfo;
import com.brimebex.buyer.model.ProductDetailBean;
import com.brimebex.buyer.model.ShopDetailBean;
import com.brimebex.buyer.model.ServiceBean;
import com.brimebex.buyer.ui.adapter.ProductDetailAdapter;
import com.brimebex.buyer.ui.main.order.OrderConfirmActivity;
import com.brimebex.buyer.ui.main.shop.ShopDetailActivity;
import com.brimebex.buyer.util.ChatNavigator;
import com.brimebex.buyer.util.DoubleClickUtil;
import com.brimebex.buyer.widget.view.recyclerview.ParentRecyclerView;
import com.brimebex.buyer.widget.view.HorizontalTabView;
import com.brimebex.buyer.widget.view.RecycleViewDivider;

import java.util.HashMap;
import java.util.List;

/**
 * 服务详情页
 */
public class ProductDetailActivity extends BaseActivity implements ProductDetailView, HorizontalTabView.HorizontalTabListener {

    @BindView(R.id.rv_product_detail)
    ParentRecyclerView mRv;
    @BindView(R.id.iv_product_collect)
    ImageView mIvCollect;
    @BindView(R.id.btn_product_buy)
    AppCompatButton mBtnProductBuy;
    @BindView(R.id.error_view)
    RelativeLayout mRlErrorView;

    private ProductDetailAdapter adapter;
    private LinearLayoutManager layoutManager;
    private String productCode;
    private ProductDetailPresenter presenter;
    private ProductDetailBean productDetail;
    /**
     * Held until both it and productDetail exist, because refreshContent only fills the adapter
     * with the two together.
     */
    private EvaluationBean evaluation;

    /**
     * Stays null until a non-empty recommendations list arrives; adapter positions index into it
     * in onCollectClick, onItemClick and showSupplierStatus.
     */
    private List<ShopDetailBean> recommendList;
    //true: 联系服务商, false: 立即购买
    private boolean interview = false;
    /**
     * Marks a buy click that may have been stopped by checkLogin, so the later login broadcast
     * knows to continue the purchase.
     */
    private boolean awaitingLogin = false;

    /**
     * Keeps the presenter in a field as well as returning it, because the click handlers and
     * request helpers call it directly.
     */
    protected ProductDetailPresenter newPresenter() {
        presenter = new ProductDetailPresenter(this);
        return presenter;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_product_detail;
    }

    @Override
    protected View getStateContainer() {
        return null;
    }

    @OnClick({R.id.ll_product_store, R.id.ll_product_collect, R.id.ll_product_customer, R.id.btn_product_buy, R.id.error_view})
    public void onViewClicked(View view) {
        // Repeated clicks on the same view id that DoubleClickUtil judges too fast are dropped.
        if (DoubleClickUtil.isFastClick(view.getId())) return;
        switch (view.getId()) {
            case R.id.ll_product_store:
                //商铺
                if (productDetail!= null && productDetail.getSupplierInfoBean() != null) {
                    String supplierCode = productDetail.getSupplierInfoBean().getCode();
                    Bundle bundle = new Bundle();
                    bundle.putString("KEY_SUPPLIERCODE", supplierCode);
                    openActivityWithExtras(ShopDetailActivity.class,bundle);
                }
                break;
            case R.id.ll_product_collect:
                //收藏
                if (productDetail!= null && presenter != null && checkLogin()) {
                    // The current collect value is passed so the presenter can toggle it.
                    presenter.toggleStatus(productCode,productDetail.getCollect().intValue());
                }
                break;
            case R.id.ll_product_customer:
                if (checkLogin() && productDetail != null && productDetail.getSupplierInfoBean() != null) {
                    // The shop info comes back through showShopInfo, which opens the chat with
                    // this product's supplier.
                    presenter.loadShopInfo(productDetail.getSupplierInfoBean().getCode(), productCode);
                }
                break;
            case R.id.btn_product_buy:
                // Set before checkLogin, so it is still true when login is required and the
                // success broadcast arrives; cleared at once when already logged in.
                awaitingLogin = true;
                if (checkLogin() && presenter != null) {
                    awaitingLogin = false;
                    // In interview mode the button contacts the supplier through the same
                    // shop-info path as the customer button.
                    if (interview) {
                        if (productDetail.getSupplierInfoBean() != null) {
                            presenter.loadShopInfo(productDetail.getSupplierInfoBean().getCode(), productCode);
                        }
                    } else {
                        // The check code comes back through showDescription, which closes this
                        // loading state and opens order confirmation.
                        presenter.loadDescription(productCode);
                        showNonCancelableLoading();
                    }
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requested only for a logged-in user.
        if (presenter != null && AppPrefs.isLoggedIn()) {
            presenter.loadStockCount(productCode);
        }
    }

    @Override
    protected void initViews() {
        initTitleBar("服务详情");
        setLightStatusBar(true);
        productCode = getIntent().getStringExtra("KEY_PRODUCTCODE");
        // Without a product code the page leaves at once, and return skips the adapter setup and
        // all requests.
        if (TextUtils.isEmpty(productCode)) {
            onBackPressed();
            return;
        }
        layoutManager = new LinearLayoutManager(this);
        adapter = new ProductDetailAdapter(this);
        mRv.setAdapter(adapter);
        mRv.setLayoutManager(layoutManager);
        mRv.addItemDecoration(new RecycleViewDivider(this));
        adapter.setTabListener(this);
        // The evaluation list gets the whole detail object and the current interview flag.
        adapter.setEvaluationListener(new ProductDetailAdapter.DetailActionListener() {
            @Override
            public void onEvaluationClick() {
                Bundle bundle = new Bundle();
                bundle.putSerializable("KEY_PRODUCT", productDetail);
                bundle.putBoolean("KEY_INTERVIEW",interview);
                openActivityWithExtras(EvaluationListActivity.class, bundle);
            }

            @Override
            public void onRecommendAllClick() {
                //不触发
            }
        });

        // The three requests run independently; the loading dialog closes in refreshContent once
        // detail and evaluation are both present, or in showError.
        if (presenter != null) {
            requestProductDetail();
            requestEvaluation();
            requestServices();
            showLoadingDialog();
        }
    }

    private void updateCollectIcon() {
        if (productDetail == null ||productDetail.getCollect() == null) {
            return;
        }
        // A collect value of 0 shows the empty icon; any other value shows the filled one.
        mIvCollect.setImageResource(productDetail.getCollect().intValue() == 0 ? R.mipmap.ico_collect_off : R.mipmap.ico_collect);
    }

    private void requestProductDetail() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("productCode", productCode);
        presenter.loadProductDetail(params);
    }

    private void requestEvaluation() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("productCode", productCode);
        // Page 1 with size 1 fetches only the first evaluation.
        map.put("pageSize", 1);
        map.put("pageNum", 1);
        presenter.loadEvaluation(map);
    }

    private void requestServices() {
        presenter.loadServices(productCode);
    }

    @Override
    public void showProductDetail(ProductDetailBean productDetail) {
        if (productDetail != null) {
            this.productDetail = productDetail;
            ShopDetailBean supplierInfoBean = productDetail.getSupplierInfoBean();
            // The interview flag and button text change only when supplier info is present;
            // otherwise the previous flag stays.
            if (supplierInfoBean != null && presenter != null) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("supplierCode", supplierInfoBean.getCode());
                presenter.loadRecommends(map);
                // An interview value of 1 switches the button to contacting the supplier; any
                // other value selects direct purchase.
                if (productDetail.getProductInfo().interview.intValue() ==1) {
                    mBtnProductBuy.setText("联系服务商");
                    interview = true;
                } else {
                    mBtnProductBuy.setText("立即购买");
                    interview = false;
                }
            }
            // Runs even without supplier info, so the page still fills once the evaluation is
            // present.
            refreshContent();
        }
    }

    @Override
    public void showEvaluation(EvaluationBean evaluationBean) {

        if (evaluationBean != null) {
            evaluation = evaluationBean;
            refreshContent();
        }

    }

    @Override
    public void showRecommends(List<ShopDetailBean> recommendList) {
        // A null or empty result is ignored, leaving any earlier list in place.
        if (recommendList != null && recommendList.size() > 0) {
            if (adapter != null) {
                this.recommendList = recommendList;
                adapter.setRecommendList(this.recommendList);
            }

        }
    }

    @Override
    public void showServices(List<ServiceBean> serviceBeans) {
        // As with recommendations, an empty service list leaves the adapter unchanged.
        if (serviceBeans != null && serviceBeans.size() > 0) {
            adapter.setServiceList(serviceBeans);
        }
    }

    @Override
    public void showShopInfo(IMShopInfo shopInfo) {
        // Uses the supplier code of the currently held detail.
        ChatNavigator.openChat(this, shopInfo,productDetail.getSupplierInfoBean().getCode());
    }

    @Override
    public void showSupplierStatus(int status, int position) {
        if (adapter != null) {
            // The new status is written into the recommended supplier at that position, and the
            // list is set again so the adapter redraws it.
            recommendList.get(position).setCollect(status);
            adapter.setRecommendList(recommendList);
        }
    }

    @Override
    public void showError(String message) {
        showToast(message);
        // Closes both the startup dialog and the non-cancelable loading, since an error may end
        // either kind of request.
        dismissLoadingDialog();
        dismissLoading();
    }

    @Override
    public void showCount(int count) {
        if (productDetail != null) {
            // Stores the returned value as the collect state and updates the icon from it now; the
            // detail fetched again here later replaces productDetail through showProductDetail.
            productDetail.setCollect(count);
            requestProductDetail();
            updateCollectIcon();
        }
    }

    @Override
    public void showDescription(String checkCode) {
        dismissLoading();
        // An empty check code ends the loading without navigating.
        if (!TextUtils.isEmpty(checkCode)) {
            Bundle bundle = new Bundle();
            bundle.putString("KEY_CHECKCODE",checkCode);
           openActivityWithExtras(OrderConfirmActivity.class,bundle);
        }
    }

    /**
     * 需要详情和评论都获取到之后刷新
     */
    private void refreshContent() {
        // Whichever of detail or evaluation arrives second triggers the fill. Any later update to
        // either one pushes both to the adapter again and refreshes the collect icon.
        if (evaluation != null && productDetail != null) {
            dismissLoadingDialog();
            adapter.setDetailAndEvaluation(productDetail, evaluation);
            updateCollectIcon();
        }

    }

    @Override
    public void onCollectClick(int position) {
        // Passes the supplier's current collect value and its position; the result returns through
        // showSupplierStatus with the same position.
        if (presenter != null && recommendList != null && checkLogin()) {
            String supplierCode = recommendList.get(position).getCode();
            int i = recommendList.get(position).getCollect();
            presenter.toggleSupplierStatus(supplierCode, i, position);
        }
    }

    @Override
    public void onItemClick(int position) {
        String supplierCode = recommendList.get(position).getCode();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_SUPPLIERCODE", supplierCode);
        openActivityWithExtras(ShopDetailActivity.class,bundle);
    }

    @Override
    public void showLoading() {
        // Replaces the list with the error view.
        mRlErrorView.setVisibility(View.VISIBLE);
        mRv.setVisibility(View.GONE);
    }

    @Override
    protected IntentFilter createIntentFilter() {
        // Adds the login-success action to the actions the base class already registers.
        IntentFilter filter = super.createIntentFilter();
        // This string must match the action compared in onReceive exactly, or the purchase is
        // never resumed after login.
        filter.addAction("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAgewnnp/cWvtgp+68YszPViRrkvvHUvHpI2JerQ6pNghPYDpOlNx28wUEXexvHfp4qzk0HyR+h/71yvwjpL3hmwBpMRQCoXQJtPO89fu943kQkStFEp0yTMbiOwqzkxYKf/HYoMGCsC3jWuX+Oqw1nbCmA5DYlRVRvdGeqW8fUNcnAI1NvwT8vnVmXcLa934C3nVNiPzconE6mTb8OXwhLOw1HCgTOj31xLdfTUiwnRa/ctV/lmhhJTeO5FjYYC8/nXPcXFJnQEnoe8WvcG4iAqwgeQU3xadQTzIkSuWnesOfCwP+nV08a322vCT6e4sKZz7jxZYomuPZ/WIeGYx+fQIDAQAB.action.ACTION_LOGIN_SUCCESS");
        return filter;
    }

    @Override
    protected void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        if ("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAgewnnp/cWvtgp+68YszPViRrkvvHUvHpI2JerQ6pNghPYDpOlNx28wUEXexvHfp4qzk0HyR+h/71yvwjpL3hmwBpMRQCoXQJtPO89fu943kQkStFEp0yTMbiOwqzkxYKf/HYoMGCsC3jWuX+Oqw1nbCmA5DYlRVRvdGeqW8fUNcnAI1NvwT8vnVmXcLa934C3nVNiPzconE6mTb8OXwhLOw1HCgTOj31xLdfTUiwnRa/ctV/lmhhJTeO5FjYYC8/nXPcXFJnQEnoe8WvcG4iAqwgeQU3xadQTzIkSuWnesOfCwP+nV08a322vCT6e4sKZz7jxZYomuPZ/WIeGYx+fQIDAQAB.action.ACTION_LOGIN_SUCCESS".equals(action)) {
            // Only the direct-purchase path is resumed. A login started from collect or chat
            // leaves awaitingLogin false, so no order is started.
            if (!interview) {   //登录后立即购买
                if (awaitingLogin) {
                    awaitingLogin = false;
                    if (presenter != null) {
                        presenter.loadDescription(productCode);
                        showNonCancelableLoading();
                    }
                }
            }
        } else {
            // All other actions go to the base class handling.
            super.onReceive(context, intent);
        }
    }


}
