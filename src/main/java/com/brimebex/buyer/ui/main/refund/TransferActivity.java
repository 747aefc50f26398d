/*
 * Shows where a refund's money was returned. initViews reads the refund code, amount and order
 * code from the launching intent, sets up the list, prints the amount and asks
 * RefundTransferPresenter for the transfer entries. showTransfer then fills the adapter when they
 * arrive. Tapping tv_order_detail opens OrderDetailActivity for the stored order code.
 */
package com.brimebex.buyer.ui.main.refund;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brimebex.buyer.R;
import com.brimebex.buyer.common.base.BaseActivity;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.model.RefundTransferBean;
import com.brimebex.buyer.ui.adapter.TransferAdapter;
import com.brimebex.buyer.ui.main.order.OrderDetailActivity;
import com.brimebex.buyer.util.DoubleClickUtil;

/**
 * Describe:退款去向
 */

public class TransferActivity extends BaseActivity implements RefundTransferView {
    @BindView(R.id.rv_transfer)
    RecyclerView mRv;

    @BindView(R.id.tv_refund_price)
    TextView mTvPrice;

    private LinearLayoutManager layoutManager;
    private TransferAdapter adapter;

    /**
     * Holds the last non-null reply so its contents list stays reachable after showTransfer
     * returns.
     */
    private RefundTransferBean refundTransfer;
    /**
     * All three come from intent extras in initViews and are null when an extra is absent;
     * orderCode is reused when order detail is opened.
     */
    private String refundCode, price, orderCode;

    private RefundTransferPresenter presenter;

    @Override
    protected BasePresenter createPresenter() {
        // The base class gets the same instance that initPresenter stores in presenter, so both
        // refer to one object.
        return initPresenter();
    }

    protected RefundTransferPresenter initPresenter() {
        return presenter = new RefundTransferPresenter(this);
    }

    @Override
    protected void initViews() {
        initTitleBar("退款去向");
        setLightStatusBar(true);

        refundCode = getIntent().getStringExtra("KEY_REFUNDCODE");
        price = getIntent().getStringExtra("KEY_PRICE");
        orderCode = getIntent().getStringExtra("KEY_ORDERCODE");

        layoutManager = new LinearLayoutManager(this);
        adapter = new TransferAdapter(this);
        mRv.setAdapter(adapter);
        mRv.setLayoutManager(layoutManager);

        // A missing or empty price leaves the layout's own text; otherwise a price of 12.50 is
        // shown as ¥12.50.
        if (!TextUtils.isEmpty(price)) {
            mTvPrice.setText("¥" + price);
        }

        // presenter is set only once createPresenter has run, so if initViews came first the
        // request would be skipped rather than crash.
        if (presenter != null) {
            presenter.loadTransfer(refundCode);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_transfer;
    }

    @Override
    protected View getStateContainer() {
        return null;
    }

    @Override
    public void showTransfer(RefundTransferBean bean) {
        // A null bean leaves both the list and refundTransfer unchanged; failures arrive through
        // showError instead.
        if (bean != null) {
            refundTransfer = bean;
            adapter.setItems(refundTransfer.contents);
        }
    }

    @Override
    public void showError(String message) {
        showToast(message);
    }

    @OnClick({R.id.tv_order_detail})
    public void onViewClicked(View view) {
        // Returns early when DoubleClickUtil reports a fast repeat for this view id.
        if (DoubleClickUtil.isFastClick(view.getId())) {
            return;
        }
        // Only tv_order_detail is handled; any other id falls through the switch and does nothing.
        switch (view.getId()) {
            case R.id.tv_order_detail:
                Bundle bundle = new Bundle();
                bundle.putString("KEY_ORDERCODE", orderCode);
                // FLAG_ACTIVITY_CLEAR_TOP makes the launch clear the activities above an existing
                // OrderDetailActivity in this task, including this one, rather than stacking
                // another copy on top.
                openActivityWithExtrasAndFlags(OrderDetailActivity.class, bundle, Intent.FLAG_ACTIVITY_CLEAR_TOP);
                break;
        }
    }
}
