/*
 * Screen for resubmitting an after-sales repair application. It reads a RepairDetailBean from the
 * launching Intent, fills the form and attachment strip from the earlier application, and lets the
 * user edit the text, add images (up to five) and pick another return address. On submit,
 * validateAndSubmit checks the required fields and uploads every attachment whose fileName is
 * still null through UploadHelper; onPicsUploaded then continues to submitWithAttachments and
 * submitRepair, which sends the request through RepairInfoPresenter. The attachments list is
 * shared by UploadPicAdapter, the picker callbacks and the upload callbacks. A layout listener
 * hides the bottom submit bar while the soft keyboard looks open and brings it back through a
 * delayed Handler message.
 */
package com.brimebex.buyer.ui.main.repair;

import android.annotation.SuppressLint;
import android.content.Intent;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brimebex.buyer.R;
import com.brimebex.buyer.common.base.BaseMarker;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.ui.listener.IndexCallback;
import com.brimebex.buyer.ui.listener.StringListCallback;
import com.brimebex.buyer.ui.listener.UploadCallback;
import com.brimebex.buyer.util.DoubleClickUtil;
import com.brimebex.buyer.util.PhotoPicker;
import com.brimebex.buyer.util.UploadHelper;
import com.brimebex.buyer.common.base.BaseActivity;
import com.brimebex.buyer.model.AddressBean;
import com.brimebex.buyer.model.PictureBean;
import com.brimebex.buyer.model.RepairDetailBean;
import com.brimebex.buyer.model.UploadAttachmentBeanV2;
import com.brimebex.buyer.model.UploadPicFileBeanV2;
import com.brimebex.buyer.ui.adapter.UploadPicAdapter;
import com.brimebex.buyer.ui.main.order.AddressListActivity;
import com.brimebex.buyer.widget.view.RecycleViewDivider;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @description 售后申请
 */
