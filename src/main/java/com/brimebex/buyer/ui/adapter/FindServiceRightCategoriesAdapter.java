/*
 * Binds entries for a right-hand category list, shortening long names and descriptions and loading
 * an icon. The constructor passes layout id 0 to BaseQuickAdapter, so no item layout is set here.
 * Because it is protected, only subclasses and classes in this package can create the adapter.
 * convert hands each CategoryBean to bindRightCategory.
 */
package com.brimebex.buyer.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brimebex.buyer.R;
import com.brimebex.buyer.util.ImageLoader2;
import com.brimebex.buyer.common.TApplication;
import com.brimebex.buyer.model.CategoryBean;

public class FindServiceRightCategoriesAdapter extends BaseQuickAdapter<CategoryBean, BaseViewHolder> {

    protected FindServiceRightCategoriesAdapter() {
        super(0);
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryBean item) {
        bindRightCategory(helper, item);
    }

    protected void bindRightCategory(BaseViewHolder holder, CategoryBean bean) {
        //设置标题
        String findServiceRightCategoriesTitle=bean.getName();
        // Names longer than 8 characters are cut to their first 8 plus "...", so a 12-character
        // name shows 8 characters and the ellipsis; names of 8 or fewer show unchanged.
        if (findServiceRightCategoriesTitle.length()>8){
            holder.setText(R.id.find_service_right_categories_title, findServiceRightCategoriesTitle.substring(0,8)+"...");

        }else{
            holder.setText(R.id.find_service_right_categories_title, findServiceRightCategoriesTitle);
        }
        //设置分类内容
        String findServiceRightCategoriesContent=bean.getDescription();
        // Descriptions use a 10-character limit in the same way, so an 11-character text shows 10
        // characters followed by "...".
        if (findServiceRightCategoriesContent.length()>10){
            holder.setText(R.id.find_service_right_categories_content, findServiceRightCategoriesContent.substring(0,10)+"...");

        }else{
            holder.setText(R.id.find_service_right_categories_content, findServiceRightCategoriesContent);
        }
        //设置分类图标
        ImageView imageView = holder.getView(R.id.find_service_right_categories_iv);
        // Checks both the attachment and its path; if either is missing, the img_productset_no
        // placeholder is set directly without loading.
        if (bean.getAttachment()!=null&&bean.getAttachment().getFilePath()!=null){
            ImageLoader2.loadCenterCropWithError(TApplication.getInstance(), bean.getAttachment().getFilePath(), imageView, R.mipmap.img_productset_no);
        }else{
            holder.setImageResource(R.id.find_service_right_categories_iv, R.mipmap.img_productset_no);
        }

    }
}
