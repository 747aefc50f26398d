/*
 * Binds salon list rows. Each item shows its date, title, HTML-rendered description, lecturer name
 * and avatar, plus a sign-up button whose state follows the item's expired flag. Tapping an
 * enabled button opens SalonSignUpActivity with the salon id as an int extra. Taps on the row body
 * are only registered as child clicks for the adapter's listener.
 */
package com.brimebex.buyer.ui.main.salon.adapter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brimebex.buyer.R;
import com.brimebex.buyer.common.TApplication;
import com.brimebex.buyer.common.base.BaseActivity;
import com.brimebex.buyer.model.SalonListBean;
import com.brimebex.buyer.ui.main.salon.signup.SalonSignUpActivity;
import com.brimebex.buyer.util.ImageLoader2;
import com.brimebex.buyer.widget.view.CircleImageView;

import java.util.List;

public class SalonListAdapter extends BaseQuickAdapter {
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The raw adapter accepts any list, but every item must be a SalonListBean.ListBean,
        // otherwise this cast throws ClassCastException.
        bindSalon(helper, (SalonListBean.ListBean) item);
    }

    public SalonListAdapter(@Nullable List data) {
        super(R.layout.recyclerview_item_salon_list, data);
    }

    protected void bindSalon(BaseViewHolder helper, SalonListBean.ListBean result) {
        helper.setText(R.id.tv_salon_date, result.getClassTime());
        helper.setText(R.id.tv_salon_main_title, result.getTitle());
        helper.setText(R.id.tv_salon_sub_title, Html.fromHtml(result.getDescription()));
        helper.setText(R.id.tv_salon_list_lawyer_name, "讲师：" + result.getLecturerName());
        helper.addOnClickListener(R.id.rl_salon_main);
        CircleImageView lawyer_head = helper.getView(R.id.civ_salon_list_lawyer);
        // The placeholder is shown when the attachment is missing or its path is empty. Otherwise
        // the same placeholder serves as the error image if loading fails.
        if (result.getLecturerAttachment() == null || TextUtils.isEmpty(result.getLecturerAttachment().getFilePath())) {
            lawyer_head.setImageResource(R.mipmap.ico_head_lawyer_no);
        } else {
            ImageLoader2.loadCenterCropWithError(TApplication.getInstance(), result.getLecturerAttachment().getFilePath(), lawyer_head, R.mipmap.ico_head_lawyer_no);
        }

        final AppCompatButton btnSignup = helper.getView(R.id.btn_signup);
        // Rows are recycled, so the bean is stored on the button and read back in onClick, which
        // keeps each click tied to the item the row currently shows.
        btnSignup.setTag(result);
        // Only expired == 0 counts as open; any other value disables the button and greys its
        // text.
        if (result.getExpired() == 0) {
            btnSignup.setEnabled(true);
            btnSignup.setText("立即报名");
            btnSignup.setTextColor(TApplication.getInstance().getResources().getColor(R.color.white));
        } else {
            btnSignup.setEnabled(false);
            btnSignup.setText("活动结束");
            btnSignup.setTextColor(TApplication.getInstance().getResources().getColor(R.color.text_color_999999));
        }
        btnSignup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SalonListBean.ListBean bean = (SalonListBean.ListBean) view.getTag();
                // The flag is checked again at click time, even though an expired row's button is
                // already disabled.
                if (bean.getExpired() == 0) {
                    // The navigation below casts mContext, so the adapter's context must be a
                    // BaseActivity; the id is sent under the key "salonId" as an int.
                    int salonId = bean.getSalonId();
                    Bundle bundle = new Bundle();
                    bundle.putInt("salonId", salonId);
                    ((BaseActivity) mContext).openActivityWithExtras(SalonSignUpActivity.class, bundle);
                }
            }
        });

    }
}
