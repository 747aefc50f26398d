/*
 * View holder exposing the ly_content LinearLayout of its item view, which Butter Knife fills
 * through @BindView.
 */
package com.brimebex.buyer.ui.viewholder;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.brimebex.buyer.R;
import com.brimebex.buyer.ui.base.BaseViewHolder;

public class BaseLegalViewHolder extends BaseViewHolder {

    @BindView(R.id.ly_content)
    LinearLayout mLyContent;

    public BaseLegalViewHolder(View itemView) {
        super(itemView);
    }
}
