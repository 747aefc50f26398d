/*
 * Fills in and submits a normal-invoice form inside a host activity. newInstance puts an
 * InvoiceDetailBean into the arguments. onActivityCreated reads it back, prefills the title type,
 * company fields, content type and recipient contacts, and keeps the bean for later. Clicks on the
 * option rows change titleType and contentType and restyle the matching pair of rows, while the
 * exclusive-ticket row asks the host to switch fragments. submitInvoice validates the inputs,
 * builds a request map and, once the user confirms in a dialog, passes it to the presenter, whose
 * outcome comes back through showError or showOrderDetail.
 */
package com.brimebex.buyer.ui.main.order.invoice.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brimebex.buyer.R;
import com.brimebex.buyer.common.base.BaseActivity;
import com.brimebex.buyer.common.base.BaseFragment;
import com.brimebex.buyer.common.base.BaseMarker;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.model.InvoiceDetailBean;
import com.brimebex.buyer.ui.main.order.invoice.InvoiceActivityV2;
import com.brimebex.buyer.util.ValidationUtils;
import com.brimebex.buyer.widget.callback.DialogButtonCallback;
import com.brimebex.buyer.widget.dialog.AbsNoTitleDialog;

import java.util.HashMap;

/**
 * @Description: 普票填写页面
 */

public class NormalInvoiceFragment extends BaseFragment implements InvoiceOrderView {
    /**
     * Argument key shared by newInstance, which stores the bean, and onActivityCreated, which
     * reads it back.
     */
    public static String INVOICE_DATA_KEY = "INVOICE_DATA";

    @BindView(R.id.ly_invoice_title)
    LinearLayout mLyInvoiceTitle;//抬头类型选择
    @BindView(R.id.ly_invoice_company)
    LinearLayout mLyInvoiceCompany;//单位发票 信息填写
    @BindView(R.id.tv_private)
    TextView mTvPrivate;//个人抬头
    @BindView(R.id.ly_private)
    LinearLayout mLyPrivate;//个人抬头
    @BindView(R.id.tv_company)
    TextView mTvCompany;//单位抬头
    @BindView(R.id.ly_company)
    LinearLayout mLyCompany;//单位抬头
    @BindView(R.id.et_company_name)
    EditText mETCompanyName;//单位名称填写控件
    @BindView(R.id.ed_company_code)
    EditText mETCompanyCode;//纳税人识别号填写控件
    @BindView(R.id.ly_invoice_info)
    LinearLayout mLyInvoiceInfo;//发票内容选择布局
    @BindView(R.id.ly_product_detail)
    LinearLayout mLyProductDetail;//发票内容：产品明细
    @BindView(R.id.tv_product_detail)
    TextView mTvProductDetail;//产品明细
    @BindView(R.id.ly_product_type)
    LinearLayout mLyProductType;//发票内容：产品类型
    @BindView(R.id.tv_product_type)
    TextView mTvProductType;//产品类型
    @BindView(R.id.ly_invoice_user_info)
    LinearLayout mLyInvoiceUserInfo;//收票人信息填写
    @BindView(R.id.ed_user_phone)
    EditText mEdUserPhone;//收票人手机号
    @BindView(R.id.ed_user_email)
    EditText mEdUserEmail;//收票人邮箱

    // 抬头填写类型（1 个人 2单位）
    private int titleType = 1;
    // 发票内容填写类型（1 产品明细 2 产品类别）
    private int contentType = 1;

    /**
     * Bean read from the arguments; submitInvoice takes the title id from its personal part, or
     * from its company part for a company title.
     */
    private InvoiceDetailBean invoiceDetail;
    /**
     * Kept from createPresenter so the confirm callback in submitInvoice can call saveInvoice on
     * it.
     */
    private InvoicePresenter invoicePresenter;
    /**
     * Held in a field because the confirm callback is built before the dialog is assigned and
     * dismisses it through this reference.
     */
    private AbsNoTitleDialog dialog;


