/*
 * Lets the user edit and resubmit an existing refund identified by the KEY_REFUNDCODE intent
 * extra. initViews asks the presenter for the reason types and the stored refund, and the
 * RefundView callbacks showReasonTypes and showRefundBean fill in the reason label, remark and
 * attachment list. The attachments list is shared by the adapter, the photo picker callbacks and
 * the submit path: entries with no fileName are local files that are uploaded first, after which
 * onPicsUploaded sends the refund with each attachmentId. A layout listener hides the bottom
 * submit bar while the visible window shrinks by more than 250 pixels and shows it again through a
 * delayed handler message.
 */
package com.brimebex.buyer.ui.main.refund;

import android.annotation.SuppressLint;
import android.graphics.Rect;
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
import com.brimebex.buyer.model.PictureBean;
import com.brimebex.buyer.model.RefundBaseBean;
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
 * 重新申请退款
 */

public class EditRefundActivity extends BaseActivity implements StringListCallback, UploadCallback, RefundView {
    /**
     * These views are filled by EditRefundActivity_ViewBinding and set back to null by its unbind.
     */
    @BindView(R.id.tv_type)
    TextView mTvType;
    @BindView(R.id.rl_apply_type)
    RelativeLayout mRlApplyType;
    @BindView(R.id.ed_name)
    EditText mEdtName;
    @BindView(R.id.ed_phone)
    EditText mEdtPhone;
    @BindView(R.id.rl_remark)
    RelativeLayout mRlMark;
    @BindView(R.id.ed_remark)
    EditText mEdtRemark;
    @BindView(R.id.rv_attach)
    RecyclerView mRv;
    @BindView(R.id.fl_bottom)
    FrameLayout mFlBottomView;

