/*
 * Shows up to six HomeRecommend entries in a fixed grid of six cells, each with a round photo, a
 * name and an introduction. bindRecommends walks the list by index and fills the cell at the same
 * position, so list order decides placement. Each cell carries its HomeRecommend as the view tag,
 * and a click reads it back and opens ShopDetailActivityV2 with that entry's supplier code.
 */
package com.brimebex.buyer.ui.viewholder;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.brimebex.buyer.R;
import com.brimebex.buyer.common.TApplication;
import com.brimebex.buyer.common.base.BaseActivity;
import com.brimebex.buyer.model.HomeRecommend;
import com.brimebex.buyer.ui.base.BaseViewHolder;
import com.brimebex.buyer.ui.listener.SafeClickListener;
import com.brimebex.buyer.ui.main.shop.ShopDetailActivityV2;
import com.brimebex.buyer.widget.view.CircleImageView;

import java.util.List;

public class FieldViewHolder extends BaseViewHolder {

    /**
     * Cells pair left and right per row: rl_left1/rl_right1 hold items 0 and 1, rl_left2/rl_right2
     * items 2 and 3, rl_left3/rl_right3 items 4 and 5.
     */
    @BindView(R.id.rl_left1)
    RelativeLayout mRlContent1;
    @BindView(R.id.rl_right1)
    RelativeLayout mRlContent2;
    @BindView(R.id.rl_left2)
    RelativeLayout mRlContent3;
    @BindView(R.id.rl_right2)
    RelativeLayout mRlContent4;
    @BindView(R.id.rl_left3)
    RelativeLayout mRlContent5;
    @BindView(R.id.rl_right3)
    RelativeLayout mRlContent6;
    /**
     * Photo, name and introduction views are numbered 1 to 6 to match the cells above, so item i
     * uses the fields ending in i + 1.
     */
    @BindView(R.id.civ_photo1)
    CircleImageView mCivPhoto1;
    @BindView(R.id.civ_photo2)
    CircleImageView mCivPhoto2;
    @BindView(R.id.civ_photo3)
    CircleImageView mCivPhoto3;
    @BindView(R.id.civ_photo4)
    CircleImageView mCivPhoto4;
    @BindView(R.id.civ_photo5)
    CircleImageView mCivPhoto5;
    @BindView(R.id.civ_photo6)
    CircleImageView mCivPhoto6;
    @BindView(R.id.tv_name1)
    TextView mTvName1;
    @BindView(R.id.tv_name2)
    TextView mTvName2;
    @BindView(R.id.tv_name3)
    TextView mTvName3;
    @BindView(R.id.tv_name4)
    TextView mTvName4;
    @BindView(R.id.tv_name5)
    TextView mTvName5;
    @BindView(R.id.tv_name6)
    TextView mTvName6;
    @BindView(R.id.tv_proficient1)
    TextView mTvProficient1;
    @BindView(R.id.tv_proficient2)
    TextView mTvProficient2;
    @BindView(R.id.tv_proficient3)
    TextView mTvProficient3;
    @BindView(R.id.tv_proficient4)
    TextView mTvProficient4;
    @BindView(R.id.tv_proficient5)
    TextView mTvProficient5;
    @BindView(R.id.tv_proficient6)
    TextView mTvProficient6;

    /**
     * Must be a BaseActivity, because openShopDetail casts it to start the detail screen.
     */
    private Context context;

