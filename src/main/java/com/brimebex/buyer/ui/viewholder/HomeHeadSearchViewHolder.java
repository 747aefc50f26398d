/*
 * Wires three header image buttons for market, lawyer search and service search, each forwarding
 * to one SearchListener method. setupClicks attaches the three handlers. Each handler reads the
 * listener only at click time, so setListener may be called in either order relative to
 * setupClicks, and taps made while no listener is set are ignored.
 */
package com.brimebex.buyer.ui.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.brimebex.buyer.R;
import com.brimebex.buyer.ui.base.BaseViewHolder;
import com.brimebex.buyer.ui.listener.SafeClickListener;

public class HomeHeadSearchViewHolder extends BaseViewHolder {

    @BindView(R.id.iv_market)
    ImageView mIvMarket;
    @BindView(R.id.iv_search_lawyer)
    ImageView mIvLawyer;
    @BindView(R.id.iv_search_service)
    ImageView mIvService;

    private SearchListener listener;
    private Context context;

    public HomeHeadSearchViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
    }

    /**
     * Calling this again replaces the handlers on the same three views instead of adding more.
     */
    public void setupClicks() {
        mIvMarket.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // Every handler checks for null the same way, so a missing listener makes all
                // three buttons do nothing.
                if (listener != null) {
                    listener.onMarketClick();
                }
            }
        });
        mIvLawyer.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                if (listener != null) {
                    listener.onLawyerClick();
                }
            }
        });
        mIvService.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                if (listener != null) {
                    listener.onServiceClick();
                }
            }
        });
    }


    /**
     * Replacing the listener takes effect on the next tap without calling setupClicks again.
     */
    public void setListener(SearchListener listener) {
        this.listener = listener;
    }

    public interface SearchListener {

        void onMarketClick();

        void onLawyerClick();

        void onServiceClick();
    }

}
