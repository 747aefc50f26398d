/*
 * Fills a row of lawyer cards for a service team. bindTeam inflates one card per lawyer into the
 * bound LinearLayout, loads the portrait through ImageLoader2 with cookies and sets the name and
 * position. The context passed to the constructor is used both to inflate the cards and to convert
 * the card spacing from dp.
 */
package com.brimebex.buyer.ui.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brimebex.buyer.R;
import com.brimebex.buyer.model.ProductSetLawyerBean;
import com.brimebex.buyer.model.ServiceTeamBean;
import com.brimebex.buyer.ui.base.BaseViewHolder;
import com.brimebex.buyer.util.DensityUtils;
import com.brimebex.buyer.util.ImageLoader2;

public class ProductSetTeamViewHolder extends BaseViewHolder {
    @BindView(R.id.ly_productset_team)
    LinearLayout mLyProductSetTeam;

    private Context context;

    public ProductSetTeamViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
    }


    /**
     * A null bean, or a null or empty lawyer list, leaves the container as it was, so a recycled
     * holder keeps its earlier cards in those cases. Otherwise the container is emptied first, so
     * binding again does not duplicate cards.
     */
    public void bindTeam(ServiceTeamBean bean) {
        //服务团队
        if (bean != null) {
            // The tag is set for any non-null bean, even one with no lawyers.
            itemView.setTag("TEAM");
            if (bean.lawyers != null && bean.lawyers.size() > 0) {
                mLyProductSetTeam.removeAllViews();
                for (int i = 0; i < bean.lawyers.size(); i++) {
                    ProductSetLawyerBean lawyer = bean.lawyers.get(i);
                    // Inflating against the container without attaching gives the card
                    // LinearLayout.LayoutParams, which the margin step below casts to.
                    View lawyerView = LayoutInflater.from(context).inflate(R.layout.list_item_productset_team_incould,
                            mLyProductSetTeam, false);
                    ImageView ivLayer = (ImageView) lawyerView.findViewById(R.id.iv_lawyer);
                    TextView tvLayerName = (TextView) lawyerView.findViewById(R.id.tv_lawyer_name);
                    TextView tvLayerPosition = (TextView) lawyerView.findViewById(R.id.tv_lawyer_position);
                    ImageLoader2.loadWithCookie(lawyer.portrait, ivLayer, R.mipmap.img_no_photo);
                    tvLayerName.setText(lawyer.name);
                    tvLayerPosition.setText(lawyer.position);
                    // Every card except the last gets a 7dp right margin, so with three lawyers
                    // the first two are followed by a gap and the third has none.
                    if (i != bean.lawyers.size() - 1) {
                        LinearLayout.LayoutParams lyParam = (LinearLayout.LayoutParams) lawyerView.getLayoutParams();
                        lyParam.setMargins(0, 0, DensityUtils.dp2px(context, 7), 0);
                        lawyerView.setLayoutParams(lyParam);
                    }
                    mLyProductSetTeam.addView(lawyerView);
                }
            }
        }
    }
}
