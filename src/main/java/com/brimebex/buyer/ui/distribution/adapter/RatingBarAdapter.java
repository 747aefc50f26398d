/*
 * Shows a list of Boolean flags as checker images, one per item. BaseQuickAdapter's convert
 * delegates each row to the overridable bindCheckState.
 */
package com.brimebex.buyer.ui.distribution.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brimebex.buyer.R;

import java.util.List;

public class RatingBarAdapter extends BaseQuickAdapter<Boolean,BaseViewHolder> {

    public RatingBarAdapter(@Nullable List<Boolean> data) {
        super(R.layout.recyclerview_item_ratingbar, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, Boolean item) {
        bindCheckState(helper,item);
    }

    protected void bindCheckState(BaseViewHolder helper,Boolean item) {
        ImageView imageView = helper.getView(R.id.iv_item_checker);
        // The Boolean is unboxed here, so a null entry throws. True activates the image and false
        // deactivates it.
        imageView.setActivated(item);
    }


}
