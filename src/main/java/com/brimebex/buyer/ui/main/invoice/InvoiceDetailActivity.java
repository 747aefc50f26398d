/*
 * Shows the detail of one invoice request whose id arrives as the "KEY_INVOICE_ID" intent extra.
 * initViews asks the presenter to load it, and the presenter hands the bean back through
 * showDetail, which stores it and calls bindDetail. bindDetail picks one of two layouts from
 * invoiceDetail.invoiceDetail.invoiceType. Type "2" fills the private sections: a collapsible
 * qualification block, the receiver's address and per-invoice logistics rows. Any other type fills
 * the public sections: contact phone and email, the registration number, per-invoice attachment
 * lists and the send-email button. Every attachment open goes through one shared PermissionHelper
 * before FileDisplayActivity opens the file, and a confirmed email address goes back to the
 * presenter, which replies through showEmailResult.
 */
package com.brimebex.buyer.ui.main.invoice;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brimebex.buyer.R;
import com.brimebex.buyer.util.PermissionHelper;
import com.brimebex.buyer.common.base.BaseActivity;
import com.brimebex.buyer.common.base.BaseMarker;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.model.InstantDetailBean;
import com.brimebex.buyer.model.OrderInvoiceDetailBean;
import com.brimebex.buyer.model.PictureBean;
import com.brimebex.buyer.ui.fileopen.FileDisplayActivity;
import com.brimebex.buyer.ui.listener.SafeClickListener;
import com.brimebex.buyer.ui.main.LogisticWebActivity;
import com.brimebex.buyer.widget.dialog.InvoiceEmailDialog;

/**
 * @描述 开票详情
 */
public class InvoiceDetailActivity extends BaseActivity implements InvoiceDetailView {

    /**
     * Assigned in createPresenter. initViews and the email dialog callback both read it, and both
     * check it for null first.
     */
    private InvoiceDetailPresenter invoicePresenter;

    @BindView(R.id.tv_fee)
        //开票费用
    TextView mTvFee;
    @BindView(R.id.tv_create_date)
        //申请时间
    TextView mTvCreateDate;
    @BindView(R.id.tv_order_id)
        //订单编号
    TextView mTvOrderId;
    @BindView(R.id.ly_contact)
        //公开内容联系方式
    LinearLayout mLyPublicContact;

    @BindView(R.id.ly_contact_private)
        //隐私内容联系方式
    LinearLayout mLyContactPrivate;

    @BindView(R.id.tv_contact_phone)
        //联系电话
    TextView mTvContactPhone;
    @BindView(R.id.tv_contact_email)
        //电子邮箱
    TextView mTvContactEmail;

    @BindView(R.id.ly_invoice_public)
        //公开内容
    LinearLayout mLyInvoicePublic;
    @BindView(R.id.tv_invoice_title)
        //发票抬头
    TextView mTvInvoiceTitle;
    @BindView(R.id.tv_invoice_type)
        //发票类型
    TextView mTvInvoiceType;
    @BindView(R.id.tv_invoice_content)
        //发票内容
    TextView mTvInvoiceContent;
    @BindView(R.id.tv_invoice_number)
        //发票代码
    TextView mTvInvoiceNumber;
    @BindView(R.id.fl_invoice_code)
        //发票代码
    FrameLayout mFlInvoiceCode;

    @BindView(R.id.ly_invoice_private)
        //私密内容
    LinearLayout mLyInvoicePrivate;
    @BindView(R.id.tv_invoice_title_private)
        //发票抬头
    TextView mTvInvoiceTitlePrivate;

    @BindView(R.id.tv_invoice_type_private)
        //发票类型
    TextView mTvInvoiceTypePrivate;
    @BindView(R.id.tv_invoice_content_private)
        //发票内容
    TextView mTvInvoiceContentPrivate;
    @BindView(R.id.tv_invoice_number_private)
        //注册编号
    TextView mTvRegisterNumber;

