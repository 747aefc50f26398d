/*
 * Shows one repair application, chosen by the repair code in the launching intent, and lets the
 * buyer edit, close, consult on or chat about it. On every onResume it asks RepairDetailPresenter
 * for the detail, and showRepairDetail stores the returned bean. fillRepairDetail then redraws the
 * status panels, buttons, texts and attachment rows from that bean. Status "2" also starts a
 * CountDownTimer that rewrites the countdown line every second; the timer is cancelled before each
 * redraw and in onDestroy. Confirming the close dialog calls loadRepairStatus, and
 * showRepairStatus reloads the detail so the screen shows the new status.
 */
package com.brimebex.buyer.ui.main.repair;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brimebex.buyer.R;
import com.brimebex.buyer.common.base.BaseActivity;
import com.brimebex.buyer.common.base.BaseMarker;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.model.IMShopInfo;
import com.brimebex.buyer.model.PictureBean;
import com.brimebex.buyer.model.RepairDetailBean;
import com.brimebex.buyer.ui.fileopen.FileDisplayActivity;
import com.brimebex.buyer.ui.listener.SafeClickListener;
import com.brimebex.buyer.ui.main.order.OrderDetailActivity;
import com.brimebex.buyer.util.ChatNavigator;
import com.brimebex.buyer.util.DateUtils;
import com.brimebex.buyer.util.DoubleClickUtil;
import com.brimebex.buyer.util.PermissionHelper;
import com.brimebex.buyer.util.TextHelper;
import com.brimebex.buyer.widget.callback.DialogButtonCallback;
import com.brimebex.buyer.widget.dialog.AbsDialog;

import java.util.Formatter;
import java.util.List;
import java.util.Locale;

