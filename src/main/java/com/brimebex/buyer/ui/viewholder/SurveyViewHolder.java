/*
 * Shows one survey question with yes and no choices and a remark field, and writes the user's
 * input straight into the bound OrderSurveyBean. Both buttons and the remark field carry the bean
 * as their tag. The click handlers and remarkWatcher read it back from there, so input always
 * lands in the bean of the most recent bind. The answer icons are redrawn from the bean's answer
 * after each bind and each click.
 */
package com.brimebex.buyer.ui.viewholder;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brimebex.buyer.R;
import com.brimebex.buyer.model.OrderSurveyBean;
import com.brimebex.buyer.ui.base.BaseViewHolder;

public class SurveyViewHolder extends BaseViewHolder {

    private Context context;

    public SurveyViewHolder(View view, Context context) {
        super(view);
        this.context = context;
    }

    @BindView(R.id.tv_survey_title)
    TextView mTvSurveyTitle;
    @BindView(R.id.edt_survey_remark)
    EditText mEdtSurveyRemark;
    @BindView(R.id.iv_survey_yes)
    ImageView mIvSurveyYes;
    @BindView(R.id.iv_survey_no)
    ImageView mIvSurveyNo;
    @BindView(R.id.btn_survey_yes)
    LinearLayout mBtnSurveyYes;
    @BindView(R.id.btn_survey_no)
    LinearLayout mBtnSurveyNo;


    private int position = -1;

    public void bind(OrderSurveyBean orderSurveyBean, int position) {
        if (orderSurveyBean != null) {
            // An empty survey text leaves the title from an earlier bind in place.
            if (!TextUtils.isEmpty(orderSurveyBean.survey)) {
                mTvSurveyTitle.setText(orderSurveyBean.survey);
            }

            mBtnSurveyYes.setTag(orderSurveyBean);
            mBtnSurveyYes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OrderSurveyBean orderSurveyBean = (OrderSurveyBean) v.getTag();
                    orderSurveyBean.answer = 1;
                    updateAnswerIcons(orderSurveyBean);
                }
            });

            mBtnSurveyNo.setTag(orderSurveyBean);
            mBtnSurveyNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OrderSurveyBean orderSurveyBean = (OrderSurveyBean) v.getTag();
                    orderSurveyBean.answer = 0;
                    updateAnswerIcons(orderSurveyBean);
                }
            });

            // Setting the icons from the stored answer stops a recycled row from showing the
            // previous question's choice.
            updateAnswerIcons(orderSurveyBean);

            // The watcher must be off during setText. Otherwise it would fire while the tag still
            // holds the previous bean and copy this bean's remark into that one. It goes back on
            // only after the tag points at the new bean.
            mEdtSurveyRemark.removeTextChangedListener(remarkWatcher);
            mEdtSurveyRemark.setText(orderSurveyBean.remark);
            mEdtSurveyRemark.setTag(orderSurveyBean);
            mEdtSurveyRemark.addTextChangedListener(remarkWatcher);
        }
    }

    private void updateAnswerIcons(OrderSurveyBean orderSurveyBean) {
        // An answer of -1 means no choice and clears both icons, and 0 fills the no icon. Every
        // other value fills the yes icon, so 1 and any unexpected value look the same.
        if (orderSurveyBean.answer != -1) {
            if (orderSurveyBean.answer == 0) {
                mIvSurveyNo.setImageResource(R.mipmap.ico_select_fill);
                mIvSurveyYes.setImageResource(R.mipmap.ico_select);
            } else {
                mIvSurveyNo.setImageResource(R.mipmap.ico_select);
                mIvSurveyYes.setImageResource(R.mipmap.ico_select_fill);
            }
        } else {
            mIvSurveyYes.setImageResource(R.mipmap.ico_select);
            mIvSurveyNo.setImageResource(R.mipmap.ico_select);
        }
    }

    /**
     * A single kept instance is what lets bind remove the watcher before adding it again, so
     * watchers do not pile up across binds.
     */
    private TextWatcher remarkWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            OrderSurveyBean orderSurveyBean = (OrderSurveyBean) mEdtSurveyRemark.getTag();
            // The remark is stored trimmed, so " ok " is saved as "ok" while the field still shows
            // the spaces.
            orderSurveyBean.remark = s.toString().trim();
        }
    };
}
