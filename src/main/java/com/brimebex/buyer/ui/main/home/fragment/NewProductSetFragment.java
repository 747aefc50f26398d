/*
 * Shows product sets in a paged list. onActivityCreated routes the adapter's detail-button and
 * load-more callbacks to this fragment, then asks the ProductSetPresenter for a page. Each answer
 * arrives in showProductSets, and each load-more request asks the presenter for another page.
 * clearList sets the presenter's pageNum back to 1, and showProductSets reads that counter to tell
 * a first page from a later one. Tapping a row (onIndex) or its detail button opens
 * ProductSetDetailActivity with the set's id as a string.
 */
package com.brimebex.buyer.ui.main.home.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;

import com.brimebex.buyer.R;
import com.brimebex.buyer.common.base.BaseFragment;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.model.ProductSetBean;
import com.brimebex.buyer.ui.adapter.BaseListAdapter;
import com.brimebex.buyer.ui.adapter.ProductSetListAdapter;
import com.brimebex.buyer.ui.listener.IndexCallback;
import com.brimebex.buyer.ui.main.home.presenter.ProductSetPresenter;
import com.brimebex.buyer.ui.main.home.productset.ProductSetDetailActivity;
import com.brimebex.buyer.ui.main.home.productset.ProductSetListView;
import com.brimebex.buyer.ui.viewholder.ProductSetListViewHolder;
import com.brimebex.buyer.widget.view.layoutmanager.NewLinearLayoutManager;
import com.brimebex.buyer.widget.view.recyclerview.ChildRecyclerView;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class NewProductSetFragment extends BaseFragment implements BaseListAdapter.LoadMoreListener,
        IndexCallback, ProductSetListView, ProductSetListViewHolder.OnDetailClickListener {

    @BindView(R.id.rv_goldenlawyer_list) ChildRecyclerView mRv;

    private NewLinearLayoutManager layoutManager;

    private ProductSetListAdapter adapter;

    /**
     * Holds every row shown across pages. The adapter is handed this same list on each answer, and
     * onIndex looks up rows in it by position.
     */
    private List<ProductSetBean> productSets = new ArrayList<>();

    private Hashtable<Integer, Integer> positionCache = new Hashtable<>();


    @Override protected BasePresenter createPresenter() {
        return providePresenter();
    }

    @Override protected int getLayoutId() {
        return R.layout.fragment_newproductset;
    }

    @Override protected View getStateTarget() {
        return null;
    }

    public static NewProductSetFragment newInstance(String supplierCode) {
        Bundle bundle = new Bundle();
        NewProductSetFragment fragment = new NewProductSetFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        layoutManager = new NewLinearLayoutManager(context);
        adapter = new ProductSetListAdapter(context);
        adapter.setButtonClickListener(this);
        // The adapter's end-of-list requests come back through onLoadMore, which asks the
        // presenter for the next page.
        adapter.setLoadMoreListener(this);
        mRv.setLayoutManager(layoutManager);
        mRv.setAdapter(adapter);

        // Listeners and the adapter are set before loading, because the answer goes straight to
        // adapter methods in showProductSets.
        if (presenter != null) ((ProductSetPresenter) presenter).loadProductSets();
    }

    public ChildRecyclerView getRecyclerView() {
        return mRv;
    }

    // 清空当前列表
    public void clearList() {
        // The reload starts again at the first page, whose answer replaces the rows.
        if (productSets != null && productSets.size() > 0) {
            productSets.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        // The counter is reset even when the list was already empty, so every clearList call makes
        // the next answer count as the first page.
        if (presenter != null) ((ProductSetPresenter) presenter).pageNum = 1;
    }

    protected ProductSetPresenter providePresenter() {
        return new ProductSetPresenter(this);
    }

    /**
     * The first page replaces the rows, and each later batch is added after them. loadMore switches
     * the adapter's load-more on or off. A null or empty batch hides the whole list, including rows
     * from earlier pages.
     */
    @Override public void showProductSets(List<ProductSetBean> products, boolean loadMore) {
        if (products != null && products.size() > 0) {
            // The presenter has set the next page from this answer's page, so 2 means it was the first.
            if (((ProductSetPresenter) presenter).pageNum == 2) productSets.clear();
            // Example: after clearList, an answer of 10 rows arrives with pageNum 2 and leaves 10
            // rows. A second answer of 10 arrives with pageNum 3 and is appended, giving 20.
            productSets.addAll(products);
            // The loadMore flag from the presenter is passed to the adapter on every non-empty
            // answer, so the latest page decides it.
            adapter.setLoadMoreEnabled(loadMore);
            adapter.setProducts(productSets);
            // The list is made visible again here because an earlier empty answer may have set it
            // to GONE.
            mRv.setVisibility(View.VISIBLE);
        } else {
            mRv.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError(String message) {
        showToast(message);
    }

    @Override public void onLoadMore() {
        if (presenter != null) ((ProductSetPresenter) presenter).loadProductSets();
    }

    @Override
    public void onIndex(int index) {
        // An index of -1 is ignored, and so is any tap while productSets is empty.
        if (index != -1 && productSets != null && productSets.size() > 0) {
            Bundle bundle = new Bundle();
            // The numeric id is turned into text by concatenating it with an empty string, and is
            // sent under KEY_PRODUCTSETID.
            bundle.putString("KEY_PRODUCTSETID","" + productSets.get(index).id);
            openActivityWithExtras(ProductSetDetailActivity.class, bundle);
        }
    }

    @Override public void onDetailClick(int productSetId) {
        Bundle bundle = new Bundle();
        // Uses the same key and string form as onIndex, so the detail screen receives the id the
        // same way from both paths.
        bundle.putString("KEY_PRODUCTSETID","" + productSetId);
        openActivityWithExtras(ProductSetDetailActivity.class, bundle);
    }
}
