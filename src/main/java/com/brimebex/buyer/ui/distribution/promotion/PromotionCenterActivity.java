/*
 * Shows a promotion earnings screen and drives sharing of promotion codes, posters and
 * mini-program cards. Each onResume asks the presenter for center info, and onSuccess fills the
 * header, counters and client list, then stores the info that later clicks and share requests
 * read. Income amounts can be masked with "***", and that choice persists through
 * DistributionPrefs. QR code and poster shares poll the presenter through a repeating Flowable: a
 * not-ready callback completes the current emitter, which schedules another load 5 seconds later.
 * A ready callback shows a full-screen dialog whose save action downloads the image into the
 * camera folder after a storage permission request.
 */
package com.brimebex.buyer.ui.distribution.promotion;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.brimebex.buyer.R;
import com.brimebex.buyer.common.base.BaseActivity;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.http.rx.ThreadTransformers;
import com.brimebex.buyer.model.ProductSetShareConfigBean;
import com.brimebex.buyer.model.PromotionCenterInfoBean;
import com.brimebex.buyer.ui.distribution.adapter.MyClientListAdapter;
import com.brimebex.buyer.ui.distribution.prefs.DistributionPrefs;
import com.brimebex.buyer.ui.distribution.promotion.accumulativeorder.AccumulativeOrderActivity;
import com.brimebex.buyer.ui.distribution.promotion.detail.DistributionDetailActivity;
import com.brimebex.buyer.ui.distribution.promotion.promotionorder.SeoOrderListActivity;
import com.brimebex.buyer.ui.distribution.promotion.team.TeamMainActivity;
import com.brimebex.buyer.ui.distribution.settlement.SettlementActivity;
import com.brimebex.buyer.util.DensityUtils;
import com.brimebex.buyer.util.FileUtils;
import com.brimebex.buyer.util.ImageLoader2;
import com.brimebex.buyer.util.StringUtils;
import com.brimebex.buyer.widget.dialog.HintDialog;
import com.brimebex.buyer.widget.dialog.ShareBottomDialog;
import com.brimebex.buyer.widget.dialog.ShareCodeDialog;
import com.brimebex.buyer.widget.dialog.SharePosterDialog;
import com.brimebex.buyer.wxapi.WxShareUtil;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.subscribers.ResourceSubscriber;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.reactivestreams.Publisher;

/**
 * Acts as the presenter's view through the PromotionCenterView callbacks and as the client list's
 * share listener, so a share button in any client row opens the same bottom sheet.
 */
public class PromotionCenterActivity extends BaseActivity implements MyClientListAdapter.OnShareClickListener, PromotionCenterView {

    @BindView(R.id.iv_promotion_center_logo)
    ImageView ivPromotionCenterLogo;
    @BindView(R.id.iv_promotion_isshow_income)
    ImageView ivPromotionIsshowIncome;
    @BindView(R.id.lly_promotion_my_order)
    LinearLayout llyPromotionMyOrder;
    @BindView(R.id.lly_promotion_my_promotion)
    LinearLayout llyPromotionMyPromotion;
    @BindView(R.id.lly_promotion_my_team)
    LinearLayout llyPromotionMyTeam;
    @BindView(R.id.lly_promotion_incomeinfo)
    LinearLayout llyPromotionIncomeinfo;
    @BindView(R.id.lly_promotion_userinfo)
    LinearLayout llyPromotionUserinfo;
    @BindView(R.id.rv_my_client)
    RecyclerView rvPromotionMyClient;

    @BindView(R.id.tv_promotion_income)
    TextView tvPromotionIncome;
    @BindView(R.id.tv_promotion_isshow_income)
    TextView tvPromotionIsshowIncome;
    @BindView(R.id.tv_promotion_join_date)
    TextView tvPromotionJoinDate;
    @BindView(R.id.tv_promotion_my_order_count)
    TextView tvPromotionMyOrderCount;
    @BindView(R.id.tv_promotion_my_promotion_count)
    TextView tvPromotionMyPromotionCount;
    @BindView(R.id.tv_promotion_my_team_count)
    TextView tvPromotionMyTeamCount;
    @BindView(R.id.tv_promotion_settlement_commission_count)
    TextView tvSettleAmount;
    @BindView(R.id.tv_promotion_unsettlement_commission_count)
    TextView tvUnSettleAmount;
    @BindView(R.id.tv_promotion_username)
    TextView tvPromotionUsername;
    @BindView(R.id.tv_promotion_withdraw)
    TextView tvPromotionWithdraw;


