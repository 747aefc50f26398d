/*
 * Shows a three-column grid of service packages plus a "more" link to the full package list. The
 * first non-empty call creates the grid's layout manager, divider and adapter, and later calls
 * reuse them. Each later call only hands the new list to that same adapter.
 */
package com.brimebex.buyer.ui.viewholder;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.brimebex.buyer.R;
import com.brimebex.buyer.common.base.BaseActivity;
import com.brimebex.buyer.model.LawProductSetBean;
import com.brimebex.buyer.ui.adapter.NewProductSetAdapter;
import com.brimebex.buyer.ui.base.BaseViewHolder;
import com.brimebex.buyer.ui.listener.SafeClickListener;
import com.brimebex.buyer.ui.main.home.productset.ProductSetListActivity;
import com.brimebex.buyer.widget.view.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

/**
 *
 *
 * 首页服务套餐
 */

public class HomeNewProductSetViewHolder extends BaseViewHolder {


    @BindView(R.id.tv_more)
    TextView mTvMore;
    @BindView(R.id.rv_lawyer)
    RecyclerView mRvProductSet;

    private Context context;
    private GridLayoutManager layoutManager;
    private List<LawProductSetBean> productSets = new ArrayList<>();
    /**
     * Stays null until the first non-empty list arrives, so its nullness tells whether the grid
     * has been set up.
     */
    private NewProductSetAdapter adapter;

    public HomeNewProductSetViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
    }

    public void showProductSets(List<LawProductSetBean> productSets) {
        this.productSets = productSets;
        // A null or empty list leaves the grid and the "more" link as they were, although the
        // stored field is still replaced.
        if (this.productSets != null && this.productSets.size() > 0) {
            mTvMore.setOnClickListener(new SafeClickListener() {
                @Override
                protected void onSafeClick(View view) {
                    ((BaseActivity)context).openActivity(ProductSetListActivity.class);
                }
            });
            // Setting up only once keeps the divider from being added again on every refresh,
            // which would stack item decorations.
            if (adapter == null) {
                layoutManager = new GridLayoutManager(context,3);
                mRvProductSet.setLayoutManager(layoutManager);
                adapter = new NewProductSetAdapter(context);
                mRvProductSet.addItemDecoration(new RecycleViewDivider(context));
                mRvProductSet.setAdapter(adapter);
            }
            adapter.setProductSets(productSets);
        }
    }



}
