/*
 * Lists a shop's services with paging. onActivityCreated connects the RecyclerView to a
 * ShopServiceListAdapter and asks ShopServicePresenter for data, and onLoadMore requests further
 * data. Each non-empty batch that arrives in showServices is appended to services and handed back
 * to the adapter together with its hasMore flag. onIndex turns a position into that service's
 * product code and opens ProductDetailActivityV2 with it. resetPaging empties the accumulated list
 * and sets the presenter's pageNum back to 1.
 */
package com.brimebex.buyer.ui.main.shop.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.brimebex.buyer.R;
import com.brimebex.buyer.common.base.BaseFragment;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.model.ServiceBean;
import com.brimebex.buyer.ui.adapter.BaseListAdapter;
import com.brimebex.buyer.ui.listener.IndexCallback;
import com.brimebex.buyer.ui.main.product.ProductDetailActivityV2;
import com.brimebex.buyer.ui.main.shop.adapter.ShopServiceListAdapter;
import com.brimebex.buyer.widget.view.recyclerview.ChildRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ShopServiceListFragment extends BaseFragment implements BaseListAdapter.LoadMoreListener,IndexCallback,ShopServiceView{
    public static String shopCodeKey = "KEY_SHOPCODE";

    private String shopCode;

    @BindView(R.id.rv_goldenlawyer_list)
    ChildRecyclerView mRv;

    LinearLayoutManager layoutManager;
    ShopServiceListAdapter adapter;

    /**
     * Collects every batch received, and the adapter is given this same list each time.
     */
    private List<ServiceBean> services = new ArrayList<>();



    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_detail_menu;
    }

    @Override
    protected View getStateTarget() {
        return null;
    }

    public static ShopServiceListFragment newInstance(String shopCode){
        Bundle args = new Bundle();

        args.putString(shopCodeKey, shopCode);

        ShopServiceListFragment fragment = new ShopServiceListFragment();

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            shopCode = args.getString(shopCodeKey);
        }
        layoutManager = new LinearLayoutManager(getActivity());

        // The fragment registers itself as the adapter's listener.
        adapter = new ShopServiceListAdapter(context);

        adapter.setListener(this);

        mRv.setLayoutManager(layoutManager);

        mRv.setAdapter(adapter);

        if(presenter != null){
            ((ShopServicePresenter)presenter).loadServices(shopCode);
        }
    }

    public void resetPaging(){
        // Nothing is reset when the list is already empty, so pageNum then stays as the presenter
        // left it.
        if(services != null && services.size() > 0){
            services.clear();
            ((ShopServicePresenter)presenter).pageNum = 1;
        }
    }

    @Override
    public void showError(String m) {
        showToast(m);
    }

    protected ShopServicePresenter newPresenter(){
        return new ShopServicePresenter(this);
    }

    @Override
    public void onLoadMore() {
        if(presenter != null){
            ((ShopServicePresenter)presenter).loadServices(shopCode);
        }
    }

    @Override
    public void showServices(List<ServiceBean> data, boolean hasMore) {
        // A null or empty batch changes nothing, so the adapter keeps its previous load-more
        // setting.
        if(data != null && data.size() > 0){
            services.addAll(data);
            adapter.setLoadMoreEnabled(hasMore);
            adapter.setServices(services);
        }
    }

    @Override
    public void onIndex(int index) {
        // index is used directly as a position in services, so it must follow the order that was
        // handed to the adapter.
        if(services != null && services.size() > 0){
            ServiceBean serviceBean = services.get(index);
            String pCode = serviceBean.getProductCode();

            Bundle bundle = new Bundle();
            bundle.putString("KEY_PRODUCTCODE", pCode);
            openActivityWithExtras(ProductDetailActivityV2.class, bundle);
        }
    }
}