public class EditRepairActivity extends BaseActivity implements StringListCallback, UploadCallback
        , RepairInfoView {
    /**
     * Built in initAttachmentList, which initViews runs before fillFromOriginalApplication because that method
     * calls notifyDataSetChanged on it.
     */
    private UploadPicAdapter picAdapter;
    /**
     * The same list instance is handed to picAdapter, so every change here must be followed by
     * notifyDataSetChanged. An entry whose fileName is null is a local file that has not been
     * uploaded yet.
     */
    private List<UploadAttachmentBeanV2> attachments = new ArrayList<>();
    private RepairDetailBean repairDetail;
    /**
     * Comes either from the original application or from the address picker result, and is sent
     * only when needLogistics == 1.
     */
    private int addressId;
    /**
     * These four fields are captured by validateAndSubmit and read later by submitRepair, which
     * may run only after an asynchronous upload has finished.
     */
    private String repairTitle;
    private String cause;
    private String remark;
    private String requirement;
    /**
     * Set only by newPresenter. submitRepair sends nothing while it is null.
     */
    private RepairInfoPresenter repairInfoPresenter;

    @BindView(R.id.ed_title)
    EditText mEdTitle;
    @BindView(R.id.ed_reason)
    EditText mEdReason;
    @BindView(R.id.ed_explain)
    EditText mExplain;
    @BindView(R.id.rl_address)
    RelativeLayout mRlAddress;
    @BindView(R.id.tv_address_hint)
    TextView mTvAddressHint;
    @BindView(R.id.address_line)
    ImageView mIvAddressLine;
    @BindView(R.id.tv_address_name)
    TextView mTvAddressName;
    @BindView(R.id.tv_address_phone)
    TextView mTvAddressPhone;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.rv_attach)
    RecyclerView mRv;
    @BindView(R.id.tv_repair_address)
    TextView mTvRepairAddress;
    @BindView(R.id.tv_repair_address_phone)
    TextView mTvRepairPhone;
    @BindView(R.id.tv_repair_address_name)
    TextView mTvRepairName;
    @BindView(R.id.ly_repair_address)
    LinearLayout mLyRepairAddress;
    private LinearLayoutManager layoutManager;
    @BindView(R.id.tv_shop_name)
    TextView mTvShopName;
    @BindView(R.id.ed_require)
    EditText medRequire;
    @BindView(R.id.fl_bottom)
    FrameLayout mFlBottomView;
    @BindView(R.id.rl_address_layout)
    RelativeLayout RlLogisticsAddress;

    /**
     * Holds the address currently shown. When it is prefilled from the original application, only
     * addressId is set, which is enough to preselect it in AddressListActivity.
     */
    private AddressBean address;

    @Override
    protected BasePresenter createPresenter() {
        // The same instance is kept in repairInfoPresenter for submitRepair.
        return newPresenter();
    }

    /**
     * Assigns the field and returns it in a single expression, so the presenter handed to the base
     * class and the one used by submitRepair are the same object.
     */
    protected RepairInfoPresenter newPresenter() {
        return repairInfoPresenter = new RepairInfoPresenter(this);
    }

    @Override
    public void showLoading() {

    }

    /**
     * Both presenter callbacks close the dialog that submitRepair opened.
     */
    @Override
    public void showError(String error) {
        dismissLoading();
        showToast(error);
    }

    /**
     * Called when the submission succeeds: it shows a success toast and closes the screen.
     */
    @Override
    public void showStatus(BaseMarker baseMarker) {
        dismissLoading();

        showToast("申请提交成功");
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_repair;
    }

    @Override
    protected void initViews() {
        initTitleBar("申请重新服务");
        setLightStatusBar(true);
        // This extra is required: initViews and fillFromOriginalApplication dereference
        // repairDetail and its applyInfo without checking for null.
        repairDetail = (RepairDetailBean) getIntent().getSerializableExtra("KEY_REPAIR");
        mTvShopName.setText(repairDetail.supplierName);
        // The seller's refund address block is shown only when the detail carries one.
        if (repairDetail.refundAddressVo != null) {
            mLyRepairAddress.setVisibility(View.VISIBLE);
            mTvRepairName.setText(repairDetail.refundAddressVo.refundName);
            mTvRepairPhone.setText(repairDetail.refundAddressVo.refundPhone);
            mTvRepairAddress.setText(repairDetail.refundAddressVo.refundAddress);
        } else {
            mLyRepairAddress.setVisibility(View.GONE);
        }
        initAttachmentList();
        fillFromOriginalApplication();
        //监听软键盘
        final View rootView = findViewById(R.id.root_view);
        // Runs on every layout pass of the window, so it has to handle being called many times
        // with the same keyboard state.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                //获取当前界面可视部分
                rootView.getWindowVisibleDisplayFrame(r);
                //获取根视图的高度
                int screenHeight = rootView.getRootView().getHeight();
                //用来估算键盘高度，键盘弹出时此值明显变大
                int heightDifference = screenHeight - (r.bottom - r.top);
                // The difference is the screen height minus the visible frame height. For example,
                // a 1920 px screen with a visible frame from 0 to 1000 gives 920, which counts as
                // an open keyboard; a difference of 0 counts as closed.
                boolean isKeyboardShowing = heightDifference > 250; // 如果 大于 250 就是显示了
                if (isKeyboardShowing) {
                    //软键盘被打开
                    if (mFlBottomView.getVisibility() == View.VISIBLE) {
                        mFlBottomView.setVisibility(View.GONE);
                    }
                } else {
                    //软键盘被关闭
                    if (mFlBottomView.getVisibility() == View.GONE) {
                        // The bar is not shown again directly. A message with what = 1 is posted
                        // 100 ms later, and handler turns the bar back on.
                        Message msg = new Message();
                        msg.what = 1;
                        handler.sendMessageDelayed(msg, 100);
                    }
                }
            }
        });
    }

    @Override
    protected View getStateContainer() {
        return null;
    }

    @OnClick({R.id.ly_bottom_sumbit, R.id.rl_address_layout})
    public void onViewClicked(View view) {
        // Repeated fast taps on the same view id are dropped before either action runs.
        if (DoubleClickUtil.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.ly_bottom_sumbit:
                validateAndSubmit();
                break;
            case R.id.rl_address_layout:
                // Passing the current address id as KEY_SELECTID lets the list mark it. Both
                // branches use request code 200.
                if (address != null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("KEY_SELECTID", address.addressId);
                    openActivityForResultWithExtras(AddressListActivity.class, 200, bundle);
                } else {
                    openActivityForResult(AddressListActivity.class, 200);
                }

                break;
        }
    }

    /**
     * Prefills the form from repairDetail.applyInfo. The address section is shown only when the
     * original had an address and the order needs logistics; otherwise both address containers are
     * hidden.
     */
    private void fillFromOriginalApplication() {
        //回填原申请信息
        if (repairDetail.applyInfo.address != null && repairDetail.needLogistics == 1) {
            RlLogisticsAddress.setVisibility(View.VISIBLE);
            mRlAddress.setVisibility(View.VISIBLE);
            mTvAddressHint.setVisibility(View.GONE);
            mIvAddressLine.setVisibility(View.VISIBLE);
            mTvAddressName.setText(repairDetail.applyInfo.address.receiveName);
            mTvAddressPhone.setText(repairDetail.applyInfo.address.receivePhone);
            mTvAddress.setText(repairDetail.applyInfo.address.receiveAddress);
            addressId = repairDetail.applyInfo.address.receiveAddressId;
            address = new AddressBean();
            address.addressId = repairDetail.applyInfo.address.receiveAddressId;
        } else {
            RlLogisticsAddress.setVisibility(View.GONE);
            mRlAddress.setVisibility(View.GONE);
        }
        mEdTitle.setText(repairDetail.applyInfo.title);
        mEdReason.setText(repairDetail.applyInfo.cause);
        medRequire.setText(repairDetail.applyInfo.requirement);
        mExplain.setText(repairDetail.applyInfo.remark);
        // Prefilled attachments take their fileName and attachmentId from the server entries, so
        // validateAndSubmit re-uploads only those whose fileName came back null.
        if (repairDetail.applyInfo.attachments != null && repairDetail.applyInfo.attachments.size() > 0) {
            attachments.clear();
            for (PictureBean pictureBean : repairDetail.applyInfo.attachments) {
                UploadAttachmentBeanV2 bean = new UploadAttachmentBeanV2();
                bean.filePath = pictureBean.getFilePath();
                bean.fileName = pictureBean.getFilename();
                bean.oriName = pictureBean.getOriFilename();
                bean.attachmentId = pictureBean.attachmentId;
                attachments.add(bean);
            }
            picAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Sets up a horizontal strip bound to the shared attachments list and connects the add and
     * delete callbacks to it.
     */
    private void initAttachmentList() {
        picAdapter = new UploadPicAdapter(this);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mRv.setLayoutManager(layoutManager);
        mRv.addItemDecoration(new RecycleViewDivider(this));
        mRv.setAdapter(picAdapter);
        picAdapter.setAttachments(attachments);
        picAdapter.setOnClickListener(new IndexCallback() {
            @Override
            public void onIndex(int position) {
                // Caps attachments at five. With 3 entries the picker allows 2 more; with 5 or
                // more a tap does nothing.
                if (attachments.size() < 5)
                    PhotoPicker.getInstance().setSelectCount(5 - attachments.size()).setContext(EditRepairActivity.this).setMultiListener(EditRepairActivity.this).showWithoutImage();
            }
        });
        picAdapter.setDeleteListener(new UploadPicAdapter.DeleteListener() {
            @Override
            public void onDelete(int position) {
                // Removes by adapter position, so the adapter is expected to index the same list.
                attachments.remove(position);
                picAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Checks title, cause and requirement in that order and stops at the first empty one with a
     * toast; remark is optional. Leading and trailing whitespace is trimmed, so text made only of
     * spaces counts as empty.
     */
    private void validateAndSubmit() {
        repairTitle = mEdTitle.getText().toString().trim();
        if (TextUtils.isEmpty(repairTitle)) {
            showToast("申请标题必填，最多不超过200个字");
            return;
        }
        cause = mEdReason.getText().toString().trim();
        if (TextUtils.isEmpty(cause)) {
            showToast("原因必填，最多不超过200个字");
            return;
        }
        requirement = medRequire.getText().toString().trim();
        if (TextUtils.isEmpty(requirement)) {
            showToast("要求必填，最多不超过200个字");
            return;
        }
        remark = mExplain.getText().toString().trim();
        // Three paths: no attachments submits straight away with none; attachments that all have a
        // fileName submit their ids at once; otherwise the pending files are uploaded first and
        // submission resumes in onPicsUploaded.
        if (attachments.size() > 0) {
            List<String> files = new ArrayList<>();
            for (int i = 0; i < attachments.size(); i++) {
                // A null fileName marks a file that was picked locally. For example, two prefilled
                // entries plus one new pick produce a single path to upload.
                if (attachments.get(i).fileName == null) {
                    files.add(attachments.get(i).filePath);
                }
            }
            if (files.size() > 0) {
                UploadHelper.getInstance().setUploadType(1).setContext(this).setUseCrm(false).setListener(this).uploadFiles(files);
            } else {
                submitWithAttachments();
            }
        } else {
            submitRepair(null);
        }
    }

    @Override
    public void onList(List<String> list) {
        addAttachmentPaths(list);
    }

    @Override
    public void onString(String path) {
        List<String> paths = new ArrayList<>();
        paths.add(path);
        addAttachmentPaths(paths);
    }

    /**
     * Shared by the multi-select and single-select picker callbacks. An empty list leaves
     * everything unchanged.
     */
    private void addAttachmentPaths(List<String> paths) {
        if (paths.size() > 0) {
            for (int i = 0; i < paths.size(); i++) {
                UploadAttachmentBeanV2 bean = new UploadAttachmentBeanV2();
                bean.filePath = paths.get(i);
                // The bare file name (for example a.jpg from /x/a.jpg) becomes the key that
                // onAttachmentsUploaded uses to match upload results.
                bean.oriName = new File(paths.get(i)).getName();
                attachments.add(bean);
            }
            if (attachments.size() > 0) {
                mRv.setVisibility(View.VISIBLE);
                picAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Reads only the first uploaded bean and copies its server fields onto every local entry with
     * the same oriName. An empty list throws, and an entry with a null oriName throws on equals.
     */
    @Override
    public void onAttachmentsUploaded(List<UploadAttachmentBeanV2> uploaded) {
        UploadAttachmentBeanV2 attachment = uploaded.get(0);
        for (int i = 0; i < attachments.size(); i++) {
            if (attachments.get(i).oriName.equals(attachment.oriName)) {
                attachments.get(i).oriName = attachment.oriName;
                attachments.get(i).fileName = attachment.fileName;
                attachments.get(i).ipAddress = attachment.ipAddress;
                attachments.get(i).attachmentId = attachment.attachmentId;
            }
        }
    }

    /**
     * Sends only the attachmentId of each entry. With an empty list nothing is submitted and no
     * loading dialog appears.
     */
    public void submitWithAttachments() {
        if (attachments.size() > 0) {
            List<UploadPicFileBeanV2> attachmentIds = new ArrayList<>();
            for (int i = 0; i < attachments.size(); i++) {
                UploadAttachmentBeanV2 attachment = attachments.get(i);
                UploadPicFileBeanV2 attach = new UploadPicFileBeanV2();
                attach.attachmentId = attachment.attachmentId;
                attachmentIds.add(attach);
            }
            submitRepair(attachmentIds);
        }
    }

    /**
     * Called after the upload finishes. The upload's returned list is not used; ids are read from
     * attachments, which onAttachmentsUploaded has already filled.
     */
    @Override
    public void onPicsUploaded(List<UploadPicFileBeanV2> uploaded) {
        submitWithAttachments();
    }

    /**
     * Builds the request map. addressId is added only for logistics orders, remark only when it is
     * not empty, and attachments only when the list is not null and not empty.
     */
    public void submitRepair(@Nullable List<UploadPicFileBeanV2> attachmentIds) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderCode", repairDetail.orderCode);
        params.put("repairCode", repairDetail.applyInfo.repairCode);
        if (repairDetail.needLogistics == 1) {
            params.put("addressId", addressId);
        }
        params.put("title", repairTitle);
        params.put("cause", cause);
        if (!TextUtils.isEmpty(remark))
            params.put("remark", remark);
        params.put("requirement", requirement);
        if (attachmentIds != null && attachmentIds.size() > 0) params.put("attachments", attachmentIds);
        // The loading dialog is opened only after the request has been handed to the presenter,
        // and showError or showStatus closes it.
        if (repairInfoPresenter != null) {
            repairInfoPresenter.loadRepairInfo(params);
            showLoadingDialog();
        }

    }

    /**
     * Reacts only to result code 102, whose Intent must carry an AddressBean under KEY_ADDRESS.
     * Name and address get a label prefix here, unlike the prefilled values.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case 102:
                address = ((AddressBean) data.getSerializableExtra("KEY_ADDRESS"));
                addressId = address.addressId;
                mTvAddressName.setText("收货人：" + address.name);
                mTvAddressPhone.setText(address.phone);
                mTvAddress.setText("收货地址：" + address.detailAddress);
        }
    }

    /**
     * Handles only what = 1, which comes from the keyboard listener and makes the bottom bar
     * visible again.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    mFlBottomView.setVisibility(View.VISIBLE);
                    break;
            }
        }
    };
}
