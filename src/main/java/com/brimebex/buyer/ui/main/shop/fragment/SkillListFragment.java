/*
 * Shows a supplier's skills in a pull-to-refresh list with an empty-state panel. onActivityCreated
 * reads the supplier code, sets up the list and makes the first ShopSkillPresenter request. Later
 * requests come from pull-to-refresh and from the fragment becoming visible again. Each result
 * arrives in showSkill or showError, and both stop the refresh spinner. shopSkillPresenter is
 * filled in by newPresenter, which createPresenter calls.
 */
package com.brimebex.buyer.ui.main.shop.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brimebex.buyer.R;
import com.brimebex.buyer.common.base.BaseFragment;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.model.ShopSkillBean;
import com.brimebex.buyer.model.SkillBean;
import com.brimebex.buyer.ui.adapter.SkillListAdapter;
import com.brimebex.buyer.widget.VpSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class SkillListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,ShopSkillView{

    /**
     * Argument key shared by newInstance and onActivityCreated.
     */
    public static String supplierKey = "KEY_SUPPLIER";
    private String supplierCode;

    @BindView(R.id.rv_skill_list)
    RecyclerView mRv;

    @BindView(R.id.empty_view)
    RelativeLayout mRlEmpty;

    @BindView(R.id.iv_empty)
    ImageView mIvEmpty;

    @BindView(R.id.tv_empty)
    TextView mTvEmpty;

    @BindView(R.id.sw_skill_list)
    VpSwipeRefreshLayout mSf;

    private LinearLayoutManager layoutManager;
    private SkillListAdapter adapter;

    /**
     * Typed handle to the presenter so calls need no cast. It is set in newPresenter and is
     * null until then.
     */
    private ShopSkillPresenter shopSkillPresenter;

    private List<ShopSkillBean> skills = new ArrayList<>();


    /**
     * The first onVisible only clears this flag, and every later one reloads.
     */
    private boolean initialLoad = true;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_skill;
    }

    @Override
    protected View getStateTarget() {
        return null;
    }

    /**
     * The supplier code is carried in the argument Bundle and read back in onActivityCreated.
     */
    public static SkillListFragment newInstance(String supplierCode){
        Bundle args = new Bundle();

        args.putString(supplierKey,supplierCode);

        SkillListFragment fragment = new SkillListFragment();

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        if(initialLoad){
            initialLoad = false;
            return;
        }
        if(shopSkillPresenter != null){
            shopSkillPresenter.loadSkills(supplierCode);
        }
    }

    protected ShopSkillPresenter newPresenter(){
        shopSkillPresenter = new ShopSkillPresenter(this);
        return shopSkillPresenter;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Bundle args = getArguments();

        if(args != null){
            supplierCode = args.getString(supplierKey);
        }

        // Refresh gestures call onRefresh, which reloads through the same presenter call.
        mSf.setOnRefreshListener(this);

        mSf.setColorSchemeResources(android.R.color.holo_red_light,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_blue_bright);

        layoutManager = new LinearLayoutManager(getContext());
        adapter = new SkillListAdapter(getContext());

        mRv.setAdapter(adapter);
        mRv.setLayoutManager(layoutManager);

        if(shopSkillPresenter != null){
            shopSkillPresenter.loadSkills(supplierCode);
        }
        // This only sets the empty panel's image and text; showSkill decides whether the panel is
        // visible.
        showEmptyState();
    }
    private void showEmptyState(){
        mIvEmpty.setImageResource(R.mipmap.img_noresume);
        mTvEmpty.setText("暂无相关数据");
    }

    @Override
    public void showSkill(SkillBean skillBean) {
        // Both result paths stop the spinner that a pull started.
        if(mSf.isRefreshing()){
            mSf.setRefreshing(false);
        }

        if(skillBean != null){
            //有数据
            skills = skillBean.shopSkillInfoVos;
            // The adapter receives the same list object the bean holds, which replaces its
            // previous items.
            if(adapter != null){
                adapter.setSkills(skills);
            }
            mRv.setVisibility(View.VISIBLE);
            mRlEmpty.setVisibility(View.GONE);
        }else{
            // Only a null bean shows the empty panel; a bean whose list is empty still shows the
            // list.
            mRv.setVisibility(View.GONE);
            mRlEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showError(String m) {
        if(mSf.isRefreshing()){
            mSf.setRefreshing(false);
        }

        showToast(m);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void onRefresh() {
        // Reloads the whole skill set for the supplier, with no paging.
        if(shopSkillPresenter != null){
            shopSkillPresenter.loadSkills(supplierCode);
        }

    }
}
