/*
 * Lets the buyer confirm an order identified by the checkout code passed in as KEY_CHECKCODE.
 * initViews asks OrderDetailPresenter for the purchase detail, and showPurchaseDetail stores it
 * and renders address, attachments, contact, product, fees and invoice through fillPurchaseDetail.
 * Taps open contact, address, invoice and photo screens; onActivityResult either applies the
 * chosen contact or address or reloads the detail. submitOrder validates the form, uploads
 * attachments that have no server file name yet through UploadHelper, and submit sends the
 * parameters to the presenter once the member agreement has been accepted. showOrderList then
 * opens PayActivity. The click handlers and submit read purchaseDetail, so they rely on a detail
 * having been loaded first.
 */
package com.brimebex.buyer.ui.main.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;
import com.brimebex.buyer.R;
import com.brimebex.buyer.common.base.BaseActivity;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.common.cache.AppPrefs;
import com.brimebex.buyer.model.AddressBean;
import com.brimebex.buyer.model.AgreementBean;
import com.brimebex.buyer.model.ContactBean;
import com.brimebex.buyer.model.OrderBean;
import com.brimebex.buyer.model.PictureBean;
import com.brimebex.buyer.model.PurchaseDetailBean;
import com.brimebex.buyer.model.UploadAttachmentBeanV2;
import com.brimebex.buyer.model.UploadPicFileBeanV2;
import com.brimebex.buyer.model.UploadProductBeanV2;
import com.brimebex.buyer.ui.adapter.HorizontalPicAdapter;
import com.brimebex.buyer.ui.listener.StringListCallback;
import com.brimebex.buyer.ui.listener.UploadCallback;
import com.brimebex.buyer.ui.main.order.invoice.InvoiceActivityV2;
import com.brimebex.buyer.util.DoubleClickUtil;
import com.brimebex.buyer.util.PhotoPicker;
import com.brimebex.buyer.util.SpUtils;
import com.brimebex.buyer.util.TextHelper;
import com.brimebex.buyer.util.UploadHelper;
import com.brimebex.buyer.widget.dialog.AgreementDialog;
import com.brimebex.buyer.widget.view.RecycleViewDivider;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 确认订单页面
 */

public class OrderConfirmActivity extends BaseActivity implements StringListCallback, UploadCallback, OrderDetailView {


