/*
 * Fills one order row from a ProductSetOrderDetailBean and sends its buttons to the payment,
 * survey, detail and offline-remittance screens. bindOrder first hides the optional views through
 * resetViews. It then shows only the views that the order's channel, type, status and payment
 * fields call for, so a recycled row does not keep another order's buttons. Each clickable view is
 * tagged with the bound order, and onViewClicked reads the order back from that tag, filters rapid
 * repeats and opens the target activity through the context, which must be a BaseActivity. Taps on
 * the contact text go to an optional OrderCodeListener instead.
 */
package com.brimebex.buyer.ui.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brimebex.buyer.R;
import com.brimebex.buyer.util.DateUtils;
import com.brimebex.buyer.util.ImageLoader2;
import com.brimebex.buyer.util.OnceCallGuard;
import com.brimebex.buyer.util.StringUtils;
import com.brimebex.buyer.util.TextHelper;
import com.brimebex.buyer.common.base.BaseActivity;
import com.brimebex.buyer.model.ProductSetOrderDetailBean;
import com.brimebex.buyer.ui.base.BaseViewHolder;
import com.brimebex.buyer.ui.main.productsetorder.OfflineRemittanceConfirmActivity;
import com.brimebex.buyer.ui.main.productsetorder.ProductSetOrderDetailActivity;
import com.brimebex.buyer.ui.main.productsetorder.ProductSetPayActivity;
import com.brimebex.buyer.ui.main.productsetorder.SurveyActivity;
import com.brimebex.buyer.widget.callback.DialogButtonCallback;
import com.brimebex.buyer.widget.dialog.SimpleDialog;

import java.util.Formatter;
import java.util.Locale;

public class ProductSetOrderListViewHolder extends BaseViewHolder {

