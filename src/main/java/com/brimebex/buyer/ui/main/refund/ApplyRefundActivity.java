/*
 * Collects a refund request for one order item: a reason picked from a dictionary list, a required
 * remark and up to five photos. It then sends the request through RefundReasonPresenter. initViews
 * reads the order and product codes from the intent, asks the presenter for the reason types,
 * which arrive in showReasonTypes, and sets up the photo strip. On submit, any photo without a
 * server file name is uploaded first through UploadHelper, whose callbacks fill in attachment ids
 * and then call submitWithAttachments; with no photos the request goes out at once.
 * showSubmitResult opens the refund detail screen and closes this one, while showError only hides
 * the loading dialog and shows the message.
 */
package com.brimebex.buyer.ui.main.refund;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.brimebex.buyer.R;
import com.brimebex.buyer.common.base.BaseActivity;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.model.UploadAttachmentBeanV2;
import com.brimebex.buyer.model.UploadPicFileBeanV2;
import com.brimebex.buyer.model.datadictionary.DictionaryBean;
import com.brimebex.buyer.ui.adapter.UploadPicAdapter;
import com.brimebex.buyer.ui.listener.IndexCallback;
import com.brimebex.buyer.ui.listener.StringListCallback;
import com.brimebex.buyer.ui.listener.UploadCallback;
import com.brimebex.buyer.util.DoubleClickUtil;
import com.brimebex.buyer.util.JsonObjectMapper;
import com.brimebex.buyer.util.PhotoPicker;
import com.brimebex.buyer.util.UploadHelper;
import com.brimebex.buyer.widget.dialog.BottomListDialog;
import com.brimebex.buyer.widget.view.RecycleViewDivider;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 申请退款
 */
