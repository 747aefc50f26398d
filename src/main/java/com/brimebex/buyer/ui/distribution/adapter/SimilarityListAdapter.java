/*
 * Binds product entries into rows of the item_collection layout. convert delegates to
 * bindSimilarityItem, which hides the similarity and sold-out labels and picks the price text. It
 * then formats the collect count and loads the cover or a placeholder.
 */
package com.brimebex.buyer.ui.distribution.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brimebex.buyer.R;
import com.brimebex.buyer.util.StringUtils;
import com.brimebex.buyer.util.TextHelper;
import com.brimebex.buyer.util.MathUtil;
import com.brimebex.buyer.util.ImageLoader2;
import com.brimebex.buyer.model.ProductListBean;

import java.text.DecimalFormat;
import java.util.List;

public class SimilarityListAdapter extends BaseQuickAdapter<ProductListBean, BaseViewHolder> {

    public SimilarityListAdapter(@Nullable List<ProductListBean> data) {
        super(R.layout.item_collection, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductListBean item) {
        bindSimilarityItem(helper,item);
    }

    protected void bindSimilarityItem(BaseViewHolder helper, ProductListBean item) {
        // setVisible(false) makes this label INVISIBLE, keeping its space. setGone hides the
        // sold-out label with GONE and forces the price view VISIBLE.
        helper.setVisible(R.id.tv_item_similarity,false);
        helper.setGone(R.id.tv_item_soldout,false);
        helper.setGone(R.id.tv_item_price,true);
        // interview 1 wins over any price. A blank price with interview not 1 clears the price
        // text.
        if (item.getInterview() == 1) {
            helper.setText(R.id.tv_item_price, "面议");
        } else if(StringUtils.isNotBlank(item.getPrice())){
            // The "¥ " prefix is added to the text, and "¥" is passed as the part to size with the
            // 10 dimen, in pixels.
            helper.setText(R.id.tv_item_price, TextHelper.createSizedText("¥ "+item.getPrice(),"¥", mContext.getResources().getDimensionPixelOffset(R.dimen.textSize_10)));
        } else {
            helper.setText(R.id.tv_item_price, "");
        }

        helper.setText(R.id.tv_item_title,item.getTitle());

        Double count = Double.valueOf(item.getCollectNum());
        // Counts above 999 are scaled by 0.0001 and shown with two decimals and the ten-thousands
        // suffix: 12345 becomes 1.2345 and shows as "1.23", and 1000 shows as "0.10". Counts up to
        // 999 show as returned.
        if(count>999){
            count = MathUtil.multiply(Double.valueOf(count),0.0001);
            helper.setText(R.id.tv_item_collect_count,new DecimalFormat("#0.00").format(count)+"万人收藏");
        }else{
            helper.setText(R.id.tv_item_collect_count,item.getCollectNum()+"人收藏");
        }

        // A null or empty cover clears the image and sets the placeholder as the background.
        if(item.getCoverPicture()!=null&&!item.getCoverPicture().isEmpty())
            ImageLoader2.loadCenterCrop(mContext, item.getCoverPicture(), (ImageView) helper.getView(R.id.iv_item_logo));
        else {
            ((ImageView) helper.getView(R.id.iv_item_logo)).setImageDrawable(null);
            helper.setBackgroundRes(R.id.iv_item_logo,R.mipmap.img_service_photo_no);
        }

    }
}
