/*
 * Binds the views of the order-confirmation screen into fields of an OrderConfirmActivity and
 * sends clicks from eight views to its one onViewClicked(View) method, following Butter Knife's
 * Unbinder contract. The constructor finds every view under source by resource id and casts it
 * where the field has a concrete type. It also keeps each clickable view in a private field so
 * that unbind can detach its listener later. unbind may run only once after construction: it nulls
 * the activity's bound fields, then clears the listeners, then drops target.
 */
package com.brimebex.buyer.ui.main.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;

/**
 * The type parameter lets a subclass of OrderConfirmActivity reuse this binding while target keeps
 * the subclass type.
 */
public class OrderConfirmActivity_ViewBinding<T extends OrderConfirmActivity> implements Unbinder {
  /**
   * Held from construction until unbind. A null value means the bindings were already cleared, and
   * unbind checks for that.
   */
  protected T target;

  /**
   * These private view fields exist only so unbind can remove listeners. For the last five
   * clickable views they are the only reference kept, because the activity has no field for them.
   */
  private View viewBlockView;

  private View viewRlAddressLayout;

  private View viewRlInvoice;

  private View viewRlOrderBottom;

  private View viewIvOrderInfoClose;

  private View viewRlContact;

  private View viewIvPhoto;

  private View viewBtnOrder;

