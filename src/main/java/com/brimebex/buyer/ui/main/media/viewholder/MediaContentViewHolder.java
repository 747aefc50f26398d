/*
 * Copies a FAQMediaBean's type name, description and audio description into three bound TextViews;
 * any empty value is skipped.
 */
package com.brimebex.buyer.ui.main.media.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.brimebex.buyer.R;
import com.brimebex.buyer.model.FAQMediaBean;
import com.brimebex.buyer.ui.base.BaseViewHolder;

/**
 * @desction: 业务类型及音频描述
 */

public class MediaContentViewHolder extends BaseViewHolder {
    @BindView(R.id.tv_type_name)
    TextView mTvTypeName;
    @BindView(R.id.tv_type_description)
    TextView mTvTypeDescription;
    @BindView(R.id.tv_audio_description)
    TextView mTvAudioDescription;

    private Context context;

    public MediaContentViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
    }

    /**
     * A null bean changes nothing. Because empty fields are skipped rather than cleared, a reused
     * holder keeps the text of the previous bean for those fields.
     */
    public void bindContent(FAQMediaBean faqMediaBean) {
        if (faqMediaBean != null) {
            if (!TextUtils.isEmpty(faqMediaBean.typeName)) {
                mTvTypeName.setText(faqMediaBean.typeName);
            }
            if (!TextUtils.isEmpty(faqMediaBean.description)) {
                mTvTypeDescription.setText(faqMediaBean.description);
            }
            if (!TextUtils.isEmpty(faqMediaBean.audioDescription)) {
                mTvAudioDescription.setText(faqMediaBean.audioDescription);
            }
        }
    }
}
