/*
 * Shows a supplier's samples in a pull-to-refresh list, with an empty-state panel when there are
 * none. newInstance puts the supplier code into the arguments, and onActivityCreated reads it,
 * sets up the list and starts the first load. The presenter made in initPresenter is kept in
 * samplePresenter. Loading is started again on pull-to-refresh and on each visibility change after
 * the first. The presenter reports back through showSamples or showError. Both stop the refresh
 * spinner, and showSamples switches between the list and the empty panel.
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
import com.brimebex.buyer.model.SampleBean;
import com.brimebex.buyer.ui.adapter.SampleListAdapter;
import com.brimebex.buyer.widget.VpSwipeRefreshLayout;
import com.brimebex.buyer.widget.view.recyclerview.ChildRecyclerView;

import java.util.List;

public class SamplesFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,ShopSampleView{
    @BindView(R.id.rv_sample_list)
    ChildRecyclerView mRv;
    @BindView(R.id.empty_view)
    RelativeLayout mRlEmpty;

    @BindView(R.id.iv_empty)
    ImageView mIvEmpty;

    @BindView(R.id.tv_empty)
    TextView mTvEmpty;

    @BindView(R.id.sw_sample_list)
    VpSwipeRefreshLayout mSf;
    private SampleListAdapter adapter;
    private LinearLayoutManager layoutManager;

    /**
     * This is the argument key for the supplier code. It is shared between newInstance and
     * onActivityCreated.
     */
    public static String SUPPLIER_KEY = "KEY_SUPPLIER";
    private String supplierCode;
    private ShopSamplePresenter samplePresenter;

    @Override
    protected BasePresenter createPresenter() {
        // The base class receives the same presenter object that initPresenter also stores in
        // samplePresenter, so both refer to one instance.
        return initPresenter();
    }

    public static  SamplesFragment newInstance(String supplierCode){
        Bundle args = new Bundle();
        args.putString(SUPPLIER_KEY, supplierCode);
        SamplesFragment fragment = new SamplesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * This is true until the first onVisible call. That call is skipped because onActivityCreated
     * already performs the first load, so only later visibility changes trigger a reload.
     */
    private boolean firstResume = true;

    @Override
    protected void onVisible() {
        super.onVisible();
        if (firstResume) {
            firstResume = false;
            return;
        }
        if(samplePresenter != null){
            samplePresenter.loadSamples(supplierCode);
        }
    }

    @Override
    public void showLoading() {

    }

    /**
     * Besides returning the presenter, this sets samplePresenter as a side effect. The null checks
     * before each load depend on that field having been set.
     */
    protected ShopSamplePresenter initPresenter() {
        samplePresenter = new ShopSamplePresenter(this);
        return samplePresenter;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments, supplierCode stays null and the loads below pass null to the
        // presenter.
        if(bundle != null){
            supplierCode = bundle.getString(SUPPLIER_KEY);
        }
        mSf.setOnRefreshListener(this);
        mSf.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_blue_bright);
        layoutManager = new LinearLayoutManager(getContext());
        adapter = new SampleListAdapter(getContext());
        mRv.setAdapter(adapter);
        mRv.setLayoutManager(layoutManager);
        if(samplePresenter != null){
            samplePresenter.loadSamples(supplierCode);
        }
        initEmptyView();
    }
    private void initEmptyView() {
        // The empty panel gets its image and fixed message once here. showSamples later only
        // changes its visibility.
        mIvEmpty.setImageResource(R.mipmap.img_noresume);
        mTvEmpty.setText("暂无相关数据");
    }
    @Override
    public void showSamples(List<SampleBean> list) {
        // The spinner is stopped whether or not this result came from a pull-to-refresh.
        if (mSf.isRefreshing()) {
            mSf.setRefreshing(false);
        }
        // A null or empty list hides the recycler and shows the empty panel without calling
        // setSamples. Whatever the adapter held before stays in it, only hidden. A list with one
        // or more items replaces the adapter's data and shows the list.
        if(list != null && list.size() > 0){
            adapter.setSamples(list);
            mRv.setVisibility(View.VISIBLE);
            mRlEmpty.setVisibility(View.GONE);
        }else{
            mRv.setVisibility(View.GONE);
            mRlEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showError(String errorMsg) {
        if (mSf.isRefreshing()) {
            mSf.setRefreshing(false);
        }
        // Errors go only to a toast. Visibility of the list and the empty panel is left as it was.
        this.showToast(errorMsg);
    }



    @Override
    public void onRefresh() {
        if(samplePresenter != null){
            samplePresenter.loadSamples(supplierCode);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sample;
    }

    @Override
    protected View getStateTarget() {
        // Returning null gives the base class no view to show loading or error states on.
        return null;
    }


}