    /**
     * Copied from the latest center info and passed to the settlement screen as "balance"; it is
     * null until the first onSuccess.
     */
    private String withdrawAmount;

    /**
     * Null until the first successful load; showNoticeDialog and refreshIncomeDisplay check for
     * that before reading it.
     */
    private PromotionCenterInfoBean promotionCenterInfo;
    private MyClientListAdapter clientListAdapter;
    private LinearLayoutManager layoutManager;

    private ShareBottomDialog shareBottomDialog;
    private ShareCodeDialog shareCodeDialog;
    private SharePosterDialog sharePosterDialog;

    /**
     * Copied from the loaded info in onSuccess and used to build the poster dialog and the poster
     * file name.
     */
    private String productSetId;
    /**
     * Number of delayed reloads made by the current share request; repeatWhen caps it at 6, and it
     * goes back to 0 when an image arrives or the request fails.
     */
    private int retryCount;
    /**
     * Set by the not-ready callbacks; repeatWhen reloads only while it is true, and a ready image
     * clears it.
     */
    private boolean shareConfirmed = false;
    private Flowable<Long> shareFlowable;
    /**
     * Emitter of the most recent share Flowable; completing it triggers the next repeat decision,
     * and each requestShare replaces it.
     */
    private FlowableEmitter<Long> shareEmitter;
    /**
     * Holds share subscribers so onDestroy can cancel pending 5-second timers and reloads.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Absolute path of the external DCIM/Camera folder with a trailing separator, so a file name
     * can be appended directly.
     */
    private final String saveDir = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;
    /**
     * Set by a dialog's save listener just before saveImage; the download thread reads it later,
     * so it must hold the target path before that thread starts.
     */
    private String savePath;

    @Override
    protected BasePresenter createPresenter() {
        // Delegates so a subclass can supply another presenter through newPresenter; every cast to
        // PromotionCenterPresenter in this class depends on the result being of that type.
        return newPresenter();
    }

    protected PromotionCenterPresenter newPresenter() {
        return new PromotionCenterPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_promotion_center;
    }

    @Override
    protected void initViews() {
        initTitleBar("达人中心");
        setLightStatusBar(true);
        // The eye icon's activated state doubles as the show/hide flag for income; it is restored
        // from the stored preference before any data arrives.
        ivPromotionIsshowIncome.setActivated(DistributionPrefs.getBoolean("isShowPromotionCenterDetail"));
        //初始加载时收益金额的显示状态看本地储存值
        refreshIncomeDisplay(ivPromotionIsshowIncome.isActivated());
        layoutManager = new LinearLayoutManager(this);
        clientListAdapter = new MyClientListAdapter(this);
        layoutManager.setSmoothScrollbarEnabled(true);
        rvPromotionMyClient.setHasFixedSize(true);
        rvPromotionMyClient.setNestedScrollingEnabled(false);
        rvPromotionMyClient.setAdapter(clientListAdapter);
        rvPromotionMyClient.setLayoutManager(layoutManager);
    }

    @Override
    protected View getStateContainer() {
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        ((PromotionCenterPresenter) presenter).loadCenterInfo();

    }