    /**
     * 创建fragment
     */
    public static NormalInvoiceFragment newInstance(InvoiceDetailBean basicPriceBean) {
        // The bean travels as a Serializable argument, so it comes back with the fragment's
        // arguments rather than living only in a field.
        Bundle bundle = new Bundle();
        bundle.putSerializable(INVOICE_DATA_KEY, basicPriceBean);
        NormalInvoiceFragment fragment = new NormalInvoiceFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without arguments the form keeps its layout defaults and invoiceDetail stays null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            InvoiceDetailBean invoiceDetailBean = (InvoiceDetailBean) bundle.getSerializable(INVOICE_DATA_KEY);
            bindInvoiceDetail(invoiceDetailBean);
            // Stored after binding; submitInvoice later reads its title ids from this bean.
            invoiceDetail = invoiceDetailBean;
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_normal_invoice;
    }

    @Override
    protected View getStateTarget() {
        return null;
    }

    @Override
    protected BasePresenter createPresenter() {
        // The presenter receives this fragment as its view, so results arrive in showError and
        // showOrderDetail.
        invoicePresenter = new InvoicePresenter(this);
        return invoicePresenter;
    }


    @OnClick({R.id.ly_exclusive_ticket, R.id.ly_private, R.id.ly_company, R.id.ly_product_detail, R.id.ly_product_type})
    public void onViewClicked(View view) {
        // Each option branch changes state and restyles only when the choice differs, so a repeat
        // tap on the selected row does nothing.
        switch (view.getId()) {
            case R.id.ly_private:
                //个人抬头
                if (titleType != 1) {
                    titleType = 1;
                    updateTitleTypeSelection(titleType);
                }
                break;
            case R.id.ly_company:
                //单位抬头
                if (titleType != 2) {
                    titleType = 2;
                    updateTitleTypeSelection(titleType);
                }
                break;
            case R.id.ly_product_detail:
                //发票内容:产品明细
                if (contentType != 1) {
                    contentType = 1;
                    updateContentTypeSelection(contentType);
                }
                break;
            case R.id.ly_product_type:
                //发票内容：产品类别
                if (contentType != 2) {
                    contentType = 2;
                    updateContentTypeSelection(contentType);
                }
                break;
            // Only an InvoiceActivityV2 host reacts here, by being passed 2 in showFragment; any
            // other host ignores the tap.
            case R.id.ly_exclusive_ticket:
                //切换至专用发票
                if (getActivity() != null && getActivity() instanceof InvoiceActivityV2) {
                    ((InvoiceActivityV2) getActivity()).showFragment(2);
                }
                break;
        }
    }


/*选择抬头*/

    /**
     * 更新抬头选中样式
     * 抬头类型 1 个人 2 单位
     */
    private void updateTitleTypeSelection(int type) {

        // The chosen row gets the select background and highlight text color, and the other row
        // reverts to the plain style. The company-detail block is visible only for type 2, and a
        // type other than 1 or 2 changes nothing.
        switch (type) {
            case 1:
                //个人抬头
                mLyPrivate.setBackgroundResource(R.drawable.bg_btn_invoice_select);
                mTvPrivate.setTextColor(getResources().getColor(R.color.text_color_c99a8f));

                mLyCompany.setBackgroundResource(R.drawable.bg_btn_invoice);
                mTvCompany.setTextColor(getResources().getColor(R.color.text_color_4D4D4D));

                mLyInvoiceCompany.setVisibility(View.GONE);
                break;
            case 2:
                //单位抬头
                mLyCompany.setBackgroundResource(R.drawable.bg_btn_invoice_select);
                mTvCompany.setTextColor(getResources().getColor(R.color.text_color_c99a8f));

                mLyPrivate.setBackgroundResource(R.drawable.bg_btn_invoice);
                mTvPrivate.setTextColor(getResources().getColor(R.color.text_color_4D4D4D));

                mLyInvoiceCompany.setVisibility(View.VISIBLE);
                break;
        }

    }

