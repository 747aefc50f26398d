/*
 * Fills recommended-lawyer cards in a BaseQuickAdapter list, one LawyerBean per
 * item_find_lawyer_recommend_godlawyer row. convert hands each item to bindLawyer. bindLawyer sets
 * the name, skill, practice years and city, registers the card and the invite button as child
 * click targets, and loads the portrait.
 */
package com.brimebex.buyer.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brimebex.buyer.R;
import com.brimebex.buyer.util.ImageLoader2;
import com.brimebex.buyer.common.TApplication;
import com.brimebex.buyer.model.LawyerBean;

import java.util.List;

public class FindLawyerRecommendLawyerAdapter extends BaseQuickAdapter<LawyerBean, BaseViewHolder> {
    public FindLawyerRecommendLawyerAdapter(@Nullable List<LawyerBean> data) {
        super(R.layout.item_find_lawyer_recommend_godlawyer, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LawyerBean item) {
        bindLawyer(helper,item);
    }

    protected void bindLawyer(BaseViewHolder holder, LawyerBean lawyer) {
        //律师姓名
        holder.setText(R.id.tv_lawyer_name, lawyer.lawyerName);
        //律师擅长领域
        holder.setText(R.id.tv_skill, "擅长:" + lawyer.skilledField);
        //律师执业年限
        if (lawyer.practiceYear == 0) {
            // A practiceYear of 0 hides the whole fl_lawyer_auth frame; any other value, such as
            // 8, shows it with 执业8年.
            holder.setVisible(R.id.fl_lawyer_auth, false);
        } else {
            holder.setVisible(R.id.fl_lawyer_auth, true);
            holder.setText(R.id.tv_year, "执业" + lawyer.practiceYear + "年");
        }
        //律师所在城市
        holder.setText(R.id.tv_city, lawyer.city);
        // Both ids become child click targets, so taps on the card or on the invite button reach
        // the adapter's item-child click listener, which tells them apart by view id.
        holder.addOnClickListener(R.id.recommend_lawyer_item_layout);
        holder.addOnClickListener(R.id.btn_invent);
        ImageView imageView=holder.getView(R.id.civ_home_lawyer);
        // Loads the image with the application context and falls back to bg_home_lawyer_nor when
        // loading fails.
        ImageLoader2.loadCenterCropWithError(TApplication.getInstance(),lawyer.attachment.getFilePath(), imageView, R.mipmap.bg_home_lawyer_nor);

    }
}
