/*
 * Shows the personal centre in a RecyclerView with pull-to-refresh. onViewCreated wires the views
 * and the adapter, then calls reloadData, which asks MinePresenter for the data. The presenter
 * answers with showMineData or showError, and both stop the refresh spinner. showMineData also
 * saves the member settings to shared preferences under KEY_SETTING. Taps on the address and on
 * the name open the address manager and the user info screens.
 */
package com.brimebex.buyer.ui.main.mine;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brimebex.buyer.R;
import com.brimebex.buyer.common.base.BaseFragment;
import com.brimebex.buyer.model.MineBean;
import com.brimebex.buyer.model.ServiceBean;
import com.brimebex.buyer.model.SettingBean;
import com.brimebex.buyer.ui.adapter.MineAdapter;
import com.brimebex.buyer.ui.main.MainActivity;
import com.brimebex.buyer.ui.main.account.address.AddressManagerActivity;
import com.brimebex.buyer.ui.main.account.userinfo.UserInfoActivity;
import com.brimebex.buyer.util.SpUtils;

import java.util.ArrayList;

/**
 * 我的: the Mine tab of MainActivity. Its whole page is the head card of MineAdapter.
 */
public class MineFragment extends BaseFragment<MinePresenter> implements MineView,
        SwipeRefreshLayout.OnRefreshListener, MineAdapter.AddressClickListener, MineAdapter.MineNameClickListener {

    private SwipeRefreshLayout mSf;
    private RecyclerView mRv;

    private MineAdapter adapter;

    /**
     * The arguments bundle is empty, and nothing in this fragment reads it.
     */
    public static MineFragment newInstance() {
        Bundle args = new Bundle();
        MineFragment fragment = new MineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected MinePresenter createPresenter() {
        return new MinePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected View getStateTarget() {
        return null;
    }

    /**
     * Views are looked up here, once the layout is this fragment's view.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The light status bar is applied when the view is created; onHiddenChanged applies it
        // again when the tab is shown.
        MainActivity.setStatusBarLightMode(getActivity(), true);
        setPageName("我的");
        mSf = view.findViewById(R.id.sf_mine);
        mRv = view.findViewById(R.id.rv_mine);
        // The adapter casts its context to BaseActivity/MainActivity, so it gets the host activity.
        adapter = new MineAdapter(getActivity());
        adapter.setonAddressClickListener(this);
        adapter.setOnMineNameClickListener(this);
        mRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRv.setAdapter(adapter);
        mSf.setOnRefreshListener(this);
        // Data loads as soon as the views exist, without waiting for a pull.
        reloadData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only on showing, because onViewCreated does not run again when a hidden fragment is
        // shown.
        if (!hidden) {
            MainActivity.setStatusBarLightMode(getActivity(), true);
        }
    }

    /**
     * 刷新个人中心
     */
    public void reloadData() {
        // reloadData is public, so it may run before the presenter is set; the call then does
        // nothing.
        if (presenter != null) {
            presenter.loadMineData();
        }
    }

    @Override
    public void onRefresh() {
        reloadData();
    }

    @Override
    public void showMineData(MineBean mineBean, SettingBean settingBean) {
        // Stopping the spinner first means a pull always ends when data arrives.
        mSf.setRefreshing(false);
        // 下单页按默认客户选择客户类型
        SpUtils.putSharedValue(getActivity(), "KEY_SETTING", settingBean);
        // The services argument is always an empty list here, so only the personal data and the
        // settings reach the adapter.
        adapter.updateData(mineBean, new ArrayList<ServiceBean>(), settingBean);
    }

    @Override
    public void showError(String msg) {
        // The spinner is stopped before delegating, so a failed pull does not keep spinning; the
        // base class then shows the message.
        mSf.setRefreshing(false);
        super.showError(msg);
    }

    @Override
    public void onAddressClick() {
        openActivity(AddressManagerActivity.class);
    }

    @Override
    public void onMineNameClick() {
        openActivity(UserInfoActivity.class);
    }
}
