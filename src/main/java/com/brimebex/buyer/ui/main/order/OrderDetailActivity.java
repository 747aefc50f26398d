/*
 * Shows one service order to a buyer. It asks OrderDetailPresenter2 to load the order by its code,
 * and when the presenter hands back an OrderDetailBean in showOrderDetail, it repaints status,
 * product rows, prices, attachments, logistics, address and invoice from that bean. The order code
 * comes from the KEY_ORDERCODE extra, and the order is reloaded on every onResume and on each new
 * intent, so each repaint replaces the stored bean and rebuilds the dynamic rows. The order status
 * can start a CountDownTimer that rewrites the status text every second; the confirm dialog also
 * reads the remaining value it keeps. Buttons either open other screens with Bundle extras or go
 * back to the presenter, whose callbacks (onOrderDeleted, showConfirmEnabled, onOrderCancelled)
 * carry the flow on.
 */
package com.brimebex.buyer.ui.main.order;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.brimebex.buyer.R;
import com.brimebex.buyer.common.TApplication;
import com.brimebex.buyer.common.base.BaseActivity;
import com.brimebex.buyer.common.base.BaseMarker;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.model.AddressBean;
import com.brimebex.buyer.model.ConfirmEnabledBean;
import com.brimebex.buyer.model.OrderDetailBean;
import com.brimebex.buyer.model.OrderDetailRespBean;
import com.brimebex.buyer.model.PictureBean;
import com.brimebex.buyer.ui.fileopen.FileDisplayActivity;
import com.brimebex.buyer.ui.listener.SafeClickListener;
import com.brimebex.buyer.ui.main.AgreementActivity;
import com.brimebex.buyer.ui.main.product.ProductDetailActivityV2;
import com.brimebex.buyer.ui.main.refund.ApplyRefundActivity;
import com.brimebex.buyer.ui.main.refund.RefundDetailActivity;
import com.brimebex.buyer.ui.main.repair.ApplyRepairActivity;
import com.brimebex.buyer.ui.main.repair.RepairDetailActivity;
import com.brimebex.buyer.ui.main.shop.ShopDetailActivityV2;
import com.brimebex.buyer.util.DateUtils;
import com.brimebex.buyer.util.DoubleClickUtil;
import com.brimebex.buyer.util.PermissionHelper;
import com.brimebex.buyer.util.SystemUtil;
import com.brimebex.buyer.util.TextHelper;
import com.brimebex.buyer.widget.callback.DialogButtonCallback;
import com.brimebex.buyer.widget.dialog.AbsDialog;
import com.brimebex.buyer.widget.view.CircleImageView;

import java.util.Formatter;
import java.util.Locale;

/**
 * Implements OrderDetailView2 so the presenter can push results back. Every fill method and most
 * click handlers read the orderDetail field, so they expect at least one successful load first.
 */
