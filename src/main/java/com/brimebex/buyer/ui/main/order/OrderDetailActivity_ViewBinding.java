/*
 * Binds the views of an order-detail screen into fields of an OrderDetailActivity and sends clicks
 * from six views to its single onViewClicked(View). It follows the same Butter Knife pattern as
 * the confirmation-screen binding. The constructor resolves every id under source, casts each view
 * to its field's type, and keeps the clickable views privately. unbind reverses this in a fixed
 * order: it nulls the activity's fields, detaches the listeners, then releases target. A layout
 * that lacks any listed id, or holds a view of the wrong class, makes the constructor throw.
 */
package com.brimebex.buyer.ui.main.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;
import com.brimebex.buyer.widget.view.CircleImageView;

/**
 * The generic bound lets a subclass of OrderDetailActivity be bound with its own type visible
 * through target.
 */
public class OrderDetailActivity_ViewBinding<T extends OrderDetailActivity> implements Unbinder {
  /**
   * Non-null between construction and unbind. unbind tests it to detect a repeated call.
   */
  protected T target;

  /**
   * The six private view fields hold the clickable views only for unbind. ly_order_shop and
   * tv_copy have no field on the activity, so these references are the sole way to clear their
   * listeners.
   */
  private View viewRlLogistics;

  private View viewLyBottomConfirm;

  private View viewLyBottomPay;

  private View viewLyBottomEvaluate;

  private View viewLyOrderShop;

  private View viewTvCopy;