    /**
     * 更新发票内容选中样式
     * 发票内容类型 1 产品明细 2 产品类别
     */
    private void updateContentTypeSelection(int type) {
        // Same toggle as the title rows, but no block is shown or hidden; any other type leaves
        // the styles as they were.
        switch (type) {
            case 1:
                //产品明细
                mLyProductDetail.setBackgroundResource(R.drawable.bg_btn_invoice_select);
                mTvProductDetail.setTextColor(getResources().getColor(R.color.text_color_c99a8f));

                mLyProductType.setBackgroundResource(R.drawable.bg_btn_invoice);
                mTvProductType.setTextColor(getResources().getColor(R.color.text_color_4D4D4D));
                break;
            case 2:
                //产品类别
                mLyProductDetail.setBackgroundResource(R.drawable.bg_btn_invoice);
                mTvProductDetail.setTextColor(getResources().getColor(R.color.text_color_4D4D4D));

                mLyProductType.setBackgroundResource(R.drawable.bg_btn_invoice_select);
                mTvProductType.setTextColor(getResources().getColor(R.color.text_color_c99a8f));
                break;
        }
    }

    /**
     * A null bean is ignored. An empty type gives title type 1; otherwise the string is parsed, so
     * "2" selects the company title and reveals its fields. The content type follows the same rule
     * through TextUtils.isEmpty, so null or "" becomes 1.
     */
    public void bindInvoiceDetail(InvoiceDetailBean invoiceDetailBean) {
        if (invoiceDetailBean != null) {
            if (invoiceDetailBean.type.equals("")) {
                titleType = 1;
            } else {
                titleType = Integer.parseInt(invoiceDetailBean.type);
            }

            updateTitleTypeSelection(titleType);
            // Text fields are written only for non-empty values, so blank bean fields leave the
            // layout's text in place.
            if (invoiceDetailBean.company != null) {
                if (!TextUtils.isEmpty(invoiceDetailBean.company.organizationName)) {
                    mETCompanyName.setText(invoiceDetailBean.company.organizationName);
                }
                if (!TextUtils.isEmpty(invoiceDetailBean.company.registrationNumber)) {
                    mETCompanyCode.setText(invoiceDetailBean.company.registrationNumber);
                }
            }
            contentType = TextUtils.isEmpty(invoiceDetailBean.invoiceContent) ? 1 : Integer.parseInt(invoiceDetailBean.invoiceContent);
            updateContentTypeSelection(contentType);
            if (!TextUtils.isEmpty(invoiceDetailBean.receiveEmail)) {
                mEdUserEmail.setText(invoiceDetailBean.receiveEmail);
            }
            if (!TextUtils.isEmpty(invoiceDetailBean.receiveTelephone)) {
                mEdUserPhone.setText(invoiceDetailBean.receiveTelephone);
            }
        }
    }


    /**
     * Checks run in a fixed order, and the first failure shows a toast and returns without
     * building the dialog. The phone is required and must be valid, the email is optional but
     * checked when present, and for a company title the name is required and the tax number is
     * required and must be valid.
     */
    public void submitInvoice(String code) {
        // Final so the anonymous confirm callback can capture it; nothing is sent until the user
        // confirms.
        final HashMap<String, Object> params = new HashMap<>();
        String phone = mEdUserPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showToast("\u8bf7\u586b\u5199\u6536\u7968\u4eba\u7535\u8bdd\uff01");
            return;
        }
        if (!ValidationUtils.isValidPhone(phone)) {
            showToast("\u8bf7\u586b\u5199\u6b63\u786e\u7684\u6536\u7968\u4eba\u7535\u8bdd\uff01");
            return;
        }
        params.put("receiveTelephone", phone);

