/*
 * Renders the home page section of corporate legal packages: a fixed title, a "more" link to the
 * package list, and one inflated row per package added to a container. Each row shows the name,
 * usage scene, price, hot-sale badge and logo. Each row also stores its ProductSetBean as its view
 * tag, so the row's click handler can open the detail screen for that package. Rows are rebuilt
 * only when the list is non-empty.
 */
package com.brimebex.buyer.ui.viewholder;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brimebex.buyer.R;
import com.brimebex.buyer.util.TextHelper;
import com.brimebex.buyer.util.ImageLoader2;
import com.brimebex.buyer.common.base.BaseActivity;
import com.brimebex.buyer.model.ProductSetBean;
import com.brimebex.buyer.ui.base.BaseViewHolder;
import com.brimebex.buyer.ui.listener.SafeClickListener;
import com.brimebex.buyer.ui.main.home.productset.ProductSetDetailActivity;
import com.brimebex.buyer.ui.main.home.productset.ProductSetListActivity;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 首页服务套餐
 *
 */

public class HomeProductSetViewHolder extends BaseViewHolder {


    @BindView(R.id.tv_home_list_item_title)
    TextView mTvTitle;
    @BindView(R.id.tv_more)
    TextView mTvMore;
    @BindView(R.id.ly_content)
    LinearLayout mLyContent;

    /**
     * Must be a BaseActivity, because both click handlers cast it to one to start screens.
     */
    private Context context;
    private List<ProductSetBean> productSets = new ArrayList<>();

    public HomeProductSetViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
    }

    public void showProductSets(List<ProductSetBean> productSets) {
        mTvTitle.setText("企业法务套餐");
        mTvMore.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {
                ((BaseActivity)context).openActivity(ProductSetListActivity.class);
            }
        });
        this.productSets = productSets;
        // productSets must not be null here. An empty list skips the rebuild and leaves rows from
        // an earlier call in place.
        if (this.productSets.size() > 0) {
            mLyContent.removeAllViews();
            for (int productSet = 0; productSet < this.productSets.size(); productSet++) {
                ProductSetBean productSetBean = this.productSets.get(productSet);
                View view = LayoutInflater.from(context).inflate(R.layout.list_home_item_incould_productset, mLyContent, false);
                TextView tv_name = (TextView) view.findViewById(R.id.tv_home_productset_name);
                TextView tv_scence = (TextView) view.findViewById(R.id.tv_home_productset_scene);
                TextView tv_price = (TextView) view.findViewById(R.id.tv_home_productset_price);
                ImageView iv_hot = (ImageView) view.findViewById(R.id.iv_hot_sale);
                ImageView iv_logo = (ImageView) view.findViewById(R.id.iv_home_productset_logo);
                tv_name.setText(productSetBean.name);
                tv_scence.setText("使用场景：" + productSetBean.applicableScene);
                // The price string starts with the yen sign, so a price of 199 gives "¥ 199". The
                // sign and the textSize_10 dimension in pixels are passed to
                // TextHelper.createSizedText.
                tv_price.setText(TextHelper.createSizedText("¥ " + productSetBean.price,"¥",context.getResources().getDimensionPixelOffset(R.dimen.textSize_10)));
                // Only a hotSale value of 1 shows the badge; any other value hides it explicitly.
                if (productSetBean.hotSale == 1){
                    iv_hot.setVisibility(View.VISIBLE);
                }else {
                    iv_hot.setVisibility(View.GONE);
                }
                // The cookie-aware loader runs only when the attachment exists and has a non-empty
                // path. Otherwise the row falls back to the same placeholder that the loader is
                // given as its default.
                if (productSetBean.serviceAttachment !=null && !TextUtils.isEmpty(productSetBean.serviceAttachment.getFilePath())) {
                    ImageLoader2.loadWithCookie(productSetBean.serviceAttachment.getFilePath(), iv_logo, R.mipmap.img_productset_no);
                }else {
                    iv_logo.setImageResource(R.mipmap.img_productset_no);
                }
                view.setTag(productSetBean);
                view.setOnClickListener(new SafeClickListener() {
                    @Override
                    protected void onSafeClick(View v) {
                        ProductSetBean tag = (ProductSetBean) v.getTag();
                        Bundle bundle = new Bundle();
                        // The id is sent as a string, so an id of 42 becomes "42" under
                        // KEY_PRODUCTSETID.
                        bundle.putString("KEY_PRODUCTSETID", tag.id + "");
                        ((BaseActivity)context).openActivityWithExtras(ProductSetDetailActivity.class,bundle);
                    }
                });
                mLyContent.addView(view);
            }
        }
    }
}
