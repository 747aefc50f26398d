/*
 * Holder for the end-of-list row, whose tv_bottom_hint view shows a hint.
 */
package com.brimebex.buyer.ui.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.brimebex.buyer.R;
import com.brimebex.buyer.ui.base.BaseViewHolder;

public class EndViewHolder extends BaseViewHolder {

    @BindView(R.id.tv_bottom_hint)
    TextView mTvHint;

    public EndViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Null or empty input keeps the hint text currently shown.
     */
    public void setHintText(String str) {
        if (!TextUtils.isEmpty(str)) {
            mTvHint.setText(str);
        }
    }
}
