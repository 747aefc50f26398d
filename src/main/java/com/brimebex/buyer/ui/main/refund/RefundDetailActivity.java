/*
 * Shows one refund request, identified by the refund code passed in the launching intent, and lets
 * the buyer act on it. Each time the screen resumes, the presenter reloads the detail and hands it
 * back through showRefundDetail, which stores it and calls populateViews. populateViews hides
 * every status panel, chooses buttons and a panel from the status code, starts a countdown for
 * pending or rejected requests and rebuilds the attachment thumbnails. Clicks either open other
 * screens or call the presenter. showResult reloads the detail and broadcasts an order-list
 * update, and the close-refund dialog reaches the presenter through loadRefundStatus.
 */
package com.brimebex.buyer.ui.main.refund;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.brimebex.buyer.common.base.BaseMarker;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.model.IMShopInfo;
import com.brimebex.buyer.model.PictureBean;
import com.brimebex.buyer.model.RefundDetailBean;
import com.brimebex.buyer.ui.fileopen.ImagePageActivity;
import com.brimebex.buyer.ui.listener.SafeClickListener;
import com.brimebex.buyer.ui.main.order.OrderDetailActivity;
import com.brimebex.buyer.ui.main.repair.ConsultActivity;
import com.brimebex.buyer.util.ChatNavigator;
import com.brimebex.buyer.util.DateUtils;
import com.brimebex.buyer.util.DensityUtils;
import com.brimebex.buyer.util.DoubleClickUtil;
import com.brimebex.buyer.util.TextHelper;
import com.brimebex.buyer.widget.callback.DialogButtonCallback;
import com.brimebex.buyer.widget.dialog.AbsDialog;
import com.brimebex.buyer.widget.view.transform.RoundedCornersTransformation;

import java.util.ArrayList;
import java.util.Formatter;
import java.util.HashSet;
import java.util.Locale;

/**
 * Receives the presenter's callbacks through RefundDetailView: showRefundDetail, showResult and
 * showShopInfo.
 */
public class RefundDetailActivity extends BaseActivity implements RefundDetailView {


