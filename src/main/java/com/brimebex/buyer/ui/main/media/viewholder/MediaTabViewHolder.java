/*
 * Drives a two-tab header inside a list row. One int, selectedTab, records which side is active (1
 * for the left frame, 2 for the right), and updateTabStyle repaints both titles and both indicator
 * images from it. selectTab sets the starting tab and attaches the click handlers, so it must be
 * called before taps do anything. Taps then update the shared state and notify the optional
 * listener.
 */
package com.brimebex.buyer.ui.main.media.viewholder;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.brimebex.buyer.R;
import com.brimebex.buyer.ui.base.BaseViewHolder;

public class MediaTabViewHolder extends BaseViewHolder {
    @BindView(R.id.fl_media_tab_content)
    FrameLayout mFlMediaTabLeft;
    @BindView(R.id.fl_media_tab_lawyer)
    FrameLayout mFlMediaTabRight;
    @BindView(R.id.tv_title_content)
    TextView mTabContent;
    @BindView(R.id.tv_title_lawyer)
    TextView mTabLawyer;
    @BindView(R.id.iv_tab_left)
    ImageView mivTabLeft;
    @BindView(R.id.iv_media_tab_lawyer)
    ImageView mivTabRight;
    /**
     * Shared by selectTab and both click handlers; clicks only ever write 1 or 2, but selectTab
     * stores whatever value it is given.
     */
    private int selectedTab;
    private Context context;

    private OnTabChangeListener listener;

    /**
     * Callback for tab changes the user makes by tapping; it receives 1 or 2.
     */
    public interface OnTabChangeListener {
        void onTabSelected(int tab);
    }


    /**
     * The context is kept only to look up colors and dimensions when restyling.
     */
    public MediaTabViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
    }

    /**
     * Repaints immediately but does not notify the listener, because only taps do. Calling it
     * again replaces the earlier click handlers rather than adding more.
     */
    public void selectTab(int tab) {
        selectedTab = tab;
        updateTabStyle(selectedTab);

        mFlMediaTabLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the tab that is already active is ignored, so the listener fires only
                // on a real change.
                if (selectedTab != 1) {
                    selectedTab = 1;
                    updateTabStyle(selectedTab);

                    // The listener is read at tap time, so setListener may be called before or
                    // after selectTab.
                    if (listener != null) {
                        listener.onTabSelected(1);
                    }
                }
            }
        });

        mFlMediaTabRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedTab != 2) {
                    selectedTab = 2;

                    updateTabStyle(selectedTab);
                    if (listener != null) {
                        listener.onTabSelected(2);
                    }
                }
            }
        });
    }

    /**
     * Any value other than 1 takes the else branch, so selectTab(0) or selectTab(5) shows the
     * right tab as active.
     */
    private void updateTabStyle(int tab1) {
        if (tab1 == 1) {
            mTabContent.setTextColor(context.getResources().getColor(R.color.text_color_212121));
            // getDimension returns pixels, hence COMPLEX_UNIT_PX; passing the value as sp would
            // scale the size a second time.
            mTabContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.textSize_18));
            mTabLawyer.setTextColor(context.getResources().getColor(R.color.text_color_666666));
            mTabLawyer.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.textSize_14));
            mivTabLeft.setVisibility(View.VISIBLE);
                mivTabRight.setVisibility(View.INVISIBLE);
        } else {
            mTabContent.setTextColor(context.getResources().getColor(R.color.text_color_666666));
            mTabContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.textSize_14));
            mTabLawyer.setTextColor(context.getResources().getColor(R.color.text_color_212121));
            mTabLawyer.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.textSize_18));
            mivTabLeft.setVisibility(View.INVISIBLE);
            mivTabRight.setVisibility(View.VISIBLE);
        }
    }

    public void setListener(OnTabChangeListener listener) {
        this.listener = listener;
    }
}