  /**
   * Must run on the main thread, because it attaches listeners and writes view fields the activity
   * reads there. source is the root searched for every id. If any single lookup fails, the whole
   * constructor fails, and the activity is left with some fields set and others not.
   */
  @UiThread
  public OrderDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvOrderStatusType = Utils.findRequiredViewAsType(source, R.id.tv_order_status_type, "field 'mTvOrderStatusType'", TextView.class);
    target.mTvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'mTvOrderStatus'", TextView.class);
    // The view under iv_shop_logo has to be a CircleImageView. An ordinary ImageView at that id
    // makes the cast throw IllegalStateException during binding.
    target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.iv_shop_logo, "field 'mIvLogo'", CircleImageView.class);
    target.mTvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'mTvShopName'", TextView.class);
    target.mLyProductContent = Utils.findRequiredViewAsType(source, R.id.ly_product_content, "field 'mLyProductContent'", LinearLayout.class);
    target.mTvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'mTvRemark'", TextView.class);
    target.mRlPayType = Utils.findRequiredViewAsType(source, R.id.rl_paytype, "field 'mRlPayType'", RelativeLayout.class);
    // Cast and plain references are kept separately: the RelativeLayout goes to mRlLogistics, and
    // the same object as a View goes to the private field for listener removal.
    view = Utils.findRequiredView(source, R.id.rl_logistics, "field 'mRlLogistics' and method 'onViewClicked'");
    target.mRlLogistics = Utils.castView(view, R.id.rl_logistics, "field 'mRlLogistics'", RelativeLayout.class);
    viewRlLogistics = view;
    // All six listeners call the same onViewClicked, so the activity must switch on the clicked
    // view's id. For example, a tap on ly_bottom_pay arrives with v.getId() equal to
    // R.id.ly_bottom_pay. DebouncingOnClickListener drops a rapid second tap so one action is not
    // started twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'mTvPayType'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tv_discount_price, "field 'mTvDiscountPrice'", TextView.class);
    target.mTvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'mTvTotalPrice'", TextView.class);
    target.mTvReporterPrice = Utils.findRequiredViewAsType(source, R.id.tv_reporter_price, "field 'mTvReporterPrice'", TextView.class);
    target.mReporterLine = Utils.findRequiredViewAsType(source, R.id.reporter_line, "field 'mReporterLine'", TextView.class);
    target.mRlInv = Utils.findRequiredViewAsType(source, R.id.rl_inv, "field 'mRlInv'", RelativeLayout.class);
    target.mTvInvPrice = Utils.findRequiredViewAsType(source, R.id.tv_inv_price, "field 'mTvInvPrice'", TextView.class);
    target.mTvTotalHint = Utils.findRequiredViewAsType(source, R.id.tv_total_price_hint, "field 'mTvTotalHint'", TextView.class);
    target.mTvTotalIncome = Utils.findRequiredViewAsType(source, R.id.tv_total_income, "field 'mTvTotalIncome'", TextView.class);
    target.mLyAttach = Utils.findRequiredViewAsType(source, R.id.ly_attach, "field 'mLyAttach'", LinearLayout.class);
    target.mLyAttachContent = Utils.findRequiredViewAsType(source, R.id.ly_attachment_content, "field 'mLyAttachContent'", LinearLayout.class);
    target.mTvProductId = Utils.findRequiredViewAsType(source, R.id.tv_product_id, "field 'mTvProductId'", TextView.class);
    target.mTvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_product_order_time, "field 'mTvOrderTime'", TextView.class);
    target.mRlPayTime = Utils.findRequiredViewAsType(source, R.id.rl_pay_time, "field 'mRlPayTime'", RelativeLayout.class);
    target.mTvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_product_pay_time, "field 'mTvPayTime'", TextView.class);
    // The confirm, pay and evaluate rows are bound both as fields and as click targets. The
    // activity can therefore show or hide them through mLyConfirm, mLyPay and mLyEvaluate while
    // clicks still reach onViewClicked.
    view = Utils.findRequiredView(source, R.id.ly_bottom_confirm, "field 'mLyConfirm' and method 'onViewClicked'");
    target.mLyConfirm = Utils.castView(view, R.id.ly_bottom_confirm, "field 'mLyConfirm'", LinearLayout.class);
    viewLyBottomConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_bottom_pay, "field 'mLyPay' and method 'onViewClicked'");
    target.mLyPay = Utils.castView(view, R.id.ly_bottom_pay, "field 'mLyPay'", LinearLayout.class);
    viewLyBottomPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_bottom_evaluate, "field 'mLyEvaluate' and method 'onViewClicked'");
    target.mLyEvaluate = Utils.castView(view, R.id.ly_bottom_evaluate, "field 'mLyEvaluate'", LinearLayout.class);
    viewLyBottomEvaluate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mTvAddressName = Utils.findRequiredViewAsType(source, R.id.tv_address_name, "field 'mTvAddressName'", TextView.class);
    target.mTvAddressPhone = Utils.findRequiredViewAsType(source, R.id.tv_address_phone, "field 'mTvAddressPhone'", TextView.class);
    // Here rl_address_layout is bound only as a field with no click listener, so tapping the
    // address block on this screen never reaches onViewClicked.
    target.mRlAddressLayout = Utils.findRequiredViewAsType(source, R.id.rl_address_layout, "field 'mRlAddressLayout'", RelativeLayout.class);
    target.mFlBottom = Utils.findRequiredViewAsType(source, R.id.fl_bottom, "field 'mFlBottom'", FrameLayout.class);
    target.mTvContactName = Utils.findRequiredViewAsType(source, R.id.tv_contact_name, "field 'mTvContactName'", TextView.class);
    target.mTvContactPhone = Utils.findRequiredViewAsType(source, R.id.tv_contact_phone, "field 'mTvContactPhone'", TextView.class);
    // mTvContactEmail is looked up by tv_email, not by an id matching its field name. Renaming
    // that id in the layout needs the matching change here.
    target.mTvContactEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'mTvContactEmail'", TextView.class);
    target.mTvInvoiceType = Utils.findRequiredViewAsType(source, R.id.tv_invoice_type, "field 'mTvInvoiceType'", TextView.class);
    target.mTvInvoiceTitle = Utils.findRequiredViewAsType(source, R.id.tv_invoice_title, "field 'mTvInvoiceTitle'", TextView.class);
    target.mTvLogisticsName = Utils.findRequiredViewAsType(source, R.id.tv_logistics_name, "field 'mTvLogisticsName'", TextView.class);
    target.mTvLogisticsCode = Utils.findRequiredViewAsType(source, R.id.tv_logistics_code, "field 'mTvLogisticsCode'", TextView.class);
    // ly_order_shop and tv_copy are click-only. They still must exist in the layout, because the
    // required lookup throws even though no field receives them.
    view = Utils.findRequiredView(source, R.id.ly_order_shop, "method 'onViewClicked'");
    viewLyOrderShop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copy, "method 'onViewClicked'");
    viewTvCopy = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Once these fields are nulled, activity code running after unbind sees null views and must
    // check before using them.
    target.mTvOrderStatusType = null;
    target.mTvOrderStatus = null;
    target.mIvLogo = null;
    target.mTvShopName = null;
    target.mLyProductContent = null;
    target.mTvRemark = null;
    target.mRlPayType = null;
    target.mRlLogistics = null;
    target.mTvPayType = null;
    target.mTvPrice = null;
    target.mTvDiscountPrice = null;
    target.mTvTotalPrice = null;
    target.mTvReporterPrice = null;
    target.mReporterLine = null;
    target.mRlInv = null;
    target.mTvInvPrice = null;
    target.mTvTotalHint = null;
    target.mTvTotalIncome = null;
    target.mLyAttach = null;
    target.mLyAttachContent = null;
    target.mTvProductId = null;
    target.mTvOrderTime = null;
    target.mRlPayTime = null;
    target.mTvPayTime = null;
    target.mLyConfirm = null;
    target.mLyPay = null;
    target.mLyEvaluate = null;
    target.mTvAddress = null;
    target.mTvAddressName = null;
    target.mTvAddressPhone = null;
    target.mRlAddressLayout = null;
    target.mFlBottom = null;
    target.mTvContactName = null;
    target.mTvContactPhone = null;
    target.mTvContactEmail = null;
    target.mTvInvoiceType = null;
    target.mTvInvoiceTitle = null;
    target.mTvLogisticsName = null;
    target.mTvLogisticsCode = null;

    // Removing each listener drops the anonymous class that captured target, so the views no
    // longer keep the activity reachable. All six fields are set whenever the constructor
    // finished, so no null check is needed.
    viewRlLogistics.setOnClickListener(null);
    viewRlLogistics = null;
    viewLyBottomConfirm.setOnClickListener(null);
    viewLyBottomConfirm = null;
    viewLyBottomPay.setOnClickListener(null);
    viewLyBottomPay = null;
    viewLyBottomEvaluate.setOnClickListener(null);
    viewLyBottomEvaluate = null;
    viewLyOrderShop.setOnClickListener(null);
    viewLyOrderShop = null;
    viewTvCopy.setOnClickListener(null);
    viewTvCopy = null;

    // Clearing target last makes any further unbind call fail at the guard above.
    this.target = null;
  }
}
