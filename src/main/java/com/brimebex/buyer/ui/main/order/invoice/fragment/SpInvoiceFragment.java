/*
 * Edits the special VAT invoice for an order: the invoice content choice, the VAT qualification
 * and the receiving address, then submits them. Data enters through the InvoiceDetailBean argument
 * and through setAddress and setVatSpecial, all writing into the shared invoiceDetail.
 * submitInvoice validates, asks for confirmation, splits the two attachments into local files to
 * upload and remote ones to reuse, and fills attachments; onPicsUploaded then calls
 * uploadAttachments, which folds them for submitInvoiceInfo to hand to InvoicePresenter. Success
 * returns through showOrderDetail, which closes the host with result code 202.
 */
package com.brimebex.buyer.ui.main.order.invoice.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brimebex.buyer.R;
import com.brimebex.buyer.common.base.BaseActivity;
import com.brimebex.buyer.common.base.BaseFragment;
import com.brimebex.buyer.common.base.BaseMarker;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.model.AddressBean;
import com.brimebex.buyer.model.InvoiceDetailBean;
import com.brimebex.buyer.model.InvoiceVatSpecial;
import com.brimebex.buyer.model.UploadAttachmentBeanV2;
import com.brimebex.buyer.model.UploadPicFileBeanV1;
import com.brimebex.buyer.model.UploadPicFileBeanV2;
import com.brimebex.buyer.ui.listener.UploadCallback;
import com.brimebex.buyer.ui.main.order.AddressListActivity;
import com.brimebex.buyer.ui.main.order.invoice.InvoiceActivityV2;
import com.brimebex.buyer.ui.main.order.invoice.VatSpecialActivity;
import com.brimebex.buyer.util.UploadHelper;
import com.brimebex.buyer.widget.callback.DialogButtonCallback;
import com.brimebex.buyer.widget.dialog.AbsNoTitleDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SpInvoiceFragment extends BaseFragment implements UploadCallback, InvoiceOrderView {

    @BindView(R.id.ly_public_ticket)
    LinearLayout mLyPublicTicket;
    @BindView(R.id.tv_public_ticket)
    TextView mTvPublicTicket;
    @BindView(R.id.ly_exclusive_ticket)
    LinearLayout mLyExclusiveTicket;
    @BindView(R.id.tv_exclusive_ticket)
    TextView mTvExclusiveTicket;
    @BindView(R.id.ly_invoice_info)
    LinearLayout mLyInvoiceInfo;
    @BindView(R.id.ly_product_detail)
    LinearLayout mLyProductDetail;
    @BindView(R.id.tv_product_detail)
    TextView mTvProductDetail;
    @BindView(R.id.ly_product_type)
    LinearLayout mLyProductType;
    @BindView(R.id.tv_product_type)
    TextView mTvProductType;
    @BindView(R.id.rl_vatspecial)
    RelativeLayout mRlVatSpecial;
    @BindView(R.id.tv_invoice_desc)
    TextView mTvInvoiceDesc;
    @BindView(R.id.ly_address_info)
    LinearLayout mLyAddressInfo;
    @BindView(R.id.rl_address)
    RelativeLayout mRlAddress;
    @BindView(R.id.tv_address_hint)
    TextView mTvAddressHint;
    @BindView(R.id.tv_line)
    TextView mTvLine;
    @BindView(R.id.rl_address_layout)
    RelativeLayout mRlAddressLayout;
    @BindView(R.id.tv_address_name)
    TextView mTvAddressName;
    @BindView(R.id.tv_address_phone)
    TextView mTvAddressPhone;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_vatsp_hint)
    TextView mTvVatHint;
    /**
     * Bundle key under which newInstance stores the InvoiceDetailBean that onActivityCreated reads
     * back.
     */
    public static String ARG_INVOICE_DATA = "INVOICE_DATA";
    private AddressBean address;
    /**
     * Selected address id as text; null or empty means no address yet, which blocks submitInvoice
     * and opens the address list with no preselection.
     */
    private String addressId;
    /**
     * Shared working copy: setAddress, setVatSpecial and onAttachmentsUploaded write into it and
     * submitInvoiceInfo reads from it; it stays null when the fragment has no arguments.
     */
    private InvoiceDetailBean invoiceDetail;
    /**
     * Content tab choice, 1 or 2 as handled by updateTypeTabs; it is sent under invoiceContent,
     * not invoiceType.
     */
    private int invoiceType;
    /**
     * Set by createPresenter; while it is null submitInvoiceInfo sends nothing.
     */
    private InvoicePresenter presenter;
    /**
     * Kept in a field so the confirm button's callback can dismiss the dialog it belongs to.
     */
    private AbsNoTitleDialog confirmDialog;
    /**
     * This and checkoutCode are captured in submitInvoice so they are still at hand when the
     * asynchronous upload path reaches submitInvoiceInfo.
     */
    private int invoiceTitleId;
    private String checkoutCode;
    /**
     * One entry per attachment, tagged in ipAddress as "tax" or "lince"; rebuilt on each
     * confirmation and patched by onAttachmentsUploaded.
     */
    private List<UploadAttachmentBeanV2> attachments = new ArrayList<>();

    /**
     * Puts the detail in the arguments as a Serializable so it is read back in onActivityCreated,
     * including after the fragment is recreated.
     */
    public static SpInvoiceFragment newInstance(InvoiceDetailBean invoiceDetail) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_INVOICE_DATA, invoiceDetail);
        SpInvoiceFragment fragment = new SpInvoiceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_spinvoice;
    }

    @Override
    protected View getStateTarget() {
        return null;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views are bound by now, so fillInvoiceDetail can write to them; without arguments
        // invoiceDetail stays null.
        Bundle args = getArguments();
        if (args != null) {
            InvoiceDetailBean detail = (InvoiceDetailBean) args.getSerializable(ARG_INVOICE_DATA);
            fillInvoiceDetail(detail);
            this.invoiceDetail = detail;
        }

        // The exclusive ticket tab is always shown selected here and the public one unselected;
        // choosing the public one switches fragments in the host.
        mLyPublicTicket.setBackgroundResource(R.drawable.bg_btn_invoice);
        mTvPublicTicket.setTextColor(getResources().getColor(R.color.text_color_4D4D4D));
        mLyExclusiveTicket.setBackgroundResource(R.drawable.bg_btn_invoice_select);
        mTvExclusiveTicket.setTextColor(getResources().getColor(R.color.text_color_c99a8f));
    }

    @OnClick({R.id.ly_public_ticket, R.id.ly_product_detail, R.id.ly_product_type, R.id.rl_vatspecial, R.id.rl_address})
    public void onViewClicked(View view) {
        Bundle bundle = null;
        switch (view.getId()) {
            // Asks InvoiceActivityV2 to show fragment 1; with any other host nothing happens.
            case R.id.ly_public_ticket:
                if (getActivity() != null && getActivity() instanceof InvoiceActivityV2) {
                    ((InvoiceActivityV2) getActivity()).showFragment(1);
                }
                break;
            case R.id.ly_product_detail:
                // A tap on the tab already selected changes nothing.
                if (invoiceType != 1) {
                    invoiceType = 1;
                    updateTypeTabs(invoiceType);
                }
                break;
            case R.id.ly_product_type:
                if (invoiceType != 2) {
                    invoiceType = 2;
                    updateTypeTabs(invoiceType);
                }
                break;
            case R.id.rl_vatspecial:
                bundle = new Bundle();
                // An existing qualification is passed on so the editor can start from it; request
                // code 200 is also used for the address list.
                if (invoiceDetail.vatSpecial != null) {
                    bundle.putSerializable("KEY_VATSPECIAL", invoiceDetail.vatSpecial);
                }
                openActivityForResultWithExtras(VatSpecialActivity.class, 200, bundle);
                break;
            case R.id.rl_address:
                // Preselects the current address; addressId must be a decimal integer string, or
                // parseInt throws NumberFormatException.
                if (!TextUtils.isEmpty(addressId)) {
                    bundle = new Bundle();
                    bundle.putInt("KEY_SELECTID", Integer.parseInt(addressId));
                    openActivityForResultWithExtras(AddressListActivity.class,
                            200, bundle);
                } else {
                    openActivityForResult(AddressListActivity.class, 200);
                }

                break;
        }
    }

    /**
     * A null argument is ignored and the previous address is kept. The address is also written
     * into invoiceDetail, because the receive* fields submitted later are read from there.
     */
    public void setAddress(AddressBean addressBean) {
        if (addressBean != null) {
            this.address = addressBean;
            invoiceDetail.receiveAddress = addressBean;
            mRlAddress.setVisibility(View.VISIBLE);
            mRlAddressLayout.setVisibility(View.VISIBLE);
            mTvLine.setVisibility(View.VISIBLE);
            mTvAddressHint.setText(null);
            mTvAddressName.setText(address.name);
            mTvAddressPhone.setText(address.phone);
            mTvAddress.setText(address.detailAddress);
            // Kept as text to match the String addressId that fillInvoiceDetail stores and the
            // TextUtils checks read.
            addressId = address.addressId + "";
        }
    }

    /**
     * Stores the qualification and marks the label as added without inspecting the value, whereas
     * fillInvoiceDetail marks it only when organizationName is non-empty.
     */
    public void setVatSpecial(InvoiceVatSpecial invoiceVatSpecial) {
        invoiceDetail.vatSpecial = invoiceVatSpecial;
        mTvInvoiceDesc.setText("已添加");
        mTvInvoiceDesc.setTextColor(getResources().getColor(R.color.text_color_666666));
    }

    /**
     * Null data leaves the screen as it is. invoiceContent must be decimal text such as "1" or
     * "2"; any other number leaves both tabs unchanged, and non-numeric text throws
     * NumberFormatException.
     */
    public void fillInvoiceDetail(InvoiceDetailBean data) {
        if (data != null) {
            invoiceType = Integer.parseInt(data.invoiceContent);
            updateTypeTabs(invoiceType);

            if (data.vatSpecial != null && !TextUtils.isEmpty(data.vatSpecial.organizationName)) {
                mTvInvoiceDesc.setText("已添加");
                mTvInvoiceDesc.setTextColor(getResources().getColor(R.color.text_color_666666));
            }

            // The address block appears only when the detail has an addressId, and receiveAddress
            // is then read without a null check.
            if (!TextUtils.isEmpty(data.addressId)) {
                mRlAddress.setVisibility(View.VISIBLE);
                mRlAddressLayout.setVisibility(View.VISIBLE);
                mTvLine.setVisibility(View.VISIBLE);
                mTvAddressName.setText(data.receiveAddress.name);
                mTvAddressPhone.setText(data.receiveAddress.phone);
                mTvAddress.setText(data.receiveAddress.detailAddress);
                addressId = data.addressId;
                mTvAddressHint.setText(null);
            }
        }
    }

    /**
     * Keeps the code, shows a toast and stops if the address or organization name is missing, and
     * otherwise opens a confirm dialog; all upload and submit work runs only after the user
     * confirms.
     */
    public void submitInvoice(String code) {
        checkoutCode = code;
        // Read before the checks, so vatSpecial must already be non-null even when the address
        // check fails.
        invoiceTitleId = invoiceDetail.vatSpecial.invoiceTitleId;
        if (TextUtils.isEmpty(addressId)) {
            showToast("请添加收票人地址！");
            return;
        }
        if (TextUtils.isEmpty(invoiceDetail.vatSpecial.organizationName)) {
            showToast("请添加增票资质！");
            return;
        }
        confirmDialog = AbsNoTitleDialog.newInstance()
                .setTitle("请确认开票信息正确")
                .setRightButton("取消", null)
                .setLeftButton("确认", new DialogButtonCallback() {
                    @Override
                    public void onDialogButton(DialogFragment dialog, int id) {
                        confirmDialog.dismiss();

                        // Cleared so a second confirmation does not carry entries from an earlier
                        // attempt.
                        attachments.clear();

                        // Local files still need uploading; remote ones are reused as they are
                        List<String> imgPaths = new ArrayList<>();
                        // A path containing "http" counts as already on the server; both
                        // attachments must be present, as getFilePath is called on each.
                        if (!invoiceDetail.vatSpecial.taxpayerApprovalAttachment.getFilePath()
                                .contains("http")) {
                            imgPaths.add(invoiceDetail.vatSpecial.taxpayerApprovalAttachment.getFilePath());
                        } else {
                            UploadAttachmentBeanV2 attachmentBeanV2 = new UploadAttachmentBeanV2();
                            attachmentBeanV2.ipAddress = "tax";
                            attachmentBeanV2.fileName = invoiceDetail.vatSpecial.taxpayerApprovalAttachment.getFilename();
                            attachmentBeanV2.filePath = invoiceDetail.vatSpecial.taxpayerApprovalAttachment.getFilePath();
                            attachmentBeanV2.oriName = invoiceDetail.vatSpecial.taxpayerApprovalAttachment.getOriFilename();
                            attachmentBeanV2.attachmentId = invoiceDetail.vatSpecial.taxpayerApprovalAttachment.attachmentId;
                            attachments.add(attachmentBeanV2);
                        }
                        if (!invoiceDetail.vatSpecial.licenseAttachment.getFilePath()
                                .contains("http")) {
                            imgPaths.add(invoiceDetail.vatSpecial.licenseAttachment.getFilePath());
                        } else {
                            UploadAttachmentBeanV2 attachmentBeanV2 = new UploadAttachmentBeanV2();
                            attachmentBeanV2.ipAddress = "lince";
                            attachmentBeanV2.fileName = invoiceDetail.vatSpecial.licenseAttachment.getFilename();
                            attachmentBeanV2.filePath = invoiceDetail.vatSpecial.licenseAttachment.getFilePath();
                            attachmentBeanV2.oriName = invoiceDetail.vatSpecial.licenseAttachment.getOriFilename();
                            attachmentBeanV2.attachmentId = invoiceDetail.vatSpecial.licenseAttachment.attachmentId;
                            attachments.add(attachmentBeanV2);
                        }

                        // Tags each local path: with two, the order is tax then lince, as added
                        // above; with one, it gets the tag of the attachment that was not remote.
                        // Example: taxpayer remote and licence local gives one path, the taxpayer
                        // path contains "http", so the entry is tagged "lince".
                        for (int i = 0; i < imgPaths.size(); i++) {
                            UploadAttachmentBeanV2 attachmentBeanV2 = new UploadAttachmentBeanV2();
                            attachmentBeanV2.filePath = imgPaths.get(i);
                            // oriName is the bare file name, which onAttachmentsUploaded uses to
                            // match server replies to these entries.
                            attachmentBeanV2.oriName = new File(imgPaths.get(i)).getName();
                            if (imgPaths.size() == 2) {
                                if (i == 0) {
                                    attachmentBeanV2.ipAddress = "tax";
                                } else {
                                    attachmentBeanV2.ipAddress = "lince";
                                }
                            } else if (invoiceDetail.vatSpecial.taxpayerApprovalAttachment.getFilePath()
                                    .contains("http")) {
                                attachmentBeanV2.ipAddress = "lince";
                            } else {
                                attachmentBeanV2.ipAddress = "tax";
                            }
                            attachments.add(attachmentBeanV2);
                        }
                        // Local files go through UploadHelper and the flow resumes in the
                        // UploadCallback methods; with none to upload, the request is built at
                        // once.
                        if (imgPaths.size() > 0) {
                            UploadHelper.getInstance().setUploadType(1)
                                    .setContext(getActivity())
                                    .setUseCrm(false).setListener(SpInvoiceFragment.this).uploadFiles(imgPaths);
                        } else {
                            uploadAttachments();
                        }
                    }
                });
        // Needs the host activity, so this must run while the fragment is attached.
        confirmDialog.showDialog(getActivity().getSupportFragmentManager());

    }

    /**
     * Folds attachments into one object per kind by ipAddress: anything not tagged "tax" goes into
     * lince, and a later entry of a kind overwrites an earlier one. With an empty list nothing is
     * sent.
     */
    public void uploadAttachments() {
        if (attachments.size() > 0) {
            UploadPicFileBeanV1 tax = new UploadPicFileBeanV1();
            UploadPicFileBeanV1 lince = new UploadPicFileBeanV1();
            for (int i = 0; i < attachments.size(); i++) {
                UploadAttachmentBeanV2 item = attachments.get(i);
                if (item.ipAddress.equals("tax")) {
                    tax.attachmentId = item.attachmentId;
                    tax.oriFilename = item.oriName;
                    tax.filename = item.fileName;
                } else {
                    lince.attachmentId = item.attachmentId;
                    lince.oriFilename = item.oriName;
                    lince.filename = item.fileName;
                }
            }
            submitInvoiceInfo(tax, lince);
        }
    }

    /**
     * Builds a flat request: invoiceType is fixed at 2 for this screen while the tab choice goes
     * under invoiceContent; the receive fields come from invoiceDetail.receiveAddress, set by
     * setAddress or present in the original detail.
     */
    private void submitInvoiceInfo(@Nullable UploadPicFileBeanV1 taxPayerApprovalAttachment,
                                   UploadPicFileBeanV1 licenseAttachment) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("checkoutCode", checkoutCode);
        params.put("invoiceTitleId", invoiceTitleId);
        params.put("invoiceContent", invoiceType);
        params.put("invoiceType", 2);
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

        params.put("taxPayerApprovalAttachment", taxPayerApprovalAttachment);
        params.put("licenseAttachment", licenseAttachment);

        // With no presenter, no request goes out and no loading indicator appears; the indicator
        // cannot be cancelled and is hidden in showOrderDetail on success.
        if (presenter != null) {
            presenter.saveInvoice(params);
            ((BaseActivity) getActivity()).showNonCancelableLoading();
        }
    }

    /**
     * Highlights the tab for type 1 or 2 and dims the other; any other value changes neither.
     */
    private void updateTypeTabs(int type) {
        switch (type) {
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

    @Override
    protected BasePresenter createPresenter() {
        // Keeps a typed reference for submitInvoiceInfo while the base class receives the same
        // instance.
        return presenter = new InvoicePresenter(this);
    }

    @Override
    public void onPicsUploaded(List<UploadPicFileBeanV2> response) {
        uploadAttachments();
    }

    @Override
    public void onAttachmentsUploaded(List<UploadAttachmentBeanV2> response) {
        UploadAttachmentBeanV2 picFileBeanV2 = response.get(0);
        for (int i = 0; i < attachments.size(); i++) {
            UploadAttachmentBeanV2 item = attachments.get(i);
            if (item.oriName.equals(picFileBeanV2.oriName)) {
                attachments.get(i).filePath = picFileBeanV2.filePath;
                attachments.get(i).oriName = picFileBeanV2.oriName;
                attachments.get(i).fileName = picFileBeanV2.fileName;
                attachments.get(i).attachmentId = picFileBeanV2.attachmentId;

                // The tag set in submitInvoice decides which attachment of vatSpecial receives the
                // server values.
                if (item.ipAddress.equals("tax")) {
                    invoiceDetail.vatSpecial.taxpayerApprovalAttachment.setFilename(picFileBeanV2.fileName);
                    invoiceDetail.vatSpecial.taxpayerApprovalAttachment.setFilePath(picFileBeanV2.filePath);
                    invoiceDetail.vatSpecial.taxpayerApprovalAttachment.setOriFilename(picFileBeanV2.oriName);
                    invoiceDetail.vatSpecial.taxpayerApprovalAttachment.attachmentId = picFileBeanV2.attachmentId;
                } else {
                    invoiceDetail.vatSpecial.licenseAttachment.setFilename(picFileBeanV2.fileName);
                    invoiceDetail.vatSpecial.licenseAttachment.setFilePath(picFileBeanV2.filePath);
                    invoiceDetail.vatSpecial.licenseAttachment.setOriFilename(picFileBeanV2.oriName);
                    invoiceDetail.vatSpecial.licenseAttachment.attachmentId = picFileBeanV2.attachmentId;
                }
            }
        }
    }

    @Override
    public void showError(String msg) {
        super.showError(msg);
    }

    @Override
    public void showOrderDetail(BaseMarker marker) {
        ((BaseActivity) getActivity()).dismissLoading();
        ((InvoiceActivityV2) getActivity()).setResult(202);
        ((BaseActivity) getActivity()).showToastAndFinish("保存成功");
    }
}
