/*
 * Binds favourited products into item_collection rows: each bind sets the title, a price or
 * sold-out label, a scaled favourite count and the main picture, and wires two per-row actions.
 * The find-similar label opens SimilarityActivity with the bean, and the checkbox reports position
 * and new state to an OnItemCheckListener. The adapter keeps no check state of its own, so whoever
 * owns the listener must update the beans. setHideCheck changes a flag read on every bind and
 * redraws all rows.
 */
package com.brimebex.buyer.ui.distribution.adapter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brimebex.buyer.R;
import com.brimebex.buyer.common.base.BaseActivity;
import com.brimebex.buyer.model.CollectionListBean;
import com.brimebex.buyer.ui.main.collect.similarity.SimilarityActivity;
import com.brimebex.buyer.util.ImageLoader2;
import com.brimebex.buyer.util.MathUtil;
import com.brimebex.buyer.util.StringUtils;
import com.brimebex.buyer.util.TextHelper;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 功能描述: 收藏列表的适配器
 */

public class CollectionListAdapter extends BaseQuickAdapter<CollectionListBean, BaseViewHolder> {
    private boolean showSimilarity = true;//是否显示找相似按钮
    /**
     * Passed to setGone, whose boolean in this holder means visible, so true shows the checkbox
     * and false removes it from the layout.
     */
    private boolean hideCheck = false;//是否显示勾选按钮

    private OnItemCheckListener checkListener = null;
    public CollectionListAdapter(@Nullable List<CollectionListBean> data) {
        super(R.layout.item_collection, data);
    }

    public void setHideCheck(boolean hideCheck){
        this.hideCheck = hideCheck;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, CollectionListBean bean) {
        bindCollection(holder, bean);
    }
    public void setOnItemCheckListener(OnItemCheckListener checkListener){
        this.checkListener = checkListener;
    }

    protected void bindCollection(BaseViewHolder holder, CollectionListBean bean) {
        TextView similarTV = holder.getView(R.id.tv_item_similarity);
        similarTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a visible similarity label opens SimilarityActivity. The bean travels under
                // the key intent_info, and mContext must be a BaseActivity for the cast.
                if (v.getVisibility() == View.VISIBLE){
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("intent_info",bean);
                    ((BaseActivity)mContext).openActivityWithExtras(SimilarityActivity.class,bundle);
                }
            }
        });
        holder.setVisible(R.id.tv_item_similarity,showSimilarity);
        holder.setGone(R.id.cb_item_ischeck,hideCheck);
        CheckBox checkBox = holder.getView(R.id.cb_item_ischeck);
        checkBox.setChecked(bean.isCheck());
        checkBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener(){

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (checkListener != null){
                    // getAdapterPosition is read at click time, so the reported index follows the
                    // row's current place in the data.
                    checkListener.onItemChecked(holder.getAdapterPosition(),isChecked);
                }
            }
        });

        // Sale status 0 shows the sold-out label and removes the price. Any other value shows the
        // price, which reads 面议 when interview is 1. Otherwise it shows the price with a ¥ prefix
        // handed to TextHelper.createSizedText with the textSize_10 pixel size when the price is
        // not blank, and an empty string when it is.
        if (bean.getSaleStatus() == 0) {
            holder.setGone(R.id.tv_item_soldout, true);
            holder.setGone(R.id.tv_item_price, false);
        } else {
            holder.setGone(R.id.tv_item_soldout, false);
            holder.setGone(R.id.tv_item_price, true);
            if (bean.getInterview() == 1) {
                holder.setText(R.id.tv_item_price, "面议");
            } else {
                if(StringUtils.isNotBlank(bean.getPrice())){
                    holder.setText(R.id.tv_item_price, TextHelper.createSizedText(
                            "¥ " + bean.getPrice(), "¥", mContext.getResources().getDimensionPixelOffset(R.dimen.textSize_10)));
                } else {
                    holder.setText(R.id.tv_item_price, "");
                }
            }
        }
        holder.setText(R.id.tv_item_title, bean.getProductTitle());
        Double collectCount = Double.valueOf(bean.getCollectNum());
        // Counts above 999 are shown in units of ten thousand with two decimals: 12345 times
        // 0.0001 gives 1.2345, printed as 1.23万人收藏. A count of 999 or below prints as it is.
        if (collectCount > 999) {
            collectCount = MathUtil.multiply(collectCount, 0.0001);
            DecimalFormat df = new DecimalFormat("#0.00");
            holder.setText(R.id.tv_item_collect_count, df.format(collectCount) + "万人收藏");
        } else {
            holder.setText(R.id.tv_item_collect_count, bean.getCollectNum() + "人收藏");
        }
        if (bean.getMainPic() != null) {
            ImageLoader2.loadCenterCrop(mContext, bean.getMainPic().getFilePath(), (ImageView)holder.getView(R.id.iv_item_logo));
        }else {
            ((ImageView) holder.getView(R.id.iv_item_logo)).setImageDrawable(null);
            holder.setBackgroundRes(R.id.iv_item_logo, R.mipmap.img_service_photo_no);
        }
    }

    public interface OnItemCheckListener{
        void onItemChecked(int position,boolean isChecked);
    }
}
