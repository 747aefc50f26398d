/*
 * Shows the payment-complete screen for an order and lets the user view that order or buy again.
 * initViews reads the order code, shop name and product name from the launching intent and asks an
 * OrderStatusPresenter for the order status. showOrderStatus then fills the labels. The buy button
 * asks the presenter for a check code for the product, and showProductName opens the order confirm
 * screen with it. The detail button and the back key both replace this screen with the order
 * detail or order list screen.
 */
package com.brimebex.buyer.ui.main.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brimebex.buyer.R;
import com.brimebex.buyer.common.base.BaseActivity;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.model.OrderStatusBean;
import com.brimebex.buyer.util.DoubleClickUtil;

public class PayCompleteActivity extends BaseActivity implements OrderStatusView {
    @BindView(R.id.tv_pay_shop_name)
    TextView mTvShopName;
    @BindView(R.id.tv_pay_order_id)
    TextView mTvOrderId;
    @BindView(R.id.tv_pay_type)
    TextView mTvPayType;
    @BindView(R.id.tv_pay_price)
    TextView mTvPrice;
    private String orderCode;
    private String shopName;
    private String productName;
    /**
     * Assigned in initPresenter, which createPresenter calls. initViews uses it without a null
     * check, so it must be set before initViews runs, or loadOrderStatus throws
     * NullPointerException.
     */
    private OrderStatusPresenter presenter;
    private OrderStatusBean orderStatus;

    @Override
    protected BasePresenter createPresenter() {
        return initPresenter();
    }

    protected OrderStatusPresenter initPresenter() {
        return presenter = new OrderStatusPresenter(this);
    }

    @Override
    protected void initViews() {
        initTitleBar("支付成功");
        setLightStatusBar(true);
        // Any of these extras may be null when the intent lacks them; orderCode is passed to the
        // presenter as read.
        orderCode = getIntent().getStringExtra("KEY_ORDERCODE");
        shopName = getIntent().getStringExtra("KEY_NAME");
        productName = getIntent().getStringExtra("KEY_PRODUCT");
        presenter.loadOrderStatus(orderCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_complete;
    }

    @Override
    protected View getStateContainer() {
        return null;
    }

    @OnClick({R.id.tv_buy, R.id.tv_detail})
    public void onViewClicked(View view) {
        // Clicks that DoubleClickUtil reports as fast for this view id are ignored, on top of the
        // debouncing done by the binding's listeners.
        if (DoubleClickUtil.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_buy:
                // Nothing is opened here; the presenter's answer arrives later in showProductName.
                if (presenter != null)
                    presenter.loadProductName(productName);
                break;
            case R.id.tv_detail:
                Bundle bundle = new Bundle();
                bundle.putString("KEY_ORDERCODE", orderCode);
                bundle.putBoolean("KEY_TOPAY", true);
                // FLAG_ACTIVITY_CLEAR_TOP brings an existing OrderDetailActivity forward and
                // closes the screens above it, and finish removes this one. KEY_TOPAY is always
                // set to true for that screen.
                openActivityWithExtrasAndFlags(OrderDetailActivity.class, bundle, Intent.FLAG_ACTIVITY_CLEAR_TOP);
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The default back action is replaced, since super is not called. The user lands on
        // OrderListActivity, with any screens above an existing instance cleared.
        openActivityWithExtrasAndFlags(OrderListActivity.class, new Bundle(), Intent.FLAG_ACTIVITY_CLEAR_TOP);
        finish();
    }

    @Override
    public void showProductName(String checkCode) {
        // A null or empty check code does nothing, so the user stays on this screen.
        if (!TextUtils.isEmpty(checkCode)) {
            Bundle bundle = new Bundle();
            bundle.putString("KEY_CHECKCODE", checkCode);
            openActivityWithExtras(OrderConfirmActivity.class, bundle);
            finish();
        }
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
    }


    @Override
    public void showOrderStatus(OrderStatusBean bean) {
        this.orderStatus = bean;
        // The shop name and order code come from the intent, not the bean, and an empty value
        // leaves the label's layout text in place.
        if (!TextUtils.isEmpty(shopName))
            mTvShopName.setText(shopName);
        if (!TextUtils.isEmpty(orderCode))
            mTvOrderId.setText(orderCode);
        if (!TextUtils.isEmpty(orderStatus.paymentTypeName))
            mTvPayType.setText(orderStatus.paymentTypeName);
        // The price is the bean's totalIncome with a ¥ prefix; a totalIncome of 99.5 shows as
        // ¥99.5.
        mTvPrice.setText("¥" + bean.orderFeeRespVo.totalIncome);
    }
}