    @BindView(R.id.tv_company_name)
        //单位名称
    TextView mTvCompanyName;
    @BindView(R.id.tv_company_address)
        //注册地址
    TextView mTvCompanyAddress;
    @BindView(R.id.tv_company_phone)
        //注册电话
    TextView mTvCompanyPhone;
    @BindView(R.id.tv_registration_date)
        //注册日期
    TextView mTvRegisterDate;
    @BindView(R.id.tv_register_bank)
        //注册银行
    TextView mTvRegisterBank;
    @BindView(R.id.tv_register_bankid)
        //银行账号
    TextView mTvRegisterBankId;
    @BindView(R.id.tv_taxpayer)
        //一般纳税人认证证明
    TextView mTvTaxpayer;
    @BindView(R.id.tv_license)
        //营业执照
    TextView mTvLicense;

    @BindView(R.id.tv_receive_name)
        //收件人姓名
    TextView mTvReceiveName;
    @BindView(R.id.tv_receive_phone)
        //联系电话
    TextView mTvReceivePhone;
    @BindView(R.id.tv_receive_address)
        //收件地址
    TextView mTvReceiveAddress;

    @BindView(R.id.ly_invoice_info)
        //公司资质信息
    LinearLayout mLyInvoiceInfo;

    @BindView(R.id.ly_invoice_attach)
        //发票附件
    LinearLayout mLyInvoiceAttach;
    @BindView(R.id.tv_invoice_qualification)
        //发票资质信息
    TextView mTvInvoiceQualification;

    @BindView(R.id.tv_invoice_count)
        //开票数目
    TextView mTvInvoiceCount;
    @BindView(R.id.ly_content_public)
        //公开内容
    LinearLayout mLyContentPublic;
    @BindView(R.id.ly_content_private)
        //私有内容
    LinearLayout mLyContentPrivate;

    @BindView(R.id.rl_contact_email)
        //电子邮箱
    RelativeLayout mRlContactEmail;
    @BindView(R.id.btn_send_email)
        //发送至邮箱
    RelativeLayout mRlSendEmail;
    @BindView(R.id.rl_audit_failure)
        //审核状态+原因
    LinearLayout mRlauditFailure;
    @BindView(R.id.tv_audit_name_failure)
        //审核状态
    TextView mTvAuditFailure;
    @BindView(R.id.tv_audit_remark)
        //原因
    TextView mTvAuditReamrk;

    /**
     * Header audit frame. bindDetail makes it visible only when auditStatus is not "2".
     */
    @BindView(R.id.fl_head_audit)
    FrameLayout mFlHeadAudit;

    @BindView(R.id.tv_audit_name)
        //审核状态
    TextView mTvAuditName;

    /**
     * Stays in its layout state unless bindDetail finds a non-empty audit date in an auditStatus
     * "2" case.
     */
    @BindView(R.id.fl_audit_date)
    FrameLayout mFlAuditDate;

    @BindView(R.id.tv_audit_date)
        //审核日期
    TextView mTvAuditDate;

    /**
     * Set only by showDetail, and only with a non-null bean. bindDetail and the send-email click
     * read it without a null check, so both rely on a detail having arrived first.
     */
    private OrderInvoiceDetailBean invoiceDetail;
    /**
     * Holds only the dialog from the most recent send-email click, so that onDestroy can dismiss
     * it.
     */
    private InvoiceEmailDialog emailDialog;
    /**
     * Starts true to match what bindDetail sets up: the info block visible, the "收起" label and the
     * close icon. The toggle listener flips it after each click.
     */
    private boolean invoiceInfoExpanded = true;
    /**
     * Read from the intent in initViews and 0 when the extra is missing. The same id is reused for
     * the email request and the fee list screen.
     */
    private int invoiceId;
    /**
     * One helper is shared by every attachment button. Each click replaces its listener before
     * requesting permission, so the callback opens whichever file was clicked last.
     */
    private PermissionHelper attachmentOpener;

