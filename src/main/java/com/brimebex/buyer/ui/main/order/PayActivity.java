/*
 * Pays for one order with WeChat or Alipay and shows a countdown for the unpaid order. On start it
 * asks OrderPayPresenter for the order status, and showOrderStatus fills in the price and starts
 * the timer. The pay button asks for the status again, and showCheckedStatus then takes one of two
 * paths: it either requests payment parameters through payOrder, whose answer reaches
 * showPayResult and launches the chosen SDK, or, after a payment has reported success, polls the
 * status every 3 seconds. Alipay results come from a worker thread through payResultHandler, and
 * WeChat results come as a local broadcast to wechatReceiver. A paid status ("2") opens
 * PayCompleteActivity and finishes this screen.
 */
package com.brimebex.buyer.ui.main.order;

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
import android.view.View;
import android.widget.ImageView;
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
import com.brimebex.buyer.model.OrderStatusBean;
import com.brimebex.buyer.model.PayRespBean;
import com.brimebex.buyer.model.PayResult;
import com.brimebex.buyer.model.WeChatPayBean;
import com.brimebex.buyer.util.DateUtils;
import com.brimebex.buyer.util.DoubleClickUtil;
import com.brimebex.buyer.util.LogUtil;
import com.brimebex.buyer.util.SystemUtil;
import com.brimebex.buyer.widget.callback.DialogButtonCallback;
import com.brimebex.buyer.widget.dialog.AbsDialog;

import java.util.Formatter;
import java.util.Locale;
import java.util.Map;

public class PayActivity extends BaseActivity implements OrderPayView{
    @BindView(R.id.tv_pay_shop_name)
    TextView mTvShopName;
    @BindView(R.id.tv_pay_order_id)
    TextView mTvOrderId;
    @BindView(R.id.tv_pay_price)
    TextView mTvPayPrice;
    @BindView(R.id.iv_select_wechat)
    ImageView mIvSelectWeChat;
    @BindView(R.id.iv_select_ali)
    ImageView mIvSelectAli;
    @BindView(R.id.btn_pay)
    AppCompatButton BtnPay;
    @BindView(R.id.tv_pay_countdown_time)
    TextView mTvTime;

    /**
     * Selected payment method: 3 for WeChat, 4 for Alipay, with 4 as the starting value.
     */
    private int payType = 4;
    private OrderPayPresenter payPresenter;

    private String orderCode;
    private String shopName;
    private String productName;
    /**
     * Set once a WeChat or Alipay payment reports success. While it is true, an unpaid reply in
     * showCheckedStatus queues another poll instead of starting a new payment. It is cleared when
     * the order is seen as paid or when polling gives up.
     */
    private boolean paying = false;

    private CountDownTimer countDownTimer;
    private long tickInterval = 1000;

