/*
 * Shows a supplier's works in a list with an empty-state panel. onActivityCreated reads the
 * supplier code, sets up the list and makes the first ShopWorkPresenter request. Later requests
 * come from onRefresh and from onVisible after its first call. Results arrive in showWorks, which
 * shows the list when it has items and the empty panel otherwise.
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
import com.brimebex.buyer.model.WorkBean;
import com.brimebex.buyer.ui.adapter.WorkListAdapter;
import com.brimebex.buyer.widget.view.recyclerview.ChildRecyclerView;

import java.util.List;

public class WorkListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,ShopWorkView{

    /**
     * Argument key written by newInstance and read in onActivityCreated.
     */
    public static String supplierKey = "KEY_SUPPLIER";
    private String supplierCode;

    /**
     * Typed handle to the presenter, set in newPresenter. It is null until that runs, hence
     * the null checks.
     */
    private ShopWorkPresenter shopWorkPresenter;

    @BindView(R.id.rv_work_list)
    ChildRecyclerView mRv;

    @BindView(R.id.empty_view)
    RelativeLayout mRlEmpty;

    @BindView(R.id.iv_empty)
    ImageView mIvEmpty;

    @BindView(R.id.tv_empty)
    TextView mTvEmpty;

    private LinearLayoutManager layoutManager;

    private WorkListAdapter adapter;

    /**
     * The first onVisible only clears this flag, and later calls reload the works.
     */
    private boolean initialLoad = true;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_worklist;
    }

    @Override
    protected View getStateTarget() {
        return null;
    }

    /**
     * The supplier code is carried in the argument Bundle and read back in onActivityCreated.
     */
    public static WorkListFragment newInstance(String supplierCode){
        Bundle bundle = new Bundle();
        bundle.putString(supplierKey,supplierCode);
        WorkListFragment fragment = new WorkListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onVisible(){
        super.onVisible();
        if(initialLoad){
            initialLoad = false;
            return;
        }
        if(shopWorkPresenter != null){
            shopWorkPresenter.loadWorks(supplierCode);
        }
    }

    protected ShopWorkPresenter newPresenter(){
        shopWorkPresenter = new ShopWorkPresenter(this);
        return shopWorkPresenter;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Bundle args = getArguments();

        if(args != null){
            supplierCode = args.getString(supplierKey);
        }

        layoutManager = new LinearLayoutManager(getContext());
        adapter = new WorkListAdapter(getContext());

        mRv.setAdapter(adapter);
        mRv.setLayoutManager(layoutManager);

        if(shopWorkPresenter != null){
           shopWorkPresenter.loadWorks(supplierCode);
        }
        // This only sets the empty panel's image and text; showWorks decides whether the list or
        // the panel is visible.
        showEmptyState();
    }

    private void showEmptyState(){
        mIvEmpty.setImageResource(R.mipmap.img_noresume);
        mTvEmpty.setText("暂无相关数据");
    }

    @Override
    public void showWorks(List<WorkBean> workBeans) {

        // Both a null list and an empty list count as no data and show the empty panel.
        if(workBeans != null && workBeans.size() > 0){
            if(adapter != null){
                // On an empty result the adapter keeps its previous items, which are only hidden.
                adapter.setItems(workBeans);
            }
            mRv.setVisibility(View.VISIBLE);
            mRlEmpty.setVisibility(View.GONE);
        }else{
            mRv.setVisibility(View.GONE);
            mRlEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showError(String m) {
        // Errors are only toasted, and the visibility of the list and the panel stays as it was.
        showToast(m);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void onRefresh() {
        // Reloads with the same call as the first load and touches no spinner state.
        if(shopWorkPresenter != null){
            shopWorkPresenter.loadWorks(supplierCode);
        }
    }
}
