/*
 * Order confirmation dialog that shows a title, five lines of company and contact details, and two
 * buttons. Chained setters store the strings and listeners, and initViews copies them onto the
 * bound views, so configuration must be done before that method runs. A button with no listener
 * just dismisses the dialog. A button with a listener calls it with this dialog and 0 and does not
 * close the dialog itself.
 */
package com.brimebex.buyer.widget.dialog;

import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brimebex.buyer.R;
import com.brimebex.buyer.common.base.BaseDialog;
import com.brimebex.buyer.widget.callback.DialogButtonCallback;

public class ProductOrderConfirmDialog extends BaseDialog {

    @BindView(R.id.tv_dg_title)
    TextView tvDgTitle;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.tv_company_license)
    TextView tvCompanyLicense;
    @BindView(R.id.tv_contact_name)
    TextView tvContactName;
    @BindView(R.id.tv_contact_phone)
    TextView tvContactPhone;
    @BindView(R.id.tv_company_address)
    TextView tvCompanyAddress;
    @BindView(R.id.btn_dg_l)
    AppCompatButton btnDgLeft;
    @BindView(R.id.btn_dg_r)
    AppCompatButton btnDgRight;

    private DialogButtonCallback rightListener = null;
    private DialogButtonCallback leftListener = null;

    private String leftText = "";//左侧button
    private String rightText = "";//右侧button
    private String title = "";//title
    /**
     * The detail strings default to empty, so an unset field shows blank text rather than the text
     * from the layout.
     */
    private String companyName = "";
    private String companyLicense = "";
    private String contactName = "";
    private String contactPhone = "";
    private String companyAddress = "";
    private int leftTextColor = -1;
    private int rightTextColor = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_confirm_order;
    }

    /**
     * The arguments are an empty Bundle; all content comes from the setters.
     */
    public static ProductOrderConfirmDialog newInstance() {
        Bundle bundle = new Bundle();
        ProductOrderConfirmDialog dialog = new ProductOrderConfirmDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected void initViews(View view) {
        // An empty title hides the title view; a null title would throw at equals.
        if (!title.equals("")) {
            tvDgTitle.setVisibility(View.VISIBLE);
            tvDgTitle.setText(title);
        } else {
            tvDgTitle.setVisibility(View.GONE);
        }
        // A null detail string is accepted here, because setText with null shows an empty view.
        tvCompanyName.setText(companyName);
        tvCompanyLicense.setText(companyLicense);
        tvContactName.setText(contactName);
        tvContactPhone.setText(contactPhone);
        tvCompanyAddress.setText(companyAddress);
        btnDgLeft.setText(leftText);
        btnDgRight.setText(rightText);
    }

    /**
     * 设置企业信息
     */
    public ProductOrderConfirmDialog setCompanyInfo(String companyName, String companyLicense, String contactName, String contactPhone, String companyAddress) {
        // The arguments are taken in the order name, license, contact name, contact phone,
        // address; swapping two of them shows each string in the other's view.
        this.companyName = companyName;
        this.companyLicense = companyLicense;
        this.contactName = contactName;
        this.contactPhone = contactPhone;
        this.companyAddress = companyAddress;
        return this;
    }


    /**
     * 设置提示标题
     */
    public ProductOrderConfirmDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * 右边button文字   按钮监听
     *
     * @param rightText     文字
     * @param rightListener button监听
     */
    public ProductOrderConfirmDialog setRightButton(String rightText, DialogButtonCallback rightListener) {
        this.rightText = rightText;
        this.rightListener = rightListener;
        return this;
    }

    /**
     * 左边button文字 按钮监听
     *
     * @param leftText     文字
     * @param leftListener button监听
     */
    public ProductOrderConfirmDialog setLeftButton(String leftText, DialogButtonCallback leftListener) {
        this.leftText = leftText;
        this.leftListener = leftListener;
        return this;
    }

    @OnClick({R.id.btn_dg_l, R.id.btn_dg_r})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_dg_l:
                if (leftListener == null) {
                    dismiss();
                } else {
                    // The dialog stays open after the callback; the callback receives the dialog
                    // so it can dismiss it.
                    leftListener.onDialogButton(this, 0);
                }
                break;
            case R.id.btn_dg_r:
                if (rightListener == null) {
                    dismiss();
                } else {
                    // The right button follows the same rule: a listener replaces the default
                    // dismiss.
                    rightListener.onDialogButton(this, 0);
                }
                break;
        }
    }

}
