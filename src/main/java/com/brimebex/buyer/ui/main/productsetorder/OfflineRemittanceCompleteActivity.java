/*
 * Shows the screen that follows a confirmed offline remittance and holds the order code it
 * received under KEY_ORDERCODE. The order-detail button passes that code to
 * ProductSetOrderDetailActivity, and back opens ProductSetOrderListActivity instead. Both routes
 * set KEY_TOPAY to true and finish this screen afterwards.
 */
package com.brimebex.buyer.ui.main.productsetorder;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.brimebex.buyer.R;
import com.brimebex.buyer.common.base.BaseActivity;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.util.DoubleClickUtil;

public class OfflineRemittanceCompleteActivity extends BaseActivity {

    private String orderCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_offline_remittance_complete;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created, so this screen issues no requests of its own.
        return null;
    }

    @Override
    protected View getStateContainer() {
        return null;
    }

    @Override
    protected void initViews() {
        initTitleBar("确认汇款成功");
        setLightStatusBar(true);
        // This is null if the starting intent lacks the extra, and it is forwarded unchanged.
        orderCode = getIntent().getStringExtra("KEY_ORDERCODE");
    }

    @OnClick(R.id.btn_order_detail)
    public void onViewClicked(View view) {
        // Repeated fast taps on the same view id are dropped before any navigation happens.
        if (DoubleClickUtil.isFastClick(view.getId())) {
            return;
        }
        if (view.getId() == R.id.btn_order_detail) {
            Bundle bundle=new Bundle();
            bundle.putString("KEY_ORDERCODE", orderCode);
            bundle.putBoolean("KEY_TOPAY", true);
            openActivityWithExtras(ProductSetOrderDetailActivity.class, bundle);

            finish();
        }
    }

    @Override
    public void onBackPressed() {
        Bundle bundle=new Bundle();
        // The order list gets KEY_INDEX 1. super.onBackPressed is not called, so back always takes
        // this explicit route.
        bundle.putInt("KEY_INDEX", 1);
        bundle.putBoolean("KEY_TOPAY", true);
        openActivityWithExtras(ProductSetOrderListActivity.class, bundle);

        finish();
    }
}
