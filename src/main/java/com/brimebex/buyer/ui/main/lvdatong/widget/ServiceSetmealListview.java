/*
 * A vertical RecyclerView that lists product sets through a ServiceSetmealListAdapter sharing this
 * view's list; addItems appends to that list and clear empties it, and both refresh the adapter.
 * Tapping a row opens ProductSetDetailActivity for that set. The hosting Context must be a
 * BaseActivity for that call to succeed.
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
import com.brimebex.buyer.model.ProductSetBean;
import com.brimebex.buyer.ui.main.home.productset.ProductSetDetailActivity;
import com.brimebex.buyer.ui.main.lvdatong.adapter.ServiceSetmealListAdapter;
import com.brimebex.buyer.widget.view.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

public class ServiceSetmealListview extends RecyclerView{

    private List<ProductSetBean> items = new ArrayList<>();

    private ServiceSetmealListAdapter adapter;

    public ServiceSetmealListview(Context context) {
        super(context);

        initView(null);
    }

    public ServiceSetmealListview(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initView(attrs);
    }

    private void initView(AttributeSet attrs){
        // Replaced before the adapter is created, so the adapter renders this exact instance.
        // Later changes must mutate it rather than assign a new list.
        items = new ArrayList<>();
        adapter  = new ServiceSetmealListAdapter(items);

        addItemDecoration(new RecycleViewDivider(getContext()));

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        setLayoutManager(layoutManager);
        setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The numeric id is turned into a string by concatenation and sent under
                // KEY_PRODUCTSETID, so the receiving screen reads it as a string.
                bundle.putString("KEY_PRODUCTSETID", items.get(position).getId() + "");
                ((BaseActivity)getContext()).openActivityWithExtras(ProductSetDetailActivity.class, bundle);
            }
        });
    }

    /**
     * Appends, keeping earlier entries, and then redraws the whole list.
     */
    public void addItems(List<ProductSetBean> items){
        this.items.addAll(items);
        adapter.notifyDataSetChanged();
    }

    public void clear(){
        this.items.clear();
        adapter.notifyDataSetChanged();
    }
}
