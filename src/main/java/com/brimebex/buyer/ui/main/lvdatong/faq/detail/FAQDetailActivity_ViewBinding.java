/*
 * Connects FAQDetailActivity's annotated fields and its consult click to the inflated layout, in
 * the form Butter Knife generates. The constructor looks up each view by id in source, writes it
 * straight into the target's package-visible fields, and then wires the consult view to
 * onViewClicked. unbind reverses this: it nulls every field, removes the click listener and drops
 * the target, so it can succeed only once.
 */
package com.brimebex.buyer.ui.main.lvdatong.faq.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;
import com.brimebex.buyer.ui.main.lvdatong.widget.ServiceListview;
import com.brimebex.buyer.ui.main.lvdatong.widget.ServiceSetmealListview;
import com.brimebex.buyer.widget.view.media.BottomMediaPlayerView;

public class FAQDetailActivity_ViewBinding<T extends FAQDetailActivity> implements Unbinder {
    /**
     * Held from construction until unbind and null afterwards, which is how a second unbind is
     * detected.
     */
    protected T target;

    /**
     * Kept so unbind can remove the click listener it installed.
     */
    private View consultView;

    @UiThread
    public FAQDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, citing the description string, if an id is absent or has
        // the wrong view type, so the layout must contain every one of these ids.
        target.rlvFaqDetailFaqs = Utils.findRequiredViewAsType(source, R.id.rlv_faq_detail_faqs, "field 'rlvFaqDetailFaqs'", RecyclerView.class);
        target.ivFaqDetailLawyerLogo = Utils.findRequiredViewAsType(source, R.id.iv_faq_detail_lawyer_logo, "field 'ivFaqDetailLawyerLogo'", ImageView.class);
        target.tvFaqDetailLayerName = Utils.findRequiredViewAsType(source, R.id.tv_faq_detail_layer_name, "field 'tvFaqDetailLayerName'", TextView.class);
        target.tvFaqDetailLayerDes = Utils.findRequiredViewAsType(source, R.id.tv_faq_detail_layer_des, "field 'tvFaqDetailLayerDes'", TextView.class);
        target.rlvFaqDetailRecommendSetmeals = Utils.findRequiredViewAsType(source, R.id.rlv_faq_detail_recommend_setmeals, "field 'rlvFaqDetailRecommendSetmeals'", ServiceSetmealListview.class);
        target.llyFaqDetailRecommendSetmeals = Utils.findRequiredViewAsType(source, R.id.lly_faq_detail_recommend_setmeals, "field 'llyFaqDetailRecommendSetmeals'", LinearLayout.class);
        target.rlvFaqDetailRecommendService = Utils.findRequiredViewAsType(source, R.id.rlv_faq_detail_recommend_service, "field 'rlvFaqDetailRecommendService'", ServiceListview.class);
        target.llyFaqDetailRecommendService = Utils.findRequiredViewAsType(source, R.id.lly_faq_detail_recommend_service, "field 'llyFaqDetailRecommendService'", LinearLayout.class);
        target.ivFaqDetailBanner = Utils.findRequiredViewAsType(source, R.id.iv_faq_detail_banner, "field 'ivFaqDetailBanner'", ImageView.class);
        target.mBottomMediaPlayerView = Utils.findRequiredViewAsType(source, R.id.view_media_player_bottom, "field 'mBottomMediaPlayerView'", BottomMediaPlayerView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.view_scroll, "field 'sv'", NestedScrollView.class);
        // Looked up as a plain View because only its click is bound.
        consultView = Utils.findRequiredView(source, R.id.tv_faq_detail_consult, "method 'onViewClicked'");
        // DebouncingOnClickListener drops a click that follows another too closely, so a quick
        // double tap runs onViewClicked once.
        consultView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rlvFaqDetailFaqs = null;
        target.ivFaqDetailLawyerLogo = null;
        target.tvFaqDetailLayerName = null;
        target.tvFaqDetailLayerDes = null;
        target.rlvFaqDetailRecommendSetmeals = null;
        target.llyFaqDetailRecommendSetmeals = null;
        target.rlvFaqDetailRecommendService = null;
        target.llyFaqDetailRecommendService = null;
        target.ivFaqDetailBanner = null;
        target.mBottomMediaPlayerView = null;
        target.scrollView = null;

        // Removing the listener drops the reference to the target that the anonymous listener
        // holds.
        consultView.setOnClickListener(null);
        consultView = null;

        this.target = null;
    }
}
