/*
 * Edits the VAT special invoice qualification record passed in through the "KEY_VATSPECIAL" extra
 * and hands the edited record back as the activity result. initViews reads the record and, when it
 * has an organization name, fills the form, the cached date parts and the two attachment paths.
 * The date picker and photo picker then update those same fields. saveData checks the form in
 * order, copies the values into the same InvoiceVatSpecial object and returns it with result code
 * 201. No presenter is created, and the only network access here is image loading.
 */
package com.brimebex.buyer.ui.main.order.invoice;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.brimebex.buyer.R;
import com.brimebex.buyer.util.DoubleClickUtil;
import com.brimebex.buyer.util.PhotoPicker;
import com.brimebex.buyer.util.ValidationUtils;
import com.brimebex.buyer.common.TApplication;
import com.brimebex.buyer.common.base.BaseActivity;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.model.InvoiceVatSpecial;
import com.brimebex.buyer.model.PictureBean;
import com.brimebex.buyer.ui.listener.StringListCallback;
import com.brimebex.buyer.widget.callback.DialogButtonCallback;
import com.brimebex.buyer.widget.dialog.AbsNoTitleDialog;
import com.brimebex.buyer.widget.view.BankCardNumEditText;
import com.brimebex.buyer.widget.view.transform.RoundedCornersTransformation;
import com.brimebex.buyer.widget.view.datepicker.time.DatePickerDialogFragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Set;

public class VatSpecialActivity extends BaseActivity {

