/*
 * Binds the order-detail screen's views into fields of a ProductSetOrderDetailActivity and routes
 * clicks on five of them to the activity's onViewClicked. The constructor finds each view by id in
 * the source view, casts it to the field's type and assigns it to the target, so every id must
 * exist in the inflated layout or construction fails. The binding keeps its own references to the
 * five clickable views. unbind later nulls the target's fields, detaches those listeners and drops
 * the target, and it may run only once.
 */
package com.brimebex.buyer.ui.main.productsetorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;
import com.brimebex.buyer.widget.view.ProductSetContentView;

public class ProductSetOrderDetailActivity_ViewBinding<T extends ProductSetOrderDetailActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared at the end of unbind. A null value marks the binding as
   * spent, and the check at the top of unbind relies on that.
   */
  protected T target;

  /**
   * The clickable views are held here so unbind can detach their listeners. The target's fields
   * are not enough for this, because three of these five views have no field on the activity.
   */
  private View viewOrderPay;

  private View viewOrderSurvey;

  private View viewCopy;

  private View viewContact;

  private View viewChangeAttach;

  @UiThread
  public ProductSetOrderDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source, and the quoted description is used only
    // in that error message. The class argument makes the cast checked, so a layout element of a
    // different type also fails here rather than at first use.
    target.mIvServiceLogo = Utils.findRequiredViewAsType(source, R.id.iv_service_logo, "field 'mIvServiceLogo'", ImageView.class);
    target.mTvServiceName = Utils.findRequiredViewAsType(source, R.id.tv_product_set_name, "field 'mTvServiceName'", TextView.class);
    target.mTvServicePrice = Utils.findRequiredViewAsType(source, R.id.tv_product_set_price, "field 'mTvServicePrice'", TextView.class);
    target.mTvServiceTime = Utils.findRequiredViewAsType(source, R.id.tv_product_set_service_time, "field 'mTvServiceTime'", TextView.class);
    target.mPSContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mPSContent'", ProductSetContentView.class);
    target.mTvContactName = Utils.findRequiredViewAsType(source, R.id.tv_contact_name, "field 'mTvContactName'", TextView.class);
    target.mTvContactPhone = Utils.findRequiredViewAsType(source, R.id.tv_contact_phone, "field 'mTvContactPhone'", TextView.class);
    target.mTvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'mTvCompanyName'", TextView.class);
    target.mTvLicenseCode = Utils.findRequiredViewAsType(source, R.id.tv_license_code, "field 'mTvLicenseCode'", TextView.class);
    target.mTvCompanyAddress = Utils.findRequiredViewAsType(source, R.id.tv_company_address, "field 'mTvCompanyAddress'", TextView.class);
    target.mTvOrderCode = Utils.findRequiredViewAsType(source, R.id.tv_order_code, "field 'mTvOrderCode'", TextView.class);
    target.mTvSumbitDate = Utils.findRequiredViewAsType(source, R.id.tv_submit_date, "field 'mTvSumbitDate'", TextView.class);
    target.mLyServiceInfo = Utils.findRequiredViewAsType(source, R.id.ly_service_info, "field 'mLyServiceInfo'", LinearLayout.class);
    target.mLyCotact = Utils.findRequiredViewAsType(source, R.id.ly_cotact, "field 'mLyCotact'", LinearLayout.class);
    target.mLyCustomer = Utils.findRequiredViewAsType(source, R.id.ly_customer, "field 'mLyCustomer'", LinearLayout.class);
    target.mLywechathint = Utils.findRequiredViewAsType(source, R.id.ly_wechat_hint, "field 'mLywechathint'", LinearLayout.class);
    target.mRlOrderType = Utils.findRequiredViewAsType(source, R.id.rl_order_type, "field 'mRlOrderType'", RelativeLayout.class);
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tvOrderType'", TextView.class);
    target.mLyPayStatus = Utils.findRequiredViewAsType(source, R.id.ly_pay_status, "field 'mLyPayStatus'", FrameLayout.class);
    target.mTvPayStatus = Utils.findRequiredViewAsType(source, R.id.tv_pay_status, "field 'mTvPayStatus'", TextView.class);
    target.mTvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_product_set_total_price, "field 'mTvTotalPrice'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.mTvStatusSmall = Utils.findRequiredViewAsType(source, R.id.tv_status_small, "field 'mTvStatusSmall'", TextView.class);
    target.mRlCancelDate = Utils.findRequiredViewAsType(source, R.id.rl_cancel_date, "field 'mRlCancelDate'", RelativeLayout.class);
    target.mTvCancelDate = Utils.findRequiredViewAsType(source, R.id.tv_cancel_date, "field 'mTvCancelDate'", TextView.class);
    target.mRlPayment = Utils.findRequiredViewAsType(source, R.id.rl_payment, "field 'mRlPayment'", RelativeLayout.class);
    target.mTvPayment = Utils.findRequiredViewAsType(source, R.id.tv_payment, "field 'mTvPayment'", TextView.class);
    target.mRlPayDate = Utils.findRequiredViewAsType(source, R.id.rl_pay_date, "field 'mRlPayDate'", RelativeLayout.class);
    target.mTvPayDate = Utils.findRequiredViewAsType(source, R.id.tv_pay_date, "field 'mTvPayDate'", TextView.class);
    // Views that are both fields and click targets are fetched once with findRequiredView and then
    // cast for the field, so the same View object gets the listener. The longer description names
    // both uses for the error message.
    view = Utils.findRequiredView(source, R.id.btn_order_pay, "field 'mBtnOrderPay' and method 'onViewClicked'");
    target.mBtnOrderPay = Utils.castView(view, R.id.btn_order_pay, "field 'mBtnOrderPay'", TextView.class);
    viewOrderPay = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap reaches
    // onViewClicked once. The clicked View is passed through, and all five listeners share that
    // one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_order_survey, "field 'mBtnOrderSurvey' and method 'onViewClicked'");
    target.mBtnOrderSurvey = Utils.castView(view, R.id.btn_order_survey, "field 'mBtnOrderSurvey'", TextView.class);
    viewOrderSurvey = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mHsvPic = Utils.findRequiredViewAsType(source, R.id.hsv_pic, "field 'mHsvPic'", HorizontalScrollView.class);
    target.mAttachPic = Utils.findRequiredViewAsType(source, R.id.ly_attach_pic, "field 'mAttachPic'", LinearLayout.class);
    target.mRlAttach = Utils.findRequiredViewAsType(source, R.id.rl_attach, "field 'mRlAttach'", RelativeLayout.class);
    target.mRlContractCode = Utils.findRequiredViewAsType(source, R.id.rl_contract_code, "field 'mRlContractCode'", RelativeLayout.class);
    target.mTvContractCode = Utils.findRequiredViewAsType(source, R.id.tv_contract_code, "field 'mTvContractCode'", TextView.class);
    target.mLyOrderChange = Utils.findRequiredViewAsType(source, R.id.ly_order_change, "field 'mLyOrderChange'", LinearLayout.class);
    target.mRlPaidPay = Utils.findRequiredViewAsType(source, R.id.rl_paid_pay, "field 'mRlPaidPay'", RelativeLayout.class);
    target.tvPaidPrice = Utils.findRequiredViewAsType(source, R.id.tv_paid_price, "field 'tvPaidPrice'", TextView.class);
    // Only the click is bound here. No field on the target receives this view, so viewCopy is the
    // binding's only handle on it.
    view = Utils.findRequiredView(source, R.id.tv_copy, "method 'onViewClicked'");
    viewCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contact, "method 'onViewClicked'");
    viewContact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The id btn_change_attact must match the layout resource exactly as spelled here.
    view = Utils.findRequiredView(source, R.id.btn_change_attact, "method 'onViewClicked'");
    viewChangeAttach = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * The local copy of target is checked first, so a second call throws IllegalStateException
   * before touching anything. After that, fields are nulled, listeners are detached, and target is
   * cleared last.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvServiceLogo = null;
    target.mTvServiceName = null;
    target.mTvServicePrice = null;
    target.mTvServiceTime = null;
    target.mPSContent = null;
    target.mTvContactName = null;
    target.mTvContactPhone = null;
    target.mTvCompanyName = null;
    target.mTvLicenseCode = null;
    target.mTvCompanyAddress = null;
    target.mTvOrderCode = null;
    target.mTvSumbitDate = null;
    target.mLyServiceInfo = null;
    target.mLyCotact = null;
    target.mLyCustomer = null;
    target.mLywechathint = null;
    target.mRlOrderType = null;
    target.tvOrderType = null;
    target.mLyPayStatus = null;
    target.mTvPayStatus = null;
    target.mTvTotalPrice = null;
    target.mTvStatus = null;
    target.mTvStatusSmall = null;
    target.mRlCancelDate = null;
    target.mTvCancelDate = null;
    target.mRlPayment = null;
    target.mTvPayment = null;
    target.mRlPayDate = null;
    target.mTvPayDate = null;
    target.mBtnOrderPay = null;
    target.mBtnOrderSurvey = null;
    target.mHsvPic = null;
    target.mAttachPic = null;
    target.mRlAttach = null;
    target.mRlContractCode = null;
    target.mTvContractCode = null;
    target.mLyOrderChange = null;
    target.mRlPaidPay = null;
    target.tvPaidPrice = null;

    // Passing null removes the debounced listeners, so later clicks on these views no longer call
    // onViewClicked on the unbound activity.
    viewOrderPay.setOnClickListener(null);
    viewOrderPay = null;
    viewOrderSurvey.setOnClickListener(null);
    viewOrderSurvey = null;
    viewCopy.setOnClickListener(null);
    viewCopy = null;
    viewContact.setOnClickListener(null);
    viewContact = null;
    viewChangeAttach.setOnClickListener(null);
    viewChangeAttach = null;

    // Clearing target last is what makes a repeated unbind fail at the null check.
    this.target = null;
  }
}
