/*
 * A vertical RecyclerView that lists service entries through a ServiceListAdapter sharing this
 * view's list, so addItems and clear change that list in place and then refresh the adapter.
 * Tapping a row opens the product detail screen with the tapped entry's product code under
 * KEY_PRODUCTCODE. The hosting Context must be a BaseActivity for that call to succeed.
 */
package com.brimebex.buyer.ui.main.lvdatong.widget;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brimebex.buyer.common.base.BaseActivity;
import com.brimebex.buyer.model.ServiceListBean;
import com.brimebex.buyer.ui.main.lvdatong.adapter.ServiceListAdapter;
import com.brimebex.buyer.ui.main.product.ProductDetailActivityV2;
import com.brimebex.buyer.widget.view.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

public class ServiceListview extends RecyclerView{

    private List<ServiceListBean> items = new ArrayList<>();

    private ServiceListAdapter adapter;

    public ServiceListview(Context context) {
        super(context);

        initView(null);
    }

    public ServiceListview(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initView(attrs);
    }

    private void initView(AttributeSet attrs){
        // The list is replaced before the adapter is built, so both share one instance from here
        // on. It must not be reassigned afterwards, or the adapter would keep the old list.
        items = new ArrayList<>();
        adapter  = new ServiceListAdapter(items);

        addItemDecoration(new RecycleViewDivider(getContext()));

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        setLayoutManager(layoutManager);
        setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The position indexes the shared list directly, so the tapped row and the bean
                // that is read match only while the list and the adapter stay in sync.
                bundle.putString("KEY_PRODUCTCODE", items.get(position).getProductCode());
                ((BaseActivity)getContext()).openActivityWithExtras(ProductDetailActivityV2.class, bundle);
            }
        });
    }

    /**
     * New entries are appended, so successive pages accumulate until clear is called.
     */
    public void addItems(List<ServiceListBean> items){
        this.items.addAll(items);
        adapter.notifyDataSetChanged();
    }

    public void clear(){
        this.items.clear();
        adapter.notifyDataSetChanged();
    }
}
