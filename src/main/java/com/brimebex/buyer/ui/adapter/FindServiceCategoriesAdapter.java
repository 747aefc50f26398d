/*
 * Renders service-category items, each a name plus an icon. convert hands every CategoryBean to
 * bindCategory, which picks between a remote image and a local drawable.
 */
package com.brimebex.buyer.ui.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brimebex.buyer.R;
import com.brimebex.buyer.util.ImageLoader2;
import com.brimebex.buyer.model.CategoryBean;

import java.util.List;

public class FindServiceCategoriesAdapter extends BaseQuickAdapter<CategoryBean, BaseViewHolder> {
    /**
     * Used only for loading images; text and drawables go through the holder.
     */
    private Context context;

    public FindServiceCategoriesAdapter(Context context, @Nullable List<CategoryBean> data) {
        super(R.layout.item_ldt_consultation, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryBean item) {
        bindCategory(helper, item);
    }

    protected void bindCategory(BaseViewHolder holder, CategoryBean bean) {
        holder.setText(R.id.item_ldt_consultation_tv, bean.getName());
        //图标地址
        ImageView imageView=holder.getView(R.id.item_ldt_consultation_iv);
        // A category with an attachment path loads that image, falling back to img_productset_no
        // on error. Without a path, the item named 全部分类 gets the more icon and any other item gets
        // the placeholder, so that entry needs no image of its own.
        if (bean.getAttachment().getFilePath()!=null){
            ImageLoader2.loadCenterCropWithError(context,bean.getAttachment().getFilePath(),imageView,R.mipmap.img_productset_no);
        }else{
            if (bean.getName().equals("全部分类")){
                holder.setImageResource(R.id.item_ldt_consultation_iv, R.mipmap.more);
            }else {
                holder.setImageResource(R.id.item_ldt_consultation_iv, R.mipmap.img_productset_no);
            }

        }

    }
}
