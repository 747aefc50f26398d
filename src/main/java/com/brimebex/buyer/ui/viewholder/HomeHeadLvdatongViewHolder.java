/*
 * Holds one logo image on the home header and passes its taps to an optional listener. setupClicks
 * must be called to attach the handler. setListener may be called before or after it, because the
 * listener field is read only when a tap happens.
 */
package com.brimebex.buyer.ui.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.brimebex.buyer.R;
import com.brimebex.buyer.ui.base.BaseViewHolder;
import com.brimebex.buyer.ui.listener.SafeClickListener;

public class HomeHeadLvdatongViewHolder extends BaseViewHolder {

    @BindView(R.id.iv_lvdatong_logo)
    ImageView mIvLvdatong;
    private Context context;
    private LvdatongListener listener;

    public HomeHeadLvdatongViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
    }

    public void setupClicks() {
        mIvLvdatong.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // With no listener set, the tap is ignored.
                if (listener != null) {
                    listener.onLogoClick();
                }
            }
        });
    }


    public void setListener(LvdatongListener listener) {
        this.listener = listener;
    }

    public interface LvdatongListener {

        void onLogoClick();
    }

}
