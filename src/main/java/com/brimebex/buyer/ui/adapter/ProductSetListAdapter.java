/*
 * Lists product sets in a RecyclerView, followed by one extra row: a loading footer when load-more
 * is enabled, or an end marker when it is not. It extends BaseListAdapter and takes
 * isLoadMoreEnabled and loadMoreListener from it. Binding an item row passes its bean to
 * ProductSetListViewHolder, along with the detail click listener when one is set. Binding the
 * footer shows loading text and asks the listener for more data.
 */
package com.brimebex.buyer.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.brimebex.buyer.R;
import com.brimebex.buyer.model.ProductSetBean;
import com.brimebex.buyer.ui.base.BaseViewHolder;
import com.brimebex.buyer.ui.viewholder.BaseFootViewHolder;
import com.brimebex.buyer.ui.viewholder.EndViewHolder;
import com.brimebex.buyer.ui.viewholder.ProductSetListViewHolder;

import java.util.List;

public class ProductSetListAdapter extends BaseListAdapter {
    private Context context;
    private List<ProductSetBean> products;
    /**
     * Package-private. It is set through setButtonClickListener and passed to item holders on
     * bind.
     */
    ProductSetListViewHolder.OnDetailClickListener buttonClickListener;

    public ProductSetListAdapter(Context context) {
        this.context = context;
    }


    /**
     * Keeps the caller's list by reference and redraws all rows.
     */
    public void setProducts(List<ProductSetBean> products) {
        this.products = products;
        notifyDataSetChanged();
    }

    @Override
    @NonNull
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder holder = createHolder(parent, viewType);
        return holder;
    }

    @NonNull
    public BaseViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        switch (viewType) {
            // item
            case 1:
                holder = new ProductSetListViewHolder(LayoutInflater.from(context).inflate(R.layout.list_home_item_incould_productset, parent, false), context);
                break;
            // footer
            case 2:
                holder = new BaseFootViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_foot_view, parent, false), context);
                break;
            // end
            case 3:
                holder = new EndViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_end, parent, false));
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    public void bindHolder(@NonNull BaseViewHolder holder, int position) {
        if (holder instanceof ProductSetListViewHolder) {
            ((ProductSetListViewHolder) holder).bindItem(products.get(position));
            // When no listener is set, a recycled holder keeps whatever listener it was given on
            // an earlier bind.
            if (null != buttonClickListener) {
                ((ProductSetListViewHolder) holder).setOnDetailClickListener(buttonClickListener);
            }
        } else if (holder instanceof BaseFootViewHolder) {
            ((BaseFootViewHolder) holder).setStatusText("正在加载中...");
            // Fires on every footer bind, so a request can be made each time the footer row is
            // rebound.
            if (null != loadMoreListener) {
                loadMoreListener.onLoadMore();
            }
        }
    }


    @Override
    public int getItemCount() {
        // Rows are the products plus one footer or end row, and there are none at all when the
        // list is null or empty. Two products give 3.
        return null != products && products.size() != 0 ? products.size() + 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // With 2 products, positions 0 and 1 are items and 2 is the extra row. isLoadMoreEnabled
        // is read on each call, so its current value decides footer versus end.
        if (position == products.size()) {
            if (isLoadMoreEnabled()) {
                return 2;
            } else {
                return 3;//end
            }
        } else {
            return 1;
        }
    }

    public void setButtonClickListener(ProductSetListViewHolder.OnDetailClickListener listener) {
        this.buttonClickListener = listener;
    }

}
