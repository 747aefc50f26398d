package com.brimebex.buyer.ui.viewholder;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.brimebex.buyer.R;
import com.brimebex.buyer.ui.base.BaseViewHolder;

import d.b_2;

import java.util.concurrent.TimeUnit;

public class SurveyOtherViewHolder extends BaseViewHolder {

    private Context context;

    @BindView(R.id.edt_survey_remark)
    EditText mEdtSurveyRemark;

    private RemarkListener listener;

    public SurveyOtherViewHolder(View view, Context context) {
        super(view);
        this.context = context;
    }

    //监听输入动作
    public void watchRemark() {
        // Every call adds another TextWatcher to the same field, so this should run once per
        // holder.
        d.h.a_2<String> observable = d.h.a_2.c("");
        mEdtSurveyRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text is never pushed, so clearing the field does not reach the listener
                // through this path.
                if (!TextUtils.isEmpty(s)) {
                    observable.a(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Values pass through with a 300 millisecond argument before delivery. The listener is
        // read as each value arrives, so it may be set after watchRemark.
        observable.a(300L,TimeUnit.MILLISECONDS).a(d.a.b.a_2.a()).a(new b_2<String>() {
            @Override
            public void a(String s) {
                if (listener != null) {
                    listener.onRemarkChanged(s);
                }
            }

            // Errors and completion are ignored.
            @Override
            public void a(Throwable e) {

            }

            @Override
            public void a() {

            }
        });
    }

    public void setOnSurveyOtherListener(RemarkListener listener) {
        this.listener = listener;
    }

    public interface RemarkListener {
        void onRemarkChanged(String content);
    }

}
