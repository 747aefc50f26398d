/*
 * Lets a buyer fill in and save the invoice details for one checkout through InvoicePresenter.
 * initViews reads the checkout code and asks the presenter for the stored detail, which comes back
 * through showDetail and is copied into the views and the three selector fields by
 * fillInvoiceDetail. The save button runs validateAndSave: the normal type builds its parameters
 * from the form, while the VAT special type first uploads any local attachment files through
 * UploadHelper and then submits from the shared invoiceDetail. Both paths show a confirm dialog
 * before anything is sent. Address and VAT qualification choices return from child screens through
 * onActivityResult and are written into invoiceDetail, and a successful save ends in showMarker.
 */
package com.brimebex.buyer.ui.main.order.invoice;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.AppCompatButton;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brimebex.buyer.R;
import com.brimebex.buyer.common.base.BaseActivity;
import com.brimebex.buyer.common.base.BaseMarker;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.model.AddressBean;
import com.brimebex.buyer.model.InvoiceDetailBean;
import com.brimebex.buyer.model.InvoiceVatSpecial;
import com.brimebex.buyer.model.UploadAttachmentBeanV2;
import com.brimebex.buyer.model.UploadPicFileBeanV1;
import com.brimebex.buyer.model.UploadPicFileBeanV2;
import com.brimebex.buyer.ui.listener.SafeClickListener;
import com.brimebex.buyer.ui.listener.UploadCallback;
import com.brimebex.buyer.ui.main.order.AddressListActivity;
import com.brimebex.buyer.util.UploadHelper;
import com.brimebex.buyer.util.ValidationUtils;
import com.brimebex.buyer.widget.callback.DialogButtonCallback;
import com.brimebex.buyer.widget.dialog.AbsNoTitleDialog;
import com.brimebex.buyer.widget.dialog.InvoiceDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements UploadCallback so UploadHelper can report finished uploads back here, and InvoiceView
 * so the presenter can deliver the detail, errors and the save result.
 */
public class InvoiceActivity extends BaseActivity implements  UploadCallback, InvoiceView {

    @BindView(R.id.ly_public_ticket)
    LinearLayout mLyPublicTicket;
    @BindView(R.id.tv_public_ticket)
    TextView mTvPublicTicket;
    @BindView(R.id.ly_exclusive_ticket)
    LinearLayout mLyExclusiveTicket;
    @BindView(R.id.tv_exclusive_ticket)
    TextView mTvExclusiveTicket;
    @BindView(R.id.ly_private)
    LinearLayout mLyPrivate;
    @BindView(R.id.tv_private)
    TextView mTvPrivate;
    @BindView(R.id.ly_company)
    LinearLayout mLyCompany;
    @BindView(R.id.tv_company)
    TextView mTvCompany;
    @BindView(R.id.ly_product_detail)
    LinearLayout mLyProductDetail;
    @BindView(R.id.tv_product_detail)
    TextView mTvProductDetail;
    @BindView(R.id.ly_product_type)
    LinearLayout mLyProductType;
    @BindView(R.id.tv_product_type)
    TextView mTvProductType;
    /**
     * Read once from the launching intent in initViews and sent with the detail request and with
     * every save request; it is null if the extra is missing.
     */
    private String checkoutCode;
    /**
     * String form of the chosen receiving address id. Empty means no address yet, which blocks a
     * VAT save, and when set it is parsed back to an int to preselect the address in the picker.
     */
    private String addressId;
    private AddressBean address;
    /**
     * Kept, with dialogContent, only so the hint dialog opened from tv_hint can show what the last
     * showDetail call passed in.
     */
    private String dialogTitle;
    private String dialogContent;

