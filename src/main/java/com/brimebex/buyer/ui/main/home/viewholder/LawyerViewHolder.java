/*
 * Fills one row of the home lawyer list from a LawyerBean and handles two taps. Tapping the row
 * opens the supplier's shop detail screen, and the invite button reports the supplier code to a
 * listener. bindLawyer stores the bean on the row and the supplier code on the button as tags, and
 * the handlers read those tags back at click time. Years of practice show only when non-zero, and
 * the divider is hidden on the row that listSize marks as last.
 */
package com.brimebex.buyer.ui.main.home.viewholder;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brimebex.buyer.R;
import com.brimebex.buyer.common.base.BaseActivity;
import com.brimebex.buyer.model.LawyerBean;
import com.brimebex.buyer.ui.base.BaseViewHolder;
import com.brimebex.buyer.ui.listener.SafeClickListener;
import com.brimebex.buyer.ui.main.shop.ShopDetailActivityV2;
import com.brimebex.buyer.util.ImageLoader2;
import com.brimebex.buyer.widget.view.CircleImageView;

public class LawyerViewHolder extends BaseViewHolder{

    @BindView(R.id.tv_bottom_line)
    TextView bottomLine;
    @BindView(R.id.tv_lawyer_name)
    TextView name;
    @BindView(R.id.tv_skill)
    TextView skill;
    @BindView(R.id.tv_year)
    TextView tvYear;
    @BindView(R.id.tv_city)
    TextView tvCity;

    @BindView(R.id.btn_invent)
    FrameLayout btnInvent;

    @BindView(R.id.civ_home_lawyer)
    CircleImageView civLawyer;

    private OnSupplierSelectedListener listener;

    public void setListener(OnSupplierSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Must be a BaseActivity, because the row click casts it to one to open the next screen.
     */
    private Context context;

    public LawyerViewHolder(View view, Context context) {
        super(view);
        this.context = context;
    }

    public interface OnSupplierSelectedListener{
        public void onLawyerSelected(String supplierCode);
    }

    /**
     * listSize is the number of rows in the list and is used only to find the last row.
     */
    public void bindLawyer(LawyerBean lawyerBean,int listSize){
        if (lawyerBean == null) {
            return;
        }
        String lawyerName = lawyerBean.lawyerName;
        ImageLoader2.loadWithCookie(lawyerBean.attachment.getFilePath(),civLawyer, R.mipmap.ico_head_lawyer_no);
        name.setText(lawyerName);
        skill.setText("擅长:" + lawyerBean.skilledField);
        itemView.setTag(lawyerBean);
        itemView.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                LawyerBean bean = (LawyerBean) v.getTag();
                // Passes the supplier code under the key KEY_SUPPLIERCODE to ShopDetailActivityV2.
                Bundle extras = new Bundle();
                extras.putString("KEY_SUPPLIERCODE",bean.supplierCode);
                ((BaseActivity)context).openActivityWithExtras(ShopDetailActivityV2.class,extras);
            }
        });
        btnInvent.setTag(lawyerBean.supplierCode);

        btnInvent.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                String supplierCode = (String) v.getTag();
                if (listener !=null) {
                    listener.onLawyerSelected(supplierCode);
                }

            }
        });

        // A value of 0 removes the view from layout entirely; 7 would show as 7 followed by a
        // fixed suffix.
        if (lawyerBean.practiceYear == 0){
            tvYear.setVisibility(View.GONE);
        }else {
            tvYear.setVisibility(View.VISIBLE);
            tvYear.setText(lawyerBean.practiceYear+"年");
        }
        tvCity.setText(lawyerBean.city);

        // Hide the divider below the last item
        if (getAdapterPosition() == listSize - 1) {
            // With listSize 5, only position 4 hides the line. INVISIBLE keeps its space, so the
            // last row stays as tall as the others. The else branch brings the line back when a
            // recycled holder moves off the last position.
            bottomLine.setVisibility(View.INVISIBLE);
        } else {
            bottomLine.setVisibility(View.VISIBLE);
        }
    }
}