    @BindView(R.id.tv_stare_time)
    TextView tvUserStareBday;
    @BindView(R.id.edt_company_code)
    EditText mEdCompanyCode;
    @BindView(R.id.edt_company_name)
    EditText mEdCompanyName;
    @BindView(R.id.edt_register_phone)
    EditText mEdRegisterPhone;
    @BindView(R.id.edt_register_address)
    EditText mEdRegisterAddress;
    @BindView(R.id.edt_bank_name)
    EditText mEdBankName;
    @BindView(R.id.edt_bank_acountid)
    BankCardNumEditText mEdBankId;
    @BindView(R.id.iv_taxpayer)
    ImageView mIvTaxpayer;
    @BindView(R.id.add_pic_block1)
    TextView mTvBlock1;
    @BindView(R.id.iv_license)
    ImageView mIvLicense;
    @BindView(R.id.add_pic_block)
    TextView mTvBlock2;
    @BindView(R.id.rl_taxpayer)
    RelativeLayout mRlTaxPayer;
    /**
     * Date parts are kept as strings and shared by populateFields and the picker callback; year
     * stays null until one of them sets it, and that decides whether the picker opens preset.
     */
    private String year, month, day;
    private String selectedDate;
    /**
     * Each path is either a remote URL (it contains "http") taken from the stored attachment or a
     * path chosen in the picker; loadImage and saveData both branch on that substring.
     */
    private String taxpayerPath, licensePath;
    private final int taxpayerRequestCode = 101;
    private final int licenseRequestCode = 102;
    /**
     * The record from the intent is changed in place by saveData and returned, so the caller gets
     * back its original fields plus the edits.
     */
    private InvoiceVatSpecial invoice;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vatspecial;
    }

    @Override
    protected View getStateContainer() {
        return null;
    }

    @Override
    protected void initViews() {
        initTitleBar("添加增票资质信息");
        setLightStatusBar(true);
        // A record with no organizationName is treated as new, and the form stays empty.
        invoice = (InvoiceVatSpecial) getIntent().getSerializableExtra("KEY_VATSPECIAL");
        if (invoice != null && !TextUtils.isEmpty(invoice.organizationName)) {
            populateFields();
        }
    }

    private void populateFields() {
        tvUserStareBday.setText(invoice.registrationDate);
        // Calendar.MONTH is zero-based, so January gives 0 and month is stored as "1". If parsing
        // fails, the exception is only printed and year stays null, so the picker opens without a
        // preset date while the raw text still shows.
        if (!TextUtils.isEmpty(invoice.registrationDate)) {
            SimpleDateFormat simpleDateFormat;
            simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");//锁定最小精度为日
            try {
                Date date = simpleDateFormat.parse(invoice.registrationDate);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                year = calendar.get(Calendar.YEAR) + "";
                month = (calendar.get(Calendar.MONTH) + 1) + "";
                day = calendar.get(Calendar.DAY_OF_MONTH) + "";
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        mEdCompanyCode.setText(invoice.registrationNumber);
        mEdCompanyName.setText(invoice.organizationName);
        mEdRegisterPhone.setText(invoice.registrationPhone);
        mEdRegisterAddress.setText(invoice.registrationAddress);
        mEdBankName.setText(invoice.registrationBank);
        mEdBankId.setText(invoice.registrationAccount);
        // When audited is 1, the taxpayer notice row is hidden and saveData also stops requiring
        // that attachment.
        if (invoice.audited == 1) {
            mRlTaxPayer.setVisibility(View.GONE);
        }
        // An attachment with an empty file path leaves taxpayerPath empty, so saveData will ask
        // for an upload; the license block below works the same way.
        if (invoice.taxpayerApprovalAttachment != null) {
            taxpayerPath = invoice.taxpayerApprovalAttachment.getFilePath();
            if (!TextUtils.isEmpty(taxpayerPath)) {
                loadImage(taxpayerPath, mIvTaxpayer);
                mTvBlock1.setVisibility(View.VISIBLE);
            }
        }
        if (invoice.licenseAttachment != null) {
            licensePath = invoice.licenseAttachment.getFilePath();
            if (!TextUtils.isEmpty(licensePath)) {
                loadImage(licensePath, mIvLicense);
                mTvBlock2.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 加载图片
     *
     * @param path      图片地址
     * @param mIvTarget 目标ImageView
     */
    private void loadImage(String path, ImageView mIvTarget) {
        // Both branches center-crop the image and round its corners with radius 5, using the
        // application context rather than the activity.
        if (path.contains("http")) {
            String noSession = "";
            Set<String> cookieSet = TApplication.getInstance().getAppComponent().getStringSet("Cookies_Prefs", null);
            // All stored cookies are sent. An empty set sends an empty Cookie value.
            if (cookieSet != null)
                noSession = TextUtils.join("; ", cookieSet);
            GlideUrl glideUrl = new GlideUrl(path, new LazyHeaders.Builder()
                    .addHeader("Cookie", noSession)
                    .build());
            Glide.with(TApplication.getInstance()).load(glideUrl)
                    .transform(new CenterCrop(TApplication.getInstance()), new RoundedCornersTransformation(TApplication.getInstance(), 5))
                    .into(mIvTarget);
        } else {
            Glide.with(TApplication.getInstance()).load(path)
                    .transform(new CenterCrop(TApplication.getInstance()), new RoundedCornersTransformation(TApplication.getInstance(), 5))
                    .into(mIvTarget);
        }
    }

    @OnClick({R.id.rly_userinfo_bday, R.id.iv_taxpayer, R.id.iv_license, R.id.btn_save})
    public void onViewClicked(View view) {
        // Repeated taps on the same view id within DoubleClickUtil's window are dropped before any
        // dialog or picker opens; the binding's DebouncingOnClickListener also filters clicks.
        if (DoubleClickUtil.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.rly_userinfo_bday:
                DatePickerDialogFragment dialogFragment = new DatePickerDialogFragment();
                // The picker is preset only when a date is known, either from the record or from
                // an earlier choice.
                if (year != null)
                    dialogFragment.setDate(year, month, day);
                dialogFragment.setOnChooseListener(new DatePickerDialogFragment.OnChooseListener() {
                    @Override
                    public void onChoose(String year, String month, String day) {
                        // The outer fields are named explicitly because the callback parameters
                        // shadow them; the displayed date is the three parts joined by "-" exactly
                        // as the picker supplies them.
                        VatSpecialActivity.this.year = year;
                        VatSpecialActivity.this.month = month;
                        VatSpecialActivity.this.day = day;
                        selectedDate = year + "-" + month + "-" + day;
                        tvUserStareBday.setText(selectedDate);
                    }
                });
                dialogFragment.show(getFragmentManager(), "DatePickerDialogFragment");
                dialogFragment.setEditable(false);
                break;

            case R.id.iv_taxpayer:
                //上传一般纳税人通知书
                PhotoPicker.getInstance().setSelectCount(1).setContext(VatSpecialActivity.this)
                        .setMultiListener(new StringListCallback() {
                            @Override
                            public void onString(String path) {
                                taxpayerPath = path;
                                loadImage(path, mIvTaxpayer);
                                mTvBlock1.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onList(List<String> imgs) {
                                String path = imgs.get(0);
                                taxpayerPath = path;
                                loadImage(path, mIvTaxpayer);
                                mTvBlock1.setVisibility(View.VISIBLE);
                            }
                        }).showWithoutImage();
                break;

            case R.id.iv_license:
                //上传执照
                PhotoPicker.getInstance().setSelectCount(1).setContext(VatSpecialActivity.this)
                        .setMultiListener(new StringListCallback() {
                            @Override
                            public void onString(String path) {
                                licensePath = path;
                                loadImage(path, mIvLicense);
                                mTvBlock2.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onList(List<String> imgs) {
                                String path = imgs.get(0);
                                licensePath = path;
                                loadImage(path, mIvLicense);
                                mTvBlock2.setVisibility(View.VISIBLE);
                            }
                        }).showWithoutImage();
                break;

            case R.id.btn_save:
                saveData();
                break;
        }
    }

    private void saveData() {
        // Checks run in screen order, and the first failure shows a toast and returns before any
        // text field of invoice is written. Only the tax number and the telephone get format
        // checks, through ValidationUtils, and the organization name is the one text value that is
        // not trimmed.
        String registrationDate = tvUserStareBday.getText().toString();
        if (TextUtils.isEmpty(registrationDate)) {
            showToast("请选择成为一般纳税人日期！");
            return;
        }
        String registrationNumber = mEdCompanyCode.getText().toString().trim();
        if (TextUtils.isEmpty(registrationNumber)) {
            showToast("请填写纳税人识别号");
            return;
        }
        if (!ValidationUtils.isValidTaxNumber(registrationNumber)) {
            showToast("请填写正确的纳税人识别号");
            return;
        }
        String organizationName = mEdCompanyName.getText().toString();
        if (TextUtils.isEmpty(organizationName)) {
            showToast("请填写单位名称！");
            return;
        }
        String registrationAddress = mEdRegisterAddress.getText().toString().trim();
        if (TextUtils.isEmpty(registrationAddress)) {
            showToast("请填写注册地址！");
            return;
        }
        String registrationPhone = mEdRegisterPhone.getText().toString().trim();
        if (TextUtils.isEmpty(registrationPhone)) {
            showToast("请填写注册电话！");
            return;
        }
        if (!ValidationUtils.isValidTelephone(registrationPhone)){
            showToast("请填写正确的注册电话！");
            return;
        }
        String registrationBank = mEdBankName.getText().toString().trim();
        if (TextUtils.isEmpty(registrationBank)) {
            showToast("请填写开户银行！");
            return;
        }
        String registrationAccount = mEdBankId.getText().toString().trim();
        if (TextUtils.isEmpty(registrationAccount)) {
            showToast("请填写银行账号！");
            return;
        }
        // Strips every space, so an entry shown as "6222 0000 1111" is stored as "622200001111".
        registrationAccount = registrationAccount.replaceAll(" ", "");
        // A new PictureBean replaces the attachment only for a path without "http"; a remote path
        // keeps the attachment already on the record. The license attachment below follows the
        // same rule.
        if (invoice.audited != 1) {
            if (TextUtils.isEmpty(taxpayerPath)) {
                showToast("请上传一般纳税人通知书！");
                return;
            }
            PictureBean taxpayerAttach = new PictureBean();
            taxpayerAttach.setFilePath(taxpayerPath);
            if (!taxpayerAttach.getFilePath().contains("http")) {
                invoice.taxpayerApprovalAttachment = taxpayerAttach;
            }
        }
        if (TextUtils.isEmpty(licensePath)) {
            showToast("请上传工商营业执照！");
            return;
        }
        PictureBean licenseAttach = new PictureBean();
        licenseAttach.setFilePath(licensePath);
        if (!licenseAttach.getFilePath().contains("http")) {
            invoice.licenseAttachment = licenseAttach;
        }
        invoice.registrationDate = registrationDate;
        invoice.organizationName = organizationName;
        invoice.registrationNumber = registrationNumber;
        invoice.registrationAddress = registrationAddress;
        invoice.registrationPhone = registrationPhone;
        invoice.registrationBank = registrationBank;
        invoice.registrationAccount = registrationAccount;
        // The edited record goes back under the same "KEY_VATSPECIAL" key it arrived with, with
        // result code 201, then a toast shows and the activity finishes.
        Bundle bundle = new Bundle();
        bundle.putSerializable("KEY_VATSPECIAL", this.invoice);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        setResult(201, intent);
        showToastAndFinish("保存成功");
    }

    @Override
    public void showError(String msg) {
        super.showError(msg);
    }

    @Override
    public void onBackPressed() {
        // Back does not close the screen directly; it asks for confirmation, and only the left
        // button's callback calls finish(), while the right button has no callback.
        AbsNoTitleDialog.newInstance().setTitle("编辑的信息还未保存\n确认返回吗？")
                .setRightButton("取消", null)
                .setLeftButton("确认", new DialogButtonCallback() {
                    @Override
                    public void onDialogButton(DialogFragment fragment, int buttonIndex) {
                        finish();
                    }
                }).showDialog(getSupportFragmentManager());
    }

    /**
     * With no presenter, the form data leaves this screen only through the activity result.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