        String email = mEdUserEmail.getText().toString().trim();
        // An empty email skips both branches, so no receiveEmail key is added.
        if (!TextUtils.isEmpty(email) && !ValidationUtils.isEmail(email)) {
            showToast("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u90ae\u7bb1\u5730\u5740\uff01");
            return;
        } else if (!TextUtils.isEmpty(email)) {
            params.put("receiveEmail", email);
        }


        // The default title id comes from the personal part. For a company title it becomes the
        // company part's id when that part exists. With personal id 5 and company id 9, titleType
        // 2 sends 9 and titleType 1 sends 5; a company title with no company part still sends 5.
        int invoiceTitleId = invoiceDetail.personal.invoiceTitleId;
        if (titleType == 2) {
            /*单位抬头、单位名称*/
            String companyName = mETCompanyName.getText().toString().trim();
            if (TextUtils.isEmpty(companyName)) {
                showToast("\u8bf7\u586b\u5199\u5355\u4f4d\u540d\u79f0\uff01");
                return;
            }
            params.put("organizationName", companyName);

            String companyCode = mETCompanyCode.getText().toString().trim();
            if (TextUtils.isEmpty(companyCode)) {
                showToast("\u8bf7\u586b\u5199\u7eb3\u7a0e\u4eba\u8bc6\u522b\u53f7\uff01");
                return;
            }
            if (!ValidationUtils.isValidTaxNumber(companyCode)) {
                showToast("\u8bf7\u586b\u5199\u6b63\u786e\u7684\u7eb3\u7a0e\u4eba\u8bc6\u522b\u53f7");
                return;
            }
            params.put("registrationNumber", companyCode);
            if (invoiceDetail.company != null) {
                invoiceTitleId = invoiceDetail.company.invoiceTitleId;
            }

        }
        // The code goes in unchanged as checkoutCode, and type and invoiceContent carry the
        // current integer selections.
        params.put("checkoutCode", code);
        params.put("invoiceTitleId", invoiceTitleId);
        //发票内容（1产品明细 2产品类别）
        params.put("invoiceContent", contentType);
        //发票抬头类型（1个人 2单位）
        params.put("type", titleType);
        //发票类型(1普通发票,2专用发票)
        params.put("invoiceType", 1);

        // The left-button callback dismisses the dialog, starts saveInvoice with params and shows
        // a non-cancelable loading indicator until showError or showOrderDetail clears it; the
        // right button has no callback.
        dialog = AbsNoTitleDialog.newInstance()
                .setTitle("\u8bf7\u786e\u8ba4\u5f00\u7968\u4fe1\u606f\u6b63\u786e")
                .setRightButton("\u53d6\u6d88", null)
                .setLeftButton("\u786e\u8ba4", new DialogButtonCallback() {
                    @Override
                    public void onDialogButton(DialogFragment parentDialog, int which) {
                        dialog.dismiss();
                        if (invoicePresenter != null) {
                            invoicePresenter.saveInvoice(params);
                            ((BaseActivity) getActivity()).showNonCancelableLoading();
                        }
                    }
                });
        // Shown through the host activity's fragment manager.
        dialog.showDialog(getActivity().getSupportFragmentManager());
    }


    /**
     * Failure path from the presenter: it clears the loading indicator started on confirm and
     * shows the message as a toast, leaving the form open for another try.
     */
    @Override
    public void showError(String e) {
        ((BaseActivity) getActivity()).dismissLoading();
        showToast(e);
    }

    /**
     * Success path: it clears the loading indicator, sets result code 202 on the host, then has
     * the host toast and finish.
     */
    @Override
    public void showOrderDetail(BaseMarker baseMarker) {
        ((BaseActivity) getActivity()).dismissLoading();
        ((InvoiceActivityV2) getActivity()).setResult(202);
        ((BaseActivity) getActivity()).showToastAndFinish("\u4fdd\u5b58\u6210\u529f");
    }
}
