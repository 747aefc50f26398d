/*
 * Connects PromotionCenterActivity to its layout through ButterKnife. The constructor finds each
 * view by id and stores it in a field of the activity. For seven clickable views it also adds a
 * debounced listener that forwards to the activity's single onViewClicked method. It keeps its own
 * reference to each of those seven views so that unbind can detach their listeners. The
 * constructor runs on the UI thread once the layout exists, and unbind may be called only once;
 * after it, the activity's bound fields are null.
 */
package com.brimebex.buyer.ui.distribution.promotion;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;

/**
 * The type parameter lets a subclass of PromotionCenterActivity use this binding, since only the
 * inherited fields and onViewClicked are touched.
 */
public class PromotionCenterActivity_ViewBinding<T extends PromotionCenterActivity> implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value marks bindings that were already
     * released.
     */
    protected T target;

    /**
     * Each of these seven fields holds a clicked view only so that unbind can remove its listener.
     * Three of them (withdraw, hint and distribution detail) have no matching field on the
     * activity.
     */
    private View viewIsshowIncome;
    private View viewMyTeam;
    private View viewMyPromotion;
    private View viewMyOrder;
    private View viewWithdraw;
    private View viewHint;
    private View viewDistributionDetail;

    @UiThread
    public PromotionCenterActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Reused for every clickable view: it holds the found view long enough to cast it,
        // remember it and attach its listener.
        View view;
        target.ivPromotionCenterLogo = Utils.findRequiredViewAsType(source, R.id.iv_promotion_center_logo, "field 'ivPromotionCenterLogo'", ImageView.class);
        target.tvPromotionUsername = Utils.findRequiredViewAsType(source, R.id.tv_promotion_username, "field 'tvPromotionUsername'", TextView.class);
        target.tvPromotionJoinDate = Utils.findRequiredViewAsType(source, R.id.tv_promotion_join_date, "field 'tvPromotionJoinDate'", TextView.class);
        target.llyPromotionUserinfo = Utils.findRequiredViewAsType(source, R.id.lly_promotion_userinfo, "field 'llyPromotionUserinfo'", LinearLayout.class);
        target.tvPromotionIsshowIncome = Utils.findRequiredViewAsType(source, R.id.tv_promotion_isshow_income, "field 'tvPromotionIsshowIncome'", TextView.class);
        // For a view that is both a field and a click target, it is first found without a type.
        // The same object can then be cast for the field and also kept for unbind.
        view = Utils.findRequiredView(source, R.id.iv_promotion_isshow_income, "field 'ivPromotionIsshowIncome' and method 'onViewClicked'");
        target.ivPromotionIsshowIncome = Utils.castView(view, R.id.iv_promotion_isshow_income, "field 'ivPromotionIsshowIncome'", ImageView.class);
        this.viewIsshowIncome = view;
        // The debouncing listener drops repeated clicks that arrive before the previous one has
        // been handled, so a fast double tap reaches onViewClicked once. Every click target calls
        // this same method, which must tell them apart by the view passed in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvPromotionIncome = Utils.findRequiredViewAsType(source, R.id.tv_promotion_income, "field 'tvPromotionIncome'", TextView.class);
        target.tvPromotionWithdraw = Utils.findRequiredViewAsType(source, R.id.tv_promotion_withdraw, "field 'tvPromotionWithdraw'", TextView.class);
        target.llyPromotionIncomeinfo = Utils.findRequiredViewAsType(source, R.id.lly_promotion_incomeinfo, "field 'llyPromotionIncomeinfo'", LinearLayout.class);
        target.tvPromotionMyTeamCount = Utils.findRequiredViewAsType(source, R.id.tv_promotion_my_team_count, "field 'tvPromotionMyTeamCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lly_promotion_my_team, "field 'llyPromotionMyTeam' and method 'onViewClicked'");
        target.llyPromotionMyTeam = Utils.castView(view, R.id.lly_promotion_my_team, "field 'llyPromotionMyTeam'", LinearLayout.class);
        this.viewMyTeam = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvPromotionMyPromotionCount = Utils.findRequiredViewAsType(source, R.id.tv_promotion_my_promotion_count, "field 'tvPromotionMyPromotionCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lly_promotion_my_promotion, "field 'llyPromotionMyPromotion' and method 'onViewClicked'");
        target.llyPromotionMyPromotion = Utils.castView(view, R.id.lly_promotion_my_promotion, "field 'llyPromotionMyPromotion'", LinearLayout.class);
        this.viewMyPromotion = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvPromotionMyOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_promotion_my_order_count, "field 'tvPromotionMyOrderCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lly_promotion_my_order, "field 'llyPromotionMyOrder' and method 'onViewClicked'");
        target.llyPromotionMyOrder = Utils.castView(view, R.id.lly_promotion_my_order, "field 'llyPromotionMyOrder'", LinearLayout.class);
        this.viewMyOrder = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Fields are bound by id, not by name. rvPromotionMyClient comes from rv_my_client, and
        // the two settlement amount fields come from the commission count ids.
        target.rvPromotionMyClient = Utils.findRequiredViewAsType(source, R.id.rv_my_client, "field 'rvPromotionMyClient'", RecyclerView.class);
        target.tvSettleAmount = Utils.findRequiredViewAsType(source, R.id.tv_promotion_settlement_commission_count, "field 'tvSettleAmount'", TextView.class);
        target.tvUnSettleAmount = Utils.findRequiredViewAsType(source, R.id.tv_promotion_unsettlement_commission_count, "field 'tvUnSettleAmount'", TextView.class);
        // This view and the next two are only click targets, so nothing is written to the activity
        // for them.
        view = Utils.findRequiredView(source, R.id.rly_promotion_center_withdraw, "method 'onViewClicked'");
        this.viewWithdraw = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_hint, "method 'onViewClicked'");
        this.viewHint = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_distribution_detail, "method 'onViewClicked'");
        this.viewDistributionDetail = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call throws, because the first call sets target to null at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivPromotionCenterLogo = null;
        target.tvPromotionUsername = null;
        target.tvPromotionJoinDate = null;
        target.llyPromotionUserinfo = null;
        target.tvPromotionIsshowIncome = null;
        target.ivPromotionIsshowIncome = null;
        target.tvPromotionIncome = null;
        target.tvPromotionWithdraw = null;
        target.llyPromotionIncomeinfo = null;
        target.tvPromotionMyTeamCount = null;
        target.llyPromotionMyTeam = null;
        target.tvPromotionMyPromotionCount = null;
        target.llyPromotionMyPromotion = null;
        target.tvPromotionMyOrderCount = null;
        target.llyPromotionMyOrder = null;
        target.rvPromotionMyClient = null;
        target.tvSettleAmount = null;
        target.tvUnSettleAmount = null;

        // Listeners are removed so the views no longer hold the anonymous listeners, which capture
        // the activity. These fields must not be null here, so unbind relies on the constructor
        // having completed.
        viewIsshowIncome.setOnClickListener(null);
        viewIsshowIncome = null;
        viewMyTeam.setOnClickListener(null);
        viewMyTeam = null;
        viewMyPromotion.setOnClickListener(null);
        viewMyPromotion = null;
        viewMyOrder.setOnClickListener(null);
        viewMyOrder = null;
        viewWithdraw.setOnClickListener(null);
        viewWithdraw = null;
        viewHint.setOnClickListener(null);
        viewHint = null;
        viewDistributionDetail.setOnClickListener(null);
        viewDistributionDetail = null;

        // Cleared last so that the guard above rejects any further call.
        this.target = null;
    }
}
