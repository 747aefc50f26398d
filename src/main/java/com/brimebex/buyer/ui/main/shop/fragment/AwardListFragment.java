/*
 * Shows one supplier's awards in a list, or an empty view when there are none. newInstance puts
 * the supplier id in the fragment arguments. onActivityCreated reads it, sets up the list and
 * starts the first load through the presenter, which reports back through showAwards or showError.
 * The firstLoad flag makes onVisible skip its first call, so the initial load happens once and
 * every later return to view reloads.
 */
package com.brimebex.buyer.ui.main.shop.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brimebex.buyer.R;
import com.brimebex.buyer.common.base.BaseFragment;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.model.AwardBean;
import com.brimebex.buyer.ui.adapter.AwardListAdapter;
import com.brimebex.buyer.widget.view.recyclerview.ChildRecyclerView;

import java.util.List;

public class AwardListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, ShopAwardView {
    /**
     * QualificationFragment uses the same key string for its supplier id.
     */
    public static String KEY_SUPPLIER_NAME = "KEY_SUPPLIER";

    @BindView(R.id.rv_award_list)
    ChildRecyclerView mRv;

    @BindView(R.id.empty_view)
    RelativeLayout mRlEmpty;
    @BindView(R.id.iv_empty)
    ImageView mIvEmpty;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;

    private AwardListAdapter adapter;
    private LinearLayoutManager layoutManager;
    private SupplierAwardPresenter presenter;
    private String supplierId;
    private boolean firstLoad = true;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    public static AwardListFragment newInstance(String supplierId) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_SUPPLIER_NAME, supplierId);
        AwardListFragment fragment = new AwardListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_awards;
    }

    @Override
    protected View getStateTarget() {
        return null;
    }

    protected SupplierAwardPresenter newPresenter() {
        // Stores the presenter in the field as well as returning it, because every load call here
        // goes through that field and loading is skipped while it is null.
        return presenter = new SupplierAwardPresenter(this);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        if(firstLoad){
            firstLoad = false;
        }else{
            if (presenter != null) {
                presenter.loadAwards(supplierId);
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            supplierId = bundle.getString(KEY_SUPPLIER_NAME);
        }
        layoutManager = new LinearLayoutManager(getContext());
        adapter = new AwardListAdapter(getContext());
        mRv.setAdapter(adapter);
        mRv.setLayoutManager(layoutManager);
        if (presenter != null) {
            presenter.loadAwards(supplierId);
        }
        // Only prepares the empty view's image and text; showAwards decides later whether it is
        // shown.
        showEmptyView();
    }

    private void showEmptyView() {
        mIvEmpty.setImageResource(R.mipmap.img_noresume);
        mTvEmpty.setText("暂无相关数据");
    }

    @Override
    public void showAwards(List<AwardBean> list) {
        // A null or empty result hides the list without clearing the adapter, so earlier rows stay
        // in it, out of sight.
        if (list == null || list.size() <= 0) {
            mRv.setVisibility(View.GONE);
            mRlEmpty.setVisibility(View.VISIBLE);
        } else {
            if (adapter != null) {
                adapter.setAwards(list);
            }
            mRv.setVisibility(View.VISIBLE);
            mRlEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showError(String message) {
        showToast(message);
    }

    @Override
    public void onRefresh() {
        if (presenter != null) {
            presenter.loadAwards(supplierId);
        }
    }
}