    @BindView(R.id.fl_invoice_price)
    FrameLayout mFlPriceInvoice;
    @BindView(R.id.tv_invoice_desc)
    TextView mTvInvoiceDesc;
    @BindView(R.id.tv_content_desc)
    TextView mTvInvoiceContDesc;
    @BindView(R.id.tv_contact_email)
    TextView mTvContactEmail;
    @BindView(R.id.tv_contact_phone)
    TextView mTvContactPhone;
    @BindView(R.id.tv_contactName)
    TextView mTvContactName;
    @BindView(R.id.iv_service_logo)
    ImageView mIvServiceLogo;
    @BindView(R.id.rv_horizontal)
    RecyclerView mRv;
    @BindView(R.id.tv_service_price)
    TextView mTvServicePrice;
    @BindView(R.id.tv_service_name)
    TextView mTvServiceName;
    @BindView(R.id.tv_total_price)
    TextView mTvTotalPrice;
    @BindView(R.id.edt_order_remark)
    TextInputEditText mTIERemark;
    @BindView(R.id.tv_product_price)
    TextView mTvProductPrice;
    @BindView(R.id.tv_total_price2)
    TextView mTvTotalPrice2;
    @BindView(R.id.tv_invoice)
    TextView mTvInvoice;
    @BindView(R.id.iv_order_det)
    ImageView mIvOrderDet;
    @BindView(R.id.ly_order_info)
    LinearLayout mLyOrderInfo;
    @BindView(R.id.block_view)
    View mBlockView;
    @BindView(R.id.ll_contact_no)
    LinearLayout mLyContactNo;
    @BindView(R.id.iv_contact_next)
    ImageView mIvContactNext;
    @BindView(R.id.tv_address_name)
    TextView mTvAddressName;
    @BindView(R.id.tv_address_phone)
    TextView mTvAddressPhone;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.rl_address)
    RelativeLayout mRlAddress;
    @BindView(R.id.rl_address_no)
    LinearLayout mLyAddressNo;
    @BindView(R.id.iv_address_next)
    ImageView mIvAddressNext;
    @BindView(R.id.ly_order_upload)
    LinearLayout mLyOrderUpLoad;
    @BindView(R.id.rl_address_layout)
    RelativeLayout mRlAddressLayout;
    @BindView(R.id.rl_invoice)
    RelativeLayout mRlInvoice;

    /**
     * Latest detail from the presenter; contact and address choices are written into it, and it
     * feeds every field sent by submit.
     */
    private PurchaseDetailBean purchaseDetail;
    HorizontalPicAdapter picAdapter;
    LinearLayoutManager layoutManager;
    private String checkCode;
    private OrderDetailPresenter orderDetailPresenter;
    /**
     * Tracks whether the expandable order info panel and its block overlay are showing;
     * toggleOrderInfo flips it.
     */
    private boolean orderInfoShown = false;
    /**
     * Attachments picked on this screen, at most 10 through the photo picker; an entry whose
     * fileName is still null has not been uploaded yet.
     */
    private List<UploadAttachmentBeanV2> attachments = new ArrayList<>();
    /**
     * Contact chosen on the contact screens; fillPurchaseDetail reapplies it so the choice
     * survives a reload of the detail.
     */
    private ContactBean selectedContact;
    /**
     * Address chosen on the address screens, kept for the same reason as selectedContact.
     */
    private AddressBean selectedAddress;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_confirm;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }


    /**
     * The presenter is kept in orderDetailPresenter so that later loads and the order submit can reach it.
     */
    protected OrderDetailPresenter newPresenter() {
        orderDetailPresenter = new OrderDetailPresenter(this);
        return orderDetailPresenter;
    }

    @Override
    protected View getStateContainer() {
        return null;
    }

    @Override
    protected void initViews() {
        initTitleBar("确认订单");
        setLightStatusBar(true);
        // The same code is sent with every load, is passed to the invoice screen and is submitted
        // as checkoutCode.
        checkCode = getIntent().getStringExtra("KEY_CHECKCODE");


        // Loading is skipped if the presenter has not been created, so no detail and no rendering
        // happen in that case.
        if (orderDetailPresenter != null) {
            orderDetailPresenter.loadPurchaseDetail(checkCode);
        }


    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({R.id.block_view, R.id.btn_order, R.id.iv_order_info_close, R.id.rl_contact, R.id.rl_address_layout, R.id.iv_photo, R.id.rl_order_bottom, R.id.rl_invoice})
    public void onViewClicked(View view) {
        // Repeated taps that DoubleClickUtil.isFastClick reports for the same view id are ignored.
        if (DoubleClickUtil.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.rl_contact:
                // With a default contact, the list screen opens with that contact's id
                // preselected; with none, the add screen opens directly. Both use request code
                // 200, and the result is matched by result code 101.
                if ((purchaseDetail.defaultMemberContact) != null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("KEY_SELECTID", purchaseDetail.defaultMemberContact.id);
                    openActivityForResultWithExtras(ContactListActivity.class, 200, bundle);
                } else {
                    openActivityForResult(AddContactActivity.class, 200);
                }
                break;
            case R.id.iv_order_info_close://顶部关闭订单详情
                toggleOrderInfo();

                break;
            case R.id.iv_photo:
                // The picker is limited to the remaining slots, e.g. with 3 attachments it allows
                // 7 more; at 10 the tap does nothing.
                if (attachments.size() < 10) {
                    PhotoPicker.getInstance()
                            .setSelectCount(10 - attachments.size())
                            .setContext((Context) this)
                            .setMultiListener((StringListCallback) this)
                            .showWithoutImage();

                }
                break;

            case R.id.rl_invoice:
                // The invoice screen gets the checkout code; its result codes 104, 105 or 202 make
                // this screen reload the detail.
                Bundle bundle = new Bundle();
                bundle.putString("KEY_CHECKCODE", checkCode);
                openActivityForResultWithExtras(InvoiceActivityV2.class, 200, bundle);
                break;
            case R.id.block_view:
                toggleOrderInfo();
                break;
            case R.id.rl_order_bottom://底部订单详情
                toggleOrderInfo();
                break;
            case R.id.btn_order:
                submitOrder();
                break;

            case R.id.rl_address_layout:
                // Same pattern as the contact row: the list screen opens with the default address
                // preselected, or the add screen opens when there is none; result code 102 brings
                // the choice back.
                if (purchaseDetail.defaultMemberAddress != null) {
                    Bundle addressBundle = new Bundle();
                    addressBundle.putInt("KEY_SELECTID", purchaseDetail.defaultMemberAddress.addressId);
                    openActivityForResultWithExtras(AddressListActivity.class, 200, addressBundle);
                } else {
                    openActivityForResult(AddAddressActivity.class, 200);
                }
                break;

            default:
                break;
        }
    }


    /**
     * Shared by the close icon, the block overlay and the bottom bar, so any of them collapses the
     * panel the others opened; the arrow icon points up while expanded.
     */
    private void toggleOrderInfo() {
        if (orderInfoShown) {
            mLyOrderInfo.setVisibility(View.GONE);
            mBlockView.setVisibility(View.GONE);
            mIvOrderDet.setImageResource(R.mipmap.ico_det_down);
        } else {
            mLyOrderInfo.setVisibility(View.VISIBLE);
            mBlockView.setVisibility(View.VISIBLE);
            mIvOrderDet.setImageResource(R.mipmap.ico_det_up);
        }

        orderInfoShown = !orderInfoShown;

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are told apart only by resultCode, since every launch uses request code 200;
        // data is read without a null check for 101 and 102.
        if (resultCode == 101) { //选择的是联系人
            selectedContact = (ContactBean) data.getSerializableExtra("KEY_CONTACT");
            // The choice is kept in selectedContact even before the detail has loaded, and
            // fillPurchaseDetail applies it once a detail arrives.
            if (purchaseDetail != null) {
                purchaseDetail.defaultMemberContact = selectedContact;
                fillPurchaseDetail();
            }
        }

        if (resultCode == 102) { //选择的是地址
            selectedAddress = (AddressBean) data.getSerializableExtra("KEY_ADDRESS");
            if (purchaseDetail != null) {
                purchaseDetail.defaultMemberAddress = selectedAddress;
                fillPurchaseDetail();
            }
        }

        // These codes only trigger a reload of the detail for the same checkout code; a new detail
        // passes through showPurchaseDetail and is rendered again.
        if(resultCode==202){
            if (orderDetailPresenter != null) {
                orderDetailPresenter.loadPurchaseDetail(checkCode);
            }
        }
        if(resultCode == 104){
            if (orderDetailPresenter != null) {
                orderDetailPresenter.loadPurchaseDetail(checkCode);
            }
        }
        if(resultCode == 105){
            if (orderDetailPresenter != null) {
                orderDetailPresenter.loadPurchaseDetail(checkCode);
            }
        }
    }

    /**
     * Rendered after each detail load and after each contact or address choice, so every step must
     * tolerate being run more than once.
     */
    private void fillPurchaseDetail() {

        /**
         * 物流地址
         */
        if (purchaseDetail.needLogistics==0) {
            mRlAddressLayout.setVisibility(View.GONE);
        } else {
            if (purchaseDetail.defaultMemberAddress != null) {
                mLyAddressNo.setVisibility(View.GONE);
                mIvAddressNext.setVisibility(View.VISIBLE);
                mRlAddress.setVisibility(View.VISIBLE);
                // A locally chosen address replaces the server default, so a reload triggered by
                // the invoice screen does not undo the buyer's choice.
                if (selectedAddress != null) {
                    purchaseDetail.defaultMemberAddress = selectedAddress;
                }
                mTvAddressName.setText(purchaseDetail.defaultMemberAddress.name);
                mTvAddressPhone.setText(purchaseDetail.defaultMemberAddress.phone);
                mTvAddress.setText(purchaseDetail.defaultMemberAddress.detailAddress);
            } else {
                mLyAddressNo.setVisibility(View.VISIBLE);
            }
        }

        /**
         * 上传附件
         */
        if(purchaseDetail.needDoc==0){
            mLyOrderUpLoad.setVisibility(View.GONE);
        }else {
            setupUploadList();
        }

        /**
         * 联系人
         */
        if (purchaseDetail.defaultMemberContact != null) {
            mIvContactNext.setVisibility(View.VISIBLE);
            mLyContactNo.setVisibility(View.GONE);
            // A locally chosen contact wins over the reloaded default, in the same way as the
            // address.
            if (selectedContact != null) {
                purchaseDetail.defaultMemberContact = selectedContact;
            }
            mTvContactName.setText(purchaseDetail.defaultMemberContact.name);
            mTvContactPhone.setText(purchaseDetail.defaultMemberContact.phone);
            mTvContactEmail.setText("邮箱：" + purchaseDetail.defaultMemberContact.email);
        } else {
            mLyContactNo.setVisibility(View.VISIBLE);
            mIvContactNext.setVisibility(View.GONE);
        }


        // The product block falls back to the placeholder image when there is no attachment or its
        // file path is empty.
        if (purchaseDetail.orderProductRespVo != null) {
            PictureBean serciceLos = purchaseDetail.orderProductRespVo.productAttachment;
            if (serciceLos != null && !TextUtils.isEmpty(serciceLos.getFilePath())) {
                Glide.with(this)
                        .load(serciceLos.getFilePath())
                        .centerCrop()
                        .placeholder(R.mipmap.img_order_photo)
                        .into(mIvServiceLogo);
            } else {
                mIvServiceLogo.setImageResource(R.mipmap.img_order_photo);
            }

            if (!TextUtils.isEmpty(purchaseDetail.orderProductRespVo.title)) {
                mTvServiceName.setText(purchaseDetail.orderProductRespVo.title);
            }
            // The price string is split on the first dot to get the integer part, e.g. "128.50"
            // gives "128", which is passed to TextHelper.applySizeSpans as the text to size at
            // textSize_16 inside "¥ 128.50".
            String preserve2Decimal2 = purchaseDetail.orderProductRespVo.price.toString();

            String intPart = preserve2Decimal2.split("\\.")[0];
            mTvServicePrice.setText(TextHelper.applySizeSpans("¥ " + preserve2Decimal2, new String[]{intPart}, getResources().getDimensionPixelOffset(R.dimen.textSize_16))
            );
            String totalPrice = "" + purchaseDetail.orderProductRespVo.subtotalPrice;
            mTvTotalPrice.setText("¥" + totalPrice);

        }


// 处理价格显示

        TextHelper.setPriceText(mTvTotalPrice2, purchaseDetail.feeInfoVo.totalPrice.toString(),
                getResources().getDimensionPixelOffset(R.dimen.textSize_20));

        mTvProductPrice.setText("¥" + purchaseDetail.feeInfoVo.productPrice);



        // The invoice logistics row appears only when the fee's string form is not exactly "0.00";
        // it is never hidden again here once shown.
        if (purchaseDetail.feeInfoVo != null && !purchaseDetail.feeInfoVo.invoiceLogisticFee.toString().equals("0.00")) {
            mFlPriceInvoice.setVisibility(View.VISIBLE);
            mTvInvoice.setText("¥" + purchaseDetail.feeInfoVo.invoiceLogisticFee);
        }


        // invoiceType "1" with type "1" shows typeName; any other combination shows
        // organizationName. The full invoice type name is shown in every case.
        if (purchaseDetail.orderInvoiceRespVo != null) {
            if (purchaseDetail.orderInvoiceRespVo.invoiceType.equals("1")) {
                if (purchaseDetail.orderInvoiceRespVo.type.equals("1")) {
                    mTvInvoiceDesc.setText(purchaseDetail.orderInvoiceRespVo.typeName);

                } else {
                    mTvInvoiceDesc.setText(purchaseDetail.orderInvoiceRespVo.organizationName);

                }
                mTvInvoiceContDesc.setText(purchaseDetail.orderInvoiceRespVo.invoiceTypeFullName);

            } else {
                mTvInvoiceDesc.setText(purchaseDetail.orderInvoiceRespVo.organizationName);
                mTvInvoiceContDesc.setText(purchaseDetail.orderInvoiceRespVo.invoiceTypeFullName);
            }
        }


    }

    /**
     * 设置需要上传的图片列表
     */
    private void setupUploadList() {
        // The adapter shares the attachments list itself, so changes to that list show up after
        // notifyDataSetChanged without handing over a new list.
        picAdapter = new HorizontalPicAdapter(this);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mRv.setLayoutManager(layoutManager);
        mRv.addItemDecoration(new RecycleViewDivider(this));
        mRv.setAdapter(picAdapter);
        picAdapter.setPictures(attachments);
        picAdapter.setDeleteListener(new HorizontalPicAdapter.OnDeleteListener() {
            @Override
            public void onItemDelete(int pos) {
                attachments.remove(pos);
                if (attachments.size() == 0) {
                    mRv.setVisibility(View.GONE);
                } else {
                    picAdapter.notifyDataSetChanged();
                }
            }
        });
    }


    private void submitOrder() {

        // Checks run in this order and stop at the first failure: contact, then address when
        // logistics are needed, then at least one attachment when documents are needed.
        if (purchaseDetail.defaultMemberContact == null) {
            showToast("请添加联系人");
            return;
        }

        if (purchaseDetail.needLogistics!=0&&purchaseDetail.defaultMemberAddress == null) {
            showToast("请选择收件地址");
            return;
        }
        if (purchaseDetail.needDoc!=0&&attachments.size() == 0) {
            showToast("请添加附件");
            return;
        }


        if (attachments.size() > 0) {
            List<String> needUploads = new ArrayList<>();
            for (int i = 0; i < attachments.size(); i++) {

                // Only entries without a server fileName are uploaded, e.g. 3 attachments of which
                // 1 was uploaded earlier gives 2 paths.
                if (attachments.get(i).fileName == null) {
                    needUploads.add(attachments.get(i).filePath);
                }
            }

            if (needUploads.size() > 0) {
                // The upload runs asynchronously; the order is submitted later from
                // onPicsUploaded, not from here.
                UploadHelper.getInstance().setUploadType(1)
                        .setContext((Context) this)
                        .setUseCrm(false)
                        .setListener((UploadCallback) this)
                        .uploadFiles(needUploads);
            } else { //如果所有的图片链接都成功了，直接提交
                submitWithAttachments();
            }
        } else { //没有添加图片
            // Without attachments the single product carries only its productCode and no
            // orderAttachments list.
            List<UploadProductBeanV2> products = new ArrayList<>();
            UploadProductBeanV2 upp = new UploadProductBeanV2();
            upp.productCode = purchaseDetail.orderProductRespVo.productCode;
            products.add(upp);
            submit(products);


        }
    }

    /**
     * Builds one product for the order's productCode and copies each attachment's attachmentId
     * into it, keeping the order of the attachments list.
     */
    public void submitWithAttachments() {
        List<UploadProductBeanV2> products = new ArrayList<>();
        UploadProductBeanV2 upp = new UploadProductBeanV2();
        upp.productCode = purchaseDetail.orderProductRespVo.productCode;

        upp.orderAttachments = new ArrayList<>();
        if (attachments.size() > 0) {
            for (int i = 0; i < attachments.size(); i++) {
                UploadAttachmentBeanV2 attachmentBean = attachments.get(i);
                UploadPicFileBeanV2 upfb = new UploadPicFileBeanV2();
                upfb.attachmentId = attachmentBean.attachmentId;
                upp.orderAttachments.add(upfb);
            }
        }


        products.add(upp);
        submit(products);
    }


    /**
     * Collects the order fields into one map: checkout code, contact id, address id only when
     * logistics are needed, invoice title id, products, and the remark only when it is not empty.
     */
    public void submit(@Nullable List<UploadProductBeanV2> products) {
        final HashMap<String, Object> params = new HashMap<>();
        params.put("checkoutCode", checkCode);
        params.put("contactId", purchaseDetail.defaultMemberContact.id);
        if(purchaseDetail.needLogistics!=0){
            params.put("addressId", purchaseDetail.defaultMemberAddress.addressId);
        }
        params.put("invoiceTitleId", purchaseDetail.orderInvoiceRespVo.invoiceTitleId);
        params.put("products", products);
        String remark = mTIERemark.getText().toString();
        if (!TextUtils.isEmpty(remark)) {
            params.put("remark", remark);
        }

        // The agreement flag is stored in shared preferences, so the dialog appears only until the
        // buyer agrees once. After that, submit calls the presenter directly.
        if ((boolean) SpUtils.getSharedValue(this, "KEY_AGREEMENT", false)) {
            if (orderDetailPresenter != null) {
                orderDetailPresenter.loadOrderList(params);
                showLoadingDialogNotCancelable();
            }
        } else {
            // The dialog shows the first member agreement URL from the startup data, or an empty
            // URL when there is none.
            List<AgreementBean> agreementBeans = AppPrefs.getStartUpBean().getMemberAgreements();
            String url = "";
            if (agreementBeans != null && agreementBeans.size() > 0) {
                url = agreementBeans.get(0).url;
            }
            AgreementDialog dailog = new AgreementDialog().withUrl(url);
            dailog.showDialog(getSupportFragmentManager());
            dailog.setAgreeListener(new AgreementDialog.AgreeListener() {
                // Agreeing stores the flag, logs the protocol event and sends the same params map,
                // which is why it is final. The loading dialog cannot be cancelled while the
                // request runs.
                @Override
                public void onAgree() {
                    SpUtils.putSharedValue(OrderConfirmActivity.this, "KEY_AGREEMENT", true);
                    if (orderDetailPresenter != null) {
                        MobclickAgent.onEvent(OrderConfirmActivity.this, "event_read_protocol");

                        orderDetailPresenter.loadOrderList(params);
                        showLoadingDialogNotCancelable();
                    }
                }
            });
        }

    }

    /**
     * 结果回调部分
     *
     * @param purchaseDetail
     */

    @Override
    public void showPurchaseDetail(PurchaseDetailBean purchaseDetail) {
        // A null detail is ignored, so the previous detail and screen stay as they were.
        if (purchaseDetail != null) {
            this.purchaseDetail = purchaseDetail;
            fillPurchaseDetail();
        }
    }

    /**
     * The picker calls this with its multiple selection and onString with a single path; both go
     * through addAttachments.
     */
    @Override
    public void onList(List<String> mSelectPath) {
        addAttachments(mSelectPath);
    }

    @Override
    public void onString(String path) {
        List<String> list = new ArrayList<>();
        list.add(path);
        addAttachments(list);
    }

    /**
     * Each path becomes an attachment whose oriName is the file name part of the path, e.g.
     * "/sdcard/DCIM/a.jpg" gives "a.jpg". fileName stays null so submitOrder uploads it. This
     * relies on setupUploadList having created picAdapter, which happens only when needDoc is not
     * 0.
     */
    private void addAttachments(List<String> list) {
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                UploadAttachmentBeanV2 attachment = new UploadAttachmentBeanV2();
                attachment.filePath = list.get(i);
                attachment.oriName = new File(list.get(i)).getName();
                attachments.add(attachment);
            }

            if (attachments.size() > 0) {
                mRv.setVisibility(View.VISIBLE);
                picAdapter.notifyDataSetChanged();
            }
        }

    }


    @Override
    public void showOrderList(OrderBean data) {
        dismissLoading();
        MobclickAgent.onEvent(this, "event_confirm_order");
        if (purchaseDetail != null && data.countDownSeconds > 0) {
            Bundle bundle = new Bundle();
            bundle.putString("KEY_NAME", purchaseDetail.supplierInfo.name);
            bundle.putString("KEY_PRICE", "" + purchaseDetail.feeInfoVo.totalPrice);
            bundle.putString("KEY_ORDERCODE", data.orderCode);
            bundle.putString("KEY_PRODUCT", purchaseDetail.orderProductRespVo.productCode);
            openActivityWithExtras(PayActivity.class, bundle);
            finish();
        }
    }

    @Override
    public void showError(String msg) {
        dismissLoading();
        showToast(msg);
    }

    @Override
    public void onPicsUploaded(List<UploadPicFileBeanV2> resultBeans) {

        submitWithAttachments();
    }

    @Override
    public void onAttachmentsUploaded(List<UploadAttachmentBeanV2> attachments) {
        UploadAttachmentBeanV2 uab = attachments.get(0);
        for (int i = 0; i < this.attachments.size(); i++) {
            if (this.attachments.get(i).oriName.equals(uab.oriName)) {
                this.attachments.get(i).oriName = uab.oriName;
                this.attachments.get(i).fileName = uab.fileName;
                this.attachments.get(i).attachmentId = uab.attachmentId;
            }
        }
    }
}