public class OrderDetailActivity extends BaseActivity implements OrderDetailView2 {
    /**
     * The fill methods below write these bound views on each load but never reset them. A view
     * that is only written when data is present keeps its earlier text or visibility across
     * reloads.
     */
    @BindView(R.id.tv_product_id)
    TextView mTvProductId;
    @BindView(R.id.tv_order_status_type)
    TextView mTvOrderStatusType;
    @BindView(R.id.tv_order_status)
    TextView mTvOrderStatus;
    @BindView(R.id.tv_product_pay_time)
    TextView mTvPayTime;
    @BindView(R.id.tv_product_order_time)
    TextView mTvOrderTime;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_discount_price)
    TextView mTvDiscountPrice;
    @BindView(R.id.tv_total_price)
    TextView mTvTotalPrice;
    @BindView(R.id.tv_total_income)
    TextView mTvTotalIncome;
    @BindView(R.id.tv_logistics_name)
    TextView mTvLogisticsName;
    @BindView(R.id.tv_logistics_code)
    TextView mTvLogisticsCode;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_address_name)
    TextView mTvAddressName;
    @BindView(R.id.tv_address_phone)
    TextView mTvAddressPhone;
    @BindView(R.id.tv_contact_name)
    TextView mTvContactName;
    @BindView(R.id.tv_contact_phone)
    TextView mTvContactPhone;
    @BindView(R.id.ly_product_content)
    LinearLayout mLyProductContent;
    @BindView(R.id.tv_reporter_price)
    TextView mTvReporterPrice;
    @BindView(R.id.tv_shop_name)
    TextView mTvShopName;
    @BindView(R.id.ly_attach)
    LinearLayout mLyAttach;
    @BindView(R.id.ly_attachment_content)
    LinearLayout mLyAttachContent;
    @BindView(R.id.tv_inv_price)
    TextView mTvInvPrice;
    @BindView(R.id.tv_pay_type)
    TextView mTvPayType;
    @BindView(R.id.rl_paytype)
    RelativeLayout mRlPayType;

    @BindView(R.id.rl_logistics)
    RelativeLayout mRlLogistics;
    @BindView(R.id.rl_inv)
    RelativeLayout mRlInv;
    @BindView(R.id.rl_address_layout)
    RelativeLayout mRlAddressLayout;
    @BindView(R.id.tv_total_price_hint)
    TextView mTvTotalHint;
    @BindView(R.id.reporter_line)
    TextView mReporterLine;
    /**
     * fillOrderStatus shows the pay, confirm or evaluate button according to the status, and hides
     * mFlBottom for paid, already rated and closed orders.
     */
    @BindView(R.id.ly_bottom_pay)
    LinearLayout mLyPay;
    @BindView(R.id.ly_bottom_confirm)
    LinearLayout mLyConfirm;
    @BindView(R.id.ly_bottom_evaluate)
    LinearLayout mLyEvaluate;
    @BindView(R.id.iv_shop_logo)
    CircleImageView mIvLogo;
    @BindView(R.id.tv_remark)
    TextView mTvRemark;

    @BindView(R.id.rl_pay_time)
    RelativeLayout mRlPayTime;
    @BindView(R.id.tv_invoice_type)
    TextView mTvInvoiceType;
    @BindView(R.id.tv_invoice_title)
    TextView mTvInvoiceTitle;
    @BindView(R.id.tv_email)
    TextView mTvContactEmail;
    @BindView(R.id.fl_bottom)
    FrameLayout mFlBottom;

    /**
     * Code of the order being shown, read from the KEY_ORDERCODE extra. It is what
     * loadOrderDetail, loadConfirmEnabled and cancelOrder receive, while the click handlers pass
     * orderDetail.orderCode from the loaded bean instead.
     */
    private String orderCode;
    /**
     * One helper shared by every attachment row. Each tap replaces its listener before requesting
     * storage permission, so the callback opens the file of the row tapped last.
     */
    private PermissionHelper attachmentHelper;
    /**
     * Null until the first non-null result reaches showOrderDetail, then replaced on every reload.
     * The running countdown also lowers its countDownSeconds in place.
     */
    private OrderDetailBean orderDetail;
    /**
     * Builder and Formatter are created anew by each fillOrderDetail and shared by the timer ticks
     * and the confirm dialog message when they format durations.
     */
    private StringBuilder formatBuilder;
    private Formatter formatter;
    /**
     * Kept in a field so that the dialog's own button callback can dismiss it.
     */
    private AbsDialog dialog;
    /**
     * Set from the KEY_TOPAY extra. It changes where the back button leads.
     */
    private boolean payOnEntry = false;
    /**
     * At most one timer is kept; fillOrderStatus and onDestroy cancel it before anything else can
     * start a new one.
     */
    private CountDownTimer countDownTimer;
    private OrderDetailPresenter2 orderDetailPresenter2;


    /**
     * Goes through newPresenter so the base class and orderDetailPresenter2 hold the same object.
     */
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Keeps the presenter in orderDetailPresenter2 as well as handing it to the base class, so that later
     * calls can reach the typed methods. The null checks elsewhere cover calls made before this
     * has run.
     */
    protected OrderDetailPresenter2 newPresenter() {
        return (orderDetailPresenter2 = new OrderDetailPresenter2(this));
    }

    /**
     * Reloads when the activity is reused with a new intent. orderCode is read from the argument,
     * because getIntent() keeps returning the first intent unless setIntent is called. payOnEntry
     * is not refreshed here.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (orderDetailPresenter2 != null) {
            orderCode = intent.getStringExtra("KEY_ORDERCODE");
            orderDetailPresenter2.loadOrderDetail(orderCode);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    /**
     * The "order details" title and the extras are set up here, but no load starts; the first load
     * happens in onResume, which follows on a fresh start.
     */
    @Override
    protected void initViews() {
        initTitleBar("订单详情");
        setLightStatusBar(true);
        orderCode = getIntent().getStringExtra("KEY_ORDERCODE");
        payOnEntry = getIntent().getBooleanExtra("KEY_TOPAY", false);
        attachmentHelper = new PermissionHelper();
    }

    @Override
    protected View getStateContainer() {
        return null;
    }

    /**
     * Reloads every time the screen comes back to the foreground, so status changes made on the
     * pay, refund, repair or evaluate screens opened from here are picked up. The null check
     * covers a presenter that has not been created.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (orderDetailPresenter2 != null) {
            orderDetailPresenter2.loadOrderDetail(orderCode);
        }
    }

    /**
     * A fresh Formatter is built before fillOrderStatus, because the timer it may start formats
     * its text through these two fields.
     */
    private void fillOrderDetail() {
        formatBuilder = new StringBuilder();
        formatter = new Formatter(formatBuilder, Locale.getDefault());


        fillOrderStatus();  //订单状态的刷新方式

        fillProductList();
        fillPriceInfo();
        fillAttachments();
        fillLogisticsInfo();
    }

    /**
     * Status codes handled: "1" awaiting payment, "2" paid, "3" delivered by the provider, "4"
     * completed, and any other value shown as closed. orderDetail.status must be non-null, since
     * equals is called on it. A timer left from the previous load is cancelled first, and the
     * status line is hidden until a branch or a tick shows it again.
     */
    private void fillOrderStatus() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
            mTvOrderStatus.setVisibility(View.GONE);
        }
        // Awaiting payment. This branch writes no status text; the timer ticks write it. If
        // countDownSeconds is null or not above zero, no timer starts and the line stays as set
        // above.
        if (orderDetail.status.equals("1")) {
            // 待付款
            startCountDown();
            mLyPay.setVisibility(View.VISIBLE);

        } else if (orderDetail.status.equals("2")) {
            mTvOrderStatusType.setText("已付款");
            mTvOrderStatus.setText("买家已付款，等待服务商服务");
            mTvOrderStatus.setVisibility(View.VISIBLE);
            mFlBottom.setVisibility(View.GONE);
        } else if (orderDetail.status.equals("3")) {

            // A repairStatus of "1", "2" or "5" means a re-service request is in progress, so a
            // fixed message replaces the countdown. For example, repairStatus "2" shows the fixed
            // text with no timer, while "3" or null starts the countdown.
            if (orderDetail.repairStatus != null) {
                if (orderDetail.repairStatus.equals("1") || orderDetail.repairStatus.equals("2") || orderDetail.repairStatus.equals("5")) {
                    mTvOrderStatusType.setText("已交付");
                    mTvOrderStatus.setText("您已提交重新服务，服务商正在交付中！");
                    mTvOrderStatus.setVisibility(View.VISIBLE);
                } else {
                    startCountDown();
                }
            } else {
                startCountDown();
            }
            mLyConfirm.setVisibility(View.VISIBLE);
        } else if (orderDetail.status.equals("4")) {
            // With evaluateStatus empty or "1", the order can still be rated and the evaluate
            // button shows. With "2" it is rated and the bottom bar is hidden. Any other value
            // leaves these views as they were.
            if (TextUtils.isEmpty(orderDetail.evaluateStatus)) {
                mTvOrderStatusType.setText("已完成");
                mTvOrderStatus.setText("交易完成，评价服务");
                mTvOrderStatus.setVisibility(View.VISIBLE);
                mLyEvaluate.setVisibility(View.VISIBLE);
            } else if (orderDetail.evaluateStatus.equals("1")) {
                mTvOrderStatusType.setText("已完成");
                mTvOrderStatus.setText("交易完成，评价服务");
                mTvOrderStatus.setVisibility(View.VISIBLE);
                mLyEvaluate.setVisibility(View.VISIBLE);
            } else if (orderDetail.evaluateStatus.equals("2")) {
                mTvOrderStatusType.setText("已完成");
                mTvOrderStatus.setText("交易完成，已评价");
                mTvOrderStatus.setVisibility(View.VISIBLE);
                mLyEvaluate.setVisibility(View.GONE);
                mFlBottom.setVisibility(View.GONE);
            }
        } else {
            mTvOrderStatusType.setText("已关闭");
            mTvOrderStatus.setText("交易关闭");
            mTvOrderStatus.setVisibility(View.VISIBLE);
            mFlBottom.setVisibility(View.GONE);
        }
    }

    /**
     * countDownSeconds is passed as CountDownTimer's millisInFuture with a 1000 ms interval, so
     * the value is read as milliseconds. A null or non-positive value starts nothing. The timer is
     * stored in countDownTimer so the next load or onDestroy can cancel it.
     */
    private void startCountDown() {
        if (orderDetail.countDownSeconds != null && orderDetail.countDownSeconds > 0) {
            countDownTimer = new CountDownTimer(orderDetail.countDownSeconds, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Decrements the stored value by 1000 on each tick and floors it at 0 once it
                    // would fall to 0 or below. For example, 5000 goes to 4000, then 3000, then
                    // 2000, then 1000, then 0. The stored value is what the status text and the
                    // confirm dialog show.
                    if ((orderDetail.countDownSeconds - 1000) > 0) {
                        orderDetail.countDownSeconds -= 1000;
                    } else {
                        orderDetail.countDownSeconds = 0;
                    }


                    // Each tick reads the orderDetail field again, so after a reload it works on
                    // the new bean. Status "1" formats the remaining time as hours, minutes and
                    // seconds, and status "3" as days, hours, minutes and seconds. Any other
                    // status only lowers the stored value.
                    if (orderDetail.status.equals("1")) {
                        mTvOrderStatusType.setText("待付款");
                        mTvOrderStatus.setText("已拍下服务，等待付款" + DateUtils.formatDurationHms(formatBuilder, formatter, orderDetail.countDownSeconds));
                        mTvOrderStatus.setVisibility(View.VISIBLE);
                    } else if (orderDetail.status.equals("3")) {
                        mTvOrderStatusType.setText("服务商已服务");
                        mTvOrderStatus.setText(DateUtils.formatDurationDhms(formatBuilder, formatter, orderDetail.countDownSeconds) + "确认服务");
                        mTvOrderStatus.setVisibility(View.VISIBLE);
                    }

                }

                // Shows the closed status for whichever status started the timer, status "3"
                // included.
                @Override
                public void onFinish() {
                    mTvOrderStatusType.setText("已关闭");
                    mTvOrderStatus.setText("交易关闭");
                    mTvOrderStatus.setVisibility(View.VISIBLE);
                }
            }.start();
        }
    }

    /**
     * Stops further ticks, then calls onFinish directly, which writes the closed status text once
     * more before the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer.onFinish();
        }
        super.onDestroy();
    }

    /**
     * Builds one row per entry of orderDetailRespVos into mLyProductContent, each followed by its
     * deliverable rows in the same container. removeAllViews runs first so reloads do not stack
     * duplicate rows. supplierInfo and orderDetailRespVos must be non-null here.
     */
    private void fillProductList() {

        mTvShopName.setText(orderDetail.supplierInfo.name);

        if (orderDetail.supplierInfo.portrait != null) {
            Glide.with(TApplication.getInstance())
                    .load(orderDetail.supplierInfo.portrait.getFilePath()).placeholder(R.mipmap.ico_service_order).centerCrop().into(mIvLogo);
        }

        mLyProductContent.removeAllViews();

        for (int i = 0; i < orderDetail.orderDetailRespVos.size(); i++) {
            final OrderDetailRespBean bean = orderDetail.orderDetailRespVos.get(i);
            View view = LayoutInflater.from(this).inflate(R.layout.oreder_detail_product, mLyProductContent, false);
            ImageView iv_photo = view.findViewById(R.id.iv_service_logo);
            TextView tv_name = view.findViewById(R.id.tv_service_name);
            TextView tv_price = view.findViewById(R.id.tv_service_price);
            TextView tv_refund = view.findViewById(R.id.tv_refund);
            TextView tv_reService = view.findViewById(R.id.tv_repair);

            tv_refund.setVisibility(View.GONE);
            tv_reService.setVisibility(View.GONE);
            // Refund and re-service buttons exist only when the status is not "0". Resulting
            // visibility: status "2" always shows refund; status "3" always shows re-service;
            // statuses "4" and "5" show refund only with a refundStatus and re-service only with a
            // repairStatus other than "4"; otherwise each button shows when its status field is
            // non-null.
            if (!orderDetail.status.equals("0")) {

                if (orderDetail.refundStatus != null) {
                    tv_refund.setVisibility(View.VISIBLE);
                }
                if (orderDetail.repairStatus != null) {
                    tv_reService.setVisibility(View.VISIBLE);
                }
                if (orderDetail.status.equals("2")) {
                    tv_refund.setVisibility(View.VISIBLE);
                }
                if (orderDetail.status.equals("3")) {

                    tv_reService.setVisibility(View.VISIBLE);
                }
                if (orderDetail.status.equals("4")) {
                    if (orderDetail.refundStatus == null) {
                        tv_refund.setVisibility(View.GONE);
                    }
                    if (orderDetail.repairStatus == null) {
                        tv_reService.setVisibility(View.GONE);
                    } else {
                        if (orderDetail.repairStatus.equals("4")) {
                            tv_reService.setVisibility(View.GONE);
                        }
                    }
                }
                if (orderDetail.status.equals("5")) {
                    if (orderDetail.refundStatus == null) {
                        tv_refund.setVisibility(View.GONE);
                    }
                    if (orderDetail.repairStatus == null) {
                        tv_reService.setVisibility(View.GONE);
                    } else if (orderDetail.repairStatus.equals("4")) {
                        tv_reService.setVisibility(View.GONE);
                    }
                }
                // The tag set here routes the click: "1", "2" and "3" open the existing refund
                // record, and "4" starts a new request. For example, refundStatus "5" is labelled
                // as refunding with tag "1", and refundStatus "4" is labelled as closed but tagged
                // "3", so it still opens the detail screen.
                if (orderDetail.refundStatus == null) {
                    tv_refund.setText("申请退款");
                    tv_refund.setTag("4");
                } else {
                    if (orderDetail.refundStatus.equals("1") || orderDetail.refundStatus.equals("5")) {
                        tv_refund.setText("退款中");
                        tv_refund.setTag("1");
                    } else if (orderDetail.refundStatus.equals("2")) {
                        tv_refund.setText("退款被拒绝");
                        tv_refund.setTag("2");
                    } else if (orderDetail.refundStatus.equals("3")) {
                        tv_refund.setText("退款完成");
                        tv_refund.setTag("3");
                    } else if (orderDetail.refundStatus.equals("4")) {
                        tv_refund.setText("退款关闭");
                        tv_refund.setTag("3");
                    }
                }

                tv_refund.setOnClickListener(new SafeClickListener() {
                    @Override
                    protected void onSafeClick(View v) {
                        String refund = (String) v.getTag();
                        Bundle mBundle = new Bundle();
                        switch (refund) {
                            case "1":
                            case "2":
                            case "3":
                                mBundle.putString("KEY_REFUNDCODE", orderDetail.refundCode);
                                openActivityWithExtras(RefundDetailActivity.class, mBundle);
                                break;
                            // Goes through orderDetailPresenter2.deleteOrder. Its success callback,
                            // onOrderDeleted, is what opens ApplyRefundActivity.
                            case "4":
                                if (orderDetailPresenter2 != null) {
                                    orderDetailPresenter2.deleteOrder(orderDetail.orderCode);
                                }
                                break;
                        }
                    }
                });
                // A repairStatus of null or "4" lets the buyer request re-service again (tag "4").
                // "1" and "5" mean in progress, "2" means rejected and "3" means done; these get
                // tags "1", "2" and "3", which open RepairDetailActivity.
                if (orderDetail.repairStatus == null) {
                    tv_reService.setText("申请重新服务");
                    tv_reService.setTag("4");
                } else {
                    if (orderDetail.repairStatus.equals("4")) {
                        tv_reService.setText("申请重新服务");
                        tv_reService.setTag("4");
                    } else {
                        if (orderDetail.repairStatus.equals("1") || orderDetail.repairStatus.equals("5")) {
                            tv_reService.setText("重新服务中");
                            tv_reService.setTag("1");
                        } else if (orderDetail.repairStatus.equals("2")) {
                            tv_reService.setText("重新服务被拒绝");
                            tv_reService.setTag("2");
                        } else if (orderDetail.repairStatus.equals("3")) {
                            tv_reService.setText("服务已完成");
                            tv_reService.setTag("3");
                        } else if (orderDetail.repairStatus.equals("4")) {
                            tv_reService.setText("重新服务关闭");
                            tv_reService.setTag("3");
                        }
                    }
                }

                tv_reService.setOnClickListener(new SafeClickListener() {
                    @Override
                    protected void onSafeClick(final View v) {
                        String repair = (String) v.getTag();
                        Bundle mBundle = new Bundle();
                        switch (repair) {
                            case "1":
                            case "2":
                                mBundle.putString("KEY_REPAIRCODE", orderDetail.repairCode);
                                openActivityWithExtras(RepairDetailActivity.class, mBundle);
                                break;
                            case "3":
                                mBundle.putString("KEY_REPAIRCODE", orderDetail.repairCode);
                                openActivityWithExtras(RepairDetailActivity.class, mBundle);
                                break;
                            // New re-service request. When needLogistics is "1", a receiving
                            // address is also built from the order's own addressId, detailAddress,
                            // phone and name fields. needLogistics must be non-null, since equals
                            // is called on it.
                            case "4":
                                mBundle.putString("KEY_SHOPNAME", orderDetail.supplierInfo.name);
                                mBundle.putSerializable("KEY_DELIVERADDRESS", orderDetail.deliverAddress);
                                mBundle.putString("KEY_ORDERCODE", orderDetail.orderCode);
                                if (orderDetail.needLogistics.equals("1")) {
                                    AddressBean addressBean = new AddressBean();
                                    addressBean.addressId = orderDetail.addressId;
                                    addressBean.detailAddress = orderDetail.detailAddress;
                                    addressBean.phone = orderDetail.phone;
                                    addressBean.name = orderDetail.name;
                                    mBundle.putSerializable("KEY_RECEIVE_ADDRESS", addressBean);
                                }
                                mBundle.putString("KEY_LOG_REQUIRE", orderDetail.needLogistics);
                                openActivityWithExtras(ApplyRepairActivity.class, mBundle);
                                break;
                        }
                    }
                });
            }


            // Falls back to the placeholder image when the snapshot has no cover or its file path
            // is empty. Glide also shows the same placeholder while loading.
            if (bean.orderSnapshotRespVo.cover != null && !TextUtils.isEmpty(bean.orderSnapshotRespVo.cover.getFilePath())) {
                Glide.with(this).load(bean.orderSnapshotRespVo.cover.getFilePath()).placeholder(R.mipmap.img_order_photo).centerCrop().into(iv_photo);
            } else {
                iv_photo.setImageResource(R.mipmap.img_order_photo);
            }
            if (!TextUtils.isEmpty(bean.orderSnapshotRespVo.title)) {
                tv_name.setText(bean.orderSnapshotRespVo.title);
            }

            // The price is passed as its toString text, with the textSize_16 dimension as the size
            // argument.
            TextHelper.setPriceText(tv_price, bean.orderSnapshotRespVo.price.toString(), getResources().getDimensionPixelOffset(R.dimen.textSize_16));

            mLyProductContent.addView(view);

            // The product code is carried in the view tag, and the listener reads it back to open
            // the product detail screen.
            view.setTag(bean.orderSnapshotRespVo.productCode);
            view.setOnClickListener(new SafeClickListener() {
                @Override
                protected void onSafeClick(View v) {
                    String sth = (String) v.getTag();

                    Bundle mBundle = new Bundle();
                    mBundle.putString("KEY_PRODUCTCODE", sth);
                    openActivityWithExtras(ProductDetailActivityV2.class, mBundle);
                }
            });


            // Deliverables of this product follow its row. The last one hides its divider line, so
            // the list ends without a trailing separator.
            if (bean.orderSnapshotRespVo != null && bean.orderSnapshotRespVo.deliverAttachments != null) {
                for (int j = 0; j < bean.orderSnapshotRespVo.deliverAttachments.size(); j++) {
                    //查看交付物
                    final PictureBean pb = bean.orderSnapshotRespVo.deliverAttachments.get(j);
                    View v = LayoutInflater.from(this).inflate(R.layout.order_detail_attach, mLyProductContent, false);
                    TextView fileName = v.findViewById(R.id.tv_file_name);
                    TextView openFile = v.findViewById(R.id.tv_open_file);
                    TextView line = v.findViewById(R.id.line);
                    if (j == bean.orderSnapshotRespVo.deliverAttachments.size() - 1) {
                        line.setVisibility(View.GONE);
                    }
                    fileName.setText(pb.getOriFilename());
                    v.setTag(pb);
                    openFile.setText("查看交付物");
                    mLyProductContent.addView(v);

                    v.setOnClickListener(new SafeClickListener() {
                        @Override
                        protected void onSafeClick(final View v) {
                            // The PictureBean is read back from the tag set when the row was
                            // built. The file opens in FileDisplayActivity from the permission
                            // callback, after requestStoragePermission has run.
                            final PictureBean pb = (PictureBean) v.getTag();
                            attachmentHelper.setListener(new PermissionHelper.PermissionCallback() {
                                @Override
                                public void onResult(boolean granted) {
                                    FileDisplayActivity.start(OrderDetailActivity.this, pb.getFilePath(), pb.getOriFilename());
                                }
                            });
                            attachmentHelper.requestStoragePermission(OrderDetailActivity.this);
                        }
                    });


                }
            }
        }


    }

    /**
     * Fills the payment type, remark, price rows and totals. The payment type row is hidden while
     * the order is unpaid (status "1") or when paymentType is empty. When paymentTypeName is
     * empty, the row shows without new text.
     */
    private void fillPriceInfo() {
        if (TextUtils.isEmpty(orderDetail.paymentType) || orderDetail.status.equals("1")) {
            mRlPayType.setVisibility(View.GONE);
        } else {
            mRlPayType.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(orderDetail.paymentTypeName)) {
                mTvPayType.setText(orderDetail.paymentTypeName);
            }
        }
        if (!TextUtils.isEmpty(orderDetail.remark)) {
            mTvRemark.setText(orderDetail.remark);
        } else {
            // Empty remark falls back to the "no requirement description" text.
            mTvRemark.setText("无相关需求说明");
        }
        mTvPrice.setText("¥" + orderDetail.orderFeeRespVo.productPrice + "(原价)");
        mTvDiscountPrice.setText("¥" + orderDetail.orderFeeRespVo.presentPrice + "(现价)");
        mTvTotalPrice.setText("¥" + orderDetail.orderFeeRespVo.totalIncome);
        // The deliverables divider depends only on the first product. A non-null
        // orderDetailRespVos list is expected to hold at least one entry here.
        if (orderDetail.orderDetailRespVos != null && orderDetail.orderDetailRespVos.get(0).orderSnapshotRespVo.deliverAttachments != null && orderDetail.orderDetailRespVos.get(0).orderSnapshotRespVo.deliverAttachments.size() > 0) {
            mReporterLine.setVisibility(View.VISIBLE);
        } else {
            mReporterLine.setVisibility(View.GONE);
        }
        // Splits the printed total at the first dot, and applySizeSpans enlarges the integer part.
        // For example, a total printing as 128.50 gives "¥ 128.50" with "128" at textSize_16. A
        // total without a dot spans the whole number.
        if (orderDetail.orderFeeRespVo.totalPrice != null) {
            String totalPrice = "" + orderDetail.orderFeeRespVo.totalPrice;
            String intPrice = totalPrice.split("\\.")[0];
            mTvReporterPrice.setText(TextHelper.applySizeSpans(("¥ " + totalPrice),
                    new String[]{intPrice}, getResources().getDimensionPixelOffset(R.dimen.textSize_16)));
        }
        // The zero test compares the printed text, so only a fee whose string form is exactly 0.00
        // hides the row. A fee printing as 12.00 shows the row with "¥12.00".
        if (orderDetail.orderFeeRespVo.invoiceLogisticFee == null || (orderDetail.orderFeeRespVo.invoiceLogisticFee + "").equals("0.00")) {
            mRlInv.setVisibility(View.GONE);
        } else {
            mRlInv.setVisibility(View.VISIBLE);
            mTvInvPrice.setText("¥" + orderDetail.orderFeeRespVo.invoiceLogisticFee);
        }
        // The total label reads "amount due" while unpaid and "amount paid" for any other status.
        if (orderDetail.status.equals("1")) {
            mTvTotalHint.setText("需付金额");
        } else {
            mTvTotalHint.setText("实付金额");
        }
        mTvTotalIncome.setText("¥" + orderDetail.orderFeeRespVo.totalIncome);
    }

    /**
     * Order-level attachments go into a separate section labelled "preview". An empty or null list
     * hides the section without clearing its old rows; the rows are rebuilt only when there is
     * something to show.
     */
    private void fillAttachments() {
        if (orderDetail.allOrderAttachments == null || orderDetail.allOrderAttachments.size() == 0) {
            mLyAttach.setVisibility(View.GONE);
        } else {
            mLyAttach.setVisibility(View.VISIBLE);

            if (orderDetail.allOrderAttachments != null && orderDetail.allOrderAttachments.size() > 0) {
                mLyAttachContent.removeAllViews();
                for (int i = 0; i < orderDetail.allOrderAttachments.size(); i++) {
                    final PictureBean pb = orderDetail.allOrderAttachments.get(i);

                    View view = LayoutInflater.from(this).inflate(R.layout.order_detail_attach, mLyAttachContent, false);
                    TextView fileName = view.findViewById(R.id.tv_file_name);
                    TextView openFile = view.findViewById(R.id.tv_open_file);
                    TextView line = view.findViewById(R.id.line);
                    fileName.setText(pb.getOriFilename());
                    openFile.setText("预览");
                    if (i == orderDetail.allOrderAttachments.size() - 1) {
                        line.setVisibility(View.GONE);
                    }
                    mLyAttachContent.addView(view);

                    view.setTag(pb);
                    view.setOnClickListener(new SafeClickListener() {
                        @Override
                        protected void onSafeClick(final View v) {
                            final PictureBean pb = (PictureBean) v.getTag();
                            attachmentHelper.setListener(new PermissionHelper.PermissionCallback() {
                                @Override
                                public void onResult(boolean granted) {
                                    FileDisplayActivity.start(OrderDetailActivity.this, pb.getFilePath(), pb.getOriFilename());
                                }
                            });
                            attachmentHelper.requestStoragePermission(OrderDetailActivity.this);
                        }
                    });
                }
            }
        }
    }

    /**
     * The logistics row is hidden unless logisticsRequire is non-null and non-zero. While hidden
     * it cannot be tapped, which keeps onViewClicked from reading a missing orderLogisticsRespVo.
     * Carrier name and tracking number are written only once logisticsCode is non-null.
     */
    private void fillLogisticsInfo() {
        if (orderDetail.orderLogisticsRespVo == null || orderDetail.orderLogisticsRespVo.logisticsRequire==null || orderDetail.orderLogisticsRespVo.logisticsRequire.intValue() == 0) {
            mRlLogistics.setVisibility(View.GONE);
        } else {
            if (orderDetail.orderLogisticsRespVo != null) {
                if (orderDetail.orderLogisticsRespVo.logisticsCode != null) {
                    mTvLogisticsName.setText(orderDetail.orderLogisticsRespVo.logisticsCompany + "快递");
                    mTvLogisticsCode.setText("运单编号：" + orderDetail.orderLogisticsRespVo.logisticsCode);
                }
            }
        }
        // Contact fields only overwrite the views when non-empty, so an empty value keeps whatever
        // text the view already had.
        if (!TextUtils.isEmpty(orderDetail.contactName)) {
            mTvContactName.setText(orderDetail.contactName);
        }
        if (!TextUtils.isEmpty(orderDetail.contactPhone)) {
            mTvContactPhone.setText(orderDetail.contactPhone);
        }
        if (!TextUtils.isEmpty(orderDetail.contactEmail)) {
            mTvContactEmail.setText("邮箱：" + orderDetail.contactEmail);
        }
        // The address section shows only when needLogistics is "1". An empty detailAddress hides
        // just the address line, and an empty name hides the whole section.
        if (orderDetail.needLogistics.equals("1")) {
            mRlAddressLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(orderDetail.detailAddress)) {
                mTvAddress.setText(orderDetail.detailAddress);
            } else {
                mTvAddress.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(orderDetail.name)) {
                mTvAddressName.setText(orderDetail.name);
                mTvAddressPhone.setText(orderDetail.phone);
            } else {
                mRlAddressLayout.setVisibility(View.GONE);
            }
        } else {
            mRlAddressLayout.setVisibility(View.GONE);
        }
        mTvProductId.setText(orderDetail.orderCode);
        mTvOrderTime.setText(orderDetail.createDate);

        // The pay time row is hidden while unpaid, or when there is no payDate.
        if (orderDetail.status.equals("1")) {
            mRlPayTime.setVisibility(View.GONE);
        } else {
            if (orderDetail.payDate == null) {
                mRlPayTime.setVisibility(View.GONE);
            } else {
                mRlPayTime.setVisibility(View.VISIBLE);
                mTvPayTime.setText(orderDetail.payDate);
            }
        }
        // With invoice type "1", the title shows typeName when type is "1" and organizationName
        // otherwise. Every other invoice type shows organizationName. When invoiceInfoVo is null,
        // the invoice views are left as they were.
        if (orderDetail.invoiceInfoVo != null) {
            if (orderDetail.invoiceInfoVo.invoiceType.equals("1")) {
                mTvInvoiceType.setText(orderDetail.invoiceInfoVo.invoiceTypeName);
                if (orderDetail.invoiceInfoVo.type.equals("1")) {
                    mTvInvoiceTitle.setText(orderDetail.invoiceInfoVo.typeName);
                } else {
                    mTvInvoiceTitle.setText(orderDetail.invoiceInfoVo.organizationName);
                }
            } else {
                mTvInvoiceType.setText(orderDetail.invoiceInfoVo.invoiceTypeName);
                mTvInvoiceTitle.setText(orderDetail.invoiceInfoVo.organizationName);

            }
        }
    }

    /**
     * Every branch except the confirm one reads orderDetail. Repeated taps on the same view id
     * return early when DoubleClickUtil.isFastClick reports true.
     */
    @OnClick({R.id.ly_order_shop, R.id.tv_copy, R.id.rl_logistics, R.id.ly_bottom_pay, R.id.ly_bottom_confirm, R.id.ly_bottom_evaluate})
    public void onViewClicked(View view) {
        if (DoubleClickUtil.isFastClick(view.getId()))
            return;
        Bundle mBundle = new Bundle();
        switch (view.getId()) {
            // Opens the shop by the order's supplierCode.
            case R.id.ly_order_shop://进入店铺详情
                mBundle.putString("KEY_SUPPLIERCODE", orderDetail.supplierCode);
                openActivityWithExtras(ShopDetailActivityV2.class, mBundle);
                break;
            // Copies the order code from the loaded bean under the clip label "OrderNumber".
            case R.id.tv_copy://复制订单编号
                SystemUtil.copyToClipboard(this, "OrderNumber", orderDetail.orderCode);
                showToast("复制成功");
                break;
            // Opens AgreementActivity with the tracking number under KEY_ORDERCODE and the
            // tracking query URL under KEY_URL.
            case R.id.rl_logistics:
                mBundle.putString("KEY_ORDERCODE", orderDetail.orderLogisticsRespVo.logisticsCode);
                mBundle.putString("KEY_URL", orderDetail.orderLogisticsRespVo.logisticsQueryUrl);
                openActivityWithExtras(AgreementActivity.class, mBundle);
                break;
            // The pay screen receives the total as text ("" appended to it) and the product code
            // of the first item only.
            case R.id.ly_bottom_pay:
                mBundle.putString("KEY_NAME", orderDetail.supplierInfo.name);
                mBundle.putString("KEY_PRICE", orderDetail.orderFeeRespVo.totalPrice + "");
                mBundle.putString("KEY_ORDERCODE", orderDetail.orderCode);
                mBundle.putString("KEY_PRODUCT", orderDetail.orderDetailRespVos.get(0).orderSnapshotRespVo.productCode);
                openActivityWithExtras(PayActivity.class, mBundle);
                break;
            // Asks the presenter whether confirming is allowed now; the answer arrives in
            // showConfirmEnabled, which may show the confirm dialog.
            case R.id.ly_bottom_confirm:
                if (orderDetailPresenter2 != null) {
                    orderDetailPresenter2.loadConfirmEnabled(orderCode);
                }
                break;
            // The first item's snapshot is passed as a Serializable under KEY_PRODUCT.
            case R.id.ly_bottom_evaluate:
                mBundle.putString("KEY_ORDERCODE", orderDetail.orderCode);
                mBundle.putSerializable("KEY_PRODUCT", orderDetail.orderDetailRespVos.get(0).orderSnapshotRespVo);
                openActivityWithExtras(EvaluateActivity.class, mBundle);
                break;
        }
    }

    /**
     * Presenter entry point for loaded data. A null result is ignored, keeping the previous bean
     * and views. A non-null one replaces the field and repaints everything, which also restarts
     * the countdown from the fresh value.
     */
    @Override
    public void showOrderDetail(OrderDetailBean orderDetail) {
        if (orderDetail != null) {
            this.orderDetail = orderDetail;
            fillOrderDetail();
        }
    }

    /**
     * Success callback of orderDetailPresenter2.cancelOrder, which is reached from the confirm dialog, hence
     * the "confirmed" toast. It reloads this order and notifies list screens.
     */
    @Override
    public void onOrderCancelled(BaseMarker marker) {
        showToast("服务确认完成");
        // The reload repaints the status after the confirmation.
        orderDetailPresenter2.loadOrderDetail(orderCode);
        //通知订单更新
        Intent intent = new Intent("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAgewnnp/cWvtgp+68YszPViRrkvvHUvHpI2JerQ6pNghPYDpOlNx28wUEXexvHfp4qzk0HyR+h/71yvwjpL3hmwBpMRQCoXQJtPO89fu943kQkStFEp0yTMbiOwqzkxYKf/HYoMGCsC3jWuX+Oqw1nbCmA5DYlRVRvdGeqW8fUNcnAI1NvwT8vnVmXcLa934C3nVNiPzconE6mTb8OXwhLOw1HCgTOj31xLdfTUiwnRa/ctV/lmhhJTeO5FjYYC8/nXPcXFJnQEnoe8WvcG4iAqwgeQU3xadQTzIkSuWnesOfCwP+nV08a322vCT6e4sKZz7jxZYomuPZ/WIeGYx+fQIDAQAB.action.ACTION_ORDER_LIST_UPDATE");
        // Sent through LocalBroadcastManager, so only receivers in this process registered for
        // exactly this action string are notified.
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    @Override
    public void showError(String message) {
        showToast(message);
    }

    /**
     * Opens the refund application with the first item's product code and the order code.
     * Appending "" turns a null product code into the text "null".
     */
    @Override
    public void onOrderDeleted(BaseMarker marker) {
        Bundle mBundle = new Bundle();
        mBundle.putString("KEY_PRODUCTCODE", orderDetail.orderDetailRespVos.get(0).orderSnapshotRespVo.productCode + "");
        mBundle.putString("KEY_ORDERCODE", orderDetail.orderCode);
        openActivityWithExtras(ApplyRefundActivity.class, mBundle);
    }

    /**
     * A null bean does nothing. With enabled equal to 1, the dialog shows only when
     * countDownSeconds is non-null, and its message embeds the remaining time in days, hours,
     * minutes and seconds. Any other enabled value shows the server's reason as a toast.
     */
    @Override
    public void showConfirmEnabled(ConfirmEnabledBean bean) {
        if (bean != null) {
            if (bean.enabled == 1) {
                // 弹出提示框
                if (orderDetail.countDownSeconds != null) {
                    dialog = AbsDialog.newInstance()
                            .setTitle("确认服务")
                            .setMessage("服务商已完成服务内容，请尽快确认服务" + DateUtils.formatDurationDhms(formatBuilder, formatter, orderDetail.countDownSeconds)
                                    + "内买家若无响应，系统将自动完成交易！")
                            .setRightButton("取消", null)
                            .setLeftButton("确定", new DialogButtonCallback() {
                                @Override
                                public void onDialogButton(DialogFragment dialogFragment, int button) {
                                    // The confirm button calls cancelOrder, whose success callback
                                    // onOrderCancelled reloads the order. The right button gets a
                                    // null callback.
                                    if (orderDetailPresenter2 != null) {
                                        orderDetailPresenter2.cancelOrder(orderCode);
                                        dialog.dismiss();
                                    }
                                }
                            });
                    dialog.showDialog(getSupportFragmentManager());
                }
            } else {
                showToast(bean.reason);
            }
        }
    }

    /**
     * When the screen was opened with KEY_TOPAY, back opens OrderListActivity with the same flag
     * and finishes this screen, instead of returning to the previous one.
     */
    @Override
    public void onBackPressed() {
        if (payOnEntry) {
            Bundle mBundle = new Bundle();
            mBundle.putBoolean("KEY_TOPAY", true);
            openActivityWithExtras(OrderListActivity.class, mBundle);
            finish();
        } else {
            super.onBackPressed();
        }
    }
}
