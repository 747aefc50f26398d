/*
 * Wires a MineAdapter.MineHeadViewHolder to its inflated row. The constructor looks up each
 * required view in source by id and stores the typed ones in the holder's fields. It also attaches
 * a debouncing click listener to twelve views, and every one of those listeners forwards to the
 * holder's onViewClicked. Each view that gets a listener is also kept in a private field here so
 * that unbind can detach it later. unbind nulls the holder's fields, clears every listener it set
 * and then drops target, so a second call throws IllegalStateException.
 */
package com.brimebex.buyer.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;
import com.brimebex.buyer.widget.view.CircleImageView;

public class MineAdapter$MineHeadViewHolder_ViewBinding<T extends MineAdapter.MineHeadViewHolder> implements Unbinder {
  /**
   * The holder being bound. It is set in the constructor and nulled at the end of unbind, and its
   * being null is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Each private View field below holds a view that received a click listener. It is kept only so
   * that unbind can remove that listener, and the holder never sees it.
   */
  private View viewCivMineUserLogo;

  private View viewFlAddress;

  private View viewTvMineUserNickname;

  private View viewLlyWorkbenchCheckOrder;

  private View viewLyMineVisit;

  private View viewLyMineAttention;

  private View viewLyMineCollect;

  private View viewFlMinePromotionCenter;

  private View viewMineSubmitDemandTv;

  private View viewMineMyServiceTv;

  private View viewFlInvoice;

  private View viewMineSelfOrderMoreTv;

  @UiThread
  public MineAdapter$MineHeadViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A view that is both a field and a click target is looked up once as a plain View. It is then
    // cast to the field's type with castView and reused for the listener.
    view = Utils.findRequiredView(source, R.id.civ_mine_user_logo, "field 'civMineUserLogo' and method 'onViewClicked'");
    target.civMineUserLogo = Utils.castView(view, R.id.civ_mine_user_logo, "field 'civMineUserLogo'", CircleImageView.class);
    viewCivMineUserLogo = view;
    // DebouncingOnClickListener ignores a click that follows another debounced click before the
    // main thread has re-enabled clicks, so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_user_nickname, "field 'tvMineUserNickname' and method 'onViewClicked'");
    target.tvMineUserNickname = Utils.castView(view, R.id.tv_mine_user_nickname, "field 'tvMineUserNickname'", TextView.class);
    viewTvMineUserNickname = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views bound only as fields get no listener, so they need no private field here;
    // findRequiredViewAsType does the lookup and the cast in one step.
    target.tvMineCollectCount = Utils.findRequiredViewAsType(source, R.id.tv_mine_collect_count, "field 'tvMineCollectCount'", TextView.class);
    target.tvMineVisitCount = Utils.findRequiredViewAsType(source, R.id.tv_mine_visit_count, "field 'tvMineVisitCount'", TextView.class);
    target.tvMineAttentionCount = Utils.findRequiredViewAsType(source, R.id.tv_mine_attention_count, "field 'tvMineAttentionCount'", TextView.class);
    target.gvWorkbenchMyorder = Utils.findRequiredViewAsType(source, R.id.gv_workbench_myorder, "field 'gvWorkbenchMyorder'", GridView.class);
    target.gvSelfOrder = Utils.findRequiredViewAsType(source, R.id.mine_self_order_gv, "field 'gvSelfOrder'", GridView.class);
    view = Utils.findRequiredView(source, R.id.mine_submit_demand_tv, "field 'btnMineSubmitDeamand' and method 'onViewClicked'");
    // castView throws if the view with this id is not a FrameLayout, so the layout and the
    // holder's field type must agree.
    target.btnMineSubmitDeamand = Utils.castView(view, R.id.mine_submit_demand_tv, "field 'btnMineSubmitDeamand'", FrameLayout.class);
    viewMineSubmitDemandTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Bound as a plain View with no cast, because the holder only changes its visibility.
    target.mMineSubmitDemandLine = Utils.findRequiredView(source, R.id.mine_submit_demand_line, "field 'mMineSubmitDemandLine'");
    // From here on the ids are click targets only: the holder has no field for them, and each view
    // is kept just so unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.lly_workbench_check_order, "method 'onViewClicked'");
    viewLlyWorkbenchCheckOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_invoice, "method 'onViewClicked'");
    viewFlInvoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_my_service_tv, "method 'onViewClicked'");
    viewMineMyServiceTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_self_order_more_tv, "method 'onViewClicked'");
    viewMineSelfOrderMoreTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_mine_visit, "method 'onViewClicked'");
    viewLyMineVisit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_mine_attention, "method 'onViewClicked'");
    viewLyMineAttention = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_mine_collect, "method 'onViewClicked'");
    viewLyMineCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_mine_promotion_center, "method 'onViewClicked'");
    viewFlMinePromotionCenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_address, "method 'onViewClicked'");
    viewFlAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Reached on a second unbind, after the first one has set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the holder's fields lets the inflated views be released even if the holder itself
    // stays referenced.
    target.civMineUserLogo = null;
    target.tvMineUserNickname = null;
    target.tvMineCollectCount = null;
    target.tvMineVisitCount = null;
    target.tvMineAttentionCount = null;
    target.gvWorkbenchMyorder = null;
    target.gvSelfOrder = null;
    target.btnMineSubmitDeamand = null;
    target.mMineSubmitDemandLine = null;

    // Each listener set in the constructor is cleared before its field is dropped, so a click that
    // arrives after unbind no longer reaches the holder.
    viewCivMineUserLogo.setOnClickListener(null);
    viewCivMineUserLogo = null;
    viewTvMineUserNickname.setOnClickListener(null);
    viewTvMineUserNickname = null;
    viewMineSubmitDemandTv.setOnClickListener(null);
    viewMineSubmitDemandTv = null;
    viewLlyWorkbenchCheckOrder.setOnClickListener(null);
    viewLlyWorkbenchCheckOrder = null;
    viewFlInvoice.setOnClickListener(null);
    viewFlInvoice = null;
    viewMineMyServiceTv.setOnClickListener(null);
    viewMineMyServiceTv = null;
    viewMineSelfOrderMoreTv.setOnClickListener(null);
    viewMineSelfOrderMoreTv = null;
    viewLyMineVisit.setOnClickListener(null);
    viewLyMineVisit = null;
    viewLyMineAttention.setOnClickListener(null);
    viewLyMineAttention = null;
    viewLyMineCollect.setOnClickListener(null);
    viewLyMineCollect = null;
    viewFlMinePromotionCenter.setOnClickListener(null);
    viewFlMinePromotionCenter = null;
    viewFlAddress.setOnClickListener(null);
    viewFlAddress = null;

    // Cleared last, so the null check at the top reports any repeated call.
    this.target = null;
  }
}
