/*
 * Runs a paged keyword search over one supplier's services and lists the results. The current
 * keyword and supplier code are kept in fields so that load-more repeats the same query. A tap on
 * the search button reads a new keyword and restarts from page 1. Results arrive in showServices,
 * which appends them to services. A tap on a row opens the product detail for that row's product
 * code.
 */
package com.brimebex.buyer.ui.main.search;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.brimebex.buyer.R;
import com.brimebex.buyer.common.base.BaseActivity;
import com.brimebex.buyer.model.ServiceBean;
import com.brimebex.buyer.ui.adapter.ServiceListAdapter;
import com.brimebex.buyer.ui.listener.IndexCallback;
import com.brimebex.buyer.ui.main.product.ProductDetailActivityV2;

import java.util.ArrayList;
import java.util.List;

/**
 * 店内搜索: searches the services of the shop in KEY_SUPPLIERCODE; it opens with all of them.
 */
public class ServiceSearchActivity extends BaseActivity<SupplierServiceSearchPresenter> implements SupplierServiceSearchView,
        ServiceListAdapter.LoadMoreListener, IndexCallback {

    private EditText mEdtSearch;
    private ServiceListAdapter adapter;
    /**
     * Collects every page of the current query: search empties it and showServices appends to it.
     * onIndex reads it by the adapter's row position.
     */
    private List<ServiceBean> services = new ArrayList<>();
    private String supplierCode;
    /**
     * Starts empty, so the first search from initViews runs with an empty keyword.
     */
    private String keyword = "";

    @Override
    protected SupplierServiceSearchPresenter createPresenter() {
        return new SupplierServiceSearchPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service_search;
    }

    @Override
    protected View getStateContainer() {
        return null;
    }

    @Override
    protected void initViews() {
        setLightStatusBar(true);
        initTitleBar("搜索服务");
        // Sent unchanged with every query; when the extra is absent, getStringExtra gives null and
        // that null is sent.
        supplierCode = getIntent().getStringExtra("KEY_SUPPLIERCODE");
        mEdtSearch = findViewById(R.id.edt_service_search);
        RecyclerView rv = findViewById(R.id.rv_service_search);
        adapter = new ServiceListAdapter(this);
        adapter.setLoadMoreListener(this);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        findViewById(R.id.tv_service_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                // Surrounding spaces are dropped, e.g. " contract " becomes "contract", and a box
                // holding only spaces searches with an empty keyword.
                keyword = mEdtSearch.getText().toString().trim();
                search();
            }
        });
        // Runs once on open so the list is not blank before the user types.
        search();
    }

    private void search() {
        // Resetting the page and clearing the old rows makes a new query replace the results
        // instead of adding to them.
        presenter.pageNum = 1;
        // Cleared before the request is sent; the adapter is handed the list again only when
        // showServices runs.
        services.clear();
        presenter.searchServices(keyword, supplierCode);
    }

    @Override
    public void onLoadMore() {
        // Reuses the stored keyword, not the current text in the box, so edits not yet submitted
        // don't change later pages.
        presenter.searchServices(keyword, supplierCode);
    }

    @Override
    public void showServices(List<ServiceBean> data, boolean hasMore) {
        services.addAll(data);
        adapter.setLoading(hasMore);
        adapter.setServices(services);
    }

    @Override
    public void onIndex(int index) {
        Bundle bundle = new Bundle();
        // The row position indexes services directly, which relies on the adapter's rows being set
        // from this list in order.
        bundle.putString("KEY_PRODUCTCODE", services.get(index).getProductCode());
        openActivityWithExtras(ProductDetailActivityV2.class, bundle);
    }
}
