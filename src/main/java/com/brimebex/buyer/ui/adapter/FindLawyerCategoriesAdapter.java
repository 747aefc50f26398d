/*
 * Shows consultation categories on top of BaseQuickAdapter, which inflates item_ldt_consultation
 * for each category and calls convert to fill it. Each row gets the category name and an image:
 * the attachment's remote picture when it has a path, otherwise a local icon.
 */
package com.brimebex.buyer.ui.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brimebex.buyer.R;
import com.brimebex.buyer.util.ImageLoader2;
import com.brimebex.buyer.model.FindLawyerCategoriesBean;

import java.util.List;

public class FindLawyerCategoriesAdapter extends BaseQuickAdapter<FindLawyerCategoriesBean, BaseViewHolder> {

    private Context context;

    public FindLawyerCategoriesAdapter(Context context, @Nullable List<FindLawyerCategoriesBean> data) {
        super(R.layout.item_ldt_consultation, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, FindLawyerCategoriesBean item) {
        bindCategory(helper, item);
    }


    protected void bindCategory(BaseViewHolder helper, FindLawyerCategoriesBean item) {
        helper.setText(R.id.item_ldt_consultation_tv, item.getName());

        ImageView iv = helper.getView(R.id.item_ldt_consultation_iv);
        // getAttachmentVo must be non-null, and img_productset_no is passed to the loader as its
        // error image. Without a path, the category named 全部领域 gets the more icon and every other
        // category gets the placeholder.
        if (item.getAttachmentVo().getFilePath() != null) {
            ImageLoader2.loadCenterCropWithError(context, item.getAttachmentVo().getFilePath(), iv, R.mipmap.img_productset_no);
        } else {
            if (item.getName().equals("全部领域")) {
                helper.setImageResource(R.id.item_ldt_consultation_iv, R.mipmap.more);
            } else {
                helper.setImageResource(R.id.item_ldt_consultation_iv, R.mipmap.img_productset_no);
            }
        }

    }
}