    /**
     * Set only by createPresenter; while it is null, initViews loads nothing and requestRefund
     * neither submits nor shows loading.
     */
    private RefundPresenter presenter;
    private BottomListDialog reasonDialog;
    /**
     * Options for the reason dialog; the whole list is replaced by showReasonTypes, and isCheck
     * marks the chosen entry.
     */
    private List<DictionaryBean> reasonList = new ArrayList<>();
    /**
     * Passed to uploadAdapter through setAttachments and changed in place, followed by
     * notifyDataSetChanged; an entry whose fileName is null has not been uploaded yet.
     */
    private List<UploadAttachmentBeanV2> attachments = new ArrayList<>();
    private UploadPicAdapter uploadAdapter;
    private RefundBaseBean refundBean;
    /**
     * Dictionary value of the chosen reason, sent as reasonType; it comes from the dialog or from
     * the loaded refund.
     */
    private String reasonType;
    private String refundCode;
    private LinearLayoutManager layoutManager;
    /**
     * Kept as a field because submitWithAttachments reads it after the upload finishes, outside
     * submitRefund.
     */
    private String remark;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_refund;
    }

    @Override
    protected View getStateContainer() {
        return null;
    }

    protected BasePresenter initPresenter() {
        return createPresenter();
    }

    /**
     * Stores the presenter in the field as well as returning it, which the null checks in
     * initViews and requestRefund depend on.
     */
    protected RefundPresenter createPresenter() {
        presenter = new RefundPresenter(this);
        return presenter;
    }

    @Override
    protected void initViews() {
        setTitleText("重新申请退款");
        setBackVisible(true);
        refundCode = getIntent().getStringExtra("KEY_REFUNDCODE");
        if (presenter != null) {
            presenter.loadReasonTypes("MARKET_ORDER_REFUND_REASON_TYPE");
            presenter.loadRefundBean(refundCode);
        }
        initAttachmentList();
    }

    /**
     * 上传图片相关
     */
    private void initAttachmentList() {
        uploadAdapter = new UploadPicAdapter(this);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mRv.setLayoutManager(layoutManager);
        mRv.addItemDecoration(new RecycleViewDivider(this));
        mRv.setAdapter(uploadAdapter);
        uploadAdapter.setAttachments(attachments);
        uploadAdapter.setOnClickListener(new IndexCallback() {
            @Override
            public void onIndex(int position) {
                // Caps the total at five: with 3 attachments, setSelectCount(2) allows two more
                // picks, and at 5 a tap does nothing.
                if (attachments.size() < 5) {
                    PhotoPicker.getInstance().setSelectCount(5 - attachments.size()).setContext(EditRefundActivity.this)
                            .setMultiListener(EditRefundActivity.this).showWithoutImage();

                }
            }
        });
        uploadAdapter.setDeleteListener(new UploadPicAdapter.DeleteListener() {
            @Override
            public void onDelete(int index) {
                // Removes the entry at the reported index from the shared list, then refreshes the
                // whole adapter.
                attachments.remove(index);
                uploadAdapter.notifyDataSetChanged();
            }
        });
        final View rootView = findViewById(R.id.root_view);
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                //r will be populated with the coordinates of the area of the window that is still visible.
                rootView.getWindowVisibleDisplayFrame(r);
                // Height hidden from the window: a 1920 px root with a visible frame of 1100 px
                // gives 820, above 250, so the bar is hidden; without a keyboard the difference
                // stays small.
                int heightDiff = rootView.getRootView().getHeight() - (r.bottom - r.top);
                if (heightDiff > 250) { // if more than 250 pixels, its probably a keyboard...
                    if (mFlBottomView.getVisibility() == View.VISIBLE) {
                        mFlBottomView.setVisibility(View.GONE);
                    }
                } else {
                    if (mFlBottomView.getVisibility() == View.GONE) {
                        Message msg = new Message();
                        msg.what = 1;
                        // Hiding is immediate, while showing waits 100 ms through the handler; the
                        // visibility checks act only when the state actually has to change.
                        handler.sendMessageDelayed(msg, 100);
                    }
                }
            }
        });
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                mFlBottomView.setVisibility(View.VISIBLE);
            }

        }
    };


    @OnClick({R.id.rl_apply_type, R.id.ly_bottom_sumbit})
    public void onViewClicked(View view) {
        // Quick repeated taps on the same view id are dropped, as judged by DoubleClickUtil.
        if (DoubleClickUtil.isFastClick(view.getId()))
            return;
        switch (view.getId()) {
            case R.id.rl_apply_type://选择退款原因
                showReasonDialog();
                break;
            case R.id.ly_bottom_sumbit://申请退款
                submitRefund();
                break;
        }
    }

    /**
     * After checking reason and remark, takes one of three paths: with no attachments the refund
     * goes out at once with null, when every attachment already has a fileName it goes to
     * submitWithAttachments, otherwise the local paths are uploaded and submission continues in
     * onPicsUploaded.
     */
    private void submitRefund() {
        if (TextUtils.isEmpty(reasonType)) {
            showToast("请选择退款原因");
            return;
        }
        remark = mEdtRemark.getText().toString().trim();
        if (TextUtils.isEmpty(remark)) {
            showToast("退款备注必填，最多不超过200个字");
            return;
        }
        if (attachments.size() > 0) {
            List<String> paths = new ArrayList<>();
            for (int i = 0; i < attachments.size(); i++) {
                // Only entries without a server fileName are uploaded, so attachments loaded from
                // the existing refund are not sent again.
                if (attachments.get(i).fileName == null) {
                    paths.add(attachments.get(i).filePath);
                }
            }
            if (paths.size() > 0) {
                UploadHelper.getInstance().setUploadType(1).setContext(this)
                        .setUseCrm(false).setListener(this).uploadFiles(paths);
            } else {
                submitWithAttachments();
            }
        } else {
            requestRefund(remark, null);
        }
    }


    private void showReasonDialog() {
        // Without loaded reason types the tap does nothing; a new dialog is built on every tap.
        if (reasonList != null && reasonList.size() > 0) {
            reasonDialog = new BottomListDialog<DictionaryBean>().newInstance("选择申请退款理由", reasonList);
            reasonDialog.setOnRecyclerViewItemClickListener(new IndexCallback() {
                @Override
                public void onIndex(int index) {
                    mTvType.setText(reasonList.get(index).getName());
                    reasonType = reasonList.get(index).getValue();
                    // Clearing all flags first leaves exactly one checked entry after a pick.
                    clearReasonChecks();
                    reasonList.get(index).isCheck = true;
                    reasonDialog.dismiss();
                }
            });
            reasonDialog.showDialog(getSupportFragmentManager());
        }
    }

    public void clearReasonChecks() {
        for (int i = 0; i < reasonList.size(); i++) {
            reasonList.get(i).isCheck = false;
        }
    }

    /**
     * Both picker callbacks end in addAttachmentPaths; onString wraps its single path in a
     * one-element list.
     */
    @Override
    public void onList(List<String> imgs) {
        addAttachmentPaths(imgs);
    }

    @Override
    public void onString(String img) {
        List<String> imgs = new ArrayList<>();
        imgs.add(img);
        addAttachmentPaths(imgs);
    }

    /**
     * 附件url
     *
     * @param imgs
     */
    private void addAttachmentPaths(List<String> imgs) {
        // Each path becomes a new entry with no fileName whose oriName is the file's last path
        // segment; oriName is the key later used to match upload results. An empty list changes
        // nothing.
        if (imgs.size() > 0) {
            for (int i = 0; i < imgs.size(); i++) {
                UploadAttachmentBeanV2 att = new UploadAttachmentBeanV2();
                att.filePath = imgs.get(i);
                att.oriName = new File(imgs.get(i)).getName();
                attachments.add(att);
            }
            if (attachments.size() > 0) {
                mRv.setVisibility(View.VISIBLE);
                uploadAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onAttachmentsUploaded(List<UploadAttachmentBeanV2> attachments) {
        // Reads only the first returned attachment and copies its server fields onto every local
        // entry whose oriName equals it.
        UploadAttachmentBeanV2 attachment = attachments.get(0);
        for (int i = 0; i < this.attachments.size(); i++) {
            String oriName = this.attachments.get(i).oriName;
            if (oriName.equals(attachment.oriName)) {
                this.attachments.get(i).oriName = attachment.oriName;
                this.attachments.get(i).fileName = attachment.fileName;
                this.attachments.get(i).ipAddress = attachment.ipAddress;
                this.attachments.get(i).attachmentId = attachment.attachmentId;
            }
        }
    }

    /**
     * Sends just the attachmentId of each entry, taken from a load or from onAttachmentsUploaded;
     * with an empty list nothing is sent.
     */
    public void submitWithAttachments() {
        if (attachments.size() > 0) {
            List<UploadPicFileBeanV2> att = new ArrayList<>();
            for (int i = 0; i < attachments.size(); i++) {
                UploadAttachmentBeanV2 attachment = attachments.get(i);
                UploadPicFileBeanV2 fileBean = new UploadPicFileBeanV2();
                fileBean.attachmentId = attachment.attachmentId;
                att.add(fileBean);
            }
            requestRefund(remark, att);
        }
    }

    @Override
    public void onPicsUploaded(List<UploadPicFileBeanV2> attList) {
        submitWithAttachments();
    }


    /**
     * 提交申请
     *
     * @param remark
     * @param attList
     */
    public void requestRefund(String remark, @Nullable List<UploadPicFileBeanV2> attList) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("refundCode", refundCode);
        params.put("remark", remark);
        params.put("reasonType", reasonType);
        // The attachments key is left out when the list is null or empty.
        if (attList != null && attList.size() > 0) {
            params.put("attachments", attList);
        }
        if (presenter != null) {
            presenter.submitRefund(params);
            // Loading is shown only after a submit call; showError or showSubmitResult dismisses
            // it.
            showLoading();
        }
    }

    @Override
    public void showError(String msg) {
        dismissLoading();
        showToast(msg);
    }

    @Override
    public void showRefundBean(RefundBaseBean bean) {
        if (bean != null) {
            refundBean = bean;
            mTvType.setText(refundBean.reasonTypeName);
            mTvType.setTextColor(getResources().getColor(R.color.text_color_333333));
            mEdtRemark.setText(refundBean.memberRemark);
            reasonType = refundBean.reasonType;
            // Both this method and showReasonTypes mark the matching reason, so the check is set
            // whichever of the two results arrives later.
            if (reasonList.size() > 0) {
                for (int i = 0; i < reasonList.size(); i++) {
                    String value = reasonList.get(i).getValue();
                    if (value.equals(reasonType)) {
                        reasonList.get(i).isCheck = true;
                    }
                }
            }
            if (refundBean.attachmentVos != null && refundBean.attachmentVos.size() > 0) {
                attachments.clear();
                for (PictureBean pb : refundBean.attachmentVos) {
                    UploadAttachmentBeanV2 attachment = new UploadAttachmentBeanV2();
                    attachment.filePath = pb.getFilePath();
                    attachment.fileName = pb.getFilename();
                    attachment.oriName = pb.getOriFilename();
                    attachment.attachmentId = pb.attachmentId;
                    attachments.add(attachment);
                }
                uploadAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void showSubmitResult(String msg) {
        dismissLoading();
        showToast("申请提交成功");
        finish();
    }

    @Override
    public void showReasonTypes(final JsonObject result) {
        if (result != null) {
            // The list is rebuilt from the JSON, which drops earlier check flags, so the current
            // reasonType is marked again below.
            reasonList = new JsonObjectMapper<DictionaryBean>().toList(result, DictionaryBean.class);
            if (reasonList != null && reasonType != null) {
                for (int i = 0; i < reasonList.size(); i++) {
                    if (reasonType.equals(reasonList.get(i).getValue())) {
                        reasonList.get(i).isCheck = true;
                    }
                }
            }
        }
    }
}
