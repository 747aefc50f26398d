/*
 * Binds the product set detail screen's view fields to views found under a root view, wires its
 * click handlers, and undoes both in unbind. The constructor looks up each required view by
 * resource id and casts it to the field's type. Each of the nine clickable views is also kept in a
 * private field so unbind can detach its listener later. Every handler forwards to the one
 * target.onViewClicked(View), which receives the clicked view and must tell the views apart
 * itself. unbind works once; a second call throws because target has already been cleared.
 */
package com.brimebex.buyer.ui.main.home.productset;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;
import com.brimebex.buyer.widget.view.viewswitcher.MyViewSwitcher;

public class ProductSetDetailActivity_ViewBinding<T extends ProductSetDetailActivity> implements Unbinder {
    /**
     * The activity whose fields are filled in; it is set to null by unbind, which is how a
     * repeated unbind is detected.
     */
    protected T target;

    /**
     * Clickable views are held here only so unbind can remove their listeners; the target has no
     * field for most of them.
     */
    private View viewJoinDistribution;

    private View viewBack;

    private View viewService;

    private View viewContent;

    private View viewTeam;

    private View viewShare;

    private View viewIm;

    private View viewPhone;

    private View viewBuy;

    /**
     * Must run on the UI thread. Each id must exist under source, or the lookup throws an
     * exception whose text includes the description string naming the field or method.
     */
    @UiThread
    public ProductSetDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Reused as a scratch holder for each clickable view in turn.
        View view;
        target.mRvProductSet = Utils.findRequiredViewAsType(source, R.id.rv_productset_detail, "field 'mRvProductSet'", RecyclerView.class);
        target.mRlEmpty = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mRlEmpty'", RelativeLayout.class);
        target.mIvEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'mIvEmpty'", ImageView.class);
        target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
        target.mRlErrorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'mRlErrorView'", RelativeLayout.class);
        target.mViewSwitcher = Utils.findRequiredViewAsType(source, R.id.vs_title, "field 'mViewSwitcher'", MyViewSwitcher.class);
        target.mivProductService = Utils.findRequiredViewAsType(source, R.id.iv_productset_detail_head_service, "field 'mivProductService'", ImageView.class);
        target.mTvProductService = Utils.findRequiredViewAsType(source, R.id.tv_productset_detail_head_service, "field 'mTvProductService'", TextView.class);
        target.mivProductTeam = Utils.findRequiredViewAsType(source, R.id.iv_productset_detail_head_team, "field 'mivProductTeam'", ImageView.class);
        target.mTvProductTeam = Utils.findRequiredViewAsType(source, R.id.tv_productset_detail_head_team, "field 'mTvProductTeam'", TextView.class);
        target.mivProductContent = Utils.findRequiredViewAsType(source, R.id.iv_productset_detail_head_content, "field 'mivProductContent'", ImageView.class);
        target.mTvProductContent = Utils.findRequiredViewAsType(source, R.id.tv_productset_detail_head_content, "field 'mTvProductContent'", TextView.class);
        target.mLyContactLong = Utils.findRequiredViewAsType(source, R.id.btn_contact_long, "field 'mLyContactLong'", LinearLayout.class);
        target.mLyContact = Utils.findRequiredViewAsType(source, R.id.btn_contact, "field 'mLyContact'", LinearLayout.class);
        // This view is both a field and a click target, so it is found as a plain View, then cast
        // separately for the field, and the same View gets the listener.
        view = Utils.findRequiredView(source, R.id.btn_join_distribution, "field 'mLyJoinDistribution' and method 'onViewClicked'");
        target.mLyJoinDistribution = Utils.castView(view, R.id.btn_join_distribution, "field 'mLyJoinDistribution'", LinearLayout.class);
        viewJoinDistribution = view;
        // The anonymous listener captures the final target, so the views keep the activity
        // reachable until unbind removes the listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mBtnMenuClose = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'mBtnMenuClose'", ImageView.class);
        // From here on, the back, service, team, content, share, IM, phone and buy views get only
        // a click listener and no target field.
        view = Utils.findRequiredView(source, R.id.iv_shop_head_back, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ly_productset_detail_head_service, "method 'onViewClicked'");
        viewService = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ly_productset_detail_head_team, "method 'onViewClicked'");
        viewTeam = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ly_productset_detail_head_content, "method 'onViewClicked'");
        viewContent = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_share, "method 'onViewClicked'");
        viewShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_im, "method 'onViewClicked'");
        viewIm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_phone, "method 'onViewClicked'");
        viewPhone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_productset_buy, "method 'onViewClicked'");
        viewBuy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Clears target first, then the view fields, then each stored listener. Removing the listeners
     * matters because each one holds a reference to the activity.
     */
    @CallSuper
    @Override
    public void unbind() {
        // A local copy is needed because this.target is nulled before the fields are cleared
        // through it.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvProductSet = null;
        target.mRlEmpty = null;
        target.mIvEmpty = null;
        target.mTvEmpty = null;
        target.mRlErrorView = null;
        target.mViewSwitcher = null;
        target.mivProductService = null;
        target.mTvProductService = null;
        target.mivProductTeam = null;
        target.mTvProductTeam = null;
        target.mivProductContent = null;
        target.mTvProductContent = null;
        target.mLyContactLong = null;
        target.mLyContact = null;
        target.mLyJoinDistribution = null;
        target.mBtnMenuClose = null;

        // The listener is detached before the reference is dropped; otherwise the view would still
        // hold the activity through the listener.
        viewJoinDistribution.setOnClickListener(null);
        viewJoinDistribution = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewService.setOnClickListener(null);
        viewService = null;
        viewTeam.setOnClickListener(null);
        viewTeam = null;
        viewContent.setOnClickListener(null);
        viewContent = null;
        viewShare.setOnClickListener(null);
        viewShare = null;
        viewIm.setOnClickListener(null);
        viewIm = null;
        viewPhone.setOnClickListener(null);
        viewPhone = null;
        viewBuy.setOnClickListener(null);
        viewBuy = null;
    }
}