    @Override
    protected void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }

    public void onSuccess(PromotionCenterInfoBean promotionCenterInfo) {
        this.promotionCenterInfo = promotionCenterInfo;
        // A blank join date clears the label rather than showing the prefix alone.
        if (StringUtils.isBlank(promotionCenterInfo.getJoinDistributionDate())) {
            tvPromotionJoinDate.setText("");
        } else {
            tvPromotionJoinDate.setText("加入时间：" + promotionCenterInfo.getJoinDistributionDate());
        }
        tvPromotionUsername.setText(promotionCenterInfo.getName());
        // Real amounts are written here unconditionally; the refresh call further down replaces
        // them with "***" when the income toggle is off.
        tvPromotionIncome.setText(promotionCenterInfo.getIncomeAmount());
        withdrawAmount = promotionCenterInfo.getWithdrawAmount();
        tvPromotionWithdraw.setText("可提现金额  " + withdrawAmount);
        tvPromotionMyOrderCount.setText(promotionCenterInfo.getOrderCount());
        tvPromotionMyPromotionCount.setText(promotionCenterInfo.getDistributionCount());
        tvPromotionMyTeamCount.setText(promotionCenterInfo.getTeamCount());
        tvSettleAmount.setText(promotionCenterInfo.getSettleAmount());
        tvUnSettleAmount.setText(promotionCenterInfo.getUnsettleAmount());
        //因为切换页面后会再次调用该方法，此处需要处理收益金额的状态显示
        refreshIncomeDisplay(ivPromotionIsshowIncome.isActivated());
        ImageLoader2.loadCrossFadeWithError(this, promotionCenterInfo.getPortrait(), ivPromotionCenterLogo, R.mipmap.img_def_user_logo);
        // The client list is replaced from this response; the adapter was built with this activity
        // as its share listener.
        clientListAdapter.setCustomers(promotionCenterInfo.getCustomerDataList());

        productSetId = this.promotionCenterInfo.getProductSetId();
    }


    @Override
    public void onFailure(String s) {
        // A failed center load shows the message and closes the screen.
        showToastAndFinish(s);
    }

    @OnClick({R.id.tv_hint, R.id.rl_distribution_detail,R.id.lly_promotion_my_team ,R.id.lly_promotion_my_promotion, R.id.lly_promotion_my_order,
            R.id.iv_promotion_isshow_income, R.id.rly_promotion_center_withdraw})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_promotion_isshow_income://收益显示隐藏切换
                ivPromotionIsshowIncome.setActivated(!ivPromotionIsshowIncome.isActivated());
                DistributionPrefs.putBoolean(ivPromotionIsshowIncome.isActivated(), "isShowPromotionCenterDetail");
                refreshIncomeDisplay(ivPromotionIsshowIncome.isActivated());
                break;
            case R.id.rl_distribution_detail://达人收益
                openActivity(DistributionDetailActivity.class);
                break;
            case R.id.lly_promotion_my_team://我的团队
                openActivity(TeamMainActivity.class);
                break;

            case R.id.rly_promotion_center_withdraw://提现
                Bundle bundle = new Bundle();
                // Passes the amount from the last load even while income is masked; it is null if
                // nothing has loaded yet.
                bundle.putString("balance", withdrawAmount);
                openActivityWithExtras(SettlementActivity.class, bundle);
                break;
            case R.id.lly_promotion_my_order://我的订单
                openActivity(SeoOrderListActivity.class);
                break;
            case R.id.lly_promotion_my_promotion:
                openActivity(AccumulativeOrderActivity.class);
                break;
            case R.id.tv_hint:
                showNoticeDialog();
                break;
            default:
                break;
        }
    }


    private void showNoticeDialog() {
        // The notice comes from the loaded info, so clicks before the first load do nothing.
        if (promotionCenterInfo == null) return;
        new HintDialog().newInstance(promotionCenterInfo.getNotice()).showDialog(getSupportFragmentManager());
    }


    /**
     * 刷新收益部分显示
     *
     * @param isShow true：显示收益 false：显示收益为 ***
     */
    private void refreshIncomeDisplay(boolean isShow) {
        if (isShow) {
            // With no info loaded, the show branch leaves the current texts unchanged while hiding
            // still masks them; during initViews only the hidden state has a visible effect.
            if (promotionCenterInfo != null) {
                tvPromotionIncome.setText(promotionCenterInfo.getIncomeAmount());
                tvPromotionWithdraw.setText("可提现金额  " + promotionCenterInfo.getWithdrawAmount());
            }
        } else {
            tvPromotionIncome.setText("***");
            tvPromotionWithdraw.setText("可提现金额  ***");
        }
    }


    @Override
    public void onShareClick() {
        showShareDialog();
    }

    private void showShareDialog() {
        // The bottom sheet and its listener are built once and reused for later shares.
        if (shareBottomDialog == null) {
            shareBottomDialog = new ShareBottomDialog(this);
            shareBottomDialog.setListener(new ShareBottomDialog.ShareBottomListener() {
                @Override
                public void onWechatClick() {
                    // Mini-program share asks for the share config of the loaded product set;
                    // showShareConfig is the view callback that receives such a config.
                    if (presenter != null) {
                        ((PromotionCenterPresenter) presenter).loadShareConfig(promotionCenterInfo.getProductSetId());
                    }
                }

                @Override
                public void onQrcodeClick() {
                    //Income收益码，Settlement 收益海报
                    requestShare(1);
                }

                @Override
                public void onPosterClick() {
                    requestShare(2);
                }
            });
        }
        shareBottomDialog.show();
    }

    /**
     * type=1 收益码 type=2 收益海报
     */
    private void requestShare(final int type) {
        // Subscribing runs the matching presenter load and keeps the emitter; nothing is ever
        // emitted, so the stream only ends when markShareConfirmed completes the emitter or the
        // repeat handler errors.
        shareFlowable = Flowable.create(new FlowableOnSubscribe<Long>() {
            @Override
            public void subscribe(FlowableEmitter<Long> e) throws Exception {
                // Type 1 loads the income code, and any other value loads the settlement poster.
                if (type == 1) {
                    ((PromotionCenterPresenter) presenter).loadIncome(promotionCenterInfo.getProductSetId());
                } else {
                    ((PromotionCenterPresenter) presenter).loadSettlement(promotionCenterInfo.getProductSetId());
                }
                shareEmitter = e;
            }
        }, BackpressureStrategy.BUFFER)
                .repeatWhen(new Function<Flowable<Object>, Publisher<?>>() {
                    @Override
                    public Publisher<?> apply(Flowable<Object> flowable) throws Exception {
                        return flowable.flatMap(new Function<Object, Publisher<?>>() {
                            @Override
                            public Publisher<?> apply(Object o) throws Exception {

                                // Each completion while confirmed waits 5000 ms and then
                                // resubscribes, which runs the load again. retryCount goes from 0
                                // up to 6 over six reloads, so together with the first load there
                                // are at most seven. The seventh not-ready completion ends in the
                                // error below. If shareConfirmed is false when the source
                                // completes, the stream errors at once.
                                if (shareConfirmed && retryCount < 6) {
                                    retryCount += 1;
                                    return Flowable.timer(5000, TimeUnit.MILLISECONDS);
                                } else {
                                    // This message becomes the toast text in onError.
                                    return Flowable.error(new Throwable("分享失败，请重试"));
                                }
                            }
                        });
                    }
                });
        ResourceSubscriber subscriber = new ResourceSubscriber() {
            @Override
            public void onNext(Object o) {

            }

            @Override
            public void onError(Throwable t) {
                // Shows the failure text, hides the loading shown by markShareConfirmed and resets
                // the counter so the next share starts from zero.
                showToast(t.getMessage());
                dismissLoading();
                retryCount = 0;

            }

            @Override
            public void onComplete() {

            }
        };
        // The subscriber is added to disposables after subscribing so onDestroy can dispose it.
        shareFlowable.compose(ThreadTransformers.ioMainTransformer()).subscribe(subscriber);
        disposables.add(subscriber);
    }

    @Override
    public void showShareConfig(final ProductSetShareConfigBean bean) {

        // A null config is ignored without feedback.
        if (bean == null) return;
        // Builds and sends the WeChat request off the main thread, including reading and encoding
        // the thumbnail file.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The API object is created and registered with the app id from the config on each
                // share.
                IWXAPI api = WXAPIFactory.createWXAPI(PromotionCenterActivity.this, bean.appid, true);
                api.registerApp(bean.appid);
                //初始化一个WXMiniProgramObject，填写分享信息
                WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
                miniProgramObj.webpageUrl = bean.webpageUrl;
                miniProgramObj.userName = bean.userName;
                miniProgramObj.path = bean.listpageUrl;
                miniProgramObj.miniprogramType = bean.type;
                WXMediaMessage msg = new WXMediaMessage(miniProgramObj);

                msg.title = bean.title;
                msg.description = bean.description;
                // Without a thumbnail the message is sent without one.
                Bitmap thumbBmp = WxShareUtil.thumbnail(bean.thumb.getFilePath());
                if (thumbBmp != null) {
                    msg.thumbData = WxShareUtil.toPngBytes(thumbBmp, true);
                }

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = WxShareUtil.appendTimestamp(" miniProgram");
                req.message = msg;
                // WXSceneSession sends the card to a chat conversation rather than to moments or
                // favorites.
                req.scene = SendMessageToWX.Req.WXSceneSession;
                api.sendReq(req);
            }
        }).start();


    }

    @Override
    public void showIncome(String imageUrl) {
        dismissLoading();
        // A ready code ends polling: the counter and flag are reset so a later share starts fresh,
        // and an empty url leaves the dialog closed.
        retryCount = 0;
        shareConfirmed = false;
        if (!TextUtils.isEmpty(imageUrl)) {
            showShareCodeDialog(imageUrl);
        }
    }

    private void showShareCodeDialog(String url) {
        // The dialog is built once and setUrl runs on every call. The listener is set on every call
        // and saves the url of this call.
        if (shareCodeDialog == null) {
            shareCodeDialog = new ShareCodeDialog(this, promotionCenterInfo.getProductSetId());
        }
        shareCodeDialog.setUrl(url);
        // Sizes the dialog window to the full screen with its origin at 0,0, taking index 0 of
        // getScreenSize as the width and index 1 as the height.
        WindowManager.LayoutParams lp = shareCodeDialog.getWindow().getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = DensityUtils.getScreenSize((Context) this)[0];
        lp.height = DensityUtils.getScreenSize((Context) this)[1];
        shareCodeDialog.getWindow().setAttributes(lp);
        shareCodeDialog.setCancelable(true);
        shareCodeDialog.show();
        shareCodeDialog.setListener(new ShareCodeDialog.ShareCodeListener() {
            @Override
            public void onSaveClick() {
                // Example: with product set id 42 this gives QR_42.png inside the external
                // DCIM/Camera folder.
                savePath = saveDir + "QR_" + promotionCenterInfo.getProductSetId() + ".png";
                saveImage(url);
            }
        });
    }

    private void showSharePosterDialog(String url) {
        // This is built once, like the share code dialog. Later calls reuse it and only reset the
        // url, window size and listener.
        if (sharePosterDialog == null) {
            sharePosterDialog = new SharePosterDialog(this, productSetId);
        }
        sharePosterDialog.setUrl(url);
        WindowManager.LayoutParams lp = sharePosterDialog.getWindow().getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = DensityUtils.getScreenSize((Context) this)[0];
        lp.height = DensityUtils.getScreenSize((Context) this)[1];
        sharePosterDialog.getWindow().setAttributes(lp);
        sharePosterDialog.setCancelable(true);
        sharePosterDialog.show();
        sharePosterDialog.setListener(new SharePosterDialog.SharePosterListener() {
            @Override
            public void onSaveClick() {
                // Poster files use the Poster_ prefix and the productSetId field rather than
                // reading the loaded info.
                savePath = saveDir + "Poster_" + productSetId + ".png";
                saveImage(url);
            }
        });
    }

    private void saveImage(final String url) {
        // Both storage permissions are requested at save time, and RxPermissions request emits one
        // combined result that is true only when all of them are granted.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions
                .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {

                        saveIfGranted((Boolean) o);
                    }

                    private void saveIfGranted(Boolean granted) {

                        // A denial does nothing and shows no message.
                        if (granted) {
                            new Thread(new Runnable() {
                                @Override
                                public void run() {

                                    // The download and copy run on a new thread; only when the
                                    // copy to savePath succeeds are FileUtils.saveImageToGallery
                                    // and the success toast called.
                                    File file = FileUtils.downloadToCache(url);
                                    if (FileUtils.copyFileWithProgress(file, savePath)) {
                                        FileUtils.saveImageToGallery(savePath);
                                        PromotionCenterActivity.this.showToast("保存成功");
                                    }
                                }
                            }).start();
                        }
                    }


                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });


    }

    @Override
    public void showWithdraw(String imageUrl) {
        dismissLoading();
        // Same reset as showIncome, but a ready image opens the poster dialog instead.
        retryCount = 0;
        shareConfirmed = false;
        if (!TextUtils.isEmpty(imageUrl)) {
            showSharePosterDialog(imageUrl);
        }
    }

    @Override
    public void onPosterNotReady() {
        // Both not-ready callbacks go through markShareConfirmed, so code and poster polling
        // behave the same.
        markShareConfirmed();
    }

    @Override
    public void onQrCodeNotReady() {
        markShareConfirmed();
    }

    private void markShareConfirmed() {
        // The non-cancelable loading stays until showIncome, showWithdraw or the share error
        // dismisses it.
        showNonCancelableLoading();
        shareConfirmed = true;
        if (shareEmitter != null) {
            // Completing the emitter hands control to repeatWhen, which chooses between a delayed
            // reload and the error; before any share has started the emitter is null, and only the
            // flag and loading change.
            shareEmitter.onComplete();
        }
    }

}
