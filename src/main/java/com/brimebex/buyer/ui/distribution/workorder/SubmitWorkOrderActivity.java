/*
 * Screen where the user picks a service, writes a demand text and attaches up to five files, then
 * submits a work order. initViews builds the horizontal attachment list and asks the presenter for
 * products, and onProductsLoaded fills the picker with the available product names. On submit,
 * onSubmitClick checks the input, finds productId by name, and uploads any attachment that has no
 * fileName through UploadHelper. When onPicsUploaded fires, the stored attachment ids go to
 * submitWorkOrder. The presenter reports back through onSubmitSuccess or showError.
 */
package com.brimebex.buyer.ui.distribution.workorder;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brimebex.buyer.R;
import com.brimebex.buyer.common.base.BaseActivity;
import com.brimebex.buyer.common.base.BaseMarker;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.model.PackageProductBean;
import com.brimebex.buyer.model.UploadAttachmentBeanV2;
import com.brimebex.buyer.model.UploadPicFileBeanV2;
import com.brimebex.buyer.ui.adapter.HorizontalPicAdapter;
import com.brimebex.buyer.ui.distribution.myservice.MyserivceActivity;
import com.brimebex.buyer.ui.listener.StringListCallback;
import com.brimebex.buyer.ui.listener.UploadCallback;
import com.brimebex.buyer.util.DoubleClickUtil;
import com.brimebex.buyer.util.PhotoPicker;
import com.brimebex.buyer.util.UploadHelper;
import com.brimebex.buyer.widget.view.RecycleViewDivider;
import com.brimebex.buyer.widget.view.datepicker.DataPickerDialogFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SubmitWorkOrderActivity extends BaseActivity implements SubmitWorkOrderView, StringListCallback,UploadCallback {

    private SubmitWorkOrderPresenter presenter;
    /**
     * Picked files in display order. The adapter is handed this list in initAttachmentList, and
     * each change here is followed by a notify or a visibility change. An entry whose fileName is
     * still null has not been uploaded yet.
     */
    private List<UploadAttachmentBeanV2> attachments = new ArrayList<>();

    @BindView(R.id.rl_work_order)
    RelativeLayout mRlWorkOrder;
    /**
     * 显示的服务内容
     */
    @BindView(R.id.tv_order_value)
    TextView mTvOrderValue;
    /**
     * 详细填写需求内容
     */
    @BindView(R.id.edt_demand)
    EditText mEdtDemand;
    HorizontalPicAdapter picAdapter;
    LinearLayoutManager layoutManager;
    @BindView(R.id.rv_horizontal)
    RecyclerView mRv;

    private DataPickerDialogFragment pickerDialog;
    /**
     * Full product list from the last non-null load, including unavailable entries. onSubmitClick
     * scans it by name because pickerOptions holds only available names, so the two lists' indices
     * do not line up.
     */
    private List<PackageProductBean> productList;
    /**
     * Names of available products only, in load order; the picker shows them and its selected
     * index is read back from this list.
     */
    private ArrayList<String> pickerOptions = new ArrayList<>();
    /**
     * Set in onSubmitClick from the product whose name matches the shown text, and sent as
     * productId; it keeps its previous value if no name matches.
     */
    private int productId;
    /**
     * Trimmed demand text that passed validation. It is kept so the upload callback path can still
     * submit it after onSubmitClick has returned.
     */
    private String demand;

    @Override
    protected BasePresenter createPresenter() {
        // newPresenter also stores the presenter in the field that initViews and submitWorkOrder use.
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_submit_workorder;
    }

    @Override
    protected View getStateContainer() {
        return null;
    }

    @Override
    protected void initViews() {
        initTitleBar("提交需求");
        setLightStatusBar(true);
        initAttachmentList();
        // The product request is what enables the service row and fills pickerOptions; without it
        // the picker never opens.
        if(null!=presenter){
            presenter.loadProducts();
        }

    }

    private void initAttachmentList() {
        picAdapter = new HorizontalPicAdapter(this);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mRv.setLayoutManager(layoutManager);
        mRv.addItemDecoration(new RecycleViewDivider(this));
        mRv.setAdapter(picAdapter);
        picAdapter.setPictures(attachments);
        // Deleting an entry removes it from the shared list by position. When the last one goes,
        // the list view is hidden instead of refreshed.
        picAdapter.setDeleteListener(new HorizontalPicAdapter.OnDeleteListener() {
            @Override
            public void onItemDelete(int targetPosition) {
                attachments.remove(targetPosition);
                if (attachments.size() == 0) {
                    mRv.setVisibility(View.GONE);
                } else {
                    picAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @OnClick({R.id.rl_work_order, R.id.btn_submit, R.id.iv_photo})
    public void onViewClicked(View view) {
        // Quick repeated clicks on the same view id are dropped, on top of the debouncing listener
        // the binding installs.
        if (DoubleClickUtil.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.rl_work_order:
                showServicePicker();
                break;
            case R.id.iv_photo:
                // At most five attachments: the picker is told how many remain, e.g. with 3
                // attached it allows 5 - 3 = 2 more.
                if (attachments.size() < 5) {
                    PhotoPicker.getInstance().setSelectCount(5 - attachments.size()).setContext(this).setMultiListener(this).showWithoutImage();
                } else {
                    showToast("最多仅可上传5个附件");
                }
                break;
            case R.id.btn_submit:
                onSubmitClick();
                break;
        }
    }

    @Override
    public void onList(List<String> selectedList) {
        addAttachments(selectedList);
    }

    /**
     * Single-file result from the picker. It is wrapped in a one-item list so it takes the same
     * path as onList.
     */
    @Override
    public void onString(String newAvatar) {
        List<String> list = new ArrayList<>();
        list.add(newAvatar);
        addAttachments(list);
    }
    /**
     * Each path becomes an attachment not yet uploaded (fileName null), with oriName set to the
     * file's own name, e.g. a path ending in /x/a.jpg gives oriName a.jpg. An empty list changes
     * nothing.
     */
    private void addAttachments(List<String> selectedList) {
        if (selectedList.size() > 0) {
            for (int i = 0; i < selectedList.size(); i++) {
                UploadAttachmentBeanV2 uploadPicFileBean = new UploadAttachmentBeanV2();
                uploadPicFileBean.filePath = selectedList.get(i);
                File oriFile = new File(selectedList.get(i));
                uploadPicFileBean.oriName = oriFile.getName();
                attachments.add(uploadPicFileBean);
            }
            if (attachments.size() > 0) {
                mRv.setVisibility(View.VISIBLE);
                picAdapter.notifyDataSetChanged();
            }
        }
    }
    /**
     * 点击提交，首先检查是否有未上传的附件，如果有，则上传
     */
    private void onSubmitClick() {
        String product = mTvOrderValue.getText().toString().trim();
        // If the shown text still equals this fixed prompt, no service has been picked.
        if (product.equals("请选择需求内容")) {
            showToast("请先选择需求服务");
            return;
        }
        // The name is checked against every product without stopping, so if two products share a
        // name, the later one's id wins.
        for (int i = 0; i < productList.size(); i++) {
            PackageProductBean packageProductBean = productList.get(i);
            if (packageProductBean.productName.equals(product)) {
                productId = packageProductBean.productId;
            }
        }
        String demandInput = mEdtDemand.getText().toString().trim();
        if (TextUtils.isEmpty(demandInput)) {
            showToast("请先填写需求描述");
            return;
        } else if (demandInput.length() < 10) {
            showToast("需求描述少于10个字符，不利于分析判断哦~");
            return;
        }
        demand = demandInput;
        // There are three outcomes. With no attachments the order is submitted at once without
        // any. If every attachment is already uploaded, their ids are submitted directly.
        // Otherwise only the paths with no fileName are uploaded, and submission resumes from the
        // upload callback.
        if (attachments.size() > 0) {
            List<String> attachmentsForUpload = new ArrayList<>();
            for (int i = 0; i < attachments.size(); i++) {
                UploadAttachmentBeanV2 attachment = attachments.get(i);
                if (attachment.fileName == null) {
                    attachmentsForUpload.add(attachments.get(i).filePath);
                }
            }
            //附件上传
            if (attachmentsForUpload.size() > 0) {
                UploadHelper.getInstance().setUploadType(1).setUseCrm(true).setContext(this).setListener(this).uploadFiles(attachmentsForUpload);
            } else {
                submitWithAttachments();
            }
        } else {
            submitWorkOrder(demand, null);
        }

    }

    /**
     * Upload completion callback that finishes the submit started in onSubmitClick, using the ids
     * stored on the attachments.
     */
    @Override
    public void onPicsUploaded(List<UploadPicFileBeanV2> uploadPicFileBeans) {
        submitWithAttachments();
    }

    @Override
    public void onAttachmentsUploaded(List<UploadAttachmentBeanV2> uploadAttachmentBeans) {
        // Only the first returned item is used. It is matched to local entries by original file
        // name, and each match receives the server fileName, attachmentId and ipAddress. A
        // non-null fileName then keeps that entry out of the next upload.
        UploadAttachmentBeanV2 remoteAttachment = uploadAttachmentBeans.get(0);
        for (int i = 0; i < attachments.size(); i++) {
            if (attachments.get(i).oriName.equals(remoteAttachment.oriName)) {
                attachments.get(i).oriName = remoteAttachment.oriName;
                attachments.get(i).fileName = remoteAttachment.fileName;
                attachments.get(i).attachmentId = remoteAttachment.attachmentId;
                attachments.get(i).ipAddress = remoteAttachment.ipAddress;
            }
        }
    }

    /**
     * 提交附件集合并提交信息
     */
    public void submitWithAttachments() {
        // Each attachment is sent as a bean carrying only its attachmentId; with an empty list
        // nothing is submitted.
        if (attachments.size() > 0) {
            List<UploadPicFileBeanV2> uploadPicFileBeans = new ArrayList<>();
            for (int i = 0; i < attachments.size(); i++) {
                UploadAttachmentBeanV2 attachmentBean = attachments.get(i);
                UploadPicFileBeanV2 uploadPicFileBean = new UploadPicFileBeanV2();
                uploadPicFileBean.attachmentId = attachmentBean.attachmentId;
                uploadPicFileBeans.add(uploadPicFileBean);
            }
            submitWorkOrder(demand, uploadPicFileBeans);
        }
    }

    public void submitWorkOrder(String demand, @Nullable List<UploadPicFileBeanV2> uploadattachments) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("productId", productId);
        params.put("demand", demand);
        // attachmentVos is left out entirely when there is nothing to attach, e.g. when
        // onSubmitClick passes null for a submit with no files.
        if (uploadattachments != null && uploadattachments.size() > 0) {
            params.put("attachmentVos", uploadattachments);
        }
        if(null!=presenter){
            presenter.submitWorkOrder(params);
        }

    }

    private void showServicePicker() {
        if (pickerOptions.size() > 0) {
            // The dialog is built once, with initial index 0, and then reused. The chosen name is
            // read from pickerOptions by index, and index -1 leaves the shown text unchanged.
            if (pickerDialog == null) {
                pickerDialog = DataPickerDialogFragment.newInstance(pickerOptions, 0);
                pickerDialog.setOnPickerSelectListener(new DataPickerDialogFragment.OnPickerSelectListener() {
                    @Override
                    public void onPickerSelected(int index) {
                        if (index != -1) {
                            mTvOrderValue.setTextColor(getResources().getColor(R.color.text_color_333333));
                            mTvOrderValue.setText(pickerOptions.get(index));
                        }
                    }
                });
            }
            pickerDialog.show(getFragmentManager(), "DataPickerDialogFragment");
        }
    }

    @Override
    public void showError(String message) {
        super.showError(message);
        showToast(message);
    }

    protected SubmitWorkOrderPresenter newPresenter() {
        presenter = new SubmitWorkOrderPresenter(this);
        return presenter;
    }

    @Override
    public void onProductsLoaded(List<PackageProductBean> data) {
        // A null result is ignored and keeps the previous list; an empty one disables the service
        // row.
        if (data != null) {
            productList = data;
            if (productList.size() > 0) {
                mRlWorkOrder.setEnabled(true);
                pickerOptions.clear();
                for (int i = 0; i < productList.size(); i++) {
                    PackageProductBean bean = productList.get(i);
                    if (bean.available == 1) {   //仅添加可用的服务
                        pickerOptions.add(bean.productName);
                    }
                }
            } else {
                mRlWorkOrder.setEnabled(false);
            }
        }
    }

    @Override
    public void onSubmitSuccess(BaseMarker data) {
        dismissLoading();
        if(null!=data){
            showToast("提交成功");
            //如果提交成功，需要跳转至服务列表页面，
            Bundle extrBundle = new Bundle();
            extrBundle.putInt("intent_page", 2);
            openActivityWithExtras(MyserivceActivity.class,extrBundle);
            onBackPressed();
        }
    }
}
