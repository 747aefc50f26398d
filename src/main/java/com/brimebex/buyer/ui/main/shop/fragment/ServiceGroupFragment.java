/*
 * Lists a supplier's service groups and opens the matching screen when one is tapped. The supplier
 * code comes in through the arguments. onActivityCreated builds an adapter over the groupList
 * field and asks the presenter for groups. The presenter returns them through showMoreGroups,
 * which adds them to that same list and refreshes the adapter. The click handler reads from
 * groupList as well, so the list and the adapter must stay in step.
 */
package com.brimebex.buyer.ui.main.shop.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brimebex.buyer.R;
import com.brimebex.buyer.common.base.BaseFragment;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.model.MoreGroupBean;
import com.brimebex.buyer.model.ServiceGroupBean;
import com.brimebex.buyer.ui.main.shop.GroupListActivity;
import com.brimebex.buyer.ui.main.shop.MoreGroupListActivity;
import com.brimebex.buyer.ui.main.shop.adapter.ServiceGroupAdapter;
import com.brimebex.buyer.widget.view.recyclerview.ChildRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ServiceGroupFragment extends BaseFragment implements ShopMoreGroupView {
    @BindView(R.id.rv_goldenlawyer_list)
    ChildRecyclerView mRv;
    private ServiceGroupAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * This list is both the adapter's data and what the click handler reads, so a tapped position
     * maps straight to an entry here.
     */
    private  List<ServiceGroupBean> groupList = new ArrayList<>();
    public static String SHOP_CODE_KEY = "KEY_SHOPCODE";
    private String supplierCode;
    @Override
    protected BasePresenter createPresenter() {
        return initPresenter();
    }
    public static ServiceGroupFragment newInstance(String supplierCode){
        Bundle args = new Bundle();
        args.putString(SHOP_CODE_KEY, supplierCode);
        ServiceGroupFragment fragment = new ServiceGroupFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        if(bundle != null){
            supplierCode = bundle.getString(SHOP_CODE_KEY);
        }
        layoutManager = new LinearLayoutManager(getActivity());
        // Empties the shared list before the adapter is built over it, so groups from an earlier
        // run are not shown again.
        clearGroups();
        adapter = new ServiceGroupAdapter(groupList);
        mRv.setLayoutManager(layoutManager);
        mRv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter's position is used as an index into groupList. This only holds while
                // the two hold the same items in the same order.
                ServiceGroupBean bean = groupList.get(position);
                Bundle bundle = new Bundle();
                // A group id of -1 marks an entry that opens MoreGroupListActivity with only the
                // supplier code. Any other id opens GroupListActivity and passes the group bean as
                // well.
                if(bean.getGroupId()!=-1) {
                    bundle.putSerializable("KEY_GROUP", bean);
                    bundle.putString("KEY_SUPPLIERCODE", supplierCode);
                    openActivityWithExtras(GroupListActivity.class, bundle);
                }else{
                    bundle.putString("KEY_SUPPLIERCODE", supplierCode);
                    openActivityWithExtras(MoreGroupListActivity.class,bundle);
                }
            }
        });
        ((ShopMoreGroupPresenter) presenter).loadMoreGroups(supplierCode,null);
    }

    /**
     * Clears the list only when it is non-null and non-empty. Callers must notify the adapter
     * themselves after calling this.
     */
    public void clearGroups(){
        if(groupList != null && groupList.size() > 0){
            groupList.clear();
        }
    }

    @Override
    public void showError(String errorMsg) {
        this.showToast(errorMsg);
    }

    protected ShopMoreGroupPresenter initPresenter() {
        return new ShopMoreGroupPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_detail_group;
    }

    @Override
    protected View getStateTarget() {
        return null;
    }

    @Override
    public void showMoreGroups(MoreGroupBean bean) {
        // Results are appended, never replaced, so a second load adds its groups after the ones
        // already listed. A null or empty result changes nothing.
        if(bean.list != null && bean.list.size() > 0){
            groupList.addAll(bean.list);
            adapter.notifyDataSetChanged();
        }
    }


}
