/*
 * Shows the detail screen for one order. initViews reads the order code from the launching Intent
 * and asks the presenter to load it, and the presenter hands the result back through
 * showOrderDetail, which stores the bean and calls fillOrderDetail. fillOrderDetail fills either a
 * consultation layout (order types 2 and 3) or a product-set layout with customer data. It then
 * picks status texts, buttons and payment rows from the order status, income status, payment
 * channel and remittance fields. Unpaid product-set orders can start a CountDownTimer that
 * rewrites the status line on each tick and decrements the remaining time stored in the bean
 * itself.
 */
package com.brimebex.buyer.ui.main.productsetorder;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.brimebex.buyer.R;
import com.brimebex.buyer.common.TApplication;
import com.brimebex.buyer.common.base.BaseActivity;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.model.PictureBean;
import com.brimebex.buyer.model.ProductSetOrderDetailBean;
import com.brimebex.buyer.ui.fileopen.ImagePageActivity;
import com.brimebex.buyer.ui.listener.SafeClickListener;
import com.brimebex.buyer.util.DateUtils;
import com.brimebex.buyer.util.DensityUtils;
import com.brimebex.buyer.util.DoubleClickUtil;
import com.brimebex.buyer.util.ImageLoader2;
import com.brimebex.buyer.util.SystemUtil;
import com.brimebex.buyer.util.TextHelper;
import com.brimebex.buyer.widget.callback.DialogButtonCallback;
import com.brimebex.buyer.widget.dialog.PhoneDialog;
import com.brimebex.buyer.widget.dialog.SimpleDialog;
import com.brimebex.buyer.widget.view.ProductSetContentView;
import com.brimebex.buyer.widget.view.transform.RoundedCornersTransformation;

import java.util.ArrayList;
import java.util.Formatter;
import java.util.HashSet;
import java.util.Locale;

/**
 * Implements ProductSetOrderDetailView so the presenter can push the loaded bean in through
 * showOrderDetail.
 */
