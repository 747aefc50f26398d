/*
 * Shows product categories as selectable rows in a BaseQuickAdapter list, using
 * item_collection_column for each row. convert casts every item to ProductCategoryBean, so the
 * list must hold only that type. bindItem sets the name, a product count and the checked look, and
 * registers the row container for the library's child-click callback.
 */
package com.brimebex.buyer.ui.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brimebex.buyer.R;
import com.brimebex.buyer.model.ProductCategoryBean;

import java.util.List;

public class CollectionColumnAdapter extends BaseQuickAdapter {


    public CollectionColumnAdapter(@Nullable List list) {
        super(R.layout.item_collection_column, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (ProductCategoryBean) item);
    }

    protected void bindItem(BaseViewHolder helper, ProductCategoryBean item) {

        TextView mTvTitle = (TextView) helper.getView(R.id.tv_item_collection_column_text);
        mTvTitle.setText(item.getName());

        RelativeLayout rl = (RelativeLayout) helper.getView(R.id.rl_item_collection_column);
        ImageView iv = (ImageView) helper.getView(R.id.iv_item_collection_column_ischeck);
        TextView mTvNum = (TextView) helper.getView(R.id.tv_item_collection_column_count);

        // A product number of -1 shows no count; any other value shows the number followed by a
        // suffix character, e.g. 12 becomes "12个".
        if (item.getProductNum() != -1) {
            mTvNum.setText(item.getProductNum() + "个");
        } else {
            mTvNum.setText("");
        }

        // A checked row hides its count and shows the check icon; an unchecked row does the
        // reverse, and the colors switch with it.
        if (item.isCheck()) {
            mTvTitle.setTextColor(Color.parseColor("#C99A8F"));
            mTvNum.setVisibility(View.GONE);
            rl.setBackgroundColor(Color.parseColor("#F7EFED"));
            iv.setVisibility(View.VISIBLE);
        } else {
            mTvTitle.setTextColor(Color.parseColor("#4D4D4D"));
            mTvNum.setVisibility(View.VISIBLE);
            rl.setBackgroundColor(Color.parseColor("#F6F6F6"));
            iv.setVisibility(View.GONE);
        }

        helper.addOnClickListener(R.id.rl_item_collection_column);
    }
}
