/*
 * Builds one row per lawyer of an article inside a vertical container. Each row comes from an
 * inflated sub-layout with avatar, name, practice years, city, skill text and an invite button.
 * bindLawyers clears the container before adding, so a rebind replaces the rows instead of
 * appending. The invite button reports through OnLawyerClickListener and passes the supplier code
 * only for platform lawyers. Tapping the row itself opens the shop detail screen for platform
 * lawyers, which needs the context to be a BaseActivity.
 */
package com.brimebex.buyer.ui.viewholder;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brimebex.buyer.R;
import com.brimebex.buyer.common.base.BaseActivity;
import com.brimebex.buyer.model.ArticleDetailBean;
import com.brimebex.buyer.ui.base.BaseViewHolder;
import com.brimebex.buyer.ui.listener.SafeClickListener;
import com.brimebex.buyer.ui.main.shop.ShopDetailActivityV2;
import com.brimebex.buyer.util.ImageLoader2;
import com.brimebex.buyer.util.TextHelper;
import com.brimebex.buyer.widget.view.CircleImageView;

import java.util.List;

public class ArticleLawyerViewHolder extends BaseViewHolder {

    private Context mContext;

    @BindView(R.id.ly_content)
    LinearLayout mLyContent;

    private OnLawyerClickListener mListener;

    public ArticleLawyerViewHolder(View itemView,Context context) {
        super(itemView);
        mContext = context;
    }

    public void bindLawyers(List<ArticleDetailBean.LawyerBean> lawyerBeen) {
        // A null or empty list returns before removeAllViews, so the container keeps whatever rows
        // it already held.
        if (lawyerBeen != null && lawyerBeen.size() > 0){
            mLyContent.removeAllViews();
            for (int i = 0; i < lawyerBeen.size(); i++) {
                ArticleDetailBean.LawyerBean bean = lawyerBeen.get(i);
                // The container is passed as parent with attachToRoot false, so the row gets the
                // container's layout params but is attached only by addView at the end of the
                // loop.
                View contentView = LayoutInflater.from(mContext).inflate(R.layout.inculde_view_article_lawyer, mLyContent, false);
                CircleImageView mCivHomeLawyer = contentView.findViewById(R.id.civ_home_lawyer);
                TextView mTvLawyerName = contentView.findViewById(R.id.tv_lawyer_name);
                TextView mTvYear = contentView.findViewById(R.id.tv_year);
                TextView mTvSkill = contentView.findViewById(R.id.tv_skill);
                TextView mTvCity = contentView.findViewById(R.id.tv_city);
                FrameLayout mBtnInvite = contentView.findViewById(R.id.btn_invent);


                ImageLoader2.loadWithCookie(bean.portrait.getFilePath(), mCivHomeLawyer, R.mipmap.ico_head_lawyer_no);

                // Each row is freshly inflated, so an empty name leaves the layout's default text.
                if (!TextUtils.isEmpty(bean.lawyerName)) {
                    mTvLawyerName.setText(bean.lawyerName);
                }

                // Years are hidden when null or exactly "0". For example, "5" shows as 5 with a
                // fixed year suffix, while "0" hides the view.
                if (bean.practiceYear != null && !bean.practiceYear.equals("0")){
                    mTvYear.setVisibility(View.VISIBLE);
                    mTvYear.setText(bean.practiceYear + "年");
                }else{
                    mTvYear.setVisibility(View.GONE);
                }

                if (bean.practiceCity != null && !TextUtils.isEmpty(bean.practiceCity)){
                    mTvCity.setText(bean.practiceCity);
                    mTvCity.setVisibility(View.VISIBLE);
                }else{
                    mTvCity.setVisibility(View.GONE);
                }

                // The skill text gets a fixed label prefix and is re-wrapped to the current width
                // on each layout change. The listener goes on a freshly inflated view, so
                // listeners do not stack across binds.
                if (!TextUtils.isEmpty(bean.skilledField)) {
                    mTvSkill.setText("擅长：" + bean.skilledField);
                    mTvSkill.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                        @Override
                        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                            mTvSkill.setText(TextHelper.wrapTextToWidth(mTvSkill));
                        }
                    });
                }

                mBtnInvite.setTag(bean);
                mBtnInvite.setOnClickListener(new SafeClickListener() {
                    @Override
                    protected void onSafeClick(View v) {
                        ArticleDetailBean.LawyerBean bean = (ArticleDetailBean.LawyerBean) v.getTag();

                        if (mListener != null){
                            // A platform lawyer (value 1) sends its supplier code; any other value
                            // sends null, which the @Nullable parameter allows.
                            if (bean.platformLawyer == 1){
                                mListener.onLawyerClick(bean.supplierCode);
                            }else{
                                mListener.onLawyerClick(null);
                            }

                        }
                    }
                });

                TextView bottomLine = contentView.findViewById(R.id.bottom_line);
                // Only the last row hides its divider. With three lawyers, rows 0 and 1 show it
                // and row 2 hides it.
                if (i == lawyerBeen.size() - 1) {
                    bottomLine.setVisibility(View.GONE);
                }else{
                    bottomLine.setVisibility(View.VISIBLE);
                }

                contentView.setTag(bean);
                contentView.setOnClickListener(new SafeClickListener() {
                    @Override
                    protected void onSafeClick(View v) {
                        ArticleDetailBean.LawyerBean bean = (ArticleDetailBean.LawyerBean) v.getTag();
                        // Only platform lawyers open the shop detail screen, with the supplier
                        // code under the KEY_SUPPLIERCODE extra; other lawyers ignore the tap.
                        if (bean.platformLawyer == 1){
                            Bundle bundle = new Bundle();
                            bundle.putString("KEY_SUPPLIERCODE",bean.supplierCode);
                            ((BaseActivity)mContext).openActivityWithExtras(ShopDetailActivityV2.class,bundle);
                        }
                    }
                });
                mLyContent.addView(contentView);
            }
        }
    }

    public void setListener(OnLawyerClickListener listener) {
        mListener = listener;
    }

    public interface OnLawyerClickListener{
        void onLawyerClick(@Nullable String code);
    }

}
