/*
 * Shows a shop's detail page through a single adapter: initViews reads the supplier code, sets up
 * a ParentRecyclerView with ShopDetailAdapterV2, and asks ShopInfoPresenter to load the detail and
 * log the visit. The presenter answers through ShopInfoView, which stores the detail and hands it
 * to the adapter. The header's collect button goes out through toggleStatus and comes back through
 * showStatus. The toolbar keeps one fixed look, and its only click opens the service search for
 * this shop.
 */
package com.brimebex.buyer.ui.main.shop;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.brimebex.buyer.R;
import com.brimebex.buyer.common.base.BaseActivity;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.model.ShopDetailBean;
import com.brimebex.buyer.ui.adapter.ShopDetailAdapterV2;
import com.brimebex.buyer.ui.main.search.ServiceSearchActivity;
import com.brimebex.buyer.ui.viewholder.ShopHeadViewHolderV2;
import com.brimebex.buyer.util.DensityUtils;
import com.brimebex.buyer.util.DoubleClickUtil;
import com.brimebex.buyer.widget.view.recyclerview.ParentRecyclerView;

public class ShopDetailActivityV2 extends BaseActivity implements ShopInfoView, ShopHeadViewHolderV2.CollectListener {

    @BindView(R.id.rv_shop_detail)
    ParentRecyclerView mRv;

    @BindView(R.id.toolbar)
    ViewGroup mFlShopSearch;


    private LinearLayoutManager layoutManager;
    private ShopDetailAdapterV2 adapter;
    private String supplierCode;
    private ShopDetailBean shopDetail;

    @Override
    protected BasePresenter createPresenter() {
        return new ShopInfoPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_detailv2;
    }

    @Override
    protected View getStateContainer() {
        return null;
    }

    @Override
    protected void initViews() {
        initTitleBar("律师详情");
        setTitle("店铺详情");

        supplierCode = getIntent().getStringExtra("KEY_SUPPLIERCODE");

        // Light status bar mode is set once here; nothing in this class changes it on scroll.
        setStatusBarLightMode(this, true);
        int statusHeight;
        statusHeight = DensityUtils.getStatusBarHeight(this);
        // Pads the toolbar by the status bar height so its content starts below the status bar.
        mFlShopSearch.setPadding(0, statusHeight, 0, 0);

        layoutManager = new LinearLayoutManager(this);
        mRv.setLayoutManager(layoutManager);

        adapter = new ShopDetailAdapterV2(this);
        mRv.setAdapter(adapter);

                // presenter is cast to ShopInfoPresenter because createPresenter returns one.
                if (presenter != null) {
                    // The dialog is closed in showShopDetail, which runs when the detail arrives.
                    showLoadingDialog();
                    ((ShopInfoPresenter)presenter).loadShopDetail(supplierCode);
                    if (!TextUtils.isEmpty(supplierCode)) {
                        ((ShopInfoPresenter)presenter).logShopVisit(supplierCode);
                    }
                }
    }

    private void updateAdapter() {
        // Pushes nothing until a detail has loaded.
        if (shopDetail != null && adapter != null) {
            adapter.setData(shopDetail);
        }
    }

    @Override
    public void showShopDetail(ShopDetailBean shopDetail) {
        // A null detail only closes the dialog and keeps any earlier detail.
        dismissLoadingDialog();
        if (shopDetail != null) {
            this.shopDetail = shopDetail;
            updateAdapter();
        }
    }

    @Override
    public void showStatus(int status, int position) {
        // Status 1 logs the collect event; the local detail is updated for an immediate refresh
        // and then reloaded, and shopDetail is set here because onCollectClick requires it.
        if (status == 1) {
            MobclickAgent.onEvent(this, "event_keep_s");
        }

        shopDetail.setCollect(status);
        ((ShopInfoPresenter)presenter).loadShopDetail(supplierCode);
        updateAdapter();
    }

    @OnClick(R.id.iv_search)
    public void onViewClicked(View view) {
        // When isFastClick returns true for this id, the tap is dropped; iv_search is the only id
        // bound to this method.
        if (DoubleClickUtil.isFastClick(view.getId())){
            return;
        }
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.iv_search: // 搜索服务
                bundle.putString("KEY_SUPPLIERCODE", supplierCode);
                openActivityWithExtras(ServiceSearchActivity.class, bundle);
                break;
        }
    }

    @Override
    public void onCollectClick() {
        // Sends the current collect state to be flipped; the result arrives in showStatus.
        if (checkLogin()) {
            if (presenter != null && shopDetail != null) {
                ((ShopInfoPresenter)presenter).toggleStatus(supplierCode, shopDetail.getCollect(), 0);
            }
        }
    }
}