    /**
     * context is kept for openShopDetail; itemView goes to BaseViewHolder.
     */
    public FieldViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
    }

    /**
     * A null or empty list returns without touching any cell. For a list of four, cells 1 to 4 are
     * filled and cells 5 and 6 are left as they are.
     */
    public void bindRecommends(List<HomeRecommend> recommend) {
        if (recommend != null && recommend.size() > 0) {
            for (int i = 0; i < recommend.size(); i++) {
                HomeRecommend recommends = recommend.get(i);
                // Position maps straight to a cell; indexes 6 and above match no case, so only the
                // first six items appear.
                switch (i) {
                    case 0:
                        // The listener reads the item back from the tag instead of capturing
                        // recommends, so a later bind that changes the tag also changes what a
                        // click opens.
                        mRlContent1.setTag(recommends);
                        mRlContent1.setOnClickListener(new SafeClickListener() {
                            @Override
                            protected void onSafeClick(View v) {
                                // The cast relies on the setTag call above having stored a
                                // HomeRecommend.
                                HomeRecommend homeRecommend = (HomeRecommend) v.getTag();
                                openShopDetail(homeRecommend);
                            }
                        });
                        // Glide.with on the application context keeps the load independent of the
                        // activity's lifecycle; photoAttachment must be non-null here or the call
                        // throws.
                        Glide.with(TApplication.getInstance()).load(recommends.photoAttachment.getFilePath()).into(mCivPhoto1);
                        // Name and introduction are set as given, so null values show as empty
                        // text.
                        mTvName1.setText(recommends.realName);
                        mTvProficient1.setText(recommends.introduction);
                        break;
                    case 1:
                        mRlContent2.setTag(recommends);
                        mRlContent2.setOnClickListener(new SafeClickListener() {
                            @Override
                            protected void onSafeClick(View v) {
                                HomeRecommend homeRecommend = (HomeRecommend) v.getTag();
                                openShopDetail(homeRecommend);
                            }
                        });
                        Glide.with(TApplication.getInstance()).load(recommends.photoAttachment.getFilePath()).into(mCivPhoto2);
                        mTvName2.setText(recommends.realName);
                        mTvProficient2.setText(recommends.introduction);
                        break;
                    case 2:
                        mRlContent3.setTag(recommends);
                        mRlContent3.setOnClickListener(new SafeClickListener() {
                            @Override
                            protected void onSafeClick(View v) {
                                HomeRecommend homeRecommend = (HomeRecommend) v.getTag();
                                openShopDetail(homeRecommend);
                            }
                        });
                        Glide.with(TApplication.getInstance()).load(recommends.photoAttachment.getFilePath()).into(mCivPhoto3);
                        mTvName3.setText(recommends.realName);
                        mTvProficient3.setText(recommends.introduction);
                        break;
                    case 3:
                        // Cases 3 to 5 set the listener after the text and image, cases 0 to 2
                        // before; the order has no effect because the tag is set first.
                        mRlContent4.setTag(recommends);
                        Glide.with(TApplication.getInstance()).load(recommends.photoAttachment.getFilePath()).into(mCivPhoto4);
                        mTvName4.setText(recommends.realName);
                        mTvProficient4.setText(recommends.introduction);
                        mRlContent4.setOnClickListener(new SafeClickListener() {
                            @Override
                            protected void onSafeClick(View v) {
                                HomeRecommend homeRecommend = (HomeRecommend) v.getTag();
                                openShopDetail(homeRecommend);
                            }
                        });
                        break;
                    case 4:
                        mRlContent5.setTag(recommends);
                        Glide.with(TApplication.getInstance()).load(recommends.photoAttachment.getFilePath()).into(mCivPhoto5);
                        mTvName5.setText(recommends.realName);
                        mTvProficient5.setText(recommends.introduction);
                        mRlContent5.setOnClickListener(new SafeClickListener() {
                            @Override
                            protected void onSafeClick(View v) {
                                HomeRecommend homeRecommend = (HomeRecommend) v.getTag();
                                openShopDetail(homeRecommend);
                            }
                        });
                        break;
                    case 5:
                        // Last cell, filled only when the list has six or more items.
                        mRlContent6.setTag(recommends);
                        Glide.with(TApplication.getInstance()).load(recommends.photoAttachment.getFilePath()).into(mCivPhoto6);
                        mTvName6.setText(recommends.realName);
                        mTvProficient6.setText(recommends.introduction);
                        mRlContent6.setOnClickListener(new SafeClickListener() {
                            @Override
                            protected void onSafeClick(View v) {
                                // Same read-back as the other cells; the tag set on mRlContent6
                                // decides which entry opens.
                                HomeRecommend homeRecommend = (HomeRecommend) v.getTag();
                                openShopDetail(homeRecommend);
                            }
                        });
                        break;
                }
            }
        }
    }

    /**
     * Puts the supplier code under KEY_SUPPLIERCODE and opens ShopDetailActivityV2 through the
     * hosting BaseActivity; a null supplierCode is stored as null.
     */
    private void openShopDetail(HomeRecommend homeRecommend) {
        String supplierCode = homeRecommend.supplierCode;
        Bundle bundle = new Bundle();
        bundle.putString("KEY_SUPPLIERCODE", supplierCode);
        ((BaseActivity) context).openActivityWithExtras(ShopDetailActivityV2.class, bundle);
    }
}
