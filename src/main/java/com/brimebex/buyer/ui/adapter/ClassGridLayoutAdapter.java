/*
 * Fills a grid of categories, one list_item_head_incoud_classv2 cell per CategoryBean, with an
 * image, a name and a description. A tap on a cell builds a HomeCategoryBean from the category's
 * id and name and opens FilterListActivity with it under KEY_CATEGORY, along with KEY_TYPE 2.
 * Opening the screen goes through BaseActivity, so the context given to the constructor must be a
 * BaseActivity.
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
import com.brimebex.buyer.model.CategoryBean;
import com.brimebex.buyer.model.HomeCategoryBean;
import com.brimebex.buyer.ui.base.BaseViewHolder;
import com.brimebex.buyer.ui.listener.SafeClickListener;
import com.brimebex.buyer.ui.main.search.FilterListActivity;

import java.util.ArrayList;
import java.util.List;

public class ClassGridLayoutAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Starts empty so the grid has no cells before setCategories; getItemCount reads this list
     * directly.
     */
    private List<CategoryBean> categories = new ArrayList<>();

    public ClassGridLayoutAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the caller's list and redraws every cell.
     */
    public void setCategories(List<CategoryBean> categories) {
        this.categories = categories;
        notifyDataSetChanged();
    }

    @NonNull
    public BaseViewHolder createClassViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ClassViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_head_incoud_classv2, parent, false), this.context);
    }

    public void bindViewHolder(@NonNull BaseViewHolder holder, int position) {
        if (holder instanceof ClassViewHolder) {
            ((ClassViewHolder) holder).bind(categories.get(position));
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createClassViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((BaseViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    /**
     * Not static, so each holder keeps a reference to its adapter; it also keeps its own context
     * for the click handler.
     */
    public class ClassViewHolder extends BaseViewHolder {

        @BindView(R.id.iv_home_class_left)
        ImageView imageView;
        @BindView(R.id.tv_home_class_left)
        TextView textView;
        @BindView(R.id.ly_home_class_left)
        LinearLayout layout;
        @BindView(R.id.tv_home_class_dsc_left)
        TextView dscTextView;

        private Context context;

        public ClassViewHolder(View view, Context context) {
            super(view);
            this.context = context;
        }

        public void bind(CategoryBean bean) {
            if (bean != null) {
                // Without an image path nothing is loaded, and the image view is cleared.
                if (bean.attachment != null && !TextUtils.isEmpty(bean.attachment.getFilePath())) {
                    Glide.with(TApplication.getInstance()).load(bean.attachment.getFilePath()).into(imageView);
                } else {
                    imageView.setImageDrawable(null);
                }

                // Name and description are set even when null, which clears text left over from an
                // earlier category.
                textView.setText(bean.name);
                dscTextView.setText(bean.description);


                // The bean is carried in the view's tag, so the listener reads the category the
                // row holds at click time rather than keeping its own copy.
                layout.setTag(bean);
                // A new listener replaces the previous one each time the holder is bound.
                layout.setOnClickListener(new SafeClickListener() {
                    @Override
                    protected void onSafeClick(View view) {
                        CategoryBean categoryBean = (CategoryBean) view.getTag();
                        HomeCategoryBean homeCategoryBean = new HomeCategoryBean();
                        homeCategoryBean.setCategoryId(categoryBean.categoryId);
                        homeCategoryBean.setName(categoryBean.name);
                        // putSerializable requires HomeCategoryBean to be Serializable; only its
                        // id and name are filled in.
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("KEY_CATEGORY", homeCategoryBean);
                        bundle.putInt("KEY_TYPE", 2);
                        ((BaseActivity) ClassViewHolder.this.context).openActivityWithExtras(FilterListActivity.class,bundle);
                    }
                });
            }
        }

    }
}