    @BindView(R.id.ed_user_phone)
    EditText mEdUserPhone;
    @BindView(R.id.ed_user_email)
    EditText mEdUserEmail;
    @BindView(R.id.ly_invoice_user_info)
    LinearLayout mLyInvoiceUserInfo;
    @BindView(R.id.et_company_name)
    EditText mETCompanyName;
    @BindView(R.id.ed_company_code)
    EditText mETCompanyCode;
    @BindView(R.id.ly_invoice_company)
    LinearLayout mLyInvoiceCompany;
    @BindView(R.id.ly_invoice_title)
    LinearLayout mLyInvoiceTitle;
    @BindView(R.id.ly_invoice_info)
    LinearLayout mLyInvoiceInfo;
    @BindView(R.id.tv_invoice_desc)
    TextView mTvInvoiceDesc;
    @BindView(R.id.rl_address)
    RelativeLayout mRlAddress;
    @BindView(R.id.rl_vatspecial)
    RelativeLayout mRlVatSpecial;
    @BindView(R.id.tv_address_hint)
    TextView mTvAddressHint;
    @BindView(R.id.btn_save)
    AppCompatButton mBtnSave;
    @BindView(R.id.tv_address_name)
    TextView mTvAddressName;
    @BindView(R.id.tv_address_phone)
    TextView mTvAddressPhone;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.ly_address_info)
    LinearLayout mLyAddressInfo;
    @BindView(R.id.rl_address_layout)
    RelativeLayout mRlAddressLayout;
    @BindView(R.id.tv_line)
    TextView mTvLine;
    @BindView(R.id.tv_vatsp_hint)
    TextView mTvVatHint;

    /**
     * Set by newPresenter when the base class asks for a presenter; every use below checks it for
     * null.
     */
    private InvoicePresenter invoicePresenter;

    // 1 = normal invoice, 2 = VAT special invoice
    private int invoiceType = 1;
    // 1 = personal, 2 = company
    private int titleType = 1;
    // 1 = product detail, 2 = product type
    private int contentType = 1;
    /**
     * Written in validateAndSave before any check and read again by submitInvoice, which may run
     * later from an upload callback, so it must hold the id for the current invoice type.
     */
    private int invoiceTitleId;

    /**
     * Set only by showDetail with a non-null bean. Address and VAT picks are written back
     * into it, and the VAT submit reads from it rather than from the views.
     */
    private InvoiceDetailBean invoiceDetail;
    /**
     * Rebuilt on every VAT confirm. The ipAddress field is used here as a tag: "tax" marks the
     * taxpayer approval file and "lince" the license. submitWithAttachments sorts the entries by that tag.
     */
    private List<UploadAttachmentBeanV2> attachments = new ArrayList<>();
    /**
     * Held in a field so the confirm callback can dismiss the dialog it belongs to; each save
     * attempt replaces it with a new one.
     */
    private AbsNoTitleDialog confirmDialog;

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to newPresenter so that building the presenter for the base class also fills
        // the invoicePresenter field used throughout.
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invoice;
    }

    @Override
    protected View getStateContainer() {
        return null;
    }

    @Override
    protected void initViews() {
        initTitleBar("填写开票信息");
        setLightStatusBar(true);
        // Checkout code must be read before the detail request below, since that request is keyed
        // by it.
        checkoutCode = getIntent().getStringExtra("KEY_CHECKCODE");

        // The detail arrives later in showDetail; until then invoiceDetail is null and the
        // handlers that read it must not run.
        if (invoicePresenter != null) {
            invoicePresenter.getInvoiceDetail(checkoutCode);
        }
        // validateAndSave runs for each click that SafeClickListener passes on, so saving is
        // driven only from here.
        mBtnSave.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {
                validateAndSave();
            }
        });
    }

    /**
     * Stores the presenter before returning it, so both the base class and this activity hold the
     * same instance.
     */
    protected InvoicePresenter newPresenter() {
        invoicePresenter = new InvoicePresenter(this);
        return invoicePresenter;
    }

    @OnClick({R.id.ly_public_ticket, R.id.ly_exclusive_ticket, R.id.ly_private, R.id.ly_company,
            R.id.ly_product_detail, R.id.ly_product_type, R.id.rl_address, R.id.rl_vatspecial, R.id.tv_hint})
    public void onViewClicked(View view) {
        // Each selector case changes its field and redraws only when the tapped option differs
        // from the current one, so a repeated tap does nothing.
        switch (view.getId()) {
            case R.id.ly_public_ticket:
                if (invoiceType != 1) {
                    invoiceType = 1;
                    setInvoiceTypeView(invoiceType);
                }
                break;
            case R.id.ly_exclusive_ticket:
                if (invoiceType != 2) {
                    invoiceType = 2;
                    setInvoiceTypeView(invoiceType);
                }
                break;
            case R.id.ly_private:
                if (titleType != 1) {
                    titleType = 1;
                    setTitleTypeView(titleType);
                }
                break;
            case R.id.ly_company:
                if (titleType != 2) {
                    titleType = 2;
                    setTitleTypeView(titleType);
                }
                break;
            case R.id.ly_product_detail:
                if (contentType != 1) {
                    contentType = 1;
                    setContentTypeView(contentType);
                }
                break;
            case R.id.ly_product_type:
                if (contentType != 2) {
                    contentType = 2;
                    setContentTypeView(contentType);
                }
                break;
            case R.id.rl_address:
                // Both child screens use request code 200; onActivityResult tells them apart by
                // result code instead (102 for an address, 201 for VAT data). parseInt expects the
                // numeric string written by showAddress or fillInvoiceDetail.
                if (!TextUtils.isEmpty(addressId)) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("KEY_SELECTID", Integer.parseInt(addressId));
                    openActivityForResultWithExtras(AddressListActivity.class, 200, bundle);
                } else {
                    openActivityForResult(AddressListActivity.class, 200);
                }
                break;
            case R.id.rl_vatspecial:
                Bundle bundle = new Bundle();
                // Requires showDetail to have run, because invoiceDetail is read here; an existing
                // qualification is passed along so the VAT screen can show it for editing.
                if (invoiceDetail.vatSpecial != null) {
                    bundle.putSerializable("KEY_VATSPECIAL", invoiceDetail.vatSpecial);
                }
                openActivityForResultWithExtras(VatSpecialActivity.class, 200, bundle);
                break;
            case R.id.tv_hint:
                // Title and content come from the last showDetail call and are null until
                // it arrives.
                InvoiceDialog dialog = new InvoiceDialog().newInstance(dialogTitle, dialogContent);
                dialog.showDialog(getSupportFragmentManager());
                dialog.setCallback(new InvoiceDialog.InvoiceCallback() {
                    @Override
                    public void onConfirmed() {

                    }
                });
                break;
        }
    }

    private void fillInvoiceDetail() {
        // invoiceType and invoiceContent must be numeric strings, for example "2" selects the VAT
        // layout. An empty type falls back to 1, so a detail with type "" shows the personal title
        // and hides the company fields.
        invoiceType = Integer.parseInt(invoiceDetail.invoiceType);
        setInvoiceTypeView(invoiceType);
        if(invoiceDetail.type.equals("")){
            titleType = 1;
        }else {
            titleType = Integer.parseInt(invoiceDetail.type);
        }
        setTitleTypeView(titleType);
        // Company fields are only written when the stored values are non-empty, so blank server
        // values leave whatever the fields already hold.
        if (invoiceDetail.company != null) {
            if (!TextUtils.isEmpty(invoiceDetail.company.organizationName)) {
                mETCompanyName.setText(invoiceDetail.company.organizationName);
            }
            if (!TextUtils.isEmpty(invoiceDetail.company.registrationNumber)) {
                mETCompanyCode.setText(invoiceDetail.company.registrationNumber);
            }
        }
        contentType = Integer.parseInt(invoiceDetail.invoiceContent);
        setContentTypeView(contentType);
        if (!TextUtils.isEmpty(invoiceDetail.receiveEmail)) {
            mEdUserEmail.setText(invoiceDetail.receiveEmail);
        }
        if (!TextUtils.isEmpty(invoiceDetail.receiveTelephone)) {
            mEdUserPhone.setText(invoiceDetail.receiveTelephone);
        }
        // A qualification counts as added only when its organizationName is non-empty;
        // validateAndSave applies the same test before a VAT save.
        if (invoiceDetail.vatSpecial != null && !TextUtils.isEmpty(invoiceDetail.vatSpecial.organizationName)) {
            mTvInvoiceDesc.setText("已添加");
            mTvInvoiceDesc.setTextColor(getResources().getColor(R.color.text_color_666666));
        }
        // The address block is shown only when the server already has an address id, and
        // receiveAddress is then read for name, phone and detail text.
        if(!TextUtils.isEmpty(invoiceDetail.addressId)){
            mRlAddress.setVisibility(View.VISIBLE);
            mRlAddressLayout.setVisibility(View.VISIBLE);
            mTvLine.setVisibility(View.VISIBLE);
            mTvAddressName.setText(invoiceDetail.receiveAddress.name);
            mTvAddressPhone.setText(invoiceDetail.receiveAddress.phone);
            mTvAddress.setText(invoiceDetail.receiveAddress.detailAddress);
            // Keeps addressId in step with the shown address, since validateAndSave and the address
            // picker both rely on it.
            addressId = invoiceDetail.addressId;
            mTvAddressHint.setText(null);
        }

    }

    /**
     * Shows a newly picked address the same way fillInvoiceDetail shows a stored one; a null
     * address leaves the views and addressId unchanged.
     */
    private void showAddress(AddressBean address) {
        if(address != null){
            mRlAddress.setVisibility(View.VISIBLE);
            mRlAddressLayout.setVisibility(View.VISIBLE);
            mTvLine.setVisibility(View.VISIBLE);
            mTvAddressHint.setText(null);
            mTvAddressName.setText(address.name);
            mTvAddressPhone.setText(address.phone);
            mTvAddress.setText(address.detailAddress);
            // Turns the numeric id into a string, for example 15 becomes "15", which the address
            // picker case later parses back to 15.
            addressId = address.addressId + "";
        }
    }
    /**
     * Branches on invoiceType: 2 checks the address and qualification and then uploads or submits
     * from invoiceDetail, any other value validates the form fields and saves them directly.
     */
    private void validateAndSave(){
        if(invoiceType == 2){
            // Falls back to 0 when there is no qualification, though the checks below stop the
            // save in that case.
            invoiceTitleId = invoiceDetail.vatSpecial == null? 0: invoiceDetail.vatSpecial.invoiceTitleId;
            // The address is checked before the qualification, so only the first missing item is
            // reported in a toast.
            if(TextUtils.isEmpty(addressId)){
                showToast("请添加收票人地址！");
                return;
            }
            if(invoiceDetail.vatSpecial == null || TextUtils.isEmpty(invoiceDetail.vatSpecial.organizationName)){
                showToast("请添加增票资质！");
                return;
            }
            // The right button only cancels; all attachment handling and submission happens inside
            // the left button's callback.
            confirmDialog = AbsNoTitleDialog.newInstance().setTitle("请确认开票信息正确")
                    .setRightButton("取消",null)
                    .setLeftButton("确认", new DialogButtonCallback() {
                        @Override
                        public void onDialogButton(DialogFragment dialog, int which) {
                            confirmDialog.dismiss();
                            // Cleared on every confirm so that pressing save again does not add
                            // the same attachments twice.
                            attachments.clear();
                            List<String> paths = new ArrayList<>();
                            // A file path containing "http" is treated as already on the server
                            // and copied straight into attachments with its id; any other path is
                            // a local file queued for upload. Example: a remote tax file and a
                            // local license give one attachments entry and one queued path.
                            if(!invoiceDetail.vatSpecial.taxpayerApprovalAttachment.getFilePath().contains("http")){
                                paths.add(invoiceDetail.vatSpecial.taxpayerApprovalAttachment.getFilePath());
                            }else {
                                UploadAttachmentBeanV2 attachment = new UploadAttachmentBeanV2();
                                attachment.ipAddress = "tax";
                                attachment.fileName = invoiceDetail.vatSpecial.taxpayerApprovalAttachment.getFilename();
                                attachment.filePath = invoiceDetail.vatSpecial.taxpayerApprovalAttachment.getFilePath();
                                attachment.oriName = invoiceDetail.vatSpecial.taxpayerApprovalAttachment.getOriFilename();
                                attachment.attachmentId = invoiceDetail.vatSpecial.taxpayerApprovalAttachment.attachmentId;
                                attachments.add(attachment);
                            }
                            if(!invoiceDetail.vatSpecial.licenseAttachment.getFilePath().contains("http")){
                                paths.add(invoiceDetail.vatSpecial.licenseAttachment.getFilePath());
                            }else {
                                UploadAttachmentBeanV2 attachment = new UploadAttachmentBeanV2();
                                attachment.ipAddress = "lince";
                                attachment.fileName = invoiceDetail.vatSpecial.licenseAttachment.getFilename();
                                attachment.filePath = invoiceDetail.vatSpecial.licenseAttachment.getFilePath();
                                attachment.oriName = invoiceDetail.vatSpecial.licenseAttachment.getOriFilename();
                                attachment.attachmentId = invoiceDetail.vatSpecial.licenseAttachment.attachmentId;
                                attachments.add(attachment);
                            }
                            // Local files get oriName from File.getName, the key
                            // onAttachmentsUploaded later matches on. With two queued paths the
                            // first, the taxpayer file, is tagged "tax" and the second "lince";
                            // with one queued path it is tagged "lince".
                            for (int i = 0; i < paths.size(); i++) {
                                UploadAttachmentBeanV2 attachment = new UploadAttachmentBeanV2();
                                attachment.filePath = paths.get(i);
                                attachment.oriName = new File(paths.get(i)).getName();
                                if(paths.size() == 2){
                                    if(i == 0){
                                        attachment.ipAddress = "tax";
                                    }else {
                                        attachment.ipAddress = "lince";
                                    }
                                }else {
                                    attachment.ipAddress = "lince";
                                }
                                attachments.add(attachment);
                            }
                            // When both files are already on the server, no upload runs and the
                            // invoice is submitted right away. Otherwise submitWithAttachments runs later from
                            // onPicsUploaded.
                            if(paths.size() > 0){
                                //先上传图片
                                UploadHelper.getInstance()
                                        .setUploadType(1)
                                        .setContext(InvoiceActivity.this)
                                        .setUseCrm(false)
                                        .setListener(InvoiceActivity.this)
                                        .uploadFiles(paths);
                            }else {
                                submitWithAttachments();
                            }
                        }
                    });
            confirmDialog.showDialog(getSupportFragmentManager());
        }else {
            // Normal invoice branch: parameters are collected while validating, and each failed
            // check shows a toast and returns before any dialog appears.
            final HashMap<String, Object> params = new HashMap<>();
            String phone = mEdUserPhone.getText().toString().trim();
            if(TextUtils.isEmpty(phone)){
                showToast("请填写收票人电话！");
                return;
            }else if(!ValidationUtils.isValidPhone(phone)){
                showToast("请填写正确的收票人电话！");
                return;
            }else {
                params.put("receiveTelephone", phone);
            }
            String email = mEdUserEmail.getText().toString().trim();
            // Email is optional: an empty value passes and no receiveEmail key is added.
            if(TextUtils.isEmpty(email)){

            }else  if(!ValidationUtils.isEmail(email)){
                showToast("请输入正确的邮箱地址！");
                return;
            }else {
                params.put("receiveEmail", email);
            }
            // Starts with the personal title id, which requires invoiceDetail.personal to be
            // present, and is replaced by the company id when the company title is selected.
            invoiceTitleId = invoiceDetail.personal.invoiceTitleId;
            if(titleType == 2){
                String companyName = mETCompanyName.getText().toString().trim();
                if(TextUtils.isEmpty(companyName)){
                    showToast("请填写单位名称！");
                    return;
                }else {
                    params.put("organizationName", companyName);
                }
                String companyCode = mETCompanyCode.getText().toString().trim();
                if(TextUtils.isEmpty(companyCode)){
                    showToast("请填写纳税人识别号！");
                    return;
                }else if(!ValidationUtils.isValidTaxNumber(companyCode)){
                    showToast("请填写正确的纳税人识别号");
                    return;
                }else {
                    params.put("registrationNumber", companyCode);
                }
                invoiceTitleId = invoiceDetail.company.invoiceTitleId;
            }
            // params is final so the dialog callback can send it; its values are fixed when save
            // is pressed, so edits made while the dialog is open are not included.
            params.put("checkoutCode", checkoutCode);
            params.put("invoiceTitleId", invoiceTitleId);
            params.put("invoiceContent", contentType);
            params.put("type", titleType);
            params.put("invoiceType", invoiceType);
            confirmDialog = AbsNoTitleDialog.newInstance().setTitle("请确认开票信息正确")
                    .setRightButton("取消",null)
                    .setLeftButton("确认", new DialogButtonCallback() {
                        @Override
                        public void onDialogButton(DialogFragment dialog, int which) {
                            confirmDialog.dismiss();
                            if (invoicePresenter != null) {
                                invoicePresenter.saveInvoice(params);
                                showLoading();
                            }
                        }
                    });
            confirmDialog.showDialog(getSupportFragmentManager());
        }
    }
    /**
     * Takes only the first element of the reported list and finds the attachments entry whose
     * oriName matches it, then copies in the server path, name and id. The same values are written
     * into the matching file of invoiceDetail.vatSpecial by tag, so the detail holds the server
     * values afterwards.
     */
    @Override
    public void onAttachmentsUploaded(List<UploadAttachmentBeanV2> attachmentV2) {
        UploadAttachmentBeanV2 attachmentBeanV2 = attachmentV2.get(0);
        for (int j = 0; j < attachments.size(); j++) {
            UploadAttachmentBeanV2  bean = attachments.get(j);
            if(bean.oriName.equals(attachmentBeanV2.oriName)){
                attachments.get(j).filePath = attachmentBeanV2.filePath;
                attachments.get(j).oriName =  attachmentBeanV2.oriName;
                attachments.get(j).fileName = attachmentBeanV2.fileName;
                attachments.get(j).attachmentId = attachmentBeanV2.attachmentId;
                if(bean.ipAddress.equals("tax")){
                    invoiceDetail.vatSpecial.taxpayerApprovalAttachment.setFilename(attachmentBeanV2.fileName);
                    invoiceDetail.vatSpecial.taxpayerApprovalAttachment.setFilePath(attachmentBeanV2.filePath);
                    invoiceDetail.vatSpecial.taxpayerApprovalAttachment.setOriFilename(attachmentBeanV2.oriName);
                    invoiceDetail.vatSpecial.taxpayerApprovalAttachment.attachmentId = attachmentBeanV2.attachmentId;
                }else {
                    invoiceDetail.vatSpecial.licenseAttachment.setFilename(attachmentBeanV2.fileName);
                    invoiceDetail.vatSpecial.licenseAttachment.setFilePath(attachmentBeanV2.filePath);
                    invoiceDetail.vatSpecial.licenseAttachment.setOriFilename(attachmentBeanV2.oriName);
                    invoiceDetail.vatSpecial.licenseAttachment.attachmentId = attachmentBeanV2.attachmentId;
                }
            }
        }
    }

    /**
     * Folds attachments into one taxpayer and one license bean by tag; any tag other than "tax"
     * goes to the license bean. Nothing is submitted when attachments is empty.
     */
    public void submitWithAttachments() {
        if(attachments.size() > 0){
            UploadPicFileBeanV1  taxAttachment = new UploadPicFileBeanV1();
            UploadPicFileBeanV1 licenseAttachment = new UploadPicFileBeanV1();
            for (int i = 0; i < attachments.size(); i++) {
                UploadAttachmentBeanV2 attachment = attachments.get(i);
                if(attachment.ipAddress.equals("tax")){
                    taxAttachment.attachmentId = attachment.attachmentId;
                    taxAttachment.oriFilename = attachment.oriName;
                    taxAttachment.filename = attachment.fileName;
                }else {
                    licenseAttachment.attachmentId = attachment.attachmentId;
                    licenseAttachment.oriFilename = attachment.oriName;
                    licenseAttachment.filename = attachment.fileName;
                }
            }
            submitInvoice(taxAttachment,licenseAttachment);
        }
    }

    /**
     * The reported list is not read; submission relies on onAttachmentsUploaded having already
     * updated the attachments entries.
     */
    @Override
    public void onPicsUploaded(List<UploadPicFileBeanV2> uploadPicFileBeanVos) {
        submitWithAttachments();
    }


    /**
     * VAT submit: the qualification fields come from invoiceDetail.vatSpecial and the receiver
     * fields from invoiceDetail.receiveAddress, not from the views, which is why onActivityResult
     * writes picks back into invoiceDetail. invoiceTitleId is the value set in validateAndSave.
     */
    private void submitInvoice(@Nullable UploadPicFileBeanV1 taxPleaseUuid,
                               UploadPicFileBeanV1 licenseUuid) {
        final HashMap<String, Object> params = new HashMap<>();
        params.put("checkoutCode", checkoutCode);
        params.put("invoiceTitleId", invoiceTitleId);
        params.put("invoiceContent", contentType);
        params.put("invoiceType", invoiceType);
        params.put("organizationName", invoiceDetail.vatSpecial.organizationName);
        params.put("registrationDate", invoiceDetail.vatSpecial.registrationDate);
        params.put("registrationDate", invoiceDetail.vatSpecial.registrationDate);

        params.put("registrationNumber", invoiceDetail.vatSpecial.registrationNumber);
        params.put("registrationAddress", invoiceDetail.vatSpecial.registrationAddress);
        params.put("registrationPhone", invoiceDetail.vatSpecial.registrationPhone);
        params.put("registrationBank", invoiceDetail.vatSpecial.registrationBank);
        params.put("registrationAccount", invoiceDetail.vatSpecial.registrationAccount);
        params.put("addressId", addressId);
        params.put("receiveTelephone", invoiceDetail.receiveAddress.phone);
        params.put("receiveName", invoiceDetail.receiveAddress.name);
        params.put("receiveProvince", invoiceDetail.receiveAddress.province);
        params.put("receiveCity", invoiceDetail.receiveAddress.city);
        params.put("receiveDistrict", invoiceDetail.receiveAddress.district);
        params.put("receiveAddress", invoiceDetail.receiveAddress.address);
        params.put("taxPayerApprovalAttachment", taxPleaseUuid);
        params.put("licenseAttachment", licenseUuid);
        // Loading is shown only once a request has been sent; showError or showMarker dismisses
        // it.
        if (invoicePresenter != null) {
            invoicePresenter.saveInvoice(params);
            showLoading();
        }
    }


    /**
     * Swaps the highlighted background and text colour between the two type buttons. Type 1 shows
     * the title and contact sections and hides the VAT, address and hint views; type 2 does the
     * reverse. Other values change nothing.
     */
    private void setInvoiceTypeView(int invoiceType) {
        switch (invoiceType) {
            case 1:
                mLyPublicTicket.setBackgroundResource(R.drawable.bg_btn_invoice_select);
                mTvPublicTicket.setTextColor(getResources().getColor(R.color.text_color_c99a8f));
                mLyExclusiveTicket.setBackgroundResource(R.drawable.bg_btn_invoice);
                mTvExclusiveTicket.setTextColor(getResources().getColor(R.color.text_color_4D4D4D));
                mLyInvoiceTitle.setVisibility(View.VISIBLE);
                mLyInvoiceUserInfo.setVisibility(View.VISIBLE);
                mRlVatSpecial.setVisibility(View.GONE);
                mLyAddressInfo.setVisibility(View.GONE);
                mTvVatHint.setVisibility(View.GONE);
                break;
            case 2:
                mLyPublicTicket.setBackgroundResource(R.drawable.bg_btn_invoice);
                mTvPublicTicket.setTextColor(getResources().getColor(R.color.text_color_4D4D4D));
                mLyExclusiveTicket.setBackgroundResource(R.drawable.bg_btn_invoice_select);
                mTvExclusiveTicket.setTextColor(getResources().getColor(R.color.text_color_c99a8f));
                mLyInvoiceTitle.setVisibility(View.GONE);
                mLyInvoiceUserInfo.setVisibility(View.GONE);
                mRlVatSpecial.setVisibility(View.VISIBLE);
                mLyAddressInfo.setVisibility(View.VISIBLE);
                mTvVatHint.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Company name and tax number fields are visible only for the company title; the personal
     * title hides them but keeps their text.
     */
    private void setTitleTypeView(int titleType) {
        //抬头类型：1个人，2公司
        switch (titleType) {
            case 1:
                mLyPrivate.setBackgroundResource(R.drawable.bg_btn_invoice_select);
                mTvPrivate.setTextColor(getResources().getColor(R.color.text_color_c99a8f));
                mLyCompany.setBackgroundResource(R.drawable.bg_btn_invoice);
                mTvCompany.setTextColor(getResources().getColor(R.color.text_color_4D4D4D));
                mLyInvoiceCompany.setVisibility(View.GONE);
                break;
            case 2:
                mLyCompany.setBackgroundResource(R.drawable.bg_btn_invoice_select);
                mTvCompany.setTextColor(getResources().getColor(R.color.text_color_c99a8f));
                mLyPrivate.setBackgroundResource(R.drawable.bg_btn_invoice);
                mTvPrivate.setTextColor(getResources().getColor(R.color.text_color_4D4D4D));
                mLyInvoiceCompany.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Only the highlight changes here; content type does not show or hide any section.
     */
    private void setContentTypeView(int contentType) {
        switch (contentType) {
            case 1:
                mLyProductDetail.setBackgroundResource(R.drawable.bg_btn_invoice_select);
                mTvProductDetail.setTextColor(getResources().getColor(R.color.text_color_c99a8f));
                mLyProductType.setBackgroundResource(R.drawable.bg_btn_invoice);
                mTvProductType.setTextColor(getResources().getColor(R.color.text_color_4D4D4D));
                break;
            case 2:
                mLyProductDetail.setBackgroundResource(R.drawable.bg_btn_invoice);
                mTvProductDetail.setTextColor(getResources().getColor(R.color.text_color_4D4D4D));
                mLyProductType.setBackgroundResource(R.drawable.bg_btn_invoice_select);
                mTvProductType.setTextColor(getResources().getColor(R.color.text_color_c99a8f));
                break;


        }
    }

    /**
     * A null bean is ignored, so the previous detail, dialog text and views stay as they were.
     */
    @Override
    public void showDetail(InvoiceDetailBean bean, String dialogTitle, String dialogContent) {
        if(bean != null){
            this.invoiceDetail = bean;
            this.dialogTitle = dialogTitle;
            this.dialogContent = dialogContent;
            fillInvoiceDetail();
        }
    }

    /**
     * Ends any loading started by a save and shows the presenter's message; the form stays open
     * for another attempt.
     */
    @Override
    public void showError(String message) {
        dismissLoading();
        showToast(message);
    }


    /**
     * The marker is not read; result code 202 tells the caller a save succeeded before the screen
     * closes.
     */
    @Override
    public void showMarker(BaseMarker baseMarker) {
        dismissLoading();
        setResult(202);
        showToastAndFinish("保存成功");
    }

    /**
     * Result code 102 carries an address and 201 a VAT qualification; data is read without a null
     * check when either code matches, and invoiceDetail must already be set.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == 102){
            address = (AddressBean) data.getSerializableExtra("KEY_ADDRESS");
            if(address != null){
                invoiceDetail.receiveAddress = address;
                showAddress(address);
            }
        }
        // Unlike fillInvoiceDetail, any returned qualification marks the row as added without
        // checking its organizationName.
        if(resultCode == 201){
            InvoiceVatSpecial vatSpecial = (InvoiceVatSpecial) data.getSerializableExtra("KEY_VATSPECIAL");
            if(vatSpecial != null){
                invoiceDetail.vatSpecial = vatSpecial;
                mTvInvoiceDesc.setText("已添加");
                mTvInvoiceDesc.setTextColor(getResources().getColor(R.color.text_color_666666));
            }
        }
    }
    /**
     * The default back action is not run: the screen finishes only when the confirm button of this
     * dialog is pressed.
     */
    @Override
    public void onBackPressed() {
        AbsNoTitleDialog.newInstance().setTitle("编辑的信息还未保存\n确认返回吗？")
                .setRightButton("取消",null)
                .setLeftButton("确认", new DialogButtonCallback() {
                    @Override
                    public void onDialogButton(DialogFragment dialog, int which) {
                        finish();
                    }
                }).showDialog(getSupportFragmentManager());
    }
}
