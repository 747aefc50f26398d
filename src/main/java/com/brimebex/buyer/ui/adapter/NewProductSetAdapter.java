/*
 * Shows product sets in a RecyclerView, with one row layout for each set. setProductSets swaps in
 * the list, getItemCount sizes the list from it, and the framework's create and bind calls go
 * through createHolder and bindHolder to SetViewHolder.bind. Each row loads the set's image and
 * shows its name. On click, a row opens ProductSetDetailActivity with the set id in a bundle. The
 * click handler reads the set back from the row's tag, which bind stores just before it attaches
 * the listener.
 */
package com.brimebex.buyer.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.brimebex.buyer.R;
import com.brimebex.buyer.common.TApplication;
import com.brimebex.buyer.common.base.BaseActivity;
import com.brimebex.buyer.model.LawProductSetBean;
import com.brimebex.buyer.ui.base.BaseViewHolder;
import com.brimebex.buyer.ui.listener.SafeClickListener;
import com.brimebex.buyer.ui.main.home.productset.ProductSetDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class NewProductSetAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private Context context;
    /**
     * Starts empty, so getItemCount returns 0 before any data is set.
     */
    private List<LawProductSetBean> productSets = new ArrayList<>();

    public NewProductSetAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list by reference and redraws every row. The list must not be null,
     * because getItemCount calls size on it.
     */
    public void setProductSets(List<LawProductSetBean> productSets) {
        this.productSets = productSets;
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
        BaseViewHolder holder = new SetViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_head_incoud_productset, parent, false), context);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    public void bindHolder(@NonNull BaseViewHolder holder, int position) {
        // createHolder only ever makes SetViewHolder, so each position binds the bean at the same
        // index.
        if (holder instanceof SetViewHolder) {
            ((SetViewHolder) holder).bind(productSets.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return productSets.size();
    }

    /**
     * Inner class whose three annotated fields are assigned by
     * NewProductSetAdapter$SetViewHolder_ViewBinding from the ids in their annotations.
     */
    public class SetViewHolder extends BaseViewHolder {
        @BindView(R.id.ly_home_lawproductset)
        LinearLayout layout;
        @BindView(R.id.iv_productset)
        ImageView ivProductSet;
        @BindView(R.id.tv_productset_title)
        TextView tvTitle;

        private Context context;

        public SetViewHolder(View itemView, Context context) {
            super(itemView);
            this.context = context;
        }

        public void bind(LawProductSetBean productSet) {
            // A null bean leaves the recycled row's previous image, title, tag and listener in
            // place.
            if (null != productSet) {
                // The image loads only when the attachment has a non-empty file path. Otherwise
                // the ImageView is cleared.
                if (null != productSet.getAttachment() && !TextUtils.isEmpty(productSet.getAttachment().getFilePath())) {
                    Glide.with(TApplication.getInstance()).load(productSet.getAttachment().getFilePath()).into(ivProductSet);
                } else {
                    ivProductSet.setImageDrawable(null);
                }
                tvTitle.setText(productSet.getProductSetName());
                // The tag carries the bean to the click handler, so a recycled row opens the set
                // it currently shows.
                layout.setTag(productSet);
                layout.setOnClickListener(new SafeClickListener() {
                    @Override
                    protected void onSafeClick(View v) {
                        LawProductSetBean set = (LawProductSetBean) v.getTag();
                        Bundle bundle = new Bundle();
                        // Concatenating with an empty string turns the id into text for the
                        // bundle. The context must be a BaseActivity for the cast that follows.
                        bundle.putString("KEY_PRODUCTSETID", "" + set.getProductSetId());
                        ((BaseActivity) SetViewHolder.this.context).openActivityWithExtras(ProductSetDetailActivity.class, bundle);
                    }
                });
            }

        }
    }
}