    @BindView(R.id.tv_refund_price)
    TextView mTvRefundPrice;
    @BindView(R.id.ly_refund_price)
    LinearLayout mLyRefundPrice;
    @BindView(R.id.tv_contact)
    TextView mTvContact;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_order_time)
    TextView mTvOrderTime;
    @BindView(R.id.tv_reason)
    TextView mTvReason;
    @BindView(R.id.tv_order_code)
    TextView mTvOrderCode;
    @BindView(R.id.ly_pic)
    LinearLayout mLyPic;
    @BindView(R.id.tv_order_status)
    TextView mTvOrderStatus;
    @BindView(R.id.tv_reject)
    TextView mTvReject;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_refund_time)
    TextView mTvRefundTime;
    @BindView(R.id.tv_close)
    TextView mTvClose;
    @BindView(R.id.ly_reject)
    LinearLayout mLyReject;
    @BindView(R.id.ly_wait)
    LinearLayout mLyWait;
    @BindView(R.id.ly_success)
    LinearLayout mLySuccess;
    @BindView(R.id.ly_close)
    LinearLayout mLyClose;
    @BindView(R.id.tv_reject_countdown)
    TextView mTvRejectCountDown;
    @BindView(R.id.fl_message)
    FrameLayout mFlMessage;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.tv_alter_apply)
    TextView mTvAlterApply;
    @BindView(R.id.ly_attach_pic)
    LinearLayout mAttachPic;
    @BindView(R.id.hsv_pic)
    HorizontalScrollView mHsvPic;
    @BindView(R.id.tv_pic_empty)
    TextView mTvPicEmpty;
    @BindView(R.id.tv_cancel_gold)
    TextView mTvCancelGold;


    /**
     * Milliseconds left on the countdown. It starts from the server's validMillisecond and is
     * overwritten on every tick.
     */
    private int remainingMillis;
    /**
     * Shares its buffer with formatter below. Both are created once in initViews and reused by
     * DateUtils.formatDurationDhms on every tick, so they must exist before any countdown starts.
     */
    private StringBuilder formatBuilder;
    private Formatter formatter;

    /**
     * Set only in createRefundPresenter, which is why callers check it for null before using it.
     */
    private RefundDetailPresenter presenter;
    /**
     * Most recently loaded detail. It is null until the first successful load, and most click
     * handlers return early while it is null.
     */
    private RefundDetailBean refundDetail;
    /**
     * Kept in a field so the button callback and onDestroy can both dismiss the same dialog.
     */
    private AbsDialog confirmDialog;
    /**
     * Read from the "KEY_REFUNDCODE" extra. It stays null if the extra is absent, and every load
     * and the edit screen use this value.
     */
    private String refundCode;
    /**
     * Holds at most one running timer, because populateViews cancels the old one before a new one
     * can start.
     */
    private CountDownTimer countDownTimer;
    private long tickIntervalMillis = 1000L;


    @Override
    protected BasePresenter createPresenter() {
        return createRefundPresenter();
    }

    /**
     * Stores the new presenter in the field and returns that same instance, so the base class and
     * this activity share one presenter.
     */
    protected RefundDetailPresenter createRefundPresenter() {
        presenter = new RefundDetailPresenter(this);
        return presenter;
    }


    @Override
    protected void initViews() {
        initTitleBar("退款详情");
        setLightStatusBar(true);
        formatBuilder = new StringBuilder();
        formatter = new Formatter(formatBuilder, Locale.getDefault());
        // refundCode is captured here once; onResume and showResult reuse it for every reload.
        refundCode = getIntent().getStringExtra("KEY_REFUNDCODE");
    }

    @Override
    protected void onResume() {
        // The detail reloads on every resume, not only the first, so the screen reflects changes
        // made in screens opened from here.
        super.onResume();
        if (presenter != null) {
            presenter.loadRefundDetail(refundCode);
        }
    }

    @Override
    public void showRefundDetail(RefundDetailBean detail) {
        // A null detail is ignored, so the previously shown content and refundDetail stay as they
        // were.
        if (detail != null) {
            refundDetail = detail;
            populateViews();
        }
    }

    @Override
    public void showResult(BaseMarker result) {
        // After the presenter reports a result, the screen reloads its own detail and tells
        // listeners to refresh the order list through a local broadcast on a fixed action string.
        if (presenter != null) {
            presenter.loadRefundDetail(refundCode);
        }

        Intent intent = new Intent("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAgewnnp/cWvtgp+68YszPViRrkvvHUvHpI2JerQ6pNghPYDpOlNx28wUEXexvHfp4qzk0HyR+h/71yvwjpL3hmwBpMRQCoXQJtPO89fu943kQkStFEp0yTMbiOwqzkxYKf/HYoMGCsC3jWuX+Oqw1nbCmA5DYlRVRvdGeqW8fUNcnAI1NvwT8vnVmXcLa934C3nVNiPzconE6mTb8OXwhLOw1HCgTOj31xLdfTUiwnRa/ctV/lmhhJTeO5FjYYC8/nXPcXFJnQEnoe8WvcG4iAqwgeQU3xadQTzIkSuWnesOfCwP+nV08a322vCT6e4sKZz7jxZYomuPZ/WIeGYx+fQIDAQAB.action.ACTION_ORDER_LIST_UPDATE");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * Requires refundDetail, with its refundInfo and orderInfo, to be non-null. status must also
     * be non-null, because a switch on a null String throws NullPointerException.
     */
    private void populateViews() {

        // Cancels the previous timer first. Without this, each resume would add another timer
        // writing to the same countdown TextView.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // Every status panel and the countdown are hidden first, so a status change between loads
        // leaves only the panel for the new status visible.
        mLyReject.setVisibility(View.GONE);
        mLyWait.setVisibility(View.GONE);
        mTvRejectCountDown.setVisibility(View.GONE);
        mLySuccess.setVisibility(View.GONE);
        mLyClose.setVisibility(View.GONE);
        updateActionButtons(refundDetail.refundInfo.status);
        // Status "1" and "5" share the waiting branch. "2" is rejected, "3" refunded and "4"
        // closed, and any other code leaves all panels hidden.
        switch (refundDetail.refundInfo.status) {
            // 待服务商处理 == 等待商家处理
            case "1":
            case "5":
                mTvOrderStatus.setText("等待服务商处理退款申请");
                mLyWait.setVisibility(View.VISIBLE);
                // If validMillisecond is zero or negative, startCountDown creates no timer and the
                // countdown view is shown without updated text.
                remainingMillis = refundDetail.refundInfo.validMillisecond;
                mTvRejectCountDown.setVisibility(View.VISIBLE);
                startCountDown();
                break;
            // 被服务商拒绝 == 被商家拒绝
            case "2":
                mTvOrderStatus.setText("服务商不同意退款申请");
                mLyReject.setVisibility(View.VISIBLE);
                mTvReject.setText(refundDetail.refundInfo.rejectCause);
                remainingMillis = refundDetail.refundInfo.validMillisecond;
                mTvRejectCountDown.setVisibility(View.VISIBLE);
                startCountDown();
                break;
            case "3":
                mTvOrderStatus.setText("退款成功");
                mLySuccess.setVisibility(View.VISIBLE);
                // The fee string is shown as received, with only "¥" prepended; for example
                // "25.00" becomes "¥25.00".
                mTvPrice.setText("¥" + refundDetail.refundInfo.fee);
                mTvRefundTime.setText(refundDetail.refundInfo.finishDate);
                break;
            case "4":
                mTvOrderStatus.setText("退款关闭");
                mLyClose.setVisibility(View.VISIBLE);
                mTvClose.setText(refundDetail.refundInfo.closeType);
                break;
            default:
                break;
        }

        // Empty values are skipped, so the view keeps its layout text or the text from an earlier
        // load.
        if (!TextUtils.isEmpty(refundDetail.orderInfo.contactName)) {
            mTvName.setText(refundDetail.orderInfo.contactName);
        }

        if (!TextUtils.isEmpty(refundDetail.orderInfo.contactPhone)) {
            mTvPhone.setText(refundDetail.orderInfo.contactPhone);
        }

        // The refund amount row is shown for every status except closed ("4"), and only when fee
        // is non-empty. Nothing here hides it again.
        if (!refundDetail.refundInfo.status.equals("4")) {
            if (!TextUtils.isEmpty(refundDetail.refundInfo.fee)) {
                mTvRefundPrice.setText("¥" + refundDetail.refundInfo.fee);
                mLyRefundPrice.setVisibility(View.VISIBLE);
            }
        }

        if (!TextUtils.isEmpty(refundDetail.refundInfo.createDate)) {
            mTvOrderTime.setText(refundDetail.refundInfo.createDate);
        }

        if (!TextUtils.isEmpty(refundDetail.refundInfo.reasonType)) {
            mTvReason.setText(refundDetail.refundInfo.reasonType);
        }

        if (!TextUtils.isEmpty(refundDetail.refundInfo.refundCode)) {
            mTvOrderCode.setText(refundDetail.refundInfo.refundCode);
        }

        // With a null or empty attachment list, only the empty-text view is shown.
        if (refundDetail.refundInfo.attachmentVos != null && refundDetail.refundInfo.attachmentVos.size() > 0) {
            mHsvPic.setVisibility(View.VISIBLE);
            // Thumbnails are rebuilt from scratch, so reloading on resume does not append
            // duplicates.
            mAttachPic.removeAllViews();
            for (int i = 0; i < refundDetail.refundInfo.attachmentVos.size(); i++) {
                final PictureBean picture = refundDetail.refundInfo.attachmentVos.get(i);
                ImageView iv = new ImageView(this);
                // Each thumbnail is a 40dp square. Every image after the first gets an 8dp left
                // margin, so three pictures get margins of 0, 8 and 8dp.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DensityUtils.dp2px(this, 40), DensityUtils.dp2px(this, 40));

                if (i != 0) {
                    lp.setMargins(DensityUtils.dp2px(this, 8), 0, 0, 0);
                }
                iv.setLayoutParams(lp);
                // Only paths containing "http" are loaded. Other paths leave a blank ImageView
                // that still opens the viewer when tapped.
                if (picture.getFilePath().contains("http")) {
                    String cookie = "";
                    // all stored cookies are sent along with the image request
                    HashSet<String> lastCookies = (HashSet<String>) TApplication.getInstance().getAppComponent().getStringSet("Cookies_Prefs", null);
                    if (lastCookies != null) {
                        cookie = TextUtils.join("; ", lastCookies);
                    }
                    // The cookie string is empty when no cookie set is stored, and the header is
                    // still added.
                    GlideUrl url = new GlideUrl(picture.getFilePath(), new LazyHeaders.Builder()
                            .addHeader("Cookie", cookie)
                            .build());
                    // Loads through the application context, center-cropping first and then
                    // rounding the corners with radius 2.
                    Glide.with(TApplication.getInstance())
                            .load(url)
                            .transform(new CenterCrop(TApplication.getInstance()), new RoundedCornersTransformation(TApplication.getInstance(), 2)).into(iv);
                }

                // The captured final picture means each thumbnail opens ImagePageActivity with a
                // one-element list holding only its own path.
                iv.setOnClickListener(new SafeClickListener() {
                    @Override
                    protected void onSafeClick(View view) {
                        Intent intent = new Intent(RefundDetailActivity.this, ImagePageActivity.class);
                        Bundle bundle = new Bundle();
                        ArrayList<String> list = new ArrayList<>();
                        list.add(picture.getFilePath());
                        bundle.putStringArrayList("OBJ_BEACON_IMAGE", list);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });
                mAttachPic.addView(iv);
            }
        } else {
            mTvPicEmpty.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 1 待服务商处理
     * <p>
     * 2 拒绝
     * <p>
     * 3 已退款
     * <p>
     * 4 关闭
     * <p>
     * 5 待服务商处理
     */
    private void updateActionButtons(String status) {
        // All four action buttons are hidden before the status decides which ones to show, so
        // nothing stays visible from an earlier status.
        mTvAlterApply.setVisibility(View.GONE);
        mTvCancel.setVisibility(View.GONE);
        mTvContact.setVisibility(View.GONE);
        mTvCancelGold.setVisibility(View.GONE);


        // "1"/"5" show the close button (tv_cancel_gold) and contact; "2" shows alter-apply,
        // contact and cancel; "3" and "4" show contact only; unknown codes show none. Contact uses
        // the 999999 style and border while pending or rejected, and the c99a8f style and
        // background once finished.
        switch (status) {
            case "1":
            case "5":
                mTvCancelGold.setVisibility(View.VISIBLE);
                mTvContact.setTextAppearance(this, R.style.common_btn_order_999999);
                mTvContact.setBackgroundResource(R.drawable.bg_border_999999_stroke_4dp);
                mTvContact.setVisibility(View.VISIBLE);
                break;

            case "2":
                mTvAlterApply.setVisibility(View.VISIBLE);
                mTvContact.setTextAppearance(this, R.style.common_btn_order_999999);
                mTvContact.setBackgroundResource(R.drawable.bg_border_999999_stroke_4dp);
                mTvContact.setVisibility(View.VISIBLE);
                mTvCancel.setVisibility(View.VISIBLE);
                break;

            case "3":
                mTvContact.setVisibility(View.VISIBLE);
                mTvContact.setTextAppearance(this, R.style.common_btn_order_c99a8f);
                mTvContact.setBackgroundResource(R.drawable.btn_bg_c99a8f_4dp);
                break;
            case "4":
                mTvContact.setVisibility(View.VISIBLE);
                mTvContact.setTextAppearance(this, R.style.common_btn_order_c99a8f);
                mTvContact.setBackgroundResource(R.drawable.btn_bg_c99a8f_4dp);
                break;
            default:
                break;
        }
    }

    private void startCountDown() {
        // With zero or negative time left no timer is created, and countDownTimer stays null.
        if (remainingMillis > 0) {
            // Counts down from remainingMillis, ticking every tickIntervalMillis, which is one
            // second.
            countDownTimer = new CountDownTimer(remainingMillis, tickIntervalMillis) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // The narrowing cast fits, because millisUntilFinished never exceeds the int
                    // it started from.
                    remainingMillis = (int) millisUntilFinished;

                    // The message is chosen from the current status on every tick, and the
                    // formatted time is colored white inside it. Only statuses "1", "5" and "2"
                    // ever start a timer.
                    if (refundDetail.refundInfo.status.equals("1") || refundDetail.refundInfo.status.equals("5")) {
                        String time = DateUtils.formatDurationDhms(formatBuilder, formatter, remainingMillis);
                        String content = "若服务商在" + time + "内未处理，则申请达成并退款给您";
                        String[] color = new String[]{time};
                        mTvRejectCountDown.setText(TextHelper.createColoredText(content, color, Color.parseColor("#FFFFFF")));
                    }

                    if (refundDetail.refundInfo.status.equals("2")) {
                        String time = DateUtils.formatDurationDhms(formatBuilder, formatter, remainingMillis);
                        String content = "您需在" + time + "内重新申请退款，否则本次退款申请将关闭，您无法在此发起。";
                        String[] color = new String[]{time};
                        mTvRejectCountDown.setText(TextHelper.createColoredText(content, color, Color.parseColor("#FFFFFF")));
                    }
                }

                @Override
                public void onFinish() {

                }
            }.start();
        }
    }

    /**
     * One handler serves seven views. Repeated fast taps on the same view id are dropped before
     * any action runs.
     */
    @OnClick({R.id.tv_alter_apply, R.id.tv_cancel, R.id.fl_message, R.id.fl_flows, R.id.tv_contact, R.id.tv_order_detail, R.id.tv_cancel_gold})
    public void onViewClicked(View view) {
        if (DoubleClickUtil.isFastClick(view.getId())) {
            return;
        }
        // alter-apply is exempt because it needs only refundCode from the intent. Every other
        // action reads refundDetail.
        if (refundDetail == null && view.getId() != R.id.tv_alter_apply) {
            return;
        }

        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.tv_cancel:
                // Both cancel buttons open the same confirmation dialog.
                showCloseRefundDialog();
                break;

            case R.id.tv_cancel_gold:
                showCloseRefundDialog();
                break;

            case R.id.tv_alter_apply:
                Bundle extrasBundle = new Bundle();
                extrasBundle.putString("KEY_REFUNDCODE", refundCode);
                openActivityWithExtras(EditRefundActivity.class, extrasBundle);
                break;

            case R.id.fl_flows:
                // Passes the order code, refund code and fee of the loaded detail to
                // TransferActivity.
                bundle.putString("KEY_ORDERCODE", refundDetail.orderInfo.orderCode);
                bundle.putString("KEY_REFUNDCODE", refundDetail.refundInfo.refundCode);
                bundle.putString("KEY_PRICE", refundDetail.refundInfo.fee);
                openActivityWithExtras(TransferActivity.class, bundle);
                break;
            // 消息沟通
            case R.id.fl_message:
                // Opens ConsultActivity with logger type 1 and the refund code.
                bundle.putInt("KEY_LOGGERTYPE", 1);
                bundle.putString("KEY_REFUNDCODE", refundDetail.refundInfo.refundCode);
                openActivityWithExtras(ConsultActivity.class, bundle);
                break;

            case R.id.tv_contact:
                // The shop-info request is answered in showShopInfo, which opens the chat. The
                // notification is sent for the order code.
                presenter.loadShopInfo(refundDetail.orderInfo.supplierCode);
                presenter.sendNotification(refundDetail.orderInfo.orderCode);
                break;

            case R.id.tv_order_detail:
                Bundle b = new Bundle();
                b.putString("KEY_ORDERCODE", refundDetail.orderInfo.orderCode);
                // FLAG_ACTIVITY_CLEAR_TOP reuses an OrderDetailActivity already in the task and
                // closes the activities above it.
                openActivityWithExtrasAndFlags(OrderDetailActivity.class, b, Intent.FLAG_ACTIVITY_CLEAR_TOP);
                break;

            default:
                break;
        }
    }

    @Override
    public void showShopInfo(IMShopInfo shopInfo) {
        // Uses the supplier code of the currently loaded detail together with the shop info
        // returned by the presenter.
        ChatNavigator.openChat(this, shopInfo, refundDetail.orderInfo.supplierCode);
    }


    private void showCloseRefundDialog() {
        // The right button asks the presenter to change the refund status. The left button has no
        // callback, so it only closes the dialog.
        confirmDialog = AbsDialog.newInstance()
                .setTitle("关闭退款申请")
                .setMessage("撤销退款申请后。本次退款申请将关闭，如后续仍有问题，你可在此发起退款申请")
                .setRightButton("关闭退款", new DialogButtonCallback() {
                    @Override
                    public void onDialogButton(DialogFragment fragment, int button) {
                        // If the presenter is null, nothing is sent and the dialog stays open.
                        if (presenter != null) {
                            presenter.loadRefundStatus(refundDetail.refundInfo.refundCode);
                            confirmDialog.dismiss();
                        }
                    }
                })
                .setLeftButton("取消", null);
        confirmDialog.showDialog(getSupportFragmentManager());
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer here stops ticks from writing to views after the activity is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (confirmDialog != null) {
            // Dismissing the dialog here and clearing the field keeps the dialog from outliving
            // the activity.
            confirmDialog.dismiss();
            confirmDialog = null;
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refund_detail;
    }

    @Override
    protected View getStateContainer() {
        return null;
    }
}
