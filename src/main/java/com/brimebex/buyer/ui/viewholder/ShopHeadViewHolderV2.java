/*
 * Fills a shop header from a ShopDetailBean: avatar, name, province and city, follower count,
 * three rating grades and a follow button styled by the bean's collect flag. bind does all the
 * work and can run again on a recycled holder. Some views are written only when their data is
 * present, so otherwise they keep what an earlier bind left. A follow click goes to the
 * CollectListener from setCollectListener, which is read at click time, so it may be set before or
 * after bind.
 */
package com.brimebex.buyer.ui.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.brimebex.buyer.R;
import com.brimebex.buyer.common.TApplication;
import com.brimebex.buyer.model.ShopDetailBean;
import com.brimebex.buyer.ui.base.BaseViewHolder;
import com.brimebex.buyer.ui.listener.SafeClickListener;
import com.brimebex.buyer.widget.view.CircleImageView;

public class ShopHeadViewHolderV2 extends BaseViewHolder{

    @BindView(R.id.civ_avater)
    CircleImageView mCivHeadLogo;
    @BindView(R.id.tv_lawyer_name)
    TextView mTvLawyerName;
    @BindView(R.id.tv_city)
    TextView mTvCity;
    @BindView(R.id.tv_collect_number)
    TextView mTvCollectNumber;
    @BindView(R.id.tv_major)
    TextView mTvMajor;
    @BindView(R.id.tv_efficiency)
    TextView mTvEfficiency;
    @BindView(R.id.tv_service)
    TextView mTvService;
    @BindView(R.id.btn_collect)
    TextView mBtnCollect;

    private Context context;
    private CollectListener collectListener;

    public ShopHeadViewHolderV2(View itemView,Context context) {
        super(itemView);
        this.context = context;
    }

    public void bind(ShopDetailBean shopDetailBean){
        if(shopDetailBean!=null){
            // The image is requested only when the portrait has a non-empty path, so a bean
            // without one leaves the avatar as it was.
            if(shopDetailBean.getPortrait()!=null&&!TextUtils.isEmpty(shopDetailBean.getPortrait().getFilePath())){
                Glide.with(TApplication.getInstance()).load(shopDetailBean.getPortrait().getFilePath()).dontAnimate().placeholder(R.mipmap.ico_store_b).into(mCivHeadLogo);
            }

            if(!TextUtils.isEmpty(shopDetailBean.getName())){
                mTvLawyerName.setText(shopDetailBean.getName());
            }

            // Starts empty so a bean with no city name clears the line instead of keeping a
            // recycled value.
            String cityName = "";
            if(!TextUtils.isEmpty(shopDetailBean.getCityName())){
                cityName = shopDetailBean.getProvinceName()+"·"+shopDetailBean.getCityName();
            }

            mTvCity.setText(cityName);

            int collectNum = shopDetailBean.getCollectNum();
            // Only counts above 10000 use the ten-thousand unit: 10000 itself shows as a plain
            // count, while 20000 divides evenly and shows 2 with no decimal.
            if(collectNum > 10000){
                if(collectNum%10000 == 0){
                    mTvCollectNumber.setText("粉丝 "+(collectNum/10000)+"万人");
                }else{
                    // The quotient is cut to one decimal, e.g. 15000 gives 1.5 and "粉丝 1.5万人".
                    String temp = collectNum / 10000 + "." + collectNum % 10000 / 1000;
                    // Digits below the thousands are dropped, not rounded, so 10500 gives 1.0 and
                    // 19999 gives 1.9.
                    String result = temp;
                    mTvCollectNumber.setText("粉丝 "+result+"万人");
                }
            }else{
                mTvCollectNumber.setText("粉丝 "+collectNum+"人");
            }

            // With no rating on the bean, the three grade views keep their previous text.
            if( shopDetailBean.supplierRating !=null){
                mTvMajor.setText(shopDetailBean.supplierRating.getMajorGrade());
                mTvEfficiency.setText(shopDetailBean.supplierRating.getEfficiencyGrade());
                mTvService.setText(shopDetailBean.supplierRating.getServiceGrade());
            }

            // A collect value of 1 gives the outlined background, the followed text and its
            // colour. Any other value gives the filled background and the follow prompt.
            if(shopDetailBean.getCollect() ==1){
                mBtnCollect.setBackgroundResource(R.drawable.shape_btn_bg_f4cf82_to_f0965c_line);
                mBtnCollect.setText("已关注");
                mBtnCollect.setTextColor(Color.parseColor("#F0965C"));
            }else{
                mBtnCollect.setBackgroundResource(R.drawable.shape_btn_bg_f4cf82_to_f0965c);
                mBtnCollect.setText("关注");
                mBtnCollect.setTextColor(Color.parseColor("#2E2F54"));
            }

            // The click does nothing until a CollectListener has been supplied.
            mBtnCollect.setOnClickListener(new SafeClickListener() {
                @Override
                protected void onSafeClick(View v) {
                    if (collectListener != null){
                        collectListener.onCollectClick();
                    }
                }
            });
        }
    }

    public void setCollectListener(CollectListener collectListener) {
        this.collectListener = collectListener;
    }

    public interface CollectListener{
        void onCollectClick();
    }
}
