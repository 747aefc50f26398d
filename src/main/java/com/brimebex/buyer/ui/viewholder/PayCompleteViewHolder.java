/*
 * Shows the result block after a payment. showPayResult displays the paid amount only when a price
 * string is given and hides the whole block otherwise. It shows or hides the survey banner from
 * its flag.
 */
package com.brimebex.buyer.ui.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brimebex.buyer.R;
import com.brimebex.buyer.ui.base.BaseViewHolder;

public class PayCompleteViewHolder extends BaseViewHolder {

    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.iv_survey_banner)
    ImageView mIvSurveyBanner;
    @BindView(R.id.ly_pay_complete)
    LinearLayout mLyPayComplete;

    private Context context;

    public PayCompleteViewHolder(View view, Context context) {
        super(view);
        this.context = context;
    }

    /**
     * Each call sets both visibilities, so it can be repeated on the same holder. For example,
     * price "99.00" shows as "支付金额：¥99.00", while null or empty hides mLyPayComplete.
     */
    public void showPayResult(String price, boolean showSurveyBanner) {
        if (!TextUtils.isEmpty(price)) {
            mLyPayComplete.setVisibility(View.VISIBLE);
            mTvPrice.setText("支付金额：¥" + price);
        } else {
            mLyPayComplete.setVisibility(View.GONE);
        }

        if (showSurveyBanner) {
            mIvSurveyBanner.setVisibility(View.VISIBLE);
        } else {
            mIvSurveyBanner.setVisibility(View.GONE);
        }
    }
}
