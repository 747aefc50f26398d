/*
 * Runs the checkout screen for a product-set order. It shows the price, the name, an optional
 * agreement, the remittance account and a payment countdown, lets the user pick one of three
 * channels, and hands online payment to the Alipay or WeChat SDK. Results come back from the
 * presenter through the view callbacks: showPayDetail fills the screen, showPaySummary either
 * starts a payment or keeps polling, and onPayOrderResult launches the chosen SDK. Once an SDK
 * reports success, waitingForConfirm is set and the summary is reloaded through pollHandler until
 * the order status turns "2" or ten polls pass. The countdown, pending polls and the broadcast
 * receiver are released in onDestroy.
 */
package com.brimebex.buyer.ui.main.productsetorder;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.AppCompatButton;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.brimebex.buyer.R;
import com.brimebex.buyer.common.base.BaseActivity;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.common.cache.AppPrefs;
import com.brimebex.buyer.model.OfflineRemittanceDetailBean;
import com.brimebex.buyer.model.PayRespBean;
import com.brimebex.buyer.model.PayResult;
import com.brimebex.buyer.model.ProductSetPayDetailBean;
import com.brimebex.buyer.model.WeChatPayBean;
import com.brimebex.buyer.ui.main.AgreementActivity;
import com.brimebex.buyer.util.DateUtils;
import com.brimebex.buyer.util.DoubleClickUtil;
import com.brimebex.buyer.util.LogUtil;
import com.brimebex.buyer.util.StringUtils;
import com.brimebex.buyer.util.SystemUtil;
import com.brimebex.buyer.widget.callback.DialogButtonCallback;
import com.brimebex.buyer.widget.dialog.SimpleDialog;

import java.util.Formatter;
import java.util.Locale;
import java.util.Map;

/**
 * Acts as the ProductSetPayView2 for ProductSetPayPresenter2, which calls back into the show and
 * onPayOrderResult methods below.
 */
public class ProductSetPayActivity extends BaseActivity implements ProductSetPayView2 {

    @BindView(R.id.cb_productset_pay_agreement)
    CheckBox cbAgreement;
    @BindView(R.id.tv_productset_pay_agreement)
    TextView tvAgreement;
    @BindView(R.id.ll_productset_pay_agreement)
    LinearLayout llAgreement;
    /**
     * Remaining payment time in milliseconds, lowered by the timer's onTick. For channel types
     * other than "2" it also gates the pay button, which needs more than 1000 ms left.
     */
    private long countDownMillis;
    /**
     * timeBuilder and timeFormatter are created once in initViews and reused on every tick, so a
     * tick must not arrive before initViews.
     */
    private StringBuilder timeBuilder;
    private Formatter timeFormatter;
    @BindView(R.id.rl_countdown)
    RelativeLayout mRlCountDown;
    @BindView(R.id.tv_pay_order_id)
    TextView mTvOrderId;
    @BindView(R.id.tv_pay_countdown_time)
    TextView mTvTime;
    @BindView(R.id.tv_pay_price)
    TextView mTvPayPrice;
    @BindView(R.id.tv_pay_productset_name)
    TextView mTvProductSetName;
    @BindView(R.id.ly_offline_info)
    LinearLayout mLyOfflineInfo;
    @BindView(R.id.tv_account_name)
    TextView mTvAccountName;
    @BindView(R.id.tv_bank)
    TextView mTvBank;
    @BindView(R.id.tv_account)
    TextView mTvAccount;
    @BindView(R.id.iv_select_wechat)
    ImageView mIvSelectWeChat;
    @BindView(R.id.iv_select_ali)
    ImageView mIvSelectAli;
    @BindView(R.id.iv_select_offline)
    ImageView mIvSelectOffline;
    @BindView(R.id.btn_pay)
    AppCompatButton BtnPay;

