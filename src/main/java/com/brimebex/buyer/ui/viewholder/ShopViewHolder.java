/*
 * Fills one row of a shop list from a ShopListBean: portrait, lawyer name, service years, city,
 * skills and score. The action button carries the bean's supplier code as its tag, and a click
 * hands that code to the SupplierListener set through setListener.
 */
package com.brimebex.buyer.ui.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.brimebex.buyer.R;
import com.brimebex.buyer.util.StringUtils;
import com.brimebex.buyer.common.TApplication;
import com.brimebex.buyer.model.ShopListBean;
import com.brimebex.buyer.ui.base.BaseViewHolder;
import com.brimebex.buyer.ui.listener.SafeClickListener;
import com.brimebex.buyer.widget.view.CircleImageView;

public class ShopViewHolder extends BaseViewHolder {
    @BindView(R.id.civ_home_lawyer)
    CircleImageView civLawyer;
    @BindView(R.id.tv_lawyer_name)
    TextView tvLawyerName;
    @BindView(R.id.tv_year)
    TextView tvYear;
    @BindView(R.id.tv_skill)
    TextView tvSkill;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.btn_invent)
    FrameLayout mFlInvent;

    private Context context;
    private SupplierListener listener;

    public ShopViewHolder(View view, Context context) {
        super(view);
        this.context = context;
    }

    /**
     * A null bean leaves the row unchanged. An empty lawyer name or skill list clears that view's
     * text.
     */
    public void bind(ShopListBean shopBean) {
        if (shopBean != null) {
            // The portrait is requested on every bind, with the placeholder showing while it
            // loads.
            Glide.with(TApplication.getInstance()).load(shopBean.portrait).placeholder(R.mipmap.ico_head_lawyer_no).dontAnimate().into(civLawyer);
            if(!TextUtils.isEmpty(shopBean.lawyer)) {
                tvLawyerName.setText(shopBean.lawyer);
            } else {
                tvLawyerName.setText("");
            }
            tvYear.setText(shopBean.serviceYear + "年");
            tvCity.setText(shopBean.cityName);
            //擅长 条目
            if (!TextUtils.isEmpty(shopBean.skillNames)) {
                // Commas become the 、 separator, so "a,b" shows as a、b after the label prefix. The
                // whole label then goes through StringUtils.toHalfWidth.
                String skillName = shopBean.skillNames.replaceAll(",", "、");
                tvSkill.setText(StringUtils.toHalfWidth("擅长： " + skillName));
            } else {
                tvSkill.setText("");
            }
            tvScore.setText("综合评分:" + shopBean.syntheticalMark);
            // The click reads the supplier code back from this tag and passes on its toString.
            mFlInvent.setTag(shopBean.supplierCode);
            mFlInvent.setOnClickListener(new SafeClickListener() {
                @Override
                protected void onSafeClick(View view) {
                    // setListener must have been called before the button is clicked, because the
                    // listener is used directly here.
                    listener.onSupplierClick(view.getTag().toString());
                }
            });
        }
    }

    public void setListener(SupplierListener listener) {
        this.listener = listener;
    }

    public interface SupplierListener {
        void onSupplierClick(String supplierCode);
    }
}
