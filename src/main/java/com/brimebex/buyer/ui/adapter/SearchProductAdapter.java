/*
 * Feeds a RecyclerView with product rows plus one trailing row, which is either a loading footer
 * or an end-of-list hint. getItemCount and getItemViewType pick each row's kind from the list size
 * and the loading flag, createItemViewHolder inflates a matching holder, and bindViewHolder fills
 * it. Binding the loading footer is what fires the load-more callback. The caller then sets the
 * loading flag and passes the longer list through setProducts. The item click listener reaches
 * product holders only when they are created, so it must be set before rows are first inflated.
 */
package com.brimebex.buyer.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.brimebex.buyer.R;
import com.brimebex.buyer.model.ProductListBean;
import com.brimebex.buyer.ui.base.BaseViewHolder;
import com.brimebex.buyer.ui.listener.IndexCallback;
import com.brimebex.buyer.ui.viewholder.BaseFootViewHolder;
import com.brimebex.buyer.ui.viewholder.EndViewHolder;
import com.brimebex.buyer.ui.viewholder.ProductViewHolder;

import java.util.List;

public class SearchProductAdapter  extends RecyclerView.Adapter{
    private Context context;
    private IndexCallback itemClickListener;
    /**
     * Picks the kind of the trailing row: true gives the loading footer, false the end hint.
     * Changing it calls no notify method, so a row already shown keeps its kind until the adapter
     * is refreshed, for example by setProducts.
     */
    private boolean loading = false;

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    private List<ProductListBean> products;
    private SearchProductAdapter.LoadMoreListener loadMoreListener;

    public SearchProductAdapter(Context context) {
        this.context = context;
    }

    public void setProducts(List<ProductListBean> products) {
        this.products = products;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((BaseViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @NonNull
    public BaseViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder result = null;
        // Types 1, 2 and 3 are the values getItemViewType returns for a product row, the loading
        // footer and the end hint.
        switch (viewType) {
            case 1:
                result = new ProductViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_search_product, parent, false), context);
                result.setOnRecyclerViewItemClickListener(itemClickListener);
                break;
            case 2:
                result = new BaseFootViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_foot_view, parent, false), context);
                break;
            case 3:
                result = new EndViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_end, parent, false));
                break;
        }
        return result;
    }

    public void bindViewHolder(@NonNull BaseViewHolder holder, final int position) {
        if (holder instanceof ProductViewHolder) {
            ((ProductViewHolder) holder).bind(products.get(position));
        }else if (holder instanceof BaseFootViewHolder) {
            ((BaseFootViewHolder) holder).setStatusText("正在加载中...");
            // Runs on every bind of the footer. Scrolling the footer out and back can therefore
            // request the next page again unless the listener itself checks for a load in
            // progress.
            if (loadMoreListener != null)
                loadMoreListener.onLoadMore();
        }else if (holder instanceof EndViewHolder) {
            ((EndViewHolder) holder).setHintText("没有更多商品啦~");
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives no rows, not even the end hint. Otherwise exactly one extra
        // row follows the products whatever the loading flag is. For example, 10 products give 11
        // rows.
        return products == null || products.size() == 0 ? 0 : (isLoading() ? products.size() + 1 : products.size() + 1);
    }

    @Override
    public int getItemViewType(int position) {
        // Only the row just past the last product gets type 2 or 3, for example position 10 when
        // there are 10 products. RecyclerView only asks about positions below getItemCount, so
        // products is non-null here.
        if (position == products.size()) {
            return isLoading() ? 2 : 3;
        } else {
            return 1;
        }
    }

    public interface LoadMoreListener {
        void onLoadMore();
    }

    public void setOnRecyclerViewItemClickListener(IndexCallback itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

}