    @BindView(R.id.rl_pay_offline)
    RelativeLayout rlOffline;
    /**
     * Selected channel: 3 is WeChat, 4 is Alipay and 5 is offline remittance. It starts at 4, so
     * Alipay is the choice before any row is tapped. It is passed unchanged to payOrder.
     */
    private int payChannel = 4;
    private boolean waitingForConfirm = false; //是否等待支付成功
    @SuppressLint("HandlerLeak")
    private Handler payResultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                String resultString = payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                String message;
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    message = "支付成功";
                    // The flag set next makes the summary answer poll for confirmation instead of
                    // starting another payment.
                    productSetPayPresenter2.loadPaySummary(orderCode);
                    waitingForConfirm = true;
                } else if ("6001".equals(resultStatus)) {
                    // 用户中途取消
                    message = "您取消了支付";
                    // Cancel and failure only close the loading shown when payment began, so
                    // waitingForConfirm stays false and the next tap on pay starts over.
                    dismissLoading();
                } else {
                    message = "支付失败";
                    dismissLoading();
                }
                showToast(message);
            }
        }
    };
    private String orderCode;
    private ProductSetPayPresenter2 productSetPayPresenter2;
    private CountDownTimer countDownTimer;
    private long tickInterval = 1000;
    private BroadcastReceiver payResultReceiver;
    private boolean timerRunning = false;
    /**
     * Number of confirmation polls already sent. It is reset to 0 when the order is paid or after
     * the tenth poll gives up.
     */
    private int retryCount;
    private ProductSetPayDetailBean payDetail;
    private OfflineRemittanceDetailBean offlineDetail;


    /**
     * Each delayed what == 1 message reloads the summary and counts one retry. Its pending
     * messages are dropped in onDestroy, so no reload fires after the screen closes.
     */
    Handler pollHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                productSetPayPresenter2.loadPaySummary(orderCode);
                retryCount += 1;
            }
        }
    };

    /**
     * Read from the intent in initViews. The value "1" hides the offline remittance row.
     */
    private String paymentType = "";

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Keeps a typed reference to the presenter, because createPresenter only returns it as a
     * BasePresenter and the screen needs the ProductSetPayPresenter2 calls.
     */
    protected ProductSetPayPresenter2 newPresenter() {
        productSetPayPresenter2 = new ProductSetPayPresenter2(this);
        return productSetPayPresenter2;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_productset_pay;
    }

    @Override
    protected View getStateContainer() {
        // No state container view is supplied to the base class.
        return null;
    }

    @Override
    protected void initViews() {
        initTitleBar("支付订单");
        setLightStatusBar(true);
        orderCode = getIntent().getStringExtra("KEY_ORDERCODE");//订单编号
        paymentType = getIntent().getStringExtra("KEY_PAYMENT_TYPE");
        // Only the offline row is hidden. payChannel keeps its default of 4, so Alipay remains the
        // selected channel.
        if ("1".equals(paymentType)) {
            rlOffline.setVisibility(View.GONE);
        }

        timeBuilder = new StringBuilder();
        // The formatter writes into timeBuilder using the device's default locale.
        timeFormatter = new Formatter(timeBuilder, Locale.getDefault());
        if (!TextUtils.isEmpty(orderCode)) {
            mTvOrderId.setText(orderCode);
        }
        // Loads the order detail and the remittance account together. Nothing loads while
        // productSetPayPresenter2 is null.
        loadPayData();
    }

    /**
     * Shows the agreement row only when the detail has a URL. The pay button later checks this
     * row's visibility to decide whether the checkbox must be ticked.
     */
    private void bindPayDetail(ProductSetPayDetailBean payDetail) {
        mTvPayPrice.setText("¥" + payDetail.price);
        mTvProductSetName.setText(payDetail.name);
        if (!TextUtils.isEmpty(payDetail.url)) {
            llAgreement.setVisibility(View.VISIBLE);
            tvAgreement.setText("《" + payDetail.name + "》");
        } else {
            llAgreement.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing when no time is left. Any earlier timer is cancelled first, so only one timer
     * ever updates countDownMillis.
     */
    private void startCountDown() {
        if (countDownMillis > 0) {
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
            mRlCountDown.setVisibility(View.VISIBLE);
            countDownTimer = new CountDownTimer(countDownMillis, tickInterval) {
                @Override
                public void onTick(long l) {
                    // The remaining time is counted down here instead of taken from the tick
                    // argument. Once it is at or below 1000 ms, the next tick drops it to 0.
                    // Example: 3500 -> 2500 -> 1500 -> 500 -> 0.
                    if (countDownMillis - tickInterval > 0) {
                        countDownMillis -= tickInterval;
                    } else {
                        countDownMillis = 0;
                    }
                    if (mTvTime != null) {
                        mTvTime.setText(DateUtils.formatDurationDhms(timeBuilder, timeFormatter, countDownMillis));
                    }
                }

                @Override
                public void onFinish() {
                    // Writes the zero text directly and clears timerRunning, so a later
                    // showPayDetail can start a new timer.
                    mTvTime.setText("0小时0分0秒");
                    timerRunning = false;
                }
            }.start();
            // showPayDetail checks this flag so that reloading the detail does not restart a
            // countdown that is already running.
            timerRunning = true;
        }
    }

    @Override
    protected void onDestroy() {
        try {
            // Passing null removes every pending poll message, not just one.
            pollHandler.removeCallbacksAndMessages(null);
            if (countDownTimer != null) {
                countDownTimer.cancel();
                timerRunning = false;
                countDownTimer = null;
            }
            if (payResultReceiver != null) {
                LocalBroadcastManager.getInstance(this).unregisterReceiver(payResultReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @OnClick({R.id.btn_pay, R.id.rl_pay_offline, R.id.rl_pay_ali, R.id.rl_pay_wechat, R.id.tv_productset_pay_agreement})
    public void onViewClicked(View view) {
        // Repeated fast taps on the same view are ignored.
        if (DoubleClickUtil.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_pay:
                // Taps are ignored until showPayDetail has stored the detail.
                if (payDetail == null) {
                    return;
                }
                // The checkbox is required only while the agreement row is visible.
                if (llAgreement.getVisibility() == View.VISIBLE) {
                    if (!cbAgreement.isChecked()) {
                        showToast("请同意并勾选《" + payDetail.name + "》");
                        return;
                    }
                }
                // Channel type "2" pays without looking at the countdown. Other types go through
                // the same steps only when more than 1000 ms remain and the presenter exists;
                // otherwise the tap silently does nothing. For example, with 800 ms left nothing
                // happens.
                if (payDetail.channelType.equals("2")) {
                    if (payChannel == 3 && !SystemUtil.isPackageInstalled(this, "com.tencent.mm")) {
                        showToast("请前往下载微信，完成支付！");
                        return;
                    }
                    if (payChannel == 4 && !SystemUtil.isPackageInstalled(this, "com.eg.android.AlipayGphone")) {
                        showToast("请前往下载支付宝，完成支付！");
                        return;
                    }
                    // Both online channels first load the summary. showPaySummary then calls
                    // payOrder if the order is still unpaid. The offline channel instead opens the
                    // remittance confirmation screen.
                    if (payChannel == 3) {
                        productSetPayPresenter2.loadPaySummary(orderCode);
                    } else if (payChannel == 4) {
                        productSetPayPresenter2.loadPaySummary(orderCode);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("KEY_ORDERCODE", orderCode);
                        openActivityWithExtras(OfflineRemittanceConfirmActivity.class, bundle);
                    }
                } else {
                    if (countDownMillis > 1000 && productSetPayPresenter2 != null) {
                        if (payChannel == 3 && !SystemUtil.isPackageInstalled(this, "com.tencent.mm")) {
                            showToast("请前往下载微信，完成支付！");
                            return;
                        }
                        if (payChannel == 4 && !SystemUtil.isPackageInstalled(this, "com.eg.android.AlipayGphone")) {
                            showToast("请前往下载支付宝，完成支付！");
                            return;
                        }
                        if (payChannel == 3) {
                            productSetPayPresenter2.loadPaySummary(orderCode);
                        } else if (payChannel == 4) {
                            productSetPayPresenter2.loadPaySummary(orderCode);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("KEY_ORDERCODE", orderCode);
                            openActivityWithExtras(OfflineRemittanceConfirmActivity.class, bundle);
                        }
                    }
                }
                break;
            case R.id.rl_pay_offline:
                // The three select icons act as one radio group. The offline account block is
                // shown only while the offline row is selected.
                mIvSelectOffline.setImageResource(R.mipmap.ico_select_fill);
                mIvSelectWeChat.setImageResource(R.mipmap.ico_select);
                mIvSelectAli.setImageResource(R.mipmap.ico_select);
                mLyOfflineInfo.setVisibility(View.VISIBLE);
                payChannel = 5;
                break;
            case R.id.rl_pay_ali:
                mIvSelectAli.setImageResource(R.mipmap.ico_select_fill);
                mIvSelectWeChat.setImageResource(R.mipmap.ico_select);
                mIvSelectOffline.setImageResource(R.mipmap.ico_select);
                mLyOfflineInfo.setVisibility(View.GONE);
                payChannel = 4;
                break;
            case R.id.rl_pay_wechat:
                mIvSelectAli.setImageResource(R.mipmap.ico_select);
                mIvSelectOffline.setImageResource(R.mipmap.ico_select);
                mIvSelectWeChat.setImageResource(R.mipmap.ico_select_fill);
                mLyOfflineInfo.setVisibility(View.GONE);
                payChannel = 3;
                break;
            case R.id.tv_productset_pay_agreement:
                Bundle bundle = new Bundle();
                // The agreement title is sent under the KEY_ORDERCODE key, together with its URL.
                bundle.putString("KEY_ORDERCODE", payDetail.name);
                bundle.putString("KEY_URL", payDetail.url);
                openActivityWithExtras(AgreementActivity.class, bundle);
                break;
            default:
                break;

        }
    }

    /**
     * PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread. The result map
     * is posted back to payResultHandler, because views may only be touched on the main thread.
     */
    public void payByAlipay(final String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(ProductSetPayActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                LogUtil.logInfo("msp", result.toString());
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                payResultHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * A null bean is ignored. The SDK is created and registered with the server-supplied app id,
     * and the request fields are copied from the bean.
     */
    public void payByWeChat(WeChatPayBean weChatPayBean) {
        if (weChatPayBean != null) {
            final IWXAPI iwxapi = WXAPIFactory.createWXAPI(this,
                    weChatPayBean.getAppid(), true);
            iwxapi.registerApp(weChatPayBean.getAppid());
            PayReq request = new PayReq();
            request.appId = weChatPayBean.getAppid();
            request.partnerId = weChatPayBean.getPartnerid();
            request.prepayId = weChatPayBean.getPrepayid();
            request.nonceStr = weChatPayBean.getNoncestr();
            request.timeStamp = weChatPayBean.getTimestamp();
            request.packageValue = weChatPayBean.getAppPackage();
            request.sign = weChatPayBean.getSign();
            iwxapi.sendReq(request);
            // Only logs whether the request arguments pass validation. The request has already
            // been sent by this point.
            LogUtil.logError("checkArgs=" + request.checkArgs());
            // The WeChat result reaches this screen only through this broadcast, which is
            // registered after the request is sent.
            registerPayResultReceiver();//注册支付后广播

        }
    }

    /**
     * Unregisters any earlier receiver first, so repeated payments leave exactly one receiver.
     */
    private void registerPayResultReceiver() {
        if (payResultReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(payResultReceiver);
        }
        payResultReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                String action = intent.getAction();
                // Only the action added to the filter below is handled. Result 0 counts as
                // success, -2 as cancel, and anything else as an error.
                switch (action) {
                    case "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAgewnnp/cWvtgp+68YszPViRrkvvHUvHpI2JerQ6pNghPYDpOlNx28wUEXexvHfp4qzk0HyR+h/71yvwjpL3hmwBpMRQCoXQJtPO89fu943kQkStFEp0yTMbiOwqzkxYKf/HYoMGCsC3jWuX+Oqw1nbCmA5DYlRVRvdGeqW8fUNcnAI1NvwT8vnVmXcLa934C3nVNiPzconE6mTb8OXwhLOw1HCgTOj31xLdfTUiwnRa/ctV/lmhhJTeO5FjYYC8/nXPcXFJnQEnoe8WvcG4iAqwgeQU3xadQTzIkSuWnesOfCwP+nV08a322vCT6e4sKZz7jxZYomuPZ/WIeGYx+fQIDAQAB.action.WECHAT_PAY_RESULT": {
                        // A missing extra yields -1, which falls into the error branch.
                        int retCode = intent.getIntExtra("WECHAT_PAY_RESULT", -1);
                        if (retCode == 0) {
                            MobclickAgent.onEvent(ProductSetPayActivity.this, "event_pay_order");
                            showToast("已购买成功");
                            //等待支付结果
                            productSetPayPresenter2.loadPaySummary(orderCode);
                            waitingForConfirm = true;
                        } else if (retCode == -2) {
                            showToast("已取消购买");
                            dismissLoading();
                        } else {
                            showToast("支付出错,请重试");
                            dismissLoading();
                        }
                    }
                    break;
                    default:
                        break;
                }

            }
        };

        IntentFilter payResultFilter = new IntentFilter();
        payResultFilter.addAction("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAgewnnp/cWvtgp+68YszPViRrkvvHUvHpI2JerQ6pNghPYDpOlNx28wUEXexvHfp4qzk0HyR+h/71yvwjpL3hmwBpMRQCoXQJtPO89fu943kQkStFEp0yTMbiOwqzkxYKf/HYoMGCsC3jWuX+Oqw1nbCmA5DYlRVRvdGeqW8fUNcnAI1NvwT8vnVmXcLa934C3nVNiPzconE6mTb8OXwhLOw1HCgTOj31xLdfTUiwnRa/ctV/lmhhJTeO5FjYYC8/nXPcXFJnQEnoe8WvcG4iAqwgeQU3xadQTzIkSuWnesOfCwP+nV08a322vCT6e4sKZz7jxZYomuPZ/WIeGYx+fQIDAQAB.action.WECHAT_PAY_RESULT");
        LocalBroadcastManager.getInstance(this).registerReceiver(payResultReceiver, payResultFilter);
    }

    @Override
    public void onPayOrderResult(PayRespBean payRespBean, int payChannel) {
        if (payChannel == 3 && payRespBean.wechatAppRespVo != null) {
            //微信支付
            if (!TextUtils.isEmpty(payRespBean.wechatAppRespVo.getAppid())) {
                // The app id is saved in AppPrefs before the payment request is sent.
                AppPrefs.setAppId(payRespBean.wechatAppRespVo.getAppid());
                payByWeChat(payRespBean.wechatAppRespVo);
                return;
            }
        } else if (payChannel == 4 && payRespBean.alipayAppRespVo != null) {
            //支付宝支付
            String params = payRespBean.alipayAppRespVo.getParams();
            if (!TextUtils.isEmpty(params)) {
                payByAlipay(params);
                return;
            }
        }
        dismissLoading();
    }

    @Override
    public void showPayDetail(ProductSetPayDetailBean payDetail) {
        if (payDetail != null) {
            this.payDetail = payDetail;
            bindPayDetail(payDetail);
            if (payDetail.channelType.equals("2")) {
                mRlCountDown.setVisibility(View.GONE);
            }
            if (payDetail.orderStatus.equals("1")) {
                // countDownSeconds is copied into countDownMillis unchanged. Only values above
                // 1000 start the timer, and a running timer is left alone.
                if (payDetail.countDownSeconds > 1000) {
                    countDownMillis = payDetail.countDownSeconds;
                    if (!timerRunning) {
                        startCountDown();
                    }
                }
            } else if (payDetail.orderStatus.equals("2")) {
                dismissLoading();
                waitingForConfirm = false;
                Bundle bundle = new Bundle();
                bundle.putString("KEY_ORDERCODE", orderCode);
                bundle.putString("KEY_PRICE", payDetail.price);
                openActivityWithExtras(ProductSetPayCompleteActivity.class, bundle);
                finish();
            } else {
                showToast("订单支付发生错误，请重试");
            }
        }
    }

    @Override
    public void showPaySummary(ProductSetPayDetailBean payDetail) {
        if (payDetail != null) {
            if (payDetail.orderStatus.equals("1")) {
                if (waitingForConfirm) {// 检查支付结果
                    // Up to ten polls are sent, roughly 30 seconds in all. When a summary arrives
                    // with retryCount at 10, polling stops with a toast.
                    if (retryCount < 10) {
                        Message msg = new Message();
                        msg.what = 1;
                        pollHandler.sendMessageDelayed(msg, 3000);

                    } else {
                        dismissLoading();
                        showToast("订单更新异常，请稍后再试！");
                        // Resetting here lets a later payment attempt poll the full ten times
                        // again.
                        retryCount = 0;
                        waitingForConfirm = false;
                    }
                } else {
                    productSetPayPresenter2.payOrder(payChannel, orderCode);
                    showNonCancelableLoading();
                }
            } else if (payDetail.orderStatus.equals("2")) {
                dismissLoading();
                retryCount = 0;
                waitingForConfirm = false;
                Bundle bundle = new Bundle();
                bundle.putString("KEY_ORDERCODE", orderCode);
                bundle.putString("KEY_PRICE", payDetail.price);
                openActivityWithExtras(ProductSetPayCompleteActivity.class, bundle);
                finish();
            } else if (payDetail.orderStatus.equals("3")) {
                showToast("服务商已交付，等待确认！");
            } else if (payDetail.orderStatus.equals("4")) {
                showToast("该订单已确认！");
            } else if (payDetail.orderStatus.equals("5")) {
                showToast("该订单已关闭！");
            }
        }
    }

    @Override
    public void showOfflineRemittance(OfflineRemittanceDetailBean mOfflineRemittanceDetail) {
        if (mOfflineRemittanceDetail != null) {
            this.offlineDetail = mOfflineRemittanceDetail;

            mTvAccountName.setText(offlineDetail.accountName);
            mTvBank.setText(offlineDetail.bank);
            // The account number is shown with space separators inserted by
            // StringUtils.insertSeparators.
            mTvAccount.setText(StringUtils.insertSeparators(offlineDetail.account, 4, 4, " "));
        }
    }

    @Override
    public void showError(String errMsg) {
        dismissLoading();
        showToast(errMsg);
    }

    /**
     * Both requests use the same order code. Their answers arrive separately through showPayDetail
     * and showOfflineRemittance.
     */
    private void loadPayData() {
        if (productSetPayPresenter2 != null) {
            productSetPayPresenter2.loadPayDetail(orderCode);
            productSetPayPresenter2.loadOfflineRemittance(orderCode);
        }
    }

    @Override
    public void onBackPressed() {
        SimpleDialog.newInstance()
                .setMessage("确认放弃支付吗？")
                .setGravity(Gravity.CENTER)
                .setRightButton("继续支付", null)
                .setLeftButton("确认放弃", new DialogButtonCallback() {
                    @Override
                    public void onDialogButton(DialogFragment dialog, int which) {
                        dialog.dismiss();
                        Bundle bundle = new Bundle();
                        bundle.putInt("KEY_INDEX", 1);
                        bundle.putBoolean("KEY_TOPAY", true);
                        openActivityWithExtras(ProductSetOrderListActivity.class, bundle);
                        finish();
                    }
                })
                .showDialog(getSupportFragmentManager());
    }
}
