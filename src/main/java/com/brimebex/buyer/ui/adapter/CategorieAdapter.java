/*
 * Lists category names in a RecyclerView, one list_item_categorie row per item, for a
 * ClassifyActivity. The list is untyped: rows accept HomeCategoryBean or AllSkillBean and are
 * styled as selected when the item's checked flag is true. bindViewHolder fills the row and then
 * registers the activity as the holder's item-click listener, so the adapter must be built with
 * that activity as its context.
 */
package com.brimebex.buyer.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.brimebex.buyer.R;
import com.brimebex.buyer.model.AllSkillBean;
import com.brimebex.buyer.model.HomeCategoryBean;
import com.brimebex.buyer.ui.base.BaseViewHolder;
import com.brimebex.buyer.ui.main.search.ClassifyActivity;

import java.util.ArrayList;
import java.util.List;

public class CategorieAdapter extends RecyclerView.Adapter {
    /**
     * Holds either bean type; setItems stores the caller's list itself.
     */
    private List<?> items = new ArrayList<>();
    private Context context;

    public CategorieAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the whole list and asks the RecyclerView to redraw all rows.
     */
    public void setItems(List<?> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @NonNull
    public BaseViewHolder createCategorieViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CategorieViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_categorie, parent, false), context);
    }

    public void bindViewHolder(@NonNull BaseViewHolder holder, int position) {
        if (holder instanceof CategorieViewHolder) {
            ((CategorieViewHolder) holder).bind(items.get(position));
            // The cast throws ClassCastException when the adapter's context is not a
            // ClassifyActivity.
            holder.setOnRecyclerViewItemClickListener((ClassifyActivity) context);
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createCategorieViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((BaseViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        // Returns the list length in both cases, e.g. 0 for an empty list and 5 for five items.
        return items.size() == 0 ? 0 : items.size();
    }

    /**
     * Created raw by the adapter, so bind accepts whatever object the list holds.
     */
    static class CategorieViewHolder<T> extends BaseViewHolder {
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_select)
        TextView mTvSelect;
        @BindView(R.id.right_line)
        TextView mRightLine;

        private Context context;

        public CategorieViewHolder(View view, Context context) {
            super(view);
            this.context = context;
        }

        /**
         * Each branch sets both colors, so a reused row never keeps the selected or unselected
         * look of an earlier item.
         */
        public void bind(T item) {
            if (item != null) {
                if (item instanceof HomeCategoryBean) {
                    HomeCategoryBean categoryBean = (HomeCategoryBean) item;
                    String name = categoryBean.getName();
                    // An empty name clears the text, so the row shows no earlier text.
                    if (!TextUtils.isEmpty(name)) {
                        mTvName.setText(name);
                    } else {
                        mTvName.setText("");
                    }
                    // A checked item gets a white background with text_color_343559 text; an
                    // unchecked one gets white text on text_color_2E2F54.
                    if (categoryBean.checked) {
                        mTvName.setBackgroundColor(Color.WHITE);
                        mTvName.setTextColor(context.getResources().getColor(R.color.text_color_343559));
                    } else {
                        mTvName.setTextColor(Color.WHITE);
                        mTvName.setBackgroundColor(context.getResources().getColor(R.color.text_color_2E2F54));
                    }
                } else if (item instanceof AllSkillBean) {
                    AllSkillBean categoryBean = (AllSkillBean) item;
                    String name = categoryBean.getName();
                    if (!TextUtils.isEmpty(name)) {
                        mTvName.setText(name);
                    } else {
                        mTvName.setText("");
                    }
                    if (categoryBean.checked) {
                        mTvName.setBackgroundColor(Color.WHITE);
                        mTvName.setTextColor(context.getResources().getColor(R.color.text_color_343559));
                    } else {
                        mTvName.setTextColor(Color.WHITE);
                        mTvName.setBackgroundColor(context.getResources().getColor(R.color.text_color_2E2F54));
                    }
                } else {
                    mTvName.setTextColor(Color.WHITE);
                    mTvName.setBackgroundColor(context.getResources().getColor(R.color.text_color_2E2F54));
                }
            }
        }
    }
}
