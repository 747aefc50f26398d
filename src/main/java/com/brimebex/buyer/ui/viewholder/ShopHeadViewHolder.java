package com.brimebex.buyer.ui.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.brimebex.buyer.R;
import com.brimebex.buyer.common.TApplication;
import com.brimebex.buyer.model.ShopDetailBean;
import com.brimebex.buyer.ui.base.BaseViewHolder;
import com.brimebex.buyer.ui.listener.SafeClickListener;
import com.brimebex.buyer.widget.view.CircleImageView;

/**
 * Fills a shop's header: logo, name, a province and city line, follower count, follow-button state
 * and three rating grades. It also wires the follow and consult buttons to a ShopHeadListener. The
 * listener field is read when a click happens, so setListener can be called before or after bind.
 * With no listener set, clicks do nothing. The context from the constructor supplies the white
 * text color of the unfollowed button.
 */
public class ShopHeadViewHolder extends BaseViewHolder {
    @BindView(R.id.iv_shop_head_top)
    ImageView mIvShopHeadTop;
    @BindView(R.id.civ_shop_head_logo)
    CircleImageView mCivHeadLogo;
    @BindView(R.id.tv_shop_name)
    TextView mTvShopName;
    @BindView(R.id.tv_collect_number)
    TextView mTvCollectNumber;
    @BindView(R.id.btn_consult)
    LinearLayout mLyContact;
    @BindView(R.id.btn_collect)
    LinearLayout mBtnCollect;
    @BindView(R.id.tv_city)
    TextView mTvCity;
    @BindView(R.id.tv_collect)
    TextView mTvCollect;
    @BindView(R.id.tv_major)
    TextView mTvMajor;
    @BindView(R.id.tv_efficiency)
    TextView mTvEfficiency;
    @BindView(R.id.tv_service)
    TextView mTvService;


    private Context context;

    public ShopHeadViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
    }


    public void bind(ShopDetailBean bean) {
        if (bean != null) {
            // With no portrait path the logo is left as it was. Neither a Glide load nor a
            // placeholder is applied.
            if (bean.getPortrait() != null && !TextUtils.isEmpty(bean.getPortrait().getFilePath())) {
                Glide.with(TApplication.getInstance()).load(bean.getPortrait().getFilePath())
                        .dontAnimate()
                        .placeholder(R.mipmap.ico_store_b)
                        .into(mCivHeadLogo);
            }


            if (!TextUtils.isEmpty(bean.getName())) {
                mTvShopName.setText(bean.getName());
            }
            // The location line needs a city name, and province and city are then joined with a
            // middle dot, as in A·B. Without a city the line is set to empty even when a province
            // is present.
            String city = "";
            if (!TextUtils.isEmpty(bean.getCityName())) {
                city = bean.getProvinceName() + "·" + bean.getCityName();
            }
            mTvCity.setText(city);

            int collectNumber = bean.getCollectNum();
            // Counts above 10000 are shown in units of 万. 20000 gives "2万人". 12345 gives 1.2345,
            // which is cut to one decimal as "1.2万人". Exactly 10000 stays "10000人".
            if (collectNumber > 10000) {
                if ((collectNumber % 10000 == 0)) {
                    mTvCollectNumber.setText("粉丝 " +(collectNumber/10000) +"万人");
                } else {
                    // Only the thousands digit is kept after the point, so 15999 shows 1.5 and is
                    // not rounded to 1.6.
                    String str = "" + collectNumber / 10000 + "." + collectNumber % 10000 / 1000;
                    String value = str;
                    mTvCollectNumber.setText("粉丝 " + value + "万人");
                }
            } else {
                mTvCollectNumber.setText("粉丝 "+bean.getCollectNum()+"人");
            }


            // getCollect equal to 1 means followed. The button gets the followed background, loses
            // its icon and shows 已关注 in #486ABE. Any other value shows the add-follow icon and
            // white 关注 text.
            if (bean.getCollect() == 1) {
                mBtnCollect.setBackgroundResource(R.drawable.bg_btn_1a3371_14dp);
                mTvCollect.setText("已关注");
                mTvCollect.setTextColor(Color.parseColor("#486ABE"));
                mTvCollect.setCompoundDrawables(null, null, null, null);
            } else {
                mBtnCollect.setBackgroundResource(R.drawable.bg_btn_follow_blue);
                mTvCollect.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ico_add_follow, 0, 0, 0);
                mTvCollect.setTextColor(context.getResources().getColor(R.color.white));
                mTvCollect.setText("关注");
            }
            // Both click handlers are replaced on every bind. Clicks reach onSafeClick through
            // SafeClickListener, and the holder itself does not change the follow state.
            mBtnCollect.setOnClickListener(new SafeClickListener() {
                @Override
                protected void onSafeClick(View view) {
                    if (listener != null) {
                        listener.onCollectClick();
                    }
                }
            });

            mLyContact.setOnClickListener(new SafeClickListener() {
                @Override
                protected void onSafeClick(View view) {
                    if (listener != null) {
                        listener.onConsultClick();
                    }
                }
            });

            // The grades are written only when a rating object is present. Otherwise the earlier
            // grade texts stay.
            if (bean.supplierRating != null) {
                mTvMajor.setText(bean.supplierRating.getMajorGrade());
                mTvEfficiency.setText(bean.supplierRating.getEfficiencyGrade());
                mTvService.setText(bean.supplierRating.getServiceGrade());
            }
        }
    }


    /**
     * Set through setListener and read by the click handlers installed in bind. It may stay null.
     */
    private ShopHeadListener listener;

    public void setListener(ShopHeadListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks fired by the header's follow and consult buttons. The implementer decides what
     * each click does, including updating the follow state.
     */
    public interface ShopHeadListener {

        void onCollectClick();

        void onConsultClick();
    }

}
