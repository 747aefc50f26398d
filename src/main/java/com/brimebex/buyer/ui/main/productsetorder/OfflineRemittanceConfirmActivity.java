/*
 * Lets a buyer record an offline bank remittance for an order. It loads the payee account and the
 * paid and unpaid amounts through ProductSetPayPresenter, collects up to five voucher images, and
 * submits an amount together with the uploaded attachment ids. A submit runs validateAndSubmit,
 * which uploads any attachment lacking a fileName through UploadHelper; results return through the
 * UploadCallback methods, and onPicsUploaded leads to submitWithAttachments and then submitOrder.
 * The attachments list is shared by the adapter, the picker and upload callbacks, and submission.
 * A non-null submit result opens OfflineRemittanceCompleteActivity with the order code and
 * finishes this screen.
 */
package com.brimebex.buyer.ui.main.productsetorder;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.brimebex.buyer.R;
import com.brimebex.buyer.common.base.BaseActivity;
import com.brimebex.buyer.common.base.BaseMarker;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.model.OfflineRemittanceDetailBean;
import com.brimebex.buyer.model.UploadAttachmentBeanV2;
import com.brimebex.buyer.model.UploadPicFileBeanV2;
import com.brimebex.buyer.ui.adapter.UploadEmptyPicAdapter;
import com.brimebex.buyer.ui.listener.IndexCallback;
import com.brimebex.buyer.ui.listener.StringListCallback;
import com.brimebex.buyer.ui.listener.UploadCallback;
import com.brimebex.buyer.util.DecimalInputFilter;
import com.brimebex.buyer.util.PhotoPicker;
import com.brimebex.buyer.util.StringUtils;
import com.brimebex.buyer.util.UploadHelper;
import com.brimebex.buyer.widget.callback.DialogButtonCallback;
import com.brimebex.buyer.widget.dialog.SimpleDialog;
import com.brimebex.buyer.widget.view.RecycleViewDivider;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OfflineRemittanceConfirmActivity extends BaseActivity implements StringListCallback, UploadCallback, ProductSetPayView {

    @BindView(R.id.tv_account_name)
    TextView mTvAccountName;
    @BindView(R.id.tv_bank)
    TextView mTvBank;
    @BindView(R.id.tv_account)
    TextView mTvAccount;
    @BindView(R.id.rv_attach)
    RecyclerView mRv;
    @BindView(R.id.ed_pay_price)
    EditText mEdPayPrice;
    @BindView(R.id.tv_paid_price)
    TextView tvPaidPrice;
    @BindView(R.id.tv_unpay_price)
    TextView tvUnPayPrice;
    @BindView(R.id.btn_order_confirm)
    TextView mBtnOrderConfirm;
    /**
     * This list is handed to picAdapter and then changed in place. Each change is followed by
     * notifyDataSetChanged.
     */
    private List<UploadAttachmentBeanV2> attachments = new ArrayList<>();

    private LinearLayoutManager layoutManager;
    private UploadEmptyPicAdapter picAdapter;
    private OfflineRemittanceDetailBean detailBean;

    /**
     * validateAndSubmit sets this value. submitWithAttachments reads it later, possibly from an
     * upload callback.
     */
    private double payPrice;
    private String orderCode;
    private ProductSetPayPresenter productSetPayPresenter;

    /**
     * productSetPayPresenter is set only through this call. initViews and submitOrder skip the presenter
     * while it is null.
     */
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_offline_remittance;
    }

    @Override
    protected View getStateContainer() {
        return null;
    }

    @Override
    protected void initViews() {
        initTitleBar("确认汇款");
        setLightStatusBar(true);
        orderCode = getIntent().getStringExtra("KEY_ORDERCODE");
        // Typed input is restricted by a DecimalInputFilter built with 1E06.
        mEdPayPrice.setFilters(new InputFilter[]{new DecimalInputFilter(1E06)});
        // The detail returns later through showOfflineDetail, which fills the account and price
        // views.
        if (productSetPayPresenter != null) {
            productSetPayPresenter.fetchOfflineDetail(orderCode);
        }
        initAttachmentList();
        mBtnOrderConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validateAndSubmit();
            }
        });
    }

    /**
     * The presenter is stored in a field as well as returned to the base class, so other methods
     * here can call it directly.
     */
    protected ProductSetPayPresenter newPresenter() {
        productSetPayPresenter = new ProductSetPayPresenter(this);
        return productSetPayPresenter;
    }

    @Override
    public void showOfflineDetail(OfflineRemittanceDetailBean detailBean) {
        if (detailBean != null) {
            this.detailBean = detailBean;
            mTvAccountName.setText(this.detailBean.accountName);
            mTvBank.setText(this.detailBean.bank);
            // insertSeparators spaces out the account number before it is shown.
            mTvAccount.setText(StringUtils.insertSeparators(this.detailBean.account, 4, 4, " "));
            // When nothing has been paid yet, the full price is shown as outstanding. For example,
            // paidPrice 0 shows price, while paidPrice 200 shows unPayPrice.
            if (this.detailBean.paidPrice == 0) {
                tvUnPayPrice.setText("¥" + this.detailBean.price);
            } else {
                tvUnPayPrice.setText("¥" + this.detailBean.unPayPrice);
            }
            tvPaidPrice.setText("¥" + this.detailBean.paidPrice);
        }
    }

    @Override
    public void onSubmitResult(BaseMarker marker) {
        // A null marker leaves the screen unchanged, including any loading indicator.
        if (marker != null) {
            dismissLoading();
            hideKeyboard();
            Bundle bundle=new Bundle();
            bundle.putString("KEY_ORDERCODE", orderCode);
            openActivityWithExtras(OfflineRemittanceCompleteActivity.class, bundle);
            finish();
        }
    }

    private void initAttachmentList() {
        picAdapter = new UploadEmptyPicAdapter(this);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mRv.setLayoutManager(layoutManager);
        mRv.addItemDecoration(new RecycleViewDivider(this));
        mRv.setAdapter(picAdapter);
        picAdapter.setAttachments(attachments);

        picAdapter.setOnClickListener(new IndexCallback() {
            @Override
            public void onIndex(int index) {
                // The picker opens only while fewer than five attachments exist and asks only for
                // the remaining slots. With 3 attached, at most 2 more can be picked. The clicked
                // index is not used.
                if (attachments.size() < 5) {
                    PhotoPicker.getInstance()
                            .setSelectCount(5 - attachments.size())
                            .setContext(OfflineRemittanceConfirmActivity.this)
                            .setMultiListener(OfflineRemittanceConfirmActivity.this)
                            .showWithoutImage();
                }
            }
        });
        picAdapter.setDeleteListener(new UploadEmptyPicAdapter.DeleteListener() {
            @Override
            public void onDelete(int position) {
                // position is used directly as an index into attachments, so adapter order must
                // match list order.
                attachments.remove(position);
                picAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onList(List<String> lists) {
        addAttachments(lists);
    }

    @Override
    public void onString(String string) {
        // A single picked path is wrapped in a one-item list so both picker callbacks share
        // addAttachments.
        List<String> lists = new ArrayList<>();
        lists.add(string);
        addAttachments(lists);
    }

    /**
     * Each path becomes an attachment with filePath set and its file name as oriName. Nothing here
     * sets fileName; validateAndSubmit uploads attachments whose fileName is null.
     */
    private void addAttachments(List<String> paths) {
        if (paths.size() > 0) {
            for (int i = 0; i < paths.size(); i++) {
                UploadAttachmentBeanV2 attachment = new UploadAttachmentBeanV2();
                attachment.filePath = paths.get(i);
                attachment.oriName = new File(paths.get(i)).getName();
                attachments.add(attachment);
            }
            // The list is made visible once it holds any attachment.
            if (attachments.size() > 0) {
                mRv.setVisibility(View.VISIBLE);
                picAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onAttachmentsUploaded(List<UploadAttachmentBeanV2> lists) {
        // Only the first entry of each reported list is used. It is copied into every local
        // attachment with the same oriName, so two picks sharing a file name both receive its
        // fileName, attachmentId and ipAddress.
        UploadAttachmentBeanV2 uploaded = lists.get(0);
        for (int i = 0; i < attachments.size(); i++) {
            if (attachments.get(i).oriName.equals(uploaded.oriName)) {
                attachments.get(i).oriName = uploaded.oriName;
                attachments.get(i).fileName = uploaded.fileName;
                attachments.get(i).attachmentId = uploaded.attachmentId;
                attachments.get(i).ipAddress = uploaded.ipAddress;
            }
        }
    }

    /**
     * Each attachment maps, in list order, to a UploadPicFileBeanV2 carrying only its
     * attachmentId. The list is submitted with the payPrice stored by the last validation, and
     * nothing is sent when there are no attachments.
     */
    public void submitWithAttachments() {
        //保存附件信息
        if (attachments.size() > 0) {
            List<UploadPicFileBeanV2> file = new ArrayList<>();
            for (int i = 0; i < attachments.size(); i++) {
                UploadAttachmentBeanV2 attachment = attachments.get(i);
                UploadPicFileBeanV2 add = new UploadPicFileBeanV2();
                add.attachmentId = attachment.attachmentId;
                file.add(add);
            }
            submitOrder(payPrice, file);
        }
    }

    @Override
    public void onPicsUploaded(List<UploadPicFileBeanV2> lists) {
        submitWithAttachments();
    }

    private void validateAndSubmit() {
        // Removing ".00" turns, for example, "120.00" into "120" before the text is parsed as a
        // double.
        String p = mEdPayPrice.getText().toString().replace(".00", "");
        if (TextUtils.isEmpty(p)) {
            showToast("请输入支付金额");
            return;
        } else {
            payPrice = Double.parseDouble(p);
            // Zero and negative amounts get the same prompt as empty input.
            if (payPrice <= 0) {
                showToast("请输入支付金额");
                return;
            }
        }
        // At least one payment voucher is required before anything is uploaded or submitted.
        if (attachments.size() == 0) {
            showToast("请上传付款凭证");
            return;
        }
        // 批量上传附件
        if (attachments.size() > 0) {
            List<String> filesPath = new ArrayList<>();
            for (int i = 0; i < attachments.size(); i++) {
                // Only attachments without a fileName are uploaded. If every attachment already
                // has one, the order is submitted at once with the existing ids.
                if (attachments.get(i).fileName == null) {
                    filesPath.add(attachments.get(i).filePath);
                }
            }
            if (filesPath.size() > 0) {
                // This activity is the listener, so the upload results arrive in
                // onAttachmentsUploaded and onPicsUploaded, and the latter continues the
                // submission.
                UploadHelper.getInstance()
                        .setUploadType(1)
                        .setUseCrm(true)
                        .setContext(this)
                        .setListener(this)
                        .uploadFiles(filesPath);
            } else {
                submitWithAttachments();
            }
        } else {
            submitOrder(payPrice, null);
        }
    }

    /**
     * The map holds orderCode and price. attachmentVos is added only when the list is non-null and
     * non-empty. Nothing is sent while productSetPayPresenter is null.
     */
    public void submitOrder(double price, @Nullable List<UploadPicFileBeanV2> file) {
        // For example, orderCode with price 120.0 and two attachments produces the keys orderCode,
        // price and attachmentVos.
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderCode", orderCode);
        map.put("price", price);
        if (file != null && file.size() > 0) {
            map.put("attachmentVos", file);
        }
        if (productSetPayPresenter != null) {
            productSetPayPresenter.submitSurvey(map);
        }
    }

    @Override
    public void showError(String msg) {
        // The base handling runs first, and the message is then also shown as a toast.
        super.showError(msg);
        showToast(msg);
    }

    @Override
    public void onBackPressed() {
        // Back asks for confirmation instead of leaving. The left button has no callback. The
        // right button opens the order list with KEY_INDEX 1 and KEY_TOPAY true, then finishes.
        // super.onBackPressed is never called.
        SimpleDialog.newInstance().setMessage("是否放弃确认汇款？")
                .setGravity(Gravity.CENTER)
                .setLeftButton("否", null)
                .setRightButton("是", new DialogButtonCallback() {
                    @Override
                    public void onDialogButton(DialogFragment dialog, int which) {
                        Bundle bundle=new Bundle();
                        bundle.putInt("KEY_INDEX", 1);
                        bundle.putBoolean("KEY_TOPAY", true);
                        openActivityWithExtras(ProductSetOrderListActivity.class, bundle);
                        finish();
                    }
                }).showDialog(getSupportFragmentManager());
    }
}