    @BindView(R.id.iv_productset_list_type)
    ImageView mIvProductSetType;
    @BindView(R.id.tv_order_code)
    TextView mTvOrderCode;
    @BindView(R.id.iv_product_set_logo)
    ImageView mIvProductSetLogo;
    @BindView(R.id.tv_product_set_name)
    TextView mTvServiceName;
    @BindView(R.id.tv_product_set_service_time)
    TextView mTvServiceTime;
    @BindView(R.id.tv_product_set_price)
    TextView mTvServicePrice;
    @BindView(R.id.tv_submit_date)
    TextView mTvSubmitDate;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_cancel_date)
    TextView mTvCancelDate;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.tv_order_type)
    TextView mTvOrderType;
    @BindView(R.id.tv_wechat_pay_hint)
    TextView mTvWechatPayHint;
    @BindView(R.id.ly_countdown)
    LinearLayout mLyCountDown;
    @BindView(R.id.tv_countdown)
    TextView mTvCountDown;
    @BindView(R.id.tv_offline_hint)
    TextView mTvOfflineHint;
    @BindView(R.id.btn_pay)
    TextView mBtnPay;
    @BindView(R.id.btn_survey)
    TextView mBtnSurvey;
    @BindView(R.id.tv_content)
    TextView mBtnContact;
    @BindView(R.id.ll_product_set_service_payment_way)
    LinearLayout llPaymentWay;
    @BindView(R.id.tv_product_set_service_payment_way)
    TextView tvPaymentWay;
    @BindView(R.id.btn_detail)
    TextView btnDetail;
    @BindView(R.id.btn_edit)
    TextView btnEdit;
    @BindView(R.id.btn_update)
    TextView btnUpdate;
    /**
     * Used for resource lookups and, cast to BaseActivity, to start activities and show dialogs,
     * so the holder must be created with a BaseActivity context.
     */
    private Context context;
    /**
     * Holds the order from the latest bindOrder call; clicks use the copy stored in each button's
     * tag, not this field.
     */
    private ProductSetOrderDetailBean orderDetail;
    /**
     * Backing buffer for formatter; both are rebuilt on every bind before updateCountDown passes
     * them to DateUtils.formatDurationDhm.
     */
    private StringBuilder timeBuilder;
    private Formatter formatter;
    /**
     * One guard per holder, shared by all six clickable views; onViewClicked asks it about each
     * click by view id.
     */
    protected OnceCallGuard clickDebouncer;

    /**
     * Optional; while it is null, taps on the contact text do nothing.
     */
    private OrderCodeListener listener;

    public ProductSetOrderListViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        clickDebouncer = new OnceCallGuard();
    }

    /**
     * 绑定数据
     *
     * @param orderDetail orderDetail
     */
    public void bindOrder(ProductSetOrderDetailBean orderDetail) {
        // A null order returns before any view is touched, so the row keeps whatever the previous
        // bind showed.
        if (orderDetail == null) {
            return;
        }
        this.orderDetail = orderDetail;
        // Created before the status switch, because updateCountDown in the pending-payment branch
        // writes through formatter.
        timeBuilder = new StringBuilder();
        formatter = new Formatter(timeBuilder, Locale.getDefault());
        // The tags carry the order to onViewClicked, which casts view.getTag() back to
        // ProductSetOrderDetailBean.
        mBtnPay.setTag(this.orderDetail);
        mBtnSurvey.setTag(this.orderDetail);
        mBtnContact.setTag(this.orderDetail);
        btnDetail.setTag(this.orderDetail);
        btnEdit.setTag(this.orderDetail);
        btnUpdate.setTag(this.orderDetail);
        // Must run before the branches below, which mostly only switch views on; without it a
        // recycled row would keep buttons from an earlier order.
        resetViews();
        // channelType, orderType, orderStatus and productSetRespVo are dereferenced without null
        // checks, so a bean missing any of them throws here or further down.
        if (orderDetail.channelType.equals("2")){
            mIvProductSetType.setVisibility(View.VISIBLE);
        }
        // Order types 2 and 3 get a source label and a fixed service line instead of the product
        // set's service time. sourceChannel is read only in this branch and must then be non-null;
        // a value other than 2 or 5 sets no label text.
        if (this.orderDetail.orderType.equals("2") || this.orderDetail.orderType.equals("3")) {
            mTvOrderType.setVisibility(View.VISIBLE);
            if (this.orderDetail.sourceChannel.equals("2")) {
                mTvOrderType.setText("订单来源：微信小程序");
            } else if (this.orderDetail.sourceChannel.equals("5")) {
                mTvOrderType.setText("订单来源：抖音小程序");
            }
            if (this.orderDetail.orderType.equals("2")) {
                mTvServiceTime.setText("服务方式：电话咨询");
            } else {
                mTvServiceTime.setText("服务年限：图文咨询");
            }
        } else {
            mTvOrderType.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(orderDetail.productSetRespVo.serviceTimeName)) {
                mTvServiceTime.setText("服务年限：" + orderDetail.productSetRespVo.serviceTimeName);
            } else {
                mTvServiceTime.setText("服务年限：--");
            }
        }

        mTvOrderCode.setText("订单号：" + orderDetail.orderCode);
        // With no attachment or an empty file path the placeholder image is set directly;
        // otherwise ImageLoader2 gets the path and the same placeholder.
        if (orderDetail.productSetRespVo.serviceAttachment == null || TextUtils.isEmpty
                (orderDetail.productSetRespVo.serviceAttachment.getFilePath())) {
            mIvProductSetLogo.setImageResource(R.mipmap.img_productset_no);
        } else {
            ImageLoader2.loadWithCookie(orderDetail.productSetRespVo.serviceAttachment
                    .getFilePath(), mIvProductSetLogo, R.mipmap.img_productset_no);
        }
        if (!TextUtils.isEmpty(orderDetail.productSetRespVo.name)) {
            mTvServiceName.setText(orderDetail.productSetRespVo.name);
        } else {
            mTvServiceName.setText("--");
        }

        if (!TextUtils.isEmpty(orderDetail.productSetRespVo.price + "")) {
            // The price is passed as a string, together with the pixel size of textSize_16, for
            // TextHelper to format.
            TextHelper.setPriceText(mTvServicePrice, orderDetail.productSetRespVo.price + "", context.getResources()
                    .getDimensionPixelSize(R.dimen.textSize_16));
        } else {
            mTvServicePrice.setText("--");
        }

        if (!TextUtils.isEmpty(orderDetail.submitDate)) {
            mTvSubmitDate.setText("下单时间：" + orderDetail.submitDate);
        } else {
            mTvSubmitDate.setText("下单时间：--");
        }
        // The labels below mark status 1 as pending payment, 2 as paid and 3 as closed. Any other
        // value matches no case, so the status-specific views stay hidden as resetViews left them.
        // A null orderStatus throws NullPointerException at the switch.
        switch (orderDetail.orderStatus) {
            case "1":
                mTvStatus.setText("待付款");
                // For order types 2 and 3 only the WeChat pay hint appears here; the contact, pay,
                // update, edit and detail buttons stay hidden.
                if (this.orderDetail.orderType.equals("2") || this.orderDetail.orderType.equals("3")) {
                    mBtnContact.setVisibility(View.GONE);
                    mTvWechatPayHint.setVisibility(View.VISIBLE);
                } else {
                    mTvWechatPayHint.setVisibility(View.GONE);
                    mBtnContact.setVisibility(View.VISIBLE);

                    // With offlineRemittanceConfirm 0, paymentChannel "2" offers btnUpdate, any
                    // other channel offers btnPay, and a positive countDownSeconds shows the
                    // remaining time. Value 1 shows the offline hint instead; any other value
                    // shows neither.
                    if (orderDetail.offlineRemittanceConfirm == 0) {
                        if ("2".equals(orderDetail.paymentChannel)) {
                            btnUpdate.setVisibility(View.VISIBLE);
                        } else {
                            mBtnPay.setVisibility(View.VISIBLE);
                        }
                        if (orderDetail.countDownSeconds > 0) {
                            updateCountDown(orderDetail);
                        }
                    } else if (orderDetail.offlineRemittanceConfirm == 1) {
                        // incomeStatus 2 shows the reject remark in red with btnDetail; any other
                        // incomeStatus shows the grey offline hint from resources with btnEdit.
                        // The text colour is set in both cases because a recycled row keeps its
                        // last colour.
                        if (orderDetail.incomeStatus == 2) {
                            mTvOfflineHint.setText("审核失败：" + orderDetail.incomeRejectRemark);
                            mTvOfflineHint.setTextColor(Color.parseColor("#FC4747"));
                            btnDetail.setVisibility(View.VISIBLE);
                        } else {
                            mTvOfflineHint.setText(StringUtils.toHalfWidth(context.getResources().getString(R.string
                                    .product_set_offline_hint)));
                            mTvOfflineHint.setTextColor(Color.parseColor("#999999"));
                            btnEdit.setVisibility(View.VISIBLE);
                        }
                        mTvOfflineHint.setVisibility(View.VISIBLE);
                    }
                }
                // The payment-way row needs all three conditions: paymentChannel "2", a
                // channelType other than "2", and a non-empty paymentTypeName. The constant-first
                // equals calls tolerate null fields. For example, paymentChannel "2" with
                // channelType "1" and a named payment type shows the row, while channelType "2"
                // hides it.
                if ("2".equals(orderDetail.paymentChannel) && !"2".equals(orderDetail.channelType) && !TextUtils
                        .isEmpty(orderDetail.paymentTypeName)) {
                    llPaymentWay.setVisibility(View.VISIBLE);
                } else {
                    llPaymentWay.setVisibility(View.GONE);
                }
                // The text is set even when the row is hidden, so it never shows a previous
                // order's name.
                tvPaymentWay.setText(orderDetail.paymentTypeName);
                break;
            case "2":
                mTvStatus.setText("已付款");
                // incomeStatus 1 can show the survey button (only while finishSurvey is 0) and the
                // contract code; incomeStatus 0 shows the grey online hint; other values add
                // neither.
                if (orderDetail.incomeStatus == 1) {
                    if (orderDetail.finishSurvey == 0) {
                        mBtnSurvey.setVisibility(View.VISIBLE);
                    }
                    if (!TextUtils.isEmpty(orderDetail.contractCode)) {
                        tvOrderNum.setText("合同编号：" + orderDetail.contractCode);
                        tvOrderNum.setVisibility(View.VISIBLE);
                    }
                } else if (orderDetail.incomeStatus == 0) {
                    mTvOfflineHint.setText(StringUtils.toHalfWidth(context.getResources().getString(R.string
                            .product_set_online_hint)));
                    mTvOfflineHint.setTextColor(Color.parseColor("#999999"));
                    mTvOfflineHint.setVisibility(View.VISIBLE);
                }
                tvPaymentWay.setText(orderDetail.paymentTypeName);
                // Here the row depends only on paymentTypeName, unlike the stricter test in the
                // pending branch.
                llPaymentWay.setVisibility(!TextUtils.isEmpty(orderDetail.paymentTypeName) ? View.VISIBLE : View.GONE);
                break;
            case "3":
                mTvStatus.setText("已关闭");
                // Closed orders also hide the payment-way row, which resetViews does not touch.
                tvOrderNum.setVisibility(View.GONE);
                llPaymentWay.setVisibility(View.GONE);
                // The close time appears only when cancelDate is non-empty.
                if (!TextUtils.isEmpty(orderDetail.cancelDate)) {
                    mTvCancelDate.setText("关闭时间：" + orderDetail.cancelDate);
                    mTvCancelDate.setVisibility(View.VISIBLE);
                }
                if (this.orderDetail.orderType.equals("2") || this.orderDetail.orderType.equals("3")) {
                    mBtnContact.setVisibility(View.GONE);
                } else {
                    mBtnContact.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * 更显示剩余时间
     */
    private void updateCountDown(ProductSetOrderDetailBean orderDetail) {
        // Rechecks status 1 and the view references, so a call for another status changes nothing.
        // It is called only from bindOrder, so the text shows countDownSeconds as of the last
        // bind.
        if (orderDetail.orderStatus.equals("1") && mTvCountDown != null && mLyCountDown != null) {
            mTvCountDown.setText(DateUtils.formatDurationDhm(timeBuilder, formatter, orderDetail.countDownSeconds));
            mLyCountDown.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 重置视图
     */
    private void resetViews() {
        // Hides the views that bindOrder switches on conditionally; mBtnContact, mTvOrderType and
        // llPaymentWay are not touched here.
        mLyCountDown.setVisibility(View.GONE);
        mBtnPay.setVisibility(View.GONE);
        mBtnSurvey.setVisibility(View.GONE);
        mTvCancelDate.setVisibility(View.GONE);
        mTvOfflineHint.setVisibility(View.GONE);
        btnDetail.setVisibility(View.GONE);
        tvOrderNum.setVisibility(View.GONE);
        btnUpdate.setVisibility(View.GONE);
        btnEdit.setVisibility(View.GONE);
        mIvProductSetType.setVisibility(View.GONE);
        mTvWechatPayHint.setVisibility(View.GONE);
    }


    /**
     * The annotation lists the ids; the binding class attaches the listeners that call this
     * method.
     */
    @OnClick({R.id.btn_pay, R.id.btn_survey, R.id.tv_content, R.id.btn_detail, R.id.btn_edit, R.id.btn_update})
    public void onViewClicked(View view) {
        // A click is dropped whenever isRapidRepeat reports true for this view id.
        if (clickDebouncer.isRapidRepeat(view.getId())) {
            return;
        }
        // The order comes from the clicked view's tag set in bindOrder, so it matches the row as
        // last bound; declaring it final lets the dialog callback capture it.
        final ProductSetOrderDetailBean orderDetail = (ProductSetOrderDetailBean) view.getTag();
        Bundle bundle;
        switch (view.getId()) {
            case R.id.btn_pay:
                // Orders with channelType "2" ask for confirmation first. Only the right button
                // dismisses the dialog and opens ProductSetPayActivity, and the left button has no
                // callback. Other orders open the pay screen at once with the same two extras.
                if (orderDetail.channelType.equals("2")) {
                    SimpleDialog.newInstance().setMessage("线下销售订单，是否确认线上支付？")
                                .setGravity(Gravity.CENTER)
                                .setLeftButton("放弃支付", null).setRightButton("确认支付", new DialogButtonCallback() {
                            @Override
                            public void onDialogButton(DialogFragment dialog, int button) {
                                dialog.dismiss();
                                Bundle bundle = new Bundle();
                                bundle.putString("KEY_ORDERCODE", orderDetail.orderCode);
                                bundle.putString("KEY_PAYMENT_TYPE", orderDetail.paymentChannel);
                                ((BaseActivity) context).openActivityWithExtras(ProductSetPayActivity.class,
                                        bundle);
                            }
                        })
                            .showDialog(((BaseActivity) context).getSupportFragmentManager());
                } else {
                    bundle = new Bundle();
                    bundle.putString("KEY_ORDERCODE", orderDetail.orderCode);
                    bundle.putString("KEY_PAYMENT_TYPE", orderDetail.paymentChannel);
                    ((BaseActivity) context).openActivityWithExtras(ProductSetPayActivity.class, bundle);
                }
                break;
            case R.id.btn_survey:
                bundle = new Bundle();
                bundle.putString("KEY_ORDERCODE", orderDetail.orderCode);
                ((BaseActivity) context).openActivityWithExtras(SurveyActivity.class, bundle);
                break;
            // Calls the listener instead of starting an activity; nothing happens until
            // setListerner has been given a non-null value.
            case R.id.tv_content:
                if (listener != null) {
                    listener.onOrderCodeClicked(orderDetail.orderCode);
                }
                break;
            case R.id.btn_detail:
                bundle = new Bundle();
                bundle.putString("KEY_ORDERCODE", orderDetail.orderCode);
                ((BaseActivity) context).openActivityWithExtras(ProductSetOrderDetailActivity.class, bundle);
                break;
            // Both buttons open the offline remittance screen, passing only the order code.
            case R.id.btn_edit:
            case R.id.btn_update:
                bundle = new Bundle();
                bundle.putString("KEY_ORDERCODE", orderDetail.orderCode);
                ((BaseActivity) context).openActivityWithExtras(OfflineRemittanceConfirmActivity.class, bundle);
                break;
        }
    }

    /**
     * Can be called before or after binding, because onViewClicked reads the field at click time.
     */
    public void setListerner(OrderCodeListener listener) {
        this.listener = listener;
    }

    /**
     * Lets the list's owner react to taps on the contact text, receiving that row's order code.
     */
    public interface OrderCodeListener {
        void onOrderCodeClicked(String orderCode);
    }
}