    /**
     * Holds the remaining time in milliseconds, despite the name: it is passed to CountDownTimer
     * as millisInFuture and drops by 1000 on each tick. The pay button and the back key treat 1000
     * or less as no time left.
     */
    private int countdownSeconds;
    /**
     * Stops showOrderStatus from starting a second timer while one is already running.
     */
    private boolean countingDown = false;
    /**
     * One shared buffer and formatter, reused by DateUtils.formatDurationHms for every tick and
     * for the back dialog text.
     */
    private StringBuilder timeBuilder;
    private Formatter timeFormatter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay;
    }

    @Override
    protected View getStateContainer() {
        return null;
    }

    protected OrderPayPresenter createPayPresenter() {
        // The presenter is also kept in payPresenter, so the view callbacks and the handlers can
        // call it.
        payPresenter = new OrderPayPresenter(this);
        return payPresenter;
    }

    @Override
    protected BasePresenter createPresenter() {
        return createPayPresenter();
    }

    @Override
    protected void initViews() {
        initTitleBar("支付订单");
        setLightStatusBar(true);
        orderCode = getIntent().getStringExtra("KEY_ORDERCODE");
        shopName = getIntent().getStringExtra("KEY_NAME");
        productName = getIntent().getStringExtra("KEY_PRODUCT");
        timeBuilder = new StringBuilder();
        // The Formatter writes into timeBuilder, so both must exist before any countdown text is
        // formatted.
        timeFormatter = new Formatter(timeBuilder, Locale.getDefault());
        if (!TextUtils.isEmpty(shopName)) {
            mTvShopName.setText(shopName);
        }
        if (!TextUtils.isEmpty(orderCode)) {
            mTvOrderId.setText(orderCode);
        }
        // Starts the flow; the reply arrives in showOrderStatus.
        loadOrderStatus();
    }

    private void showPrice(OrderStatusBean statusBean) {
        // statusBean.orderFeeRespVo must be non-null here; its totalIncome is shown as-is after
        // the yuan sign.
        mTvPayPrice.setText("¥" + statusBean.orderFeeRespVo.totalIncome);
    }

    private void startCountdown() {
        // Does nothing when no time is left; otherwise it replaces any running timer, so only one
        // ticks at a time.
        if (countdownSeconds > 0) {
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }

            // Each tick lowers the field itself instead of reading millisUntilFinished, so a newer
            // value written by showOrderStatus is picked up by the next tick.
            countDownTimer = new CountDownTimer(countdownSeconds, tickInterval) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Steps down one second per tick and snaps to 0 once the next value would not
                    // exceed 0, e.g. 3000 → 2000 → 1000 → 0.
                    if (countdownSeconds - 1000 > 0) {
                        countdownSeconds = countdownSeconds - 1000;
                    } else {
                        countdownSeconds = 0;
                    }
                    // The text update is skipped if the view field has already been cleared.
                    if (mTvTime != null) {
                        mTvTime.setText(DateUtils.formatDurationHms(timeBuilder, timeFormatter, countdownSeconds));
                    }
                }

                @Override
                public void onFinish() {
                    mTvTime.setText("0小时0分0秒");
                    // Clearing the flag lets a later status reply start a new timer.
                    countingDown = false;
                }
            }.start();
            countingDown = true;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the timer, drops pending poll messages and unregisters the WeChat receiver before
        // the base teardown, so none of them fire against a destroyed activity. An exception in
        // these steps is printed and does not block super.onDestroy.
        try {
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countingDown = false;
                countDownTimer = null;
            }
            // A null token removes every pending message and callback on this handler.
            orderPollHandler.removeCallbacksAndMessages(null);
            // The receiver exists only after a WeChat payment has been sent.
            if (wechatReceiver != null) {
                LocalBroadcastManager.getInstance(this).unregisterReceiver(wechatReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @OnClick({R.id.rl_pay_wechat, R.id.rl_pay_ali, R.id.btn_pay})
    public void onViewClicked(View view) {
        if (DoubleClickUtil.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.rl_pay_wechat:
                // Swapping the two icons marks the chosen row, and payType decides which SDK
                // showPayResult uses.
                mIvSelectAli.setImageResource(R.mipmap.ico_select);
                mIvSelectWeChat.setImageResource(R.mipmap.ico_select_fill);
                payType = 3;
                break;
            case R.id.rl_pay_ali:
                mIvSelectAli.setImageResource(R.mipmap.ico_select_fill);
                mIvSelectWeChat.setImageResource(R.mipmap.ico_select);
                payType = 4;
                break;
            case R.id.btn_pay:
                // Paying needs more than 1000 ms left, a presenter, and the chosen wallet app
                // installed. The click only re-checks the status; the payment itself starts in
                // showCheckedStatus if the order is still unpaid.
                if (countdownSeconds > 1000 && payPresenter != null) {
                    if (payType == 3 && !SystemUtil.isPackageInstalled(this, "com.tencent.mm")) {
                        showToast("请前往下载微信，完成支付！");
                        return;
                    }
                    if (payType == 4 && !SystemUtil.isPackageInstalled(this, "com.eg.android.AlipayGphone")) {
                        showToast("请前往下载支付宝，完成支付！");
                        return;
                    }
                    payPresenter.checkOrderStatus(orderCode);
                }
                break;
            default:
                break;
        }
    }

    public void payByAlipay(final String params) {
        // PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread. Its result
        // map is sent to payResultHandler, which handles it on the main thread.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(PayActivity.this);
                Map<String, String> result = alipay.payV2(params, true);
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
     * Builds a PayReq from the server's prepay fields and sends it to the WeChat app through the
     * SDK. The outcome is not returned here; it comes back as a local broadcast carrying the
     * WECHAT_PAY_RESULT extra, so the receiver is registered right after sending.
     */
    public void payByWeChat(WeChatPayBean weChatPayBean) {
        if (weChatPayBean != null) {
            IWXAPI api = WXAPIFactory.createWXAPI(this, weChatPayBean.getAppid(), true);
            api.registerApp(weChatPayBean.getAppid());

            PayReq req = new PayReq();
            req.appId = weChatPayBean.getAppid();
            req.partnerId = weChatPayBean.getPartnerid();
            req.prepayId = weChatPayBean.getPrepayid();
            req.nonceStr = weChatPayBean.getNoncestr();
            req.timeStamp = weChatPayBean.getTimestamp();
            req.packageValue = weChatPayBean.getAppPackage();
            req.sign = weChatPayBean.getSign();
            api.sendReq(req);
            LogUtil.logError("checkArgs=" + req.checkArgs());
            
            registerWechatReceiver();
        }
    }

    /**
     * Created with the activity on the main thread, so its messages run there. Each message with
     * what 1 re-checks the order and counts one poll in queryCount; showCheckedStatus posts these
     * messages.
     */
    Handler orderPollHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                payPresenter.checkOrderStatus(orderCode);
                queryCount++;
            }
        }
    };

    @SuppressLint("HandlerLeak")
    private Handler payResultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // msg.obj is the result map from payV2.
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为"9000"则代表支付成功
                String tipContent = "";
                // On success the order is re-checked and paying is set, so an unpaid reply leads
                // to polling instead of a second payment. Cancel ("6001") and any other code only
                // close the loading dialog.
                if (TextUtils.equals(resultStatus, "9000")) {
                    tipContent = "支付成功";
                    payPresenter.checkOrderStatus(orderCode);
                    paying = true;
                } else if ("6001".equals(resultStatus)) {
                    tipContent = "您取消了支付";
                    dismissLoading();
                } else {
                    // 判断resultStatus 为非"9000"则代表可能支付失败
                    tipContent = "支付失败";
                    dismissLoading();
                }
                showToast(tipContent);
            }
        }
    };

    /**
     * Stays null until the first WeChat payment is sent.
     */
    private BroadcastReceiver wechatReceiver;
    /**
     * Number of polls handled since the last reset; it goes back to 0 when the order is seen as
     * paid or when the tenth poll gives up.
     */
    private int queryCount;

    /**
     * Listens only through LocalBroadcastManager, so the result must be sent in-process with the
     * WECHAT_PAY_RESULT action.
     */
    private void registerWechatReceiver() {
        wechatReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                switch (action) {
                    case "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAgewnnp/cWvtgp+68YszPViRrkvvHUvHpI2JerQ6pNghPYDpOlNx28wUEXexvHfp4qzk0HyR+h/71yvwjpL3hmwBpMRQCoXQJtPO89fu943kQkStFEp0yTMbiOwqzkxYKf/HYoMGCsC3jWuX+Oqw1nbCmA5DYlRVRvdGeqW8fUNcnAI1NvwT8vnVmXcLa934C3nVNiPzconE6mTb8OXwhLOw1HCgTOj31xLdfTUiwnRa/ctV/lmhhJTeO5FjYYC8/nXPcXFJnQEnoe8WvcG4iAqwgeQU3xadQTzIkSuWnesOfCwP+nV08a322vCT6e4sKZz7jxZYomuPZ/WIeGYx+fQIDAQAB.action.WECHAT_PAY_RESULT":
                        // A missing extra gives -1 and falls to the error branch; in this switch 0
                        // means success and -2 means cancelled.
                        int result = intent.getIntExtra("WECHAT_PAY_RESULT", -1);
                        switch (result) {
                            case 0:
                                showToast("已购买成功");
                                payPresenter.checkOrderStatus(orderCode);
                                paying = true;
                                break;
                            case -2:
                                showToast("已取消购买");
                                dismissLoading();
                                break;
                            default:
                                showToast("支付出错,请重试");
                                dismissLoading();
                                break;
                        }
                        break;
                    default:
                        break;
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAgewnnp/cWvtgp+68YszPViRrkvvHUvHpI2JerQ6pNghPYDpOlNx28wUEXexvHfp4qzk0HyR+h/71yvwjpL3hmwBpMRQCoXQJtPO89fu943kQkStFEp0yTMbiOwqzkxYKf/HYoMGCsC3jWuX+Oqw1nbCmA5DYlRVRvdGeqW8fUNcnAI1NvwT8vnVmXcLa934C3nVNiPzconE6mTb8OXwhLOw1HCgTOj31xLdfTUiwnRa/ctV/lmhhJTeO5FjYYC8/nXPcXFJnQEnoe8WvcG4iAqwgeQU3xadQTzIkSuWnesOfCwP+nV08a322vCT6e4sKZz7jxZYomuPZ/WIeGYx+fQIDAQAB.action.WECHAT_PAY_RESULT");
        LocalBroadcastManager.getInstance(this).registerReceiver(wechatReceiver, intentFilter);
    }

    @Override
    public void showPayResult(PayRespBean result, int type) {
        if (type == 3 && result.wechatAppRespVo != null) {
            if (!TextUtils.isEmpty(result.wechatAppRespVo.getAppid())) {
                AppPrefs.setAppId(result.wechatAppRespVo.getAppid());
                payByWeChat(result.wechatAppRespVo);
            } else {
                dismissLoading();
            }
        } else if (type == 4 && result.alipayAppRespVo != null) {
            String params = result.alipayAppRespVo.getParams();
            if (!TextUtils.isEmpty(params)) {
                payByAlipay(params);
            } else {
                dismissLoading();
            }
        } else {
            dismissLoading();
        }
    }

    @Override
    public void showOrderStatus(OrderStatusBean statusBean) {
        if (statusBean != null) {
            showPrice(statusBean);
            if (statusBean.orderStatus.equals("1")) { //未支付
                if (statusBean.countDownSeconds > 1000) {
                    countdownSeconds = statusBean.countDownSeconds;
                    if (!countingDown) {
                        startCountdown();
                    }
                }
            } else if (statusBean.orderStatus.equals("2")) { //已支付 -> 跳转至支付成功
                MobclickAgent.onEvent(this, "event_pay_order");
                dismissLoading();
                paying = false;
                Bundle bundle = new Bundle();
                bundle.putString("KEY_NAME", shopName);
                bundle.putString("KEY_ORDERCODE", orderCode);
                bundle.putInt("KEY_TYPE", payType);
                bundle.putString("KEY_PRICE", "" + statusBean.orderFeeRespVo.totalIncome);
                bundle.putString("KEY_PRODUCT", productName);
                openActivityWithExtras(PayCompleteActivity.class, bundle);
                finish();
            } else {
                showToast("订单支付发生错误，请重试");
            }
        }
    }

    @Override
    public void showCheckedStatus(OrderStatusBean statusBean) {
        if (statusBean != null) {
            if (statusBean.orderStatus.equals("1")) { //未支付
                if (paying) {
                    // Polls every 3000 ms for up to 10 rounds. With queryCount from 0 to 9 a new
                    // poll is queued, so the paid status has about 30 s to arrive before the reply
                    // after the tenth poll stops polling.
                    if (queryCount < 10) {
                        Message msg = new Message();
                        msg.what = 1;
                        orderPollHandler.sendMessageDelayed(msg, 3000);
                    } else {
                        dismissLoading();
                        showToast("订单更新异常，请稍后再试！");
                        queryCount = 0;
                        paying = false;
                    }
                } else {
                    // No payment is under way yet, so this asks for payment parameters and blocks
                    // the screen until showPayResult or showError closes the loading dialog.
                    payPresenter.payOrder(payType, orderCode);
                    showNonCancelableLoading();
                }
            } else if (statusBean.orderStatus.equals("2")) { //已支付 -> 跳转至支付成功
                MobclickAgent.onEvent(this, "event_pay_order");
                dismissLoading();
                queryCount = 0;
                paying = false;
                Bundle bundle = new Bundle();
                bundle.putString("KEY_NAME", shopName);
                bundle.putString("KEY_ORDERCODE", orderCode);
                bundle.putString("KEY_PRODUCT", productName);
                // Unlike the bundle in showOrderStatus, this one carries no KEY_TYPE or KEY_PRICE.
                openActivityWithExtras(PayCompleteActivity.class, bundle);
                finish();
            } else if (statusBean.orderStatus.equals("3")) {
                showToast("服务商已交付，等待确认！");
            } else if (statusBean.orderStatus.equals("4")) {
                showToast("该订单已确认！");
            } else if (statusBean.orderStatus.equals("5")) {
                showToast("该订单已关闭！");
            }
        }
    }

    @Override
    public void showError(String msg) {
        // Any presenter error ends the loading state.
        dismissLoading();
        showToast(msg);
    }

    private void loadOrderStatus() {
        if (payPresenter != null) {
            payPresenter.loadOrderStatus(orderCode);
        }
    }

    @Override
    public void onBackPressed() {
        // With more than 1000 ms left, back asks the user to confirm. Leaving opens
        // OrderListActivity on tab index 1 and finishes this screen; the other button has no
        // callback.
        if (countdownSeconds > 1000) {
            AbsDialog.newInstance()
                    .setTitle("确认要取消支付？")
                    .setMessage("您的订单在" + DateUtils.formatDurationHms(timeBuilder, timeFormatter, countdownSeconds) + "内未支付将被取消，请尽快完成支付")
                    .setRightButton("继续支付", null)
                    .setLeftButton("确定离开", new DialogButtonCallback() {
                        @Override
                        public void onDialogButton(DialogFragment dialogFragment, int which) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("KEY_INDEX", 1);
                            openActivityWithExtras(OrderListActivity.class, bundle);
                            finish();
                        }
                    })
                    .showDialog(getSupportFragmentManager());
        } else {
            super.onBackPressed();
        }
    }
}