    @Override
    protected void initViews() {
        initTitleBar("详情");
        setLightStatusBar(true);
        invoiceId = getIntent().getIntExtra("KEY_INVOICE_ID", 0);
        // The detail is requested only if createPresenter has already assigned the presenter. The
        // result comes back asynchronously or synchronously through showDetail.
        if (invoicePresenter != null) {
            invoicePresenter.loadDetail(invoiceId);
        }
        // The helper is only dereferenced inside click listeners, so creating it after loadDetail
        // still leaves it ready before any attachment can be tapped.
        attachmentOpener = new PermissionHelper();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invoice_detail;
    }

    @Override
    protected View getStateContainer() {
        return null;
    }

    @Override
    protected BasePresenter createPresenter() {
        invoicePresenter = new InvoiceDetailPresenter(this);
        return invoicePresenter;
    }

    /**
     * Copies invoiceDetail into the bound views and requires that field to be non-null. Both
     * branches first set the audit header, fee, application date and order code the same way, then
     * fill their own sections.
     */
    private void bindDetail() {
        // Type "2" takes the private layout. Any other value, including a type that differs only
        // in case or spacing, takes the public layout in the else branch.
        if (invoiceDetail.invoiceDetail.invoiceType.equals("2")) {
            // Audit status "2" shows the failure panel with the status name in both the header and
            // the panel, plus the remark. The audit date row appears only if a date is present.
            if (invoiceDetail.auditStatus.equals("2")) {
                mRlauditFailure.setVisibility(View.VISIBLE);
                mTvAuditName.setTextColor(getResources().getColor(R.color.text_color_FB4646));
                mTvAuditName.setText(invoiceDetail.auditStatusName);
                mTvAuditFailure.setText(invoiceDetail.auditStatusName);
                mTvAuditReamrk.setText(invoiceDetail.auditRemark);
                if (!TextUtils.isEmpty(invoiceDetail.auditDate)){
                    mFlAuditDate.setVisibility(View.VISIBLE);
                    mTvAuditDate.setText(invoiceDetail.auditDate);
                }
            } else {
                // For any other status the header frame is shown and the failure panel hidden. A
                // blank status name leaves the header text and colour as the layout defines them.
                mFlHeadAudit.setVisibility(View.VISIBLE);
                mRlauditFailure.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(invoiceDetail.auditStatusName)) {
                    mTvAuditName.setTextColor(getResources().getColor(R.color.text_color_c99a8f));
                    mTvAuditName.setText(invoiceDetail.auditStatusName);
                }
            }
            // The fee is prefixed with the yuan sign, so "12.50" becomes "¥12.50". An empty fee,
            // date or order code leaves the view's existing text.
            if (!TextUtils.isEmpty(invoiceDetail.invoiceFee)) {
                mTvFee.setText("¥" + invoiceDetail.invoiceFee);
            }
            if (!TextUtils.isEmpty(invoiceDetail.createDate)) {
                mTvCreateDate.setText(invoiceDetail.createDate);
            }
            if (!TextUtils.isEmpty(invoiceDetail.orderCode)) {
                mTvOrderId.setText(invoiceDetail.orderCode);
            }
            // In the private case the public contact block is hidden and the private invoice block
            // is shown.
            mLyPublicContact.setVisibility(View.GONE);
            mLyInvoicePrivate.setVisibility(View.VISIBLE);
            mTvInvoiceTitlePrivate.setText(invoiceDetail.invoiceDetail.invoiceTitle);
            mTvInvoiceTypePrivate.setText(invoiceDetail.invoiceDetail.invoiceTypeName);
            mTvInvoiceContentPrivate.setText(invoiceDetail.invoiceDetail.invoiceContentName);
            // The label and icon are set to the expanded state because mLyInvoiceInfo is made
            // visible a few lines below.
            mTvInvoiceQualification.setText("收起");
            mTvInvoiceQualification.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ico_invoice_close, 0);
            // Each click hides or shows mLyInvoiceInfo, swaps the label and icon, then flips the
            // flag. Starting from true, the first click hides the block and shows "展开". The second
            // click restores "收起".
            mTvInvoiceQualification.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (invoiceInfoExpanded) {
                        mLyInvoiceInfo.setVisibility(View.GONE);
                        mTvInvoiceQualification.setText("展开");
                        mTvInvoiceQualification.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ico_invoice_open, 0);
                    } else {
                        mLyInvoiceInfo.setVisibility(View.VISIBLE);
                        mTvInvoiceQualification.setText("收起");
                        mTvInvoiceQualification.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ico_invoice_close, 0);
                    }
                    invoiceInfoExpanded = !invoiceInfoExpanded;
                }
            });
            mLyInvoiceInfo.setVisibility(View.VISIBLE);
            // Registration fields come straight from qualificationDetail. mTvRegisterNumber is the
            // view bound to tv_invoice_number_private.
            mTvRegisterDate.setText(invoiceDetail.qualificationDetail.registrationDate);
            mTvRegisterNumber.setText(invoiceDetail.qualificationDetail.registrationNumber);
            mTvCompanyName.setText(invoiceDetail.qualificationDetail.organizationName);
            mTvCompanyAddress.setText(invoiceDetail.qualificationDetail.registrationAddress);
            mTvCompanyPhone.setText(invoiceDetail.qualificationDetail.registrationPhone);
            mTvRegisterBank.setText(invoiceDetail.qualificationDetail.registrationBank);
            mTvRegisterBankId.setText(invoiceDetail.qualificationDetail.registrationAccount);
            // The attachment bean is stored as the view's tag and read back on click. The listener
            // therefore opens whatever is tagged at click time, using its file path and its
            // original filename as the display name.
            mTvTaxpayer.setTag(invoiceDetail.qualificationDetail.taxpayerApprovalAttachment);
            mTvTaxpayer.setOnClickListener(new SafeClickListener() {
                @Override
                protected void onSafeClick(View v) {
                    final PictureBean attachment = (PictureBean) v.getTag();
                    // The callback is installed before the permission request so that the helper
                    // has something to call when it reports back.
                    attachmentOpener.setListener(new PermissionHelper.PermissionCallback() {
                        @Override
                        public void onResult(boolean result) {
                            FileDisplayActivity.openFile(InvoiceDetailActivity.this, attachment.getFilePath(), attachment.getOriFilename());
                        }
                    });
                    attachmentOpener.requestStoragePermission(InvoiceDetailActivity.this);
                }
            });
            // The business licence attachment follows the same tag, permission and open flow as
            // the taxpayer attachment above.
            mTvLicense.setTag(invoiceDetail.qualificationDetail.licenseAttachment);
            mTvLicense.setOnClickListener(new SafeClickListener() {
                @Override
                protected void onSafeClick(View v) {
                    final PictureBean attachment = (PictureBean) v.getTag();
                    attachmentOpener.setListener(new PermissionHelper.PermissionCallback() {
                        @Override
                        public void onResult(boolean result) {
                            FileDisplayActivity.openFile(InvoiceDetailActivity.this, attachment.getFilePath(), attachment.getOriFilename());
                        }
                    });
                    attachmentOpener.requestStoragePermission(InvoiceDetailActivity.this);
                }
            });
            mLyContactPrivate.setVisibility(View.VISIBLE);
            mTvReceiveName.setText(invoiceDetail.receiveDetail.receiveName);
            mTvReceivePhone.setText(invoiceDetail.receiveDetail.receiveTelephone);
            // The address parts are joined with no separators. A province "A", city "B", district
            // "C" and address "D" give "ABCD".
            String address = invoiceDetail.receiveDetail.receiveProvince
                    + invoiceDetail.receiveDetail.receiveCity
                    + invoiceDetail.receiveDetail.receiveDistrict
                    + invoiceDetail.receiveDetail.receiveAddress;
            mTvReceiveAddress.setText(address);
            // Rows are built only for a non-null, non-empty list. With 3 items the count text
            // reads "本次成功开票共3张".
            if (invoiceDetail.instantDetail != null && invoiceDetail.instantDetail.size() > 0) {
                mLyInvoiceAttach.setVisibility(View.VISIBLE);
                mTvInvoiceCount.setText("本次成功开票共" + invoiceDetail.instantDetail.size() + "张");
                // Clearing the container first keeps a repeated bind from stacking a second set of
                // rows.
                mLyContentPrivate.removeAllViews();
                for (int i = 0; i < invoiceDetail.instantDetail.size(); i++) {
                    InstantDetailBean item = invoiceDetail.instantDetail.get(i);
                    // The row is inflated against the container so it gets proper layout params,
                    // but with attachToRoot false. It is added explicitly at the end of the loop.
                    LinearLayout itemView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.view_inculd_invoice_private, mLyContentPrivate, false);
                    TextView tvInvoiceCode = itemView.findViewById(R.id.tv_invoice_code);
                    tvInvoiceCode.setText(item.invoiceCode);
                    TextView tvInvoiceNum = itemView.findViewById(R.id.tv_invoice_number);
                    tvInvoiceNum.setText(item.invoiceNum);
                    TextView tvLogisticsCompany = itemView.findViewById(R.id.tv_logistics_company);
                    tvLogisticsCompany.setText(item.logisticsCompany);
                    TextView tvLogisticsCode = itemView.findViewById(R.id.tv_logistics_code);
                    tvLogisticsCode.setText(item.logisticsCode);
                    // setFlags replaces the paint's whole flag set, leaving only the underline
                    // flag on the logistics code text.
                    tvLogisticsCode.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                    // The logistics code travels in the tag. The click opens LogisticWebActivity
                    // with that code and invoiceDetail.logisticsQueryUrl, and the URL is read from
                    // the field at click time, not captured here.
                    tvLogisticsCode.setTag(item.logisticsCode);
                    tvLogisticsCode.setOnClickListener(new SafeClickListener() {
                        @Override
                        protected void onSafeClick(View v) {
                            String logisticCode = (String) v.getTag();
                            Bundle data = new Bundle();
                            data.putString("KEY_ORDERCODE", logisticCode);
                            data.putString("KEY_URL", invoiceDetail.logisticsQueryUrl);
                            openActivityWithExtras(LogisticWebActivity.class, data);
                        }
                    });
                    TextView tvLogisticsDate = itemView.findViewById(R.id.tv_logistics_date);
                    tvLogisticsDate.setText(item.createDate);
                    // A divider is shown on every row except the last. With 3 rows, rows 0 and 1
                    // get it and row 2 does not. A single row never gets one.
                    if (invoiceDetail.instantDetail.size() > 1) {
                        if (i >= 0 && i < invoiceDetail.instantDetail.size() - 1) {
                            ImageView imgLine = itemView.findViewById(R.id.iv_line);
                            imgLine.setVisibility(View.VISIBLE);
                            imgLine.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                        }

                    }
                    mLyContentPrivate.addView(itemView);
                }
            }
        } else {
            // The public branch repeats the audit handling. In the failure case, though, the
            // header text is guarded by a non-empty status name, while the panel text and remark
            // are always set.
            if (invoiceDetail.auditStatus.equals("2")) {
                mRlauditFailure.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(invoiceDetail.auditStatusName)) {
                    mTvAuditName.setTextColor(getResources().getColor(R.color.text_color_FB4646));
                    mTvAuditName.setText(invoiceDetail.auditStatusName);
                }
                mTvAuditFailure.setText(invoiceDetail.auditStatusName);
                mTvAuditReamrk.setText(invoiceDetail.auditRemark);
                if (!TextUtils.isEmpty(invoiceDetail.auditDate)){
                    mFlAuditDate.setVisibility(View.VISIBLE);
                    mTvAuditDate.setText(invoiceDetail.auditDate);
                }
            } else {
                mFlHeadAudit.setVisibility(View.VISIBLE);
                mRlauditFailure.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(invoiceDetail.auditStatusName)) {
                    mTvAuditName.setTextColor(getResources().getColor(R.color.text_color_c99a8f));
                    mTvAuditName.setText(invoiceDetail.auditStatusName);
                }
            }
            if (!TextUtils.isEmpty(invoiceDetail.invoiceFee)){
                mTvFee.setText("¥" + invoiceDetail.invoiceFee);
            }
            if (!TextUtils.isEmpty(invoiceDetail.createDate)){
                mTvCreateDate.setText(invoiceDetail.createDate);
            }
            if (!TextUtils.isEmpty(invoiceDetail.orderCode)){
                mTvOrderId.setText(invoiceDetail.orderCode);
            }
            // The phone is set only when receiveDetail exists. The email shows "无" when
            // receiveDetail is null or its email is empty.
            mLyPublicContact.setVisibility(View.VISIBLE);
            if (invoiceDetail.receiveDetail != null) {
                mTvContactPhone.setText(invoiceDetail.receiveDetail.receiveTelephone);
            }
            if (invoiceDetail.receiveDetail == null || TextUtils.isEmpty(invoiceDetail.receiveDetail.receiveEmail)){
                    mTvContactEmail.setText("无");
            }else {
                mTvContactEmail.setText(invoiceDetail.receiveDetail.receiveEmail);
            }
            mLyInvoicePublic.setVisibility(View.VISIBLE);
            mTvInvoiceTitle.setText(invoiceDetail.invoiceDetail.invoiceTitle);
            mTvInvoiceType.setText(invoiceDetail.invoiceDetail.invoiceTypeName);
            mTvInvoiceContent.setText(invoiceDetail.invoiceDetail.invoiceContentName);
            // The registration number row is shown only when qualificationDetail exists and its
            // number is non-empty. Otherwise the row keeps its layout visibility.
            if (invoiceDetail.qualificationDetail != null && !TextUtils.isEmpty(invoiceDetail.qualificationDetail.registrationNumber)){
                mFlInvoiceCode.setVisibility(View.VISIBLE);
                mTvInvoiceNumber.setText(invoiceDetail.qualificationDetail.registrationNumber);
            }
            // The send-email button is made visible only here. It therefore appears only for a
            // non-"2" type with at least one issued invoice.
            if (invoiceDetail.instantDetail != null && invoiceDetail.instantDetail.size() > 0) {
                mLyInvoiceAttach.setVisibility(View.VISIBLE);
                mRlSendEmail.setVisibility(View.VISIBLE);
                mTvInvoiceCount.setText("本次成功开票共" + invoiceDetail.instantDetail.size() + "张");
                for (int i = 0; i < invoiceDetail.instantDetail.size(); i++) {
                    InstantDetailBean item = invoiceDetail.instantDetail.get(i);
                    // Each invoice row carries its own nested list of attachment entries in
                    // lyAttach. That list is cleared before it is filled.
                    LinearLayout itemView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.view_inculd_invoice_public, mLyContentPublic, false);
                    TextView tvInvoiceCode = itemView.findViewById(R.id.tv_invoice_code);
                    tvInvoiceCode.setText(item.invoiceCode);
                    TextView tvInvoiceNum = itemView.findViewById(R.id.tv_invoice_number);
                    tvInvoiceNum.setText(item.invoiceNum);
                    TextView tvInvoiceDate = itemView.findViewById(R.id.tv_create_date);
                    tvInvoiceDate.setText(item.createDate);
                    LinearLayout lyAttach = itemView.findViewById(R.id.ly_attach);
                    lyAttach.removeAllViews();
                    // This builds one entry per attachment, with its file name and an open button.
                    // The loop calls size() on instantAttachments, so every item here needs a
                    // non-null list.
                    for (int j = 0; j < item.instantAttachments.size(); j++) {
                        final PictureBean picture = item.instantAttachments.get(j);
                        View attachItemView = LayoutInflater.from(this).inflate(R.layout.view_inculd_invoice_attach, lyAttach, false);
                        TextView tvFileName = attachItemView.findViewById(R.id.tv_file_name);
                        tvFileName.setText(picture.getOriFilename());
                        TextView btnOpen = attachItemView.findViewById(R.id.btn_open);
                        // The picture is kept as the button's tag so the shared listener code can
                        // recover it on click.
                        btnOpen.setTag(picture);
                        // The open button takes the same path as the qualification attachments:
                        // ask for storage permission, then open the file.
                        btnOpen.setOnClickListener(new SafeClickListener() {
                            @Override
                            protected void onSafeClick(View v) {
                                final PictureBean attachment = (PictureBean) v.getTag();
                                attachmentOpener.setListener(new PermissionHelper.PermissionCallback() {
                                    @Override
                                    public void onResult(boolean result) {
                                        FileDisplayActivity.openFile(InvoiceDetailActivity.this, attachment.getFilePath(), attachment.getOriFilename());
                                    }
                                });
                                attachmentOpener.requestStoragePermission(InvoiceDetailActivity.this);
                            }
                        });
                        lyAttach.addView(attachItemView);
                    }
                    // The divider rule is the same as in the private rows: shown on every row
                    // except the last.
                    if (invoiceDetail.instantDetail.size() > 1) {
                        if (i >= 0 && i < invoiceDetail.instantDetail.size() - 1) {
                            ImageView imgLine = itemView.findViewById(R.id.iv_line);
                            imgLine.setVisibility(View.VISIBLE);
                            imgLine.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                        }

                    }
                    mLyContentPublic.addView(itemView);
                }
            }
        }
    }

    /**
     * Bound through ButterKnife to the send-email button and the hint text. Other ids fall to the
     * empty default.
     */
    @OnClick({R.id.btn_send_email, R.id.tv_hint})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_send_email:
                // The dialog is prefilled with the receiver's email when one exists. Otherwise it
                // gets "" and opens with an empty field.
                String emailValue = "";
                if (invoiceDetail.receiveDetail != null && !TextUtils.isEmpty(invoiceDetail.receiveDetail.receiveEmail)) {
                    emailValue = invoiceDetail.receiveDetail.receiveEmail;
                }
                // A new dialog is built on every click and replaces the previous reference, which
                // is the one onDestroy later dismisses.
                emailDialog = new InvoiceEmailDialog().newInstance(emailValue);
                emailDialog.setConfirmListener(new InvoiceEmailDialog.EmailConfirmListener() {
                    @Override
                    public void onConfirm(String content) {
                        if (invoicePresenter != null) {
                            // invoiceId is sent as text, so 57 becomes "57". The presenter's reply
                            // arrives in showEmailResult.
                            invoicePresenter.sendEmail("" + invoiceId, content);
                        }
                    }
                });
                emailDialog.showDialog(getSupportFragmentManager());
                break;
            case R.id.tv_hint:
                // The fee list receives the id as an int under "KEY_INVOICEID", a different key
                // from the one initViews reads.
                Bundle data = new Bundle();
                data.putInt("KEY_INVOICEID", invoiceId);
                openActivityWithExtras(InvoiceFeeListActivity.class,data);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // This dismisses the dialog from the last send-email click, if one was ever created.
        super.onDestroy();
        if (emailDialog != null) {
            emailDialog.dismiss();
        }
    }

    @Override
    public void showError(String error) {
        super.showError(error);
    }

    @Override
    public void showDetail(OrderInvoiceDetailBean detail) {
        // A null detail is ignored, so the views keep whatever the previous bind put there.
        if (detail != null) {
            invoiceDetail = detail;
            bindDetail();
        }
    }

    @Override
    public void showEmailResult(BaseMarker result) {
        // The result object is not inspected. Every call shows the same confirmation toast.
        showToast("已发送，请查收！");
    }
}