public class ApplyRefundActivity extends BaseActivity implements StringListCallback, UploadCallback, RefundReasonView {
    @BindView(R.id.rl_apply_type)
    RelativeLayout mRlApplyType;
    @BindView(R.id.tv_type)
    TextView mTvType;
    @BindView(R.id.rl_remark)
    RelativeLayout mRlMark;
    @BindView(R.id.ed_remark)
    EditText mEdtRemark;
    @BindView(R.id.rv_attach)
    RecyclerView mRv;
    @BindView(R.id.fl_bottom)
    FrameLayout mFlBottomView;
    @BindView(R.id.ed_name)
    EditText mEdtName;
    @BindView(R.id.ed_phone)
    EditText mEdtPhone;
    /**
     * 退款原因
     */
    private List<DictionaryBean> reasons = new ArrayList<>();
    //当前选择的退款原因
    private String reasonType;
    private BottomListDialog reasonDialog;
    private RefundReasonPresenter refundPresenter;
    //订单编号
    private String orderCode;
    //商品编号
    private String productCode;
    //退款说明
    private String remark;
    /**
     * 附件
     */
    private UploadPicAdapter attachmentAdapter;
    private LinearLayoutManager attachmentLayoutManager;
    /**
     * 附件列表
     */
    private List<UploadAttachmentBeanV2> attachments = new ArrayList<>();
    /**
     * The bottom bar is made visible only through this handler, 100 ms after the layout listener
     * sees the keyboard closed and queues message 1.
     */
    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            if (msg.what == 1) {
                mFlBottomView.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Delegates to createReasonPresenter so that refundPresenter keeps a typed reference to the
     * same object that is returned to the base class.
     */
    @Override
    protected BasePresenter createPresenter() {
        return createReasonPresenter();
    }

    protected RefundReasonPresenter createReasonPresenter() {
        refundPresenter = new RefundReasonPresenter(this);
        return refundPresenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_refund;
    }

    @Override
    protected View getStateContainer() {
        return null;
    }

    @Override
    protected void initViews() {
        initTitleBar("申请退款");
        setLightStatusBar(true);
        // Both codes are sent unchanged in submitApply; a missing extra leaves its code null.
        orderCode = getIntent().getStringExtra("KEY_ORDERCODE");
        productCode = getIntent().getStringExtra("KEY_PRODUCTCODE");
        if (refundPresenter != null) {
            // The dictionary key chooses which reason list the presenter loads. Until
            // showReasonTypes receives it, reasons stays empty and the reason dialog does not
            // open.
            refundPresenter.loadReasonTypes("MARKET_ORDER_REFUND_REASON_TYPE");
        }
        initAttachmentList();

        final View rootView = findViewById(R.id.root_view);
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The visible frame shrinks when the soft keyboard covers the window, and the gap
                // to the root view's height is treated as the keyboard. For example, a 2000 px
                // root with a visible frame from 0 to 1200 gives 800, which is above 250, so the
                // bottom bar is hidden.
                Rect rect = new Rect();
                //获取root在窗体的可视区域
                rootView.getWindowVisibleDisplayFrame(rect);
                //获取root在窗体的不可视区域高度(被其他View遮挡的区域高度)
                int rootInvisibleHeight = rootView.getRootView().getHeight() - (rect.bottom - rect.top);
                //若不可视区域高度大于250，则键盘显示
                if (rootInvisibleHeight > 250) {
                    if (mFlBottomView.getVisibility() == View.VISIBLE) {
                        mFlBottomView.setVisibility(View.GONE);
                    }
                } else {
                    // Each layout pass that finds the keyboard closed and the bar hidden queues
                    // another message, so several may arrive; each one only sets the bar visible.
                    if (mFlBottomView.getVisibility() == View.GONE) {
                        Message msg = new Message();
                        msg.what = 1;
                        mHandler.sendMessageDelayed(msg, 100);
                    }
                }
            }
        });

    }

    /**
     * 添加附件
     */
    private void initAttachmentList() {
        attachmentAdapter = new UploadPicAdapter(this);
        attachmentLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);

        mRv.setLayoutManager(attachmentLayoutManager);
        mRv.addItemDecoration(new RecycleViewDivider(this));
        mRv.setAdapter(attachmentAdapter);

        // The adapter is given the activity's own list, so the additions and removals below only
        // need notifyDataSetChanged.
        attachmentAdapter.setAttachments(attachments);
        attachmentAdapter.setOnClickListener(new IndexCallback() {
            @Override
            public void onIndex(int position) {
                // The picker is asked only for the slots left, so the total stays at five or
                // fewer. For example, with 3 photos it may pick 2, and with 5 a tap does nothing.
                if (attachments.size() < 5) {
                    //最多5个照片
                    PhotoPicker.getInstance()
                            .setSelectCount(5 - attachments.size())
                            .setContext(ApplyRefundActivity.this)
                            .setMultiListener(ApplyRefundActivity.this)
                            .showWithoutImage();
                }
            }
        });
        attachmentAdapter.setDeleteListener(new UploadPicAdapter.DeleteListener() {
            @Override
            public void onDelete(int position) {
                // position comes from the adapter, which displays this same list, so the removed
                // entry is the tapped one.
                attachments.remove(position);
                attachmentAdapter.notifyDataSetChanged();
            }
        });
    }

    @OnClick({R.id.ly_bottom_sumbit, R.id.rl_apply_type})
    public void onViewClicked(View view) {
        // Taps that DoubleClickUtil judges too fast on the same id are dropped, so one tap cannot
        // submit twice.
        if (DoubleClickUtil.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.ly_bottom_sumbit:
                submitRefund();
                break;
            case R.id.rl_apply_type:
                showReasonDialog();
                break;
        }
    }

    /**
     * 提交退款
     */
    private void submitRefund() {
        // The reason is checked before the remark, so only the first missing field is reported.
        if (TextUtils.isEmpty(reasonType)) {
            showToast("请选择退款原因");
            return;
        }
        remark = mEdtRemark.getText().toString().trim();
        if (TextUtils.isEmpty(remark)) {
            showToast("退款备注必填，最多不超过200个字");
            return;
        }
        //可以没有附件, 如果有, 才去上传
        if (attachments.size() > 0) {
            //只上传还没有文件名的附件
            List<String> pics = new ArrayList<>();
            for (int i = 0; i < attachments.size(); i++) {
                // A null fileName marks a photo not uploaded yet; onAttachmentsUploaded sets it,
                // so a later submit skips photos it has already filled in.
                if (attachments.get(i).fileName == null) {
                    pics.add(attachments.get(i).filePath);
                }
            }
            //如果有, 才去上传
            if (pics.size() > 0) {
                // Results come back through onAttachmentsUploaded and onPicsUploaded, and the
                // latter sends the request.
                UploadHelper.getInstance()
                        .setUploadType(1)
                        .setContext(this)
                        .setUseCrm(false)
                        .setListener(this)
                        .uploadFiles(pics);
            } else {
                // Every photo already has a server file name, so the request goes out without a
                // new upload.
                submitWithAttachments();
            }
        } else {
            // With no photos, submitApply leaves attachments out of the request.
            submitApply(remark, null);
        }
    }

    private void showReasonDialog() {
        if (reasons != null && reasons.size() > 0) {
            // A new dialog is built each time from the loaded reasons; selection sets the isCheck
            // flags on those shared list items.
            reasonDialog = new BottomListDialog<>().newInstance("选择申请退款理由", reasons);
            reasonDialog.setOnRecyclerViewItemClickListener(new IndexCallback() {
                @Override
                public void onIndex(int position) {
                    mTvType.setText(reasons.get(position).getName());
                    mTvType.setTextColor(getResources().getColor(R.color.text_color_333333));
                    // reasonType holds the dictionary value, not the displayed name, and that
                    // value is what submitApply sends.
                    reasonType = reasons.get(position).getValue();
                    // Clearing every flag before setting the tapped one leaves exactly one reason
                    // checked.
                    resetReasonChecks();
                    reasons.get(position).isCheck = true;
                    reasonDialog.dismiss();
                }
            });
            reasonDialog.showDialog(getSupportFragmentManager());
        }
    }

    public void resetReasonChecks() {
        for (int i = 0; i < reasons.size(); i++) {
            reasons.get(i).isCheck = false;
        }
    }

    /**
     * 选择多张附件
     */
    @Override
    public void onList(List<String> paths) {
        addAttachments(paths);
    }

    /**
     * 选择单张图片
     */
    @Override
    public void onString(String path) {
        // A single pick is wrapped in a list so that both picker callbacks share addAttachments.
        List<String> data = new ArrayList<>();
        data.add(path);
        addAttachments(data);
    }

    private void addAttachments(List<String> paths) {
        if (paths.size() > 0) {
            for (int i = 0; i < paths.size(); i++) {
                UploadAttachmentBeanV2 file = new UploadAttachmentBeanV2();
                file.filePath = paths.get(i);
                // oriName is the file's base name; onAttachmentsUploaded later matches upload
                // results to local entries by it.
                file.oriName = new File(paths.get(i)).getName();
                attachments.add(file);
            }
            if (attachments.size() > 0) {

                mRv.setVisibility(View.VISIBLE);
                attachmentAdapter.notifyDataSetChanged();


            }
        }
    }

    @Override
    public void onAttachmentsUploaded(List<UploadAttachmentBeanV2> uploaded) {
        // Only the first element of uploaded is read. Its server data is copied onto every local
        // attachment whose base name equals its oriName.
        UploadAttachmentBeanV2 file = uploaded.get(0);
        for (int i = 0; i < attachments.size(); i++) {
            if (attachments.get(i).oriName.equals(file.oriName)) {
                attachments.get(i).oriName = file.oriName;
                attachments.get(i).fileName = file.fileName;
                attachments.get(i).ipAddress = file.ipAddress;
                attachments.get(i).attachmentId = file.attachmentId;
            }
        }
    }

    /**
     * Sends only attachment ids. With an empty list nothing is sent.
     */
    public void submitWithAttachments() {
        if (attachments.size() > 0) {
            List<UploadPicFileBeanV2> attList = new ArrayList<>();
            for (int i = 0; i < attachments.size(); i++) {
                UploadAttachmentBeanV2 file = attachments.get(i);
                UploadPicFileBeanV2 uploadFile = new UploadPicFileBeanV2();
                uploadFile.attachmentId = file.attachmentId;
                attList.add(uploadFile);
            }
            submitApply(remark, attList);
        }
    }

    /**
     * 图片上传成功后, 开始上传内容
     */
    @Override
    public void onPicsUploaded(List<UploadPicFileBeanV2> uploaded) {
        submitWithAttachments();
    }

    /**
     * The attachments parameter shadows the field: it is the id list built by
     * submitWithAttachments, or null.
     */
    public void submitApply(String remark, @Nullable List<UploadPicFileBeanV2> attachments) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderCode", orderCode);
        map.put("productCode", productCode);
        map.put("remark", remark);
        map.put("reasonType", reasonType);
        //附件有可能为空
        if (attachments != null && attachments.size() > 0) {
            map.put("attachments", attachments);
        }
        if (refundPresenter != null) {
            refundPresenter.submitRefund(map);
            // The non-cancelable loading dialog stays up until showError or showSubmitResult
            // dismisses it.
            showNonCancelableLoading();
        }
    }

    @Override
    public void showError(String msg) {
        dismissLoading();
        showToast(msg);
    }

    @Override
    public void showSubmitResult(String refundCode) {
        dismissLoading();
        showToast("申请提交成功");
        Bundle bundle = new Bundle();
        bundle.putString("KEY_REFUNDCODE", refundCode);
        openActivityWithExtras(RefundDetailActivity.class, bundle);
        // finish removes this form, so returning from the detail screen does not show it again.
        finish();

    }

    @Override
    public void showReasonTypes(JsonObject json) {
        if (json != null) {
            // The reason list is replaced only when data arrives. A null json keeps the empty
            // list, and showReasonDialog then does not open.
            reasons = new JsonObjectMapper<DictionaryBean>().toList(json, DictionaryBean.class);
        }
    }

}
