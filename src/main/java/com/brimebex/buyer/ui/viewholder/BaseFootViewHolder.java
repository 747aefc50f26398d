/*
 * Holds a footer row whose tv_status text view shows a status message.
 */
package com.brimebex.buyer.ui.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.brimebex.buyer.R;
import com.brimebex.buyer.ui.base.BaseViewHolder;

public class BaseFootViewHolder extends BaseViewHolder {

    @BindView(R.id.tv_status)
    TextView mTvStatus;

    public BaseFootViewHolder(View itemView, Context context) {
        super(itemView);

    }

    /**
     * A null or empty string leaves the text already shown, so the footer keeps its previous
     * status.
     */
    public void setStatusText(String str) {
        if (!TextUtils.isEmpty(str)) {
            mTvStatus.setText(str);
        }
    }
}