public class ProductSetOrderDetailActivity extends BaseActivity implements ProductSetOrderDetailView {

    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.tv_status_small)
    TextView mTvStatusSmall;
    @BindView(R.id.rl_cancel_date)
    RelativeLayout mRlCancelDate;
    @BindView(R.id.tv_cancel_date)
    TextView mTvCancelDate;
    @BindView(R.id.iv_service_logo)
    ImageView mIvServiceLogo;
    @BindView(R.id.tv_product_set_name)
    TextView mTvServiceName;
    @BindView(R.id.tv_product_set_price)
    TextView mTvServicePrice;
    @BindView(R.id.tv_product_set_service_time)
    TextView mTvServiceTime;
    @BindView(R.id.tv_order_code)
    TextView mTvOrderCode;
    @BindView(R.id.tv_submit_date)
    TextView mTvSumbitDate;
    @BindView(R.id.tv_contact_name)
    TextView mTvContactName;
    @BindView(R.id.tv_contact_phone)
    TextView mTvContactPhone;
    @BindView(R.id.tv_content)
    ProductSetContentView mPSContent;
    @BindView(R.id.tv_pay_status)
    TextView mTvPayStatus;
    @BindView(R.id.tv_product_set_total_price)
    TextView mTvTotalPrice;
    @BindView(R.id.btn_order_survey)
    TextView mBtnOrderSurvey;
    @BindView(R.id.tv_company_name)
    TextView mTvCompanyName;
    @BindView(R.id.tv_company_address)
    TextView mTvCompanyAddress;
    @BindView(R.id.tv_license_code)
    TextView mTvLicenseCode;
    @BindView(R.id.ly_attach_pic)
    LinearLayout mAttachPic;
    @BindView(R.id.ly_cotact)
    LinearLayout mLyCotact;
    @BindView(R.id.ly_service_info)
    LinearLayout mLyServiceInfo;
    @BindView(R.id.ly_customer)
    LinearLayout mLyCustomer;
    @BindView(R.id.ly_pay_status)
    FrameLayout mLyPayStatus;
    @BindView(R.id.rl_payment)
    RelativeLayout mRlPayment;
    @BindView(R.id.tv_payment)
    TextView mTvPayment;
    @BindView(R.id.tv_order_type)
    TextView tvOrderType;
    @BindView(R.id.rl_order_type)
    RelativeLayout mRlOrderType;
    @BindView(R.id.rl_pay_date)
    RelativeLayout mRlPayDate;
    @BindView(R.id.tv_pay_date)
    TextView mTvPayDate;
    @BindView(R.id.rl_contract_code)
    RelativeLayout mRlContractCode;
    @BindView(R.id.tv_contract_code)
    TextView mTvContractCode;
    @BindView(R.id.rl_attach)
    RelativeLayout mRlAttach;
    @BindView(R.id.rl_paid_pay)
    RelativeLayout mRlPaidPay;
    @BindView(R.id.tv_paid_price)
    TextView tvPaidPrice;
    @BindView(R.id.btn_order_pay)
    TextView mBtnOrderPay;
    @BindView(R.id.hsv_pic)
    HorizontalScrollView mHsvPic;
    @BindView(R.id.ly_order_change)
    LinearLayout mLyOrderChange;

    /**
     * Hint block that is switched on only for consultation orders (types 2 and 3).
     */
    @BindView(R.id.ly_wechat_hint)
    LinearLayout mLywechathint;

    /**
     * Set from the KEY_TOPAY extra; when true, back opens the order list instead of returning to
     * the previous screen.
     */
    private boolean mToPay = false;
    /**
     * Order code from the launching Intent; the remittance-voucher button uses it, while the other
     * buttons use the code from the loaded bean.
     */
    private String mOrderCode;
    private ProductSetOrderDetailPresenter mPresenter;
    /**
     * Last bean delivered by the presenter; it stays null until the first non-null bean arrives,
     * and the click handlers that read it assume it has arrived.
     */
    private ProductSetOrderDetailBean mDetailBean;
    /**
     * At most one timer is kept: cancelCountDown runs before every refill and in onDestroy, and
     * onFinish clears the field.
     */
    private CountDownTimer mCountDownTimer;
    /**
     * Buffer and Formatter shared with DateUtils.formatDurationDhms, created once in initViews so
     * that each tick reuses them.
     */
    private StringBuilder mTimeBuilder;
    private Formatter mFormatter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_productset_order_detail;
    }

    @Override
    protected View getStateContainer() {
        return null;
    }

    @Override
    protected void initViews() {
        initTitleBar("自营订单详情");
        setLightStatusBar(true);
        mTimeBuilder = new StringBuilder();
        // The Formatter writes into mTimeBuilder using the device's default locale.
        mFormatter = new Formatter(mTimeBuilder, Locale.getDefault());
        mToPay = getIntent().getBooleanExtra("KEY_TOPAY", false);
        // Loading depends on createPresenter having set mPresenter; if it is null, the order code
        // is not read and nothing loads.
        if (mPresenter != null) {
            mOrderCode = getIntent().getStringExtra("KEY_ORDERCODE");
            mPresenter.loadOrderDetail(mOrderCode);
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        // Keeps a typed reference so that initViews can call loadOrderDetail on it.
        mPresenter = new ProductSetOrderDetailPresenter(this);
        return mPresenter;
    }

    @Override
    public void showOrderDetail(ProductSetOrderDetailBean detailBean) {
        // A null bean is ignored, which leaves the previous contents and mDetailBean unchanged.
        if (detailBean != null) {
            mDetailBean = detailBean;
            fillOrderDetail();
        }
    }

    /**
     * Views here are only set or switched to VISIBLE, never back to GONE, so a second call keeps
     * any section shown by an earlier one. orderType, orderStatus, sourceChannel, paymentChannel
     * and channelType must be non-null when reached, because equals or a String switch is called
     * on them.
     */
    public void fillOrderDetail() {
        // Order types 2 and 3 are consultations and read submitConsultationDetailRespVo; any other
        // type reads productSetInfo and customerInfo, which must then be non-null.
        if (mDetailBean.orderType.equals("2") || mDetailBean.orderType.equals("3")) {
            // Only the first attachment's path is used as the logo; an empty list or an empty path
            // falls back to the placeholder image.
            if (mDetailBean.submitConsultationDetailRespVo.attachmentIds != null && mDetailBean.submitConsultationDetailRespVo.attachmentIds.size() > 0 && !TextUtils.isEmpty(mDetailBean.submitConsultationDetailRespVo.attachmentIds.get(0).getFilePath())) {
                ImageLoader2.loadWithCookie(mDetailBean.submitConsultationDetailRespVo.attachmentIds.get(0).getFilePath(), mIvServiceLogo,
                        R.mipmap.img_productset_no);
            } else {
                mIvServiceLogo.setImageResource(R.mipmap.img_productset_no);
            }
            if (!TextUtils.isEmpty(mDetailBean.submitConsultationDetailRespVo.name)) {
                mTvServiceName.setText(mDetailBean.submitConsultationDetailRespVo.name);
            }
            // oriPrice is turned into text by string concatenation before it is passed to
            // setPriceText at the 16 text size.
            if (!TextUtils.isEmpty(mDetailBean.submitConsultationDetailRespVo.oriPrice + "")) {
                TextHelper.setPriceText(mTvServicePrice, mDetailBean.submitConsultationDetailRespVo.oriPrice + "", getResources().getDimensionPixelSize(R.dimen
                        .textSize_16));
            } else {
                mTvServicePrice.setText("--");
            }
            // Type 2 labels the service method as phone consultation; type 3 labels it as
            // picture-and-text consultation.
            if (mDetailBean.orderType.equals("2")) {
                mTvServiceTime.setText("服务方式：电话咨询");
            } else {
                mTvServiceTime.setText("服务年限：图文咨询");
            }
            mRlOrderType.setVisibility(View.VISIBLE);
            // Only channels 2 and 5 set a label; any other value leaves the layout's own text in
            // the order-type row.
            if (mDetailBean.sourceChannel.equals("2")) {
                tvOrderType.setText("微信小程序");
            }else if (mDetailBean.sourceChannel.equals("5")){
                tvOrderType.setText("抖音小程序");
            }

            // Consultation orders hide the service-info, contact and customer sections and show
            // the hint block in their place.
            mLyServiceInfo.setVisibility(View.GONE);
            mLyCotact.setVisibility(View.GONE);
            mLyCustomer.setVisibility(View.GONE);
            mLywechathint.setVisibility(View.VISIBLE);
        } else {
            // Product-set orders take the logo from serviceAttachment, with the same placeholder
            // fallback.
            if (mDetailBean.productSetInfo.serviceAttachment != null && !TextUtils.isEmpty(mDetailBean.productSetInfo.serviceAttachment.getFilePath())) {
                ImageLoader2.loadWithCookie(mDetailBean.productSetInfo.serviceAttachment.getFilePath(), mIvServiceLogo, R.mipmap.img_productset_no);
            } else {
                mIvServiceLogo.setImageResource(R.mipmap.img_productset_no);
            }

            if (!TextUtils.isEmpty(mDetailBean.productSetInfo.name)) {
                mTvServiceName.setText(mDetailBean.productSetInfo.name);
            }
            if (!TextUtils.isEmpty(mDetailBean.productSetInfo.price)) {
                TextHelper.setPriceText(mTvServicePrice, mDetailBean.productSetInfo.price, getResources().getDimensionPixelSize(R.dimen.textSize_16));
            } else {
                mTvServicePrice.setText("--");
            }
            if (!TextUtils.isEmpty(mDetailBean.productSetInfo.serviceTimeName)) {
                mTvServiceTime.setText("服务年限：" + mDetailBean.productSetInfo.serviceTimeName);
            } else {
                mTvServiceTime.setText("服务年限：--");
            }
            if (!TextUtils.isEmpty(mDetailBean.customerInfo.contactName)) {
                mTvContactName.setText(mDetailBean.customerInfo.contactName);
            }
            if (!TextUtils.isEmpty(mDetailBean.customerInfo.contactMobile)) {
                mTvContactPhone.setText(mDetailBean.customerInfo.contactMobile);
            }
            // A null or empty product list leaves the content view without data.
            if (mDetailBean.productSetInfo.products != null && mDetailBean.productSetInfo.products.size() > 0) {
                mPSContent.setData(mDetailBean.productSetInfo.products);
            }
            if (!TextUtils.isEmpty(mDetailBean.customerInfo.customerName)) {
                mTvCompanyName.setText(mDetailBean.customerInfo.customerName);
            }
            if (!TextUtils.isEmpty(mDetailBean.customerInfo.license)) {
                mTvLicenseCode.setText(mDetailBean.customerInfo.license);
            }
            if (!TextUtils.isEmpty(mDetailBean.customerInfo.fullAddress)) {
                mTvCompanyAddress.setText(mDetailBean.customerInfo.fullAddress);
            }

        }
        if (!TextUtils.isEmpty(mDetailBean.orderCode)) {
            mTvOrderCode.setText(mDetailBean.orderCode);
        }
        if (!TextUtils.isEmpty(mDetailBean.submitDate)) {
            mTvSumbitDate.setText(mDetailBean.submitDate);
        }
        // Stops any timer from an earlier fill before the status branches may start a new one, so
        // that two timers never write the status line at once.
        cancelCountDown();
        // Status 1 is shown as awaiting payment, 2 as paid and 3 as closed; any other value leaves
        // the status views as they are.
        switch (mDetailBean.orderStatus) {
            case "1":
                mTvStatus.setText("待付款");
                // Income status 2 shows the rejection remark and the voucher-change block. It also
                // shows the recorded payment method and date and, for payment type 9 (remittance),
                // the voucher thumbnails.
                if (mDetailBean.incomeStatus == 2) {
                    // 审核失败
                    mTvStatusSmall.setText("审核失败：" + mDetailBean.incomeRejectRemark);
                    mTvStatusSmall.setVisibility(View.VISIBLE);
                    mLyOrderChange.setVisibility(View.VISIBLE);
                    if (mDetailBean.paymentTypeName != null && !TextUtils.isEmpty(mDetailBean.paymentTypeName)) {
                        mRlPayment.setVisibility(View.VISIBLE);
                        mTvPayment.setText(mDetailBean.paymentTypeName);
                    }
                    if (mDetailBean.payDate != null && !TextUtils.isEmpty(mDetailBean.payDate)) {
                        mRlPayDate.setVisibility(View.VISIBLE);
                        mTvPayDate.setText(mDetailBean.payDate);
                    }
                    if (mDetailBean.paymentType != null && mDetailBean.paymentType.equals("9")) {
                        // 汇款
                        if (mDetailBean.remittanceAttachment != null && mDetailBean.remittanceAttachment.size() > 0) {
                            mRlAttach.setVisibility(View.VISIBLE);
                            showRemittanceAttachments();
                        }
                    }

                } else {
                    // Payment channel 2 shows the same payment rows. A submitted but unconfirmed
                    // remittance (income status 0, confirm flag 1) shows the wait hint, while
                    // confirm flag 0 starts the countdown for product-set orders only. No pay
                    // button appears in this branch.
                    if (mDetailBean.paymentChannel.equals("2")) {
                        mLyOrderChange.setVisibility(View.VISIBLE);
                        if (mDetailBean.paymentTypeName != null && !TextUtils.isEmpty(mDetailBean.paymentTypeName)) {
                            mRlPayment.setVisibility(View.VISIBLE);
                            mTvPayment.setText(mDetailBean.paymentTypeName);
                        }
                        if (mDetailBean.payDate != null && !TextUtils.isEmpty(mDetailBean.payDate)) {
                            mRlPayDate.setVisibility(View.VISIBLE);
                            mTvPayDate.setText(mDetailBean.payDate);
                        }
                        if (mDetailBean.paymentType != null && mDetailBean.paymentType.equals("9")) {
                            // 汇款
                            if (mDetailBean.remittanceAttachment != null && mDetailBean.remittanceAttachment.size() > 0) {
                                mRlAttach.setVisibility(View.VISIBLE);
                                showRemittanceAttachments();
                            }
                        }
                        if (mDetailBean.incomeStatus == 0 && mDetailBean.offlineRemittanceConfirm == 1) {
                            mTvStatusSmall.setText("您已提交汇款信息，3-7个工作日财务确认到账");
                            mTvStatusSmall.setVisibility(View.VISIBLE);
                        } else if (mDetailBean.offlineRemittanceConfirm == 0) {
                            if (mDetailBean.orderType.equals("2") || mDetailBean.orderType.equals("3")) {
                                //咨询订单
                            } else {
                                startCountDown(mDetailBean);
                            }
                        }
                    } else if (mDetailBean.channelType.equals("1") && mDetailBean.offlineRemittanceConfirm == 0) {
                        // Reached for channel type 1 with no submitted remittance: product-set
                        // orders get both the countdown and the pay button, and consultation
                        // orders get neither.
                        if (mDetailBean.orderType.equals("2") || mDetailBean.orderType.equals("3")) {
                            //咨询订单
                        } else {
                            startCountDown(mDetailBean);
                            mBtnOrderPay.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // The remaining unpaid cases show the pay button without a countdown when
                        // nothing was submitted, or the wait hint once a remittance was submitted.
                        if (mDetailBean.offlineRemittanceConfirm == 0) {
                            if (mDetailBean.orderType.equals("2") || mDetailBean.orderType.equals("3")) {
                                //咨询订单
                            } else {
                                mBtnOrderPay.setVisibility(View.VISIBLE);
                            }
                        } else if (mDetailBean.offlineRemittanceConfirm == 1) {
                            mTvStatusSmall.setText("您已提交汇款信息，3-7个工作日财务确认到账");
                            mTvStatusSmall.setVisibility(View.VISIBLE);
                        }
                    }
                }
                // Every unpaid order shows the amount due from price. The paid-so-far row appears
                // whenever a payment method name exists, prefixed with the ¥ sign.
                mLyPayStatus.setVisibility(View.VISIBLE);
                mTvPayStatus.setText("需付款");
                TextHelper.setPriceText(mTvTotalPrice, mDetailBean.price, getResources().getDimensionPixelSize(R.dimen.textSize_16));
                if (mDetailBean.paymentTypeName != null && !TextUtils.isEmpty(mDetailBean.paymentTypeName)) {
                    mRlPaidPay.setVisibility(View.VISIBLE);
                    tvPaidPrice.setText("¥ " + mDetailBean.paidPrice);
                }

                break;
            case "2":
                mTvStatus.setText("已付款");
                // Income status 0 or 2 shows the wait-for-confirmation hint; otherwise the survey
                // button appears only while finishSurvey is 0, so the hint and the button never
                // show together.
                if (mDetailBean.incomeStatus == 0 || mDetailBean.incomeStatus == 2) {
                    mTvStatusSmall.setText("您已付款，3-7个工作日确认到账");
                    mTvStatusSmall.setVisibility(View.VISIBLE);
                } else if (mDetailBean.finishSurvey == 0) {
                    mBtnOrderSurvey.setVisibility(View.VISIBLE);
                }
                mLyPayStatus.setVisibility(View.VISIBLE);
                mTvPayStatus.setText("实付金额");
                TextHelper.setPriceText(mTvTotalPrice, mDetailBean.price, getResources().getDimensionPixelSize(R.dimen.textSize_16));
                if (mDetailBean.paymentTypeName != null && !TextUtils.isEmpty(mDetailBean.paymentTypeName)) {
                    mRlPayment.setVisibility(View.VISIBLE);
                    mTvPayment.setText(mDetailBean.paymentTypeName);
                }
                if (mDetailBean.payDate != null && !TextUtils.isEmpty(mDetailBean.payDate)) {
                    mRlPayDate.setVisibility(View.VISIBLE);
                    mTvPayDate.setText(mDetailBean.payDate);
                }
                if (mDetailBean.paymentType != null && mDetailBean.paymentType.equals("9")) {
                    // 汇款
                    if (mDetailBean.remittanceAttachment != null && mDetailBean.remittanceAttachment.size() > 0) {
                        mRlAttach.setVisibility(View.VISIBLE);
                        showRemittanceAttachments();
                    }
                }
                // The contract code row appears only when a code exists and income status is 1.
                if (mDetailBean.contractCode != null && !TextUtils.isEmpty(mDetailBean.contractCode)) {
                    // 合同
                    if (mDetailBean.incomeStatus == 1) {
                        mRlContractCode.setVisibility(View.VISIBLE);
                        mTvContractCode.setText(mDetailBean.contractCode);
                    }
                }
                break;
            case "3":
                mTvStatus.setText("已关闭");
                // The cancel date row is shown even when cancelDate is empty, in which case it
                // keeps the layout's default text.
                mRlCancelDate.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(mDetailBean.cancelDate)) {
                    mTvCancelDate.setText(mDetailBean.cancelDate);
                }
                break;
        }
    }

    /**
     * A null timer is skipped, and the field is cleared after cancelling, so later calls do
     * nothing.
     */
    private void cancelCountDown() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

    /**
     * Rebuilds the thumbnail strip from remittanceAttachment; removeAllViews runs first, so
     * repeated calls replace the thumbnails rather than append to them.
     */
    public void showRemittanceAttachments() {
        if (mDetailBean.remittanceAttachment != null && mDetailBean.remittanceAttachment.size() > 0) {
            mHsvPic.setVisibility(View.VISIBLE);
            mAttachPic.removeAllViews();
            for (int i = 0; i < mDetailBean.remittanceAttachment.size(); i++) {
                PictureBean pictureBean = mDetailBean.remittanceAttachment.get(i);
                ImageView imageView = new ImageView(this);
                // Each thumbnail is 40 dp square, and every one after the first gets an 8 dp left
                // margin, so three pictures take 40+8+40+8+40 = 136 dp.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtils.dp2px(this, 40), DensityUtils.dp2px(this, 40));
                if (i != 0) {
                    params.setMargins(DensityUtils.dp2px(this, 8), 0, 0, 0);
                }
                imageView.setLayoutParams(params);

                // Only paths containing http are loaded; any other path still gets a clickable but
                // empty ImageView.
                if (pictureBean.getFilePath().contains("http")) {
                    // all stored cookies are sent with the image request
                    HashSet<String> cookies = (HashSet<String>) TApplication.getInstance().getAppComponent().getStringSet("Cookies_Prefs", new HashSet<String>());
                    // The stored cookie strings are joined into one header value in the set's
                    // iteration order, so a set holding a=1 and b=2 becomes "a=1; b=2" or "b=2;
                    // a=1".
                    String mCookie = TextUtils.join("; ", cookies);
                    GlideUrl glideUrl = new GlideUrl(pictureBean.getFilePath(), new LazyHeaders.Builder()
                            .addHeader("Cookie", mCookie)
                            .build());
                    // Glide is bound to the application rather than to this Activity, and the
                    // image is center-cropped and then given rounded corners of 2.
                    Glide.with(TApplication.getInstance())
                            .load(glideUrl)
                            .transform(new CenterCrop(TApplication.getInstance()), new RoundedCornersTransformation(TApplication
                                    .getInstance(), 2))
                            .into(imageView);
                }
                // The viewer receives a one-element list, so only the tapped picture is shown.
                imageView.setOnClickListener(new SafeClickListener() {
                    @Override
                    protected void onSafeClick(View v) {
                        Intent intent = new Intent(ProductSetOrderDetailActivity.this, ImagePageActivity.class);
                        Bundle bundle = new Bundle();
                        ArrayList<String> list = new ArrayList<>();
                        list.add(pictureBean.getFilePath());
                        bundle.putStringArrayList("OBJ_BEACON_IMAGE", list);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });
                mAttachPic.addView(imageView);
            }
        }
    }

    /**
     * countDownSeconds is passed to CountDownTimer as its millisInFuture, so the code treats it as
     * milliseconds. A value of 0 or less starts no timer and leaves the status line unchanged.
     */
    private void startCountDown(final ProductSetOrderDetailBean bean) {
        if (bean.countDownSeconds > 0) {
            // Ticks fire about every 1000 ms. The anonymous timer holds this Activity, and
            // onDestroy cancels it.
            mCountDownTimer = new CountDownTimer(bean.countDownSeconds, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // The bean's remaining time is counted down here in 1000 ms steps and set to 0
                    // once one more step would leave 0 or less. For example, 3500 shows as
                    // 2500, then 1500, then 500, then 0.
                    if ((bean.countDownSeconds - 1000) > 0) {
                        bean.countDownSeconds = bean.countDownSeconds - 1000;
                    } else {
                        bean.countDownSeconds = 0;
                    }

                    // The status line changes only while the bean is still unpaid.
                    // formatDurationDhms writes into the shared builder and formatter, so
                    // initViews must have run before any tick.
                    if (bean.orderStatus.equals("1") && mTvStatus != null) {
                        mTvStatusSmall.setText("订单将于" + DateUtils.formatDurationDhms(mTimeBuilder, mFormatter, bean.countDownSeconds) + "后自动取消");
                        mTvStatusSmall.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onFinish() {
                    // Clearing the reference leaves cancelCountDown nothing to cancel once the
                    // timer has run out. The status line is then hidden.
                    mCountDownTimer = null;
                    mTvStatusSmall.setVisibility(View.GONE);
                }
            }.start();
        }
    }

    /**
     * All five buttons share one handler and one Bundle. The copy, survey and pay cases read
     * mDetailBean, which is set only after the presenter delivers a bean.
     */
    @OnClick({R.id.tv_contact, R.id.tv_copy, R.id.btn_order_survey, R.id.btn_order_pay, R.id.btn_change_attact})
    public void onViewClicked(View view) {
        // A click that DoubleClickUtil reports as too quick for this view id is dropped before any
        // action runs.
        if (DoubleClickUtil.isFastClick(view.getId())) {
            return;
        }
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.tv_contact:
                showCallDialog();
                break;
            case R.id.tv_copy:
                // Copies the order code to the clipboard under the label OrderNumber and confirms
                // with a toast.
                SystemUtil.copyToClipboard(this, "OrderNumber", mDetailBean.orderCode);
                showToast("复制成功");
                break;
            case R.id.btn_order_survey:
                bundle.putString("KEY_ORDERCODE", mDetailBean.orderCode);
                openActivityWithExtras(SurveyActivity.class, bundle);
                break;
            case R.id.btn_order_pay:
                // Channel type 2 asks for confirmation first and, on confirm, also passes
                // paymentChannel as KEY_PAYMENT_TYPE; the give-up button has no callback. Any
                // other channel type opens the pay screen directly with only the order code.
                if (mDetailBean.channelType.equals("2")) {
                    SimpleDialog.newInstance()
                            .setMessage("线下销售订单，是否确认线上支付？")
                            .setGravity(Gravity.CENTER)
                            .setLeftButton("放弃支付", null)
                            .setRightButton("确认支付", new DialogButtonCallback() {
                                @Override
                                public void onDialogButton(DialogFragment fragment, int which) {
                                    fragment.dismiss();
                                    Bundle bundle = new Bundle();
                                    bundle.putString("KEY_ORDERCODE", mDetailBean.orderCode);
                                    bundle.putString("KEY_PAYMENT_TYPE", mDetailBean.paymentChannel);
                                    openActivityWithExtras(ProductSetPayActivity.class, bundle);
                                }
                            })
                            .showDialog(getSupportFragmentManager());
                } else {
                    bundle.putString("KEY_ORDERCODE", mDetailBean.orderCode);
                    openActivityWithExtras(ProductSetPayActivity.class, bundle);
                }
                break;
            case R.id.btn_change_attact:
                //更换或补传汇款凭证
                bundle.putString("KEY_ORDERCODE", mOrderCode);
                // Uses the order code from the Intent rather than the one in the loaded bean, so
                // this button does not depend on the detail having arrived.
                openActivityWithExtras(OfflineRemittanceConfirmActivity.class, bundle);
                break;
        }

    }

    /**
     * The tel: URI pre-fills the dialer with the digits; ACTION_DIAL opens the dialer without
     * placing the call, and the cancel button has no callback.
     */
    public void showCallDialog() {
        PhoneDialog.newInstance()
                .setTitle("400-000-0000")
                .setRightButton("取消", null)
                .setLeftButton("拨打", new DialogButtonCallback() {
                    @Override
                    public void onDialogButton(DialogFragment fragment, int which) {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:" + "4000000000");
                        intent.setData(data);
                        startActivity(intent);
                    }
                })
                .showDialog(getSupportFragmentManager());
    }

    @Override
    protected void onDestroy() {
        // Stops the timer so that no tick touches the views of a destroyed Activity.
        cancelCountDown();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // When opened with KEY_TOPAY, back opens the order list with the same flag and finishes
        // this screen instead of returning to the previous one.
        if (mToPay) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("KEY_TOPAY", true);
            openActivityWithExtras(ProductSetOrderListActivity.class, bundle);
            finish();
        } else {
            super.onBackPressed();
        }
    }
}