  /**
   * Every lookup here is required: if the id is missing under source, Butter Knife throws
   * IllegalStateException and includes the quoted description. The AsType and castView variants
   * also throw when the view is not of the requested class. Either way the binding fails before
   * any later click listener is attached.
   */
  @UiThread
  public OrderConfirmActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mIvOrderDet = Utils.findRequiredViewAsType(source, R.id.iv_order_det, "field 'mIvOrderDet'", ImageView.class);
    target.mLyOrderInfo = Utils.findRequiredViewAsType(source, R.id.ly_order_info, "field 'mLyOrderInfo'", LinearLayout.class);
    // mBlockView is a plain View, so no cast is needed. The description names both the field and
    // the method, so a missing id reports both uses.
    view = Utils.findRequiredView(source, R.id.block_view, "field 'mBlockView' and method 'onViewClicked'");
    target.mBlockView = view;
    viewBlockView = view;
    // Every listener forwards to the same onViewClicked, so the activity has to tell clicks apart
    // by v's id. For example, a tap on block_view arrives with v.getId() equal to R.id.block_view.
    // DebouncingOnClickListener drops a quick repeat tap instead of calling doClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The lookup and the cast are split: the uncast view goes to the private field for listener
    // removal, and the cast RelativeLayout goes to the activity's field.
    view = Utils.findRequiredView(source, R.id.rl_address_layout, "field 'mRlAddressLayout' and method 'onViewClicked'");
    target.mRlAddressLayout = Utils.castView(view, R.id.rl_address_layout, "field 'mRlAddressLayout'", RelativeLayout.class);
    viewRlAddressLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLyOrderUpLoad = Utils.findRequiredViewAsType(source, R.id.ly_order_upload, "field 'mLyOrderUpLoad'", LinearLayout.class);
    target.mTvContactName = Utils.findRequiredViewAsType(source, R.id.tv_contactName, "field 'mTvContactName'", TextView.class);
    target.mTvContactPhone = Utils.findRequiredViewAsType(source, R.id.tv_contact_phone, "field 'mTvContactPhone'", TextView.class);
    target.mTvContactEmail = Utils.findRequiredViewAsType(source, R.id.tv_contact_email, "field 'mTvContactEmail'", TextView.class);
    target.mRlAddress = Utils.findRequiredViewAsType(source, R.id.rl_address, "field 'mRlAddress'", RelativeLayout.class);
    target.mTvAddressName = Utils.findRequiredViewAsType(source, R.id.tv_address_name, "field 'mTvAddressName'", TextView.class);
    target.mTvAddressPhone = Utils.findRequiredViewAsType(source, R.id.tv_address_phone, "field 'mTvAddressPhone'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mIvServiceLogo = Utils.findRequiredViewAsType(source, R.id.iv_service_logo, "field 'mIvServiceLogo'", ImageView.class);
    target.mTvServiceName = Utils.findRequiredViewAsType(source, R.id.tv_service_name, "field 'mTvServiceName'", TextView.class);
    target.mTvServicePrice = Utils.findRequiredViewAsType(source, R.id.tv_service_price, "field 'mTvServicePrice'", TextView.class);
    target.mTvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'mTvTotalPrice'", TextView.class);
    target.mTvTotalPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_total_price2, "field 'mTvTotalPrice2'", TextView.class);
    target.mTvProductPrice = Utils.findRequiredViewAsType(source, R.id.tv_product_price, "field 'mTvProductPrice'", TextView.class);
    target.mTvInvoice = Utils.findRequiredViewAsType(source, R.id.tv_invoice, "field 'mTvInvoice'", TextView.class);
    // The id, not the field name, decides which view is bound. mRv receives rv_horizontal and
    // mTIERemark receives edt_order_remark, so renaming a layout id means editing these strings
    // and ids here.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_horizontal, "field 'mRv'", RecyclerView.class);
    target.mTIERemark = Utils.findRequiredViewAsType(source, R.id.edt_order_remark, "field 'mTIERemark'", TextInputEditText.class);
    target.mFlPriceInvoice = Utils.findRequiredViewAsType(source, R.id.fl_invoice_price, "field 'mFlPriceInvoice'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_invoice, "field 'mRlInvoice' and method 'onViewClicked'");
    target.mRlInvoice = Utils.castView(view, R.id.rl_invoice, "field 'mRlInvoice'", RelativeLayout.class);
    viewRlInvoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvInvoiceDesc = Utils.findRequiredViewAsType(source, R.id.tv_invoice_desc, "field 'mTvInvoiceDesc'", TextView.class);
    target.mTvInvoiceContDesc = Utils.findRequiredViewAsType(source, R.id.tv_content_desc, "field 'mTvInvoiceContDesc'", TextView.class);
    target.mIvAddressNext = Utils.findRequiredViewAsType(source, R.id.iv_address_next, "field 'mIvAddressNext'", ImageView.class);
    target.mLyAddressNo = Utils.findRequiredViewAsType(source, R.id.rl_address_no, "field 'mLyAddressNo'", LinearLayout.class);
    target.mIvContactNext = Utils.findRequiredViewAsType(source, R.id.iv_contact_next, "field 'mIvContactNext'", ImageView.class);
    target.mLyContactNo = Utils.findRequiredViewAsType(source, R.id.ll_contact_no, "field 'mLyContactNo'", LinearLayout.class);
    // From here on, each view is bound for clicks only. It still must exist in the layout, because
    // findRequiredView throws on a missing id even when no field is set.
    view = Utils.findRequiredView(source, R.id.rl_order_bottom, "method 'onViewClicked'");
    viewRlOrderBottom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_order_info_close, "method 'onViewClicked'");
    viewIvOrderInfoClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_contact, "method 'onViewClicked'");
    viewRlContact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_photo, "method 'onViewClicked'");
    viewIvPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_order, "method 'onViewClicked'");
    viewBtnOrder = view;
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

    // After this, any code in the activity that reads these fields sees null. Code that outlives
    // unbind, such as a late callback, has to check for null before touching a view.
    target.mIvOrderDet = null;
    target.mLyOrderInfo = null;
    target.mBlockView = null;
    target.mRlAddressLayout = null;
    target.mLyOrderUpLoad = null;
    target.mTvContactName = null;
    target.mTvContactPhone = null;
    target.mTvContactEmail = null;
    target.mRlAddress = null;
    target.mTvAddressName = null;
    target.mTvAddressPhone = null;
    target.mTvAddress = null;
    target.mIvServiceLogo = null;
    target.mTvServiceName = null;
    target.mTvServicePrice = null;
    target.mTvTotalPrice = null;
    target.mTvTotalPrice2 = null;
    target.mTvProductPrice = null;
    target.mTvInvoice = null;
    target.mRv = null;
    target.mTIERemark = null;
    target.mFlPriceInvoice = null;
    target.mRlInvoice = null;
    target.mTvInvoiceDesc = null;
    target.mTvInvoiceContDesc = null;
    target.mIvAddressNext = null;
    target.mLyAddressNo = null;
    target.mIvContactNext = null;
    target.mLyContactNo = null;

    // Each anonymous listener captures target, so a view that stays attached would keep the
    // activity reachable. Clearing the listener breaks that link. These fields cannot be null
    // here, because the constructor either set all eight or threw.
    viewBlockView.setOnClickListener(null);
    viewBlockView = null;
    viewRlAddressLayout.setOnClickListener(null);
    viewRlAddressLayout = null;
    viewRlInvoice.setOnClickListener(null);
    viewRlInvoice = null;
    viewRlOrderBottom.setOnClickListener(null);
    viewRlOrderBottom = null;
    viewIvOrderInfoClose.setOnClickListener(null);
    viewIvOrderInfoClose = null;
    viewRlContact.setOnClickListener(null);
    viewRlContact = null;
    viewIvPhoto.setOnClickListener(null);
    viewIvPhoto = null;
    viewBtnOrder.setOnClickListener(null);
    viewBtnOrder = null;

    // Nulling target last makes the guard at the top reject any further unbind call.
    this.target = null;
  }
}