public class RepairDetailActivity extends BaseActivity implements RepairDetailView {
    @BindView(R.id.tv_order_status)
    TextView mTvStatus;
    @BindView(R.id.ly_wait)
    LinearLayout mLyWait;
    @BindView(R.id.tv_alter_apply)
    TextView mTvAlterApply;
    @BindView(R.id.tv_reject)
    TextView mTvReject;
    @BindView(R.id.ly_reject)
    LinearLayout mLyReject;
    @BindView(R.id.tv_countdown)
    TextView mTvCountdown;
    @BindView(R.id.ly_close)
    LinearLayout mLyClose;
    @BindView(R.id.tv_close)
    TextView mTvClose;
    @BindView(R.id.ly_service_file)
    LinearLayout mLyService;
    @BindView(R.id.ly_service_attachment_content)
    LinearLayout mLyServiceAttach;
    @BindView(R.id.tv_service_time)
    TextView mTvServiceTiem;
    @BindView(R.id.ly_attach_file)
    LinearLayout mLyAttachFile;
    @BindView(R.id.ly_attachment_content)
    LinearLayout mLyAttachment;
    /**
     * This is the same object the base class gets from createPresenter; initPresenter assigns it,
     * so it is null until the base class has made that call.
     */
    private RepairDetailPresenter presenter;
    /**
     * Holds the latest detail passed to showRepairDetail and is null before the first load; every
     * redraw and click handler reads from it.
     */
    private RepairDetailBean repairDetail;
    /**
     * Taken from the intent extra KEY_REPAIRCODE and used for every detail reload and for the
     * close request.
     */
    private String repairCode;
    /**
     * Non-null only while a status-"2" countdown runs; fillRepairDetail cancels and clears it
     * before each redraw, so two timers never write the countdown line at once.
     */
    private CountDownTimer countDownTimer;
    /**
     * A reused buffer and formatter, passed to DateUtils.formatDurationDhms on each tick.
     */
    private StringBuilder formatBuilder;
    private Formatter formatter;
    @BindView(R.id.tv_repair_title)
    TextView mTvRepairTitle;
    @BindView(R.id.tv_repair_reason)
    TextView mTvRepairReason;
    @BindView(R.id.tv_repair_require)
    TextView mTvRepairRequire;
    @BindView(R.id.tv_repair_explain)
    TextView mTvRepairExplain;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.tv_cancel_gold)
    TextView mTvCancelGold;
    @BindView(R.id.tv_contact)
    TextView mTvContact;
    @BindView(R.id.ly_repair_explain)
    LinearLayout mLyRepairExplain;

    /**
     * Kept so its own button and onDestroy can dismiss it.
     */
    private AbsDialog dialog;
    /**
     * Replaced by a new helper on each attachment tap; its callback opens the file of that tap.
     */
    private PermissionHelper filePreviewHelper;

    @Override
    protected BasePresenter createPresenter() {
        return initPresenter();
    }

    /**
     * Assigns the field and returns the same instance, so createPresenter both hands the presenter
     * to the base class and makes it available here.
     */
    protected RepairDetailPresenter initPresenter() {
        return presenter = new RepairDetailPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_repair_detail;
    }

    @Override
    protected void initViews() {
        initTitleBar("重新服务详情");
        setLightStatusBar(true);
        formatBuilder = new StringBuilder();
        // Writes into formatBuilder using the device locale; both are built once here and shared
        // by every countdown tick.
        formatter = new Formatter(formatBuilder, Locale.getDefault());
        // Null when the extra is absent; it is passed to the presenter as it is.
        repairCode = getIntent().getStringExtra("KEY_REPAIRCODE");
    }

    @Override
    protected void onResume() {
        // Reloads on every resume, not just on creation, so coming back from EditRepairActivity or
        // any other screen redraws the screen with the current status.
        super.onResume();
        if (presenter != null) {
            presenter.loadRepairDetail(repairCode);
        }
    }

    /**
     * Redraws the whole screen from repairDetail; it runs again after each reload, so every view
     * it touches is first reset to a known state.
     */
    private void fillRepairDetail() {
        // A timer left from an earlier load would keep decrementing validMillisecond and writing
        // the countdown line, so it is stopped first.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        updateButtons(repairDetail.applyInfo.status);
        // All four status panels and the countdown line start hidden; the switch shows only the
        // one that matches the status, and an unknown status leaves them all hidden.
        mLyWait.setVisibility(View.GONE);
        mLyReject.setVisibility(View.GONE);
        mTvCountdown.setVisibility(View.GONE);
        mLyClose.setVisibility(View.GONE);
        mLyService.setVisibility(View.GONE);
        switch (repairDetail.applyInfo.status) {
            case "1":
            // "1" and "5" share this panel, and in updateButtons they also share the same buttons.
            case "5":
                // 待处理
                mTvStatus.setText("等待服务商处理重新服务申请！");
                mLyWait.setVisibility(View.VISIBLE);
                break;
            case "2":
                // 重新服务申请被拒绝,重新申请重新服务
                mTvStatus.setText("服务商拒绝重新服务申请");
                mLyReject.setVisibility(View.VISIBLE);
                mTvReject.setText(repairDetail.applyInfo.rejectCause);
                // The remaining time is copied into a field because each tick decrements it; if it
                // is not above zero, no timer starts and the countdown line stays hidden.
                validMillisecond = repairDetail.applyInfo.validMillisecond;
                startCountDown();
                break;
            case "3":
                // 重新服务成功
                mTvStatus.setText("重新服务已完成");
                mTvServiceTiem.setText(repairDetail.applyInfo.finishDate);
                // 交付附件
                if (repairDetail.deliverAttachments != null) {
                    final List<PictureBean> deliverAttachments = repairDetail.deliverAttachments;
                    // Cleared first so repeated loads do not append duplicate rows.
                    mLyServiceAttach.removeAllViews();
                    for (int i = 0; i < deliverAttachments.size(); i++) {
                        PictureBean pictureBean = deliverAttachments.get(i);
                        // Inflated against the container for its layout params but not attached to
                        // it; it is added explicitly below.
                        View view = LayoutInflater.from(this).inflate(R.layout.order_detail_attach, mLyServiceAttach, false);
                        TextView mTvTag = (TextView) view.findViewById(R.id.tv_file_name);
                        TextView mTvState = (TextView) view.findViewById(R.id.tv_open_file);
                        TextView mView = (TextView) view.findViewById(R.id.line);
                        // Only the last row loses its divider: for three files, rows 0 and 1 keep
                        // it and row 2 hides it.
                        if (i == deliverAttachments.size() - 1) {
                            mView.setVisibility(View.GONE);
                        }
                        mTvTag.setText(pictureBean.getOriFilename());
                        mTvState.setText("预览");
                        mLyServiceAttach.addView(view);
                        // The bean is stored on the row so the click handler reads the file of the
                        // row that was actually tapped.
                        view.setTag(pictureBean);
                        view.setOnClickListener(new SafeClickListener() {
                            @Override
                            protected void onSafeClick(View v) {
                                final PictureBean pic = (PictureBean) v.getTag();
                                // Storage permission is requested before FileDisplayActivity opens
                                // the file path under its original name.
                                filePreviewHelper = new PermissionHelper();
                                filePreviewHelper.setListener(new PermissionHelper.PermissionCallback() {
                                    @Override
                                    public void onResult(boolean granted) {
                                        FileDisplayActivity.start(RepairDetailActivity.this,
                                                pic.getFilePath(), pic.getOriFilename());
                                    }
                                });
                                filePreviewHelper.requestStoragePermission(RepairDetailActivity.this);
                            }
                        });
                    }
                    mLyService.setVisibility(View.VISIBLE);
                }
                break;
            case "4":
                // 重新服务关闭
                mTvStatus.setText("重新服务已关闭");
                mLyClose.setVisibility(View.VISIBLE);
                mTvClose.setText(repairDetail.applyInfo.closeType);
                break;
            default:
                break;
        }
        // 重新服务详情
        if (!TextUtils.isEmpty(repairDetail.applyInfo.title)) {
            mTvRepairTitle.setText(repairDetail.applyInfo.title);
        }
        if (!TextUtils.isEmpty(repairDetail.applyInfo.cause)) {
            mTvRepairReason.setText(repairDetail.applyInfo.cause);
        }
        if (!TextUtils.isEmpty(repairDetail.applyInfo.requirement)) {
            mTvRepairRequire.setText(repairDetail.applyInfo.requirement);
        }
        if (!TextUtils.isEmpty(repairDetail.applyInfo.remark)) {
            mTvRepairExplain.setText(repairDetail.applyInfo.remark);
        }
        // 附件
        final List<PictureBean> attachments = repairDetail.applyInfo.attachments;
        // Unlike the delivery list, an empty list hides this section as well as a null one.
        if (attachments != null && attachments.size() > 0) {
            mLyAttachFile.setVisibility(View.VISIBLE);
            mLyAttachment.removeAllViews();
            for (int i = 0; i < attachments.size(); i++) {
                PictureBean pictureBean = attachments.get(i);
                View view = LayoutInflater.from(this).inflate(R.layout.order_detail_attach, mLyAttachment, false);
                TextView mTvTag = (TextView) view.findViewById(R.id.tv_file_name);
                TextView mTvState = (TextView) view.findViewById(R.id.tv_open_file);
                TextView mView = (TextView) view.findViewById(R.id.line);
                if (i == attachments.size() - 1) {
                    mView.setVisibility(View.GONE);
                }
                mTvTag.setText(pictureBean.getOriFilename());
                mTvState.setText("预览");
                mLyAttachment.addView(view);
                view.setTag(pictureBean);
                view.setOnClickListener(new SafeClickListener() {
                    @Override
                    protected void onSafeClick(View v) {
                        final PictureBean pic = (PictureBean) v.getTag();

                        filePreviewHelper = new PermissionHelper();
                        filePreviewHelper.setListener(new PermissionHelper.PermissionCallback() {
                            @Override
                            public void onResult(boolean granted) {
                                FileDisplayActivity.start(RepairDetailActivity.this,
                                        pic.getFilePath(), pic.getOriFilename());
                            }
                        });
                        filePreviewHelper.requestStoragePermission(RepairDetailActivity.this);
                    }
                });
            }
        } else {
            mLyAttachFile.setVisibility(View.GONE);
        }
    }

    /**
     * Remaining countdown time in milliseconds, seeded from applyInfo in status "2" and lowered by
     * onTick.
     */
    private Long validMillisecond;
    /**
     * Used both as the timer's tick length and as the amount onTick subtracts.
     */
    private long tickInterval = 1000L;

    /**
     * Hides all four action buttons, then shows the set for the status: "1"/"5" show cancel-gold
     * and contact; "2" shows alter-apply, contact and cancel; "3" and "4" show only contact.
     * Contact takes the 999999 outline style in the first two groups and the c99a8f filled style
     * in the last, so its style and background are set every time instead of kept from the
     * previous look.
     */
    private void updateButtons(String status) {
        mTvAlterApply.setVisibility(View.GONE);
        mTvCancel.setVisibility(View.GONE);
        mTvContact.setVisibility(View.GONE);
        mTvCancelGold.setVisibility(View.GONE);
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

    /**
     * 开启倒计时
     */
    private void startCountDown() {
        // The timer spans the whole remaining time and calls onTick every tickInterval; onFinish
        // is empty, so the last text written stays on screen.
        if (validMillisecond > 0) {
            countDownTimer = new CountDownTimer(validMillisecond, tickInterval) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Counts down by its own 1000 ms per tick, clamping to 0 once 1000 ms or less
                    // is left. For example, 5000 becomes 4000, and 2000 becomes 1000.
                    if (validMillisecond - 1000 > 0) {
                        validMillisecond = validMillisecond - 1000;
                    } else {
                        validMillisecond = 0L;
                    }
                    // The status is checked on every tick, so the line is written only while the
                    // shown detail is in status "2".
                    if (repairDetail.applyInfo.status.equals("2")) {
                        // Android's CountDownTimer delivers its first tick as soon as it starts,
                        // so with 5000 ms left the first text is already built from 4000, and each
                        // later tick lowers it by another 1000.
                        String textInfo = DateUtils.formatDurationDhms(formatBuilder, formatter, validMillisecond);
                        String text = "您需在" + textInfo + "内重新申请重新服务，否则本次重新服务申请将关闭";
                        // Only the formatted duration inside the sentence is colored, by
                        // TextHelper.createColoredText.
                        mTvCountdown.setText(TextHelper.createColoredText(text, new
                                String[]{textInfo}, Color.parseColor("#FF0000")));
                        mTvCountdown.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onFinish() {
                }
            };
            countDownTimer.start();
        }
    }

    /**
     * One handler serves six views; the ButterKnife binding attaches it to each of them.
     */
    @OnClick({R.id.fl_message, R.id.tv_alter_apply, R.id.tv_cancel, R.id.tv_cancel_gold,
            R.id.tv_contact, R.id.tv_order_detail})
    public void onViewClicked(View view) {
        // A repeated fast click on the same view id is dropped before any navigation or request.
        if (DoubleClickUtil.isFastClick(view.getId())) {
            return;
        }
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            //咨询
            case R.id.fl_message:
                bundle.putInt("KEY_LOGGERTYPE", 2);
                // Passes the code from the loaded detail, not the intent extra, under
                // KEY_REPAILCODE, with KEY_LOGGERTYPE set to 2.
                bundle.putString("KEY_REPAILCODE", repairDetail.applyInfo.repairCode);
                openActivityWithExtras(ConsultActivity.class, bundle);
                break;
            case R.id.tv_order_detail: //订单详情
                //跳转 原订单详情
                bundle.putString("KEY_ORDERCODE", repairDetail.orderCode);
                // FLAG_ACTIVITY_CLEAR_TOP reuses an OrderDetailActivity already in the task,
                // finishing the activities above it, instead of stacking another copy.
                openActivityWithExtrasAndFlags(OrderDetailActivity.class, bundle, Intent.FLAG_ACTIVITY_CLEAR_TOP);
                break;
            case R.id.tv_alter_apply: //修改申请
                Bundle bundles = new Bundle();
                // Hands over the whole loaded bean; when the user comes back, onResume reloads the
                // detail.
                bundles.putSerializable("KEY_REPAIR", repairDetail);
                openActivityWithExtras(EditRepairActivity.class, bundles);
                break;
            case R.id.tv_contact: //重新联系
                // Both requests start together; the shop info arrives through showShopInfo, which
                // opens the chat.
                presenter.loadShopInfo(repairDetail.supplierCode);
                presenter.sendRepairMessage(repairDetail.orderCode);
                break;
            case R.id.tv_cancel: //卖家拒绝 卖家申请重新服务 关闭申请
            case R.id.tv_cancel_gold: //撤销申请 等待处理 关闭申请
                // Both cancel buttons lead to the same confirmation; updateButtons decides which
                // one is visible.
                showCloseDialog();
                break;
            default:
                break;
        }
    }

    /**
     * A new dialog is built on each call and kept in the field; the left button has no callback.
     */
    private void showCloseDialog() {
        dialog = AbsDialog.newInstance()
                .setTitle("关闭重新服务申请")
                .setMessage("撤销申请后。本次申请将关闭，如后续仍有问题，你可再次发起重新服务申请")
                .setRightButton("关闭重新服务", new DialogButtonCallback() {
                    @Override
                    public void onDialogButton(DialogFragment dialog, int which) {
                        if (presenter != null) {
                            // Requests the close for this repair code; showRepairStatus then
                            // reloads the detail to show the new status.
                            presenter.loadRepairStatus(repairCode);
                            // The outer field is named explicitly because the callback parameter
                            // called dialog hides it.
                            RepairDetailActivity.this.dialog.dismiss();
                        }
                    }
                })
                .setLeftButton("取消", null);
        dialog.showDialog(getSupportFragmentManager());

    }

    @Override
    protected void onDestroy() {
        // Stops the ticks so onTick does not write to the views of a destroyed activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        super.onDestroy();
    }

    @Override
    protected View getStateContainer() {
        return null;
    }

    @Override
    public void showError(String message) {
        showToast(message);
    }

    @Override
    public void showRepairDetail(RepairDetailBean detail) {
        // A null detail is ignored, and the previous one stays on screen.
        if (detail != null) {
            repairDetail = detail;
            fillRepairDetail();
        }
    }

    @Override
    public void showRepairStatus(BaseMarker baseMarker) {
        // The marker is not read; any status response triggers a fresh detail load.
        if (presenter != null) {
            presenter.loadRepairDetail(repairCode);
        }
    }

    @Override
    public void showShopInfo(IMShopInfo shopInfoBean) {
        // Uses the supplier code of the same detail whose code was passed to loadShopInfo.
        ChatNavigator.openChat(this, shopInfoBean, repairDetail.supplierCode);
    }
}
