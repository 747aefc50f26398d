/*
 * Feeds a two-row list for a shop detail page: a header built from ShopDetailBean and a menu row
 * below it. setData stores the shop and redraws, and with no shop the list is empty. It fills
 * BaseSwitchAdapter's createItemViewHolder and bindViewHolder hooks and routes the RecyclerView
 * callbacks to them. The context must be a ShopDetailActivityV2, because the header's collect
 * listener is cast from it.
 */
package com.brimebex.buyer.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.brimebex.buyer.R;
import com.brimebex.buyer.model.ShopDetailBean;
import com.brimebex.buyer.ui.base.BaseViewHolder;
import com.brimebex.buyer.ui.main.shop.ShopDetailActivityV2;
import com.brimebex.buyer.ui.viewholder.ShopDetailMenuViewHolder;
import com.brimebex.buyer.ui.viewholder.ShopHeadViewHolderV2;
import com.brimebex.buyer.widget.view.recyclerview.ChildRecyclerView;

/**
 * 店铺详情适配器
 *
 */
public class ShopDetailAdapterV2 extends BaseSwitchAdapter {

    private Context context;
    public ShopDetailBean detail;

    public ShopDetailAdapterV2(Context context) {
        this.context = context;
    }

    /**
     * Passing null empties the list, since getItemCount then returns 0.
     */
    public void setData(ShopDetailBean detail) {
        this.detail = detail;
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
    @Override
    public BaseViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 0 inflates the header and type 1 the menu; any other type yields null.
        BaseViewHolder holder = null;
        switch (viewType) {
            case 0:
                holder = new ShopHeadViewHolderV2(
                        LayoutInflater
                                .from(context)
                                .inflate(R.layout.list_head_shop_detailv2, parent, false),
                        context);
                break;
            case 1:
                holder = new ShopDetailMenuViewHolder(LayoutInflater
                        .from(context)
                        .inflate(R.layout.list_shop_detail_menu, parent, false),
                        context);
                break;
            default:
                break;
        }
        return holder;
    }

    @Override
    public void bindViewHolder(@NonNull BaseViewHolder holder, int position) {
        if (holder instanceof ShopHeadViewHolderV2) {
            ShopHeadViewHolderV2 headViewHolder = (ShopHeadViewHolderV2) holder;
            headViewHolder.bind(detail);
            // The hosting activity handles the header's collect action.
            headViewHolder.setCollectListener((ShopDetailActivityV2) context);
        } else if (holder instanceof ShopDetailMenuViewHolder) {
            // The header binds even with a null detail, while the menu skips binding and keeps
            // whatever it showed before.
            if (detail == null) {
                return;
            }
            ((ShopDetailMenuViewHolder) holder).bind(detail);
        }
    }

    @Override
    public int getItemCount() {
        //没有店铺信息不需要显示
        if (detail == null) {
            return 0;
        }
        //头部+二级菜单
        return 2;
    }

    /**
     * Only position 0 is the header. Every other position is the menu, which with a count of 2
     * means just position 1.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) { //第一显示头布局
            return 0;
        }
        //第二个 二级菜单
        return 1;
    }

    /**
     * Always returns null, so this adapter offers no ChildRecyclerView to BaseSwitchAdapter.
     */
    @Override
    public ChildRecyclerView getChildRecyclerView() {
        return null;
    }
}
