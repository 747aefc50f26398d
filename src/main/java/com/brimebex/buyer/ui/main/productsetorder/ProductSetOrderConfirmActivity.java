/*
 * Lets the buyer confirm an order for a service package, fill in the customer's details and submit
 * it. It reads the package from the launching intent, starts two presenter loads (service areas
 * and the buyer's customer detail), and prefills the form from whichever customer record is
 * current. Submitting runs validateAndConfirm, a confirmation dialog and then submitOrder, whose
 * result comes back through showOrderResult and branches on its code into prompts, SMS
 * authorization or the payment page. Picker indices, area ids, the current customer and the last
 * order result are fields shared between these callbacks, and the area ids must be derived from
 * the indices before any order is sent.
 */
package com.brimebex.buyer.ui.main.productsetorder;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.brimebex.buyer.R;
import com.brimebex.buyer.common.base.BaseMarker;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.util.DoubleClickUtil;
import com.brimebex.buyer.util.ImageLoader2;
import com.brimebex.buyer.util.ServiceAreaHelper;
import com.brimebex.buyer.util.SpUtils;
import com.brimebex.buyer.util.TextHelper;
import com.brimebex.buyer.util.ToastUtil;
import com.brimebex.buyer.util.ValidationUtils;
import com.brimebex.buyer.common.base.BaseActivity;
import com.brimebex.buyer.widget.dialog.BottomListDialog;
import com.brimebex.buyer.model.MemberCustomerBean;
import com.brimebex.buyer.model.ProductSetBean;
import com.brimebex.buyer.model.ProductSetCustomerBean;
import com.brimebex.buyer.model.ProductSetOrderResultBean;
import com.brimebex.buyer.model.ServiceAreaProvinceBean;
import com.brimebex.buyer.model.SettingBean;
import com.brimebex.buyer.model.SimpleCustomerDetailBean;
import com.brimebex.buyer.ui.listener.SafeClickListener;
import com.brimebex.buyer.ui.login.LoginSmsActivity;
import com.brimebex.buyer.widget.callback.ActionCallback;
import com.brimebex.buyer.widget.callback.DialogButtonCallback;
import com.brimebex.buyer.widget.dialog.CustomerAuthDialog;
import com.brimebex.buyer.widget.dialog.OrderConfirmDialog;
import com.brimebex.buyer.widget.dialog.ProductOrderConfirmDialog;
import com.brimebex.buyer.widget.view.ProductSetContentView;
import com.brimebex.buyer.widget.view.datepicker.address.AddressPickerDialogFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 服务套餐订单确认页
 */

public class ProductSetOrderConfirmActivity extends BaseActivity implements ProductSetOrderView{

    /**
     * ButterKnife injects these views from the layout given by getLayoutId. The m-prefixed
     * EditTexts are both prefilled by refreshCustomerInfo and read back by validateAndConfirm.
     */
    @BindView(R.id.iv_product_logo)
    ImageView mIvProductLogo;
    @BindView(R.id.tv_name)
    TextView mTvProductName;
    @BindView(R.id.tv_service_time)
    TextView mTvProductServiceTime;
    @BindView(R.id.tv_price)
    TextView mTvProductSetPrice;
    @BindView(R.id.view_content)
    ProductSetContentView mProductSetContentView;
    @BindView(R.id.ed_company_name)
    EditText mEdCompanyName;
    @BindView(R.id.ed_license_code)
    EditText mEdLicenseCode;
    @BindView(R.id.ed_address)
    TextView mTvAddress;//选择的地址
    @BindView(R.id.tv_address_hint)
    TextView mTvAddressHint;
    @BindView(R.id.ed_address_detail)
    EditText mEdDetailAddress;//详细地址
    @BindView(R.id.tv_address_detail)
    TextView mTvAddressDetail;//详细地址
    @BindView(R.id.ed_contact_name)
    EditText mEdContactName;
    @BindView(R.id.ed_contact_phone)
    EditText mEdContactPhone;
    @BindView(R.id.tv_contact_phone)
    TextView mTvContactPhone;
    @BindView(R.id.tv_contact_name)
    TextView mTvContactName;


    /**
     * initViews fills this with two labels. A label's index equals the customerType value it
     * selects (0 company, 1 person), and the bottom list dialog relies on that.
     */
    private List<String> customerTypeOptions = new ArrayList<>();
    /**
     * Set by showCustomerDetail. Its defaultCustomer and personalCustomer are the sources used
     * when the customer type is switched.
     */
    private SimpleCustomerDetailBean customerDetail;
    /**
     * The record currently shown in the form. When it is null, refreshCustomerInfo clears every
     * prefilled field.
     */
    private ProductSetCustomerBean customer;
    /**
     * Kept in a field so that onCustomerUpdated, onCodeVerified and onDestroy can reach the dialog
     * after it has been shown.
     */
    private CustomerAuthDialog authDialog;




    private ProductSetOrderPresenter orderPresenter;
    private String productSetId;
    /**
     * The last non-null order result. Dialog buttons read customerName, license and customerId
     * from it after the user responds.
     */
    private ProductSetOrderResultBean orderResult;
    /**
     * These values are captured by validateAndConfirm and read by submitOrder, including when
     * onCodeVerified submits again without revalidating.
     */
    private String companyName;
    private String licenseCode;
    private String detailAddress;
    private String contactName;
    private String contactPhone;
    private ProductSetBean productSet;
    private AddressPickerDialogFragment addressPickerDialog;
    /**
     * Stays empty until showServiceAreas receives a non-empty list. While it is empty, address
     * picking is deferred.
     */
    private List<ServiceAreaProvinceBean> provinces = new ArrayList<>();
    /**
     * Area ids sent with the order. Only onIdsSelected writes them, so they stay 0 until notifyIds
     * has run.
     */
    private int provinceCode;
    private int cityCode;
    private int districtCode;
    /**
     * Positions within the provinces lists. They reopen the picker on the previous choice and are
     * turned into ids just before submission.
     */
    private int pickerProvince, pickerCity, pickerDistrict;
    private ServiceAreaHelper addressSelector = new ServiceAreaHelper();
    /**
     * Set when the address field is tapped before the areas have loaded. showServiceAreas then
     * opens the picker and clears the flag.
     */
    private boolean pendingAddressPick = false;

    private int defaultCustomerType;// 0代表公司 1代表个人
    private int customerType; // 0代表公司 1代表个人
    @BindView(R.id.tv_customer_type)
    TextView tvCustomerType;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.tv_license_code)
    TextView tvLicenseCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_productset_order_confirm;
    }

    @Override
    protected View getStateContainer() {
        return null;
    }

    @Override
    protected BasePresenter createPresenter() {
        // Keeps a typed reference because the order, SMS and logout calls below are made on
        // ProductSetOrderPresenter directly. initViews checks this reference for null before
        // starting any load.
        orderPresenter = new ProductSetOrderPresenter(this);
        return orderPresenter;
    }

    @Override
    protected void initViews() {
        initTitleBar("确认订单");
        setLightStatusBar(true);
        //接收数据
        productSetId = getIntent().getStringExtra("KEY_PRODUCTSETID");
        // productSet may be absent. In that case the header views keep their layout defaults and
        // address names are not written by onNamesSelected.
        productSet = (ProductSetBean) getIntent().getSerializableExtra("KEY_PRODUCTSET_INFO");
        if (orderPresenter!=null){
            // The results arrive through showServiceAreas and showCustomerDetail in either order.
            // Each side copes with the other being missing: showServiceAreas checks customer, and
            // refreshCustomerInfo checks provinces.
            orderPresenter.loadServiceAreas();
            orderPresenter.loadSimpleCustomerDetail();
            // The helper reports a selection three ways: picker indices, area ids and display
            // names. Each is stored in its own field or view.
            addressSelector.setListener(new ServiceAreaHelper.AreaListener() {
                @Override
                public void onIndexSelected(int p, int c, int d) {
                    pickerProvince = p;
                    pickerCity = c;
                    pickerDistrict = d;
                }

                @Override
                public void onIdsSelected(int p, int c, int d) {
                    cityCode =c;
                    provinceCode =p;
                    districtCode = d;
                }

                @Override
                public void onNamesSelected(String p, String c, String d) {
                    if (productSet != null) {
                        // Joins the names with hyphens, so "A", "B", "C" becomes "A-B-C".
                        // validateAndConfirm strips the hyphens again for the confirmation dialog.
                        String address = p + "-" + c + "-" + d;
                        mTvAddress.setText(address);
                        mTvAddress.setTextColor(getResources().getColor(R.color.text_color_333333));
                    }
                }
            });
        }
        // The order matters: index 0 must be the company label and index 1 the person label,
        // matching customerType.
        customerTypeOptions.add("公司");
        customerTypeOptions.add("个人");
        if (productSet!=null){
            if (productSet.serviceAttachment != null && !TextUtils.isEmpty(productSet.serviceAttachment.getFilePath())) {
                // The logo is loaded only when the attachment has a non-empty path, with
                // img_productset_no passed as the fallback image.
                ImageLoader2.loadWithCookie(productSet.serviceAttachment.getFilePath(), mIvProductLogo, R.mipmap.img_productset_no);
            }
            if (!TextUtils.isEmpty(productSet.name)){
                mTvProductName.setText(productSet.name);
            }
            if (!TextUtils.isEmpty(productSet.serviceTimeName)){
                mTvProductServiceTime.setText("服务年限："+productSet.serviceTimeName);
            }
            if (!TextUtils.isEmpty(productSet.price)){
                // TextHelper formats the price at the 16 text-size dimension.
                TextHelper.setPriceText(mTvProductSetPrice,productSet.price, getResources().getDimensionPixelSize(R.dimen.textSize_16));
            }
            if (productSet.productDetailRespVos != null && productSet.productDetailRespVos.size() > 0) {
                mProductSetContentView.setData(productSet.productDetailRespVos);
            }
        }
        mTvAddress.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // 进行点击事件后的逻辑操作
                if (provinces.isEmpty()) {
                    pendingAddressPick = true;
                    return;
                }
                showAddressPicker();
            }
        });
    }

    /**
     * Picks the customer type from the member marked isDefault == 1 in the settings JSON saved
     * under "KEY_SETTING". If several members are marked, the last one wins. If none is marked, or
     * the setting was never stored, customerType keeps its current value. Runs only from
     * showCustomerDetail, after customerDetail has been assigned.
     */
    private void applyDefaultCustomer() {
        String sharedValue = (String) SpUtils.getSharedValue(this, "KEY_SETTING", "");
        // customers falls back to an empty list when no settings object is parsed, so the loop
        // simply does nothing.
        SettingBean settingBean = new Gson().fromJson(sharedValue, SettingBean.class);
        List<MemberCustomerBean> customers = settingBean == null ? new ArrayList<MemberCustomerBean>() : settingBean.memberCustomers;
        for (MemberCustomerBean customer : customers) {
            if (customer.isDefault==1){
                customerType = customer.type;
                defaultCustomerType = customer.type;
            }
        }

        // Takes the default customer whatever its own type is. refreshCustomerInfo then labels the
        // form using the customerType chosen above.
        customer = customerDetail.defaultCustomer;
        refreshCustomerInfo();

        // Only 0 shows the company label. Any other value shows the person label.
        if (customerType == 0){
            tvCustomerType.setText("公司");
        }else {
            tvCustomerType.setText("个人");
        }
        tvCustomerType.setTextColor(getResources().getColor(R.color.text_color_212121));
    }

    @Override
    public void showServiceAreas(List<ServiceAreaProvinceBean> serviceAreaBean) {
        // A null or empty list is ignored, which leaves provinces and any pending pick untouched.
        if (serviceAreaBean != null && serviceAreaBean.size() > 0) {
            provinces = serviceAreaBean;
            // Handles the case where the customer detail arrived first. Its saved area is passed
            // on now, and a province of 0 means no area is stored.
            if (customer != null && customer.province != 0) {
                addressSelector.notifySelected(provinces, customer.province, customer.city, customer.district);
            }
            // Runs after the customer's area has been passed to the helper, so a deferred tap
            // opens the picker with that state in place.
            if (pendingAddressPick) {
                showAddressPicker();
                pendingAddressPick = false;
            }
        }
    }

    @Override
    public void showOrderResult(ProductSetOrderResultBean orderResultBean) {
        // A null result is ignored. Codes other than the five handled below show nothing.
        if (orderResultBean != null) {
            orderResult = orderResultBean;
            switch (orderResultBean.code) {
                // Codes -17 and -15 show the same prompt naming the company that matches the
                // entered code.
                case -17:
                    showConfirmDialog("您填写的"+orderResult.license+"信用代码即："+orderResult.customerName+"，使用该公司继续下单");
                    break;
                case -15:
                    showConfirmDialog("您填写的"+orderResult.license+"信用代码即："+orderResult.customerName+"，使用该公司继续下单");
                    break;
                case -14:
                    // On "继续" this only copies the returned name and license into the form. The
                    // user must press confirm again to resubmit.
                    OrderConfirmDialog.newInstance()
                            .setTitle("重要提示")
                            .setMessage(orderResult.customerName+"已存在，是否继续下单？")
                            .setCancelOnTouchOutside(false)
                            .setLeftButton("放弃", null)
                            .setRightButton("继续", new DialogButtonCallback() {
                                @Override
                                public void onDialogButton(DialogFragment dialog, int which) {
                                    mEdCompanyName.setText(orderResult.customerName);
                                    mEdLicenseCode.setText(orderResult.license);
                                    dialog.dismiss();
                                }
                            })
                            .showDialog(getSupportFragmentManager());
                    break;
                case -16:
                    // The existing customer needs SMS authorization sent to orderResult.mobile
                    // before the order can go through.
                    String message = orderResult.customerName + "已存在，发送验证码至手机：" + orderResult.mobile+"进行授权";
                    authDialog = CustomerAuthDialog.newInstance()
                            .setTitle("重要提示")
                            .setMessage(message)
                            .setLeftButton("重新登录", new DialogButtonCallback() {
                                @Override
                                public void onDialogButton(DialogFragment dialog, int which) {
                                    if (orderPresenter!=null){
                                        orderPresenter.logout();
                                    }
                                    authDialog.dismiss();
                                }
                            })
                            .setRightButton("确认授权", new ActionCallback() {
                                @Override
                                public void onAction() {
                                    if (orderPresenter!=null){
                                        orderPresenter.updateCustomer(orderResult.customerId);
                                    }
                                }

                                @Override
                                public void onText(String text) {
                                    // An empty code is rejected with a toast and no request is
                                    // made.
                                    if (TextUtils.isEmpty(text)) {
                                        ToastUtil.showShortToast(ProductSetOrderConfirmActivity.this, "验证码不能为空");
                                    } else {
                                        if (orderPresenter!=null){
                                            orderPresenter.verifyCustomerCode(orderResult.customerId, text);
                                        }
                                    }
                                }
                            });
                    authDialog.showDialog(getSupportFragmentManager());
                    break;
                case 0:
                    // On success this records the analytics event, hands orderCode to the payment
                    // page and finishes, so Back does not return to the filled form.
                    MobclickAgent.onEvent(this, "event_confirm_order");
                    Bundle bundle = new Bundle();
                    bundle.putString("KEY_ORDERCODE",orderResultBean.orderCode);
                    openActivityWithExtras(ProductSetPayActivity.class, bundle);
                    finish();
                    break;
            }
        }
    }

    @Override
    public void onCustomerUpdated(BaseMarker updateCustomerResult) {
        // The countdown starts only for a non-null result. authDialog was set when code -16 was
        // handled.
        if (updateCustomerResult != null) {
            authDialog.startSmsCountdown();
        }
    }

    @Override
    public void onCodeVerified(BaseMarker verifyCustomerCodeResult) {
        // Resubmits with the values from the last validateAndConfirm. This is reachable only after
        // an earlier submission returned -16.
        if (verifyCustomerCodeResult != null) {
            //收到验证之后这里直接提交下单。
            submitOrder();
            if (authDialog != null) {
                authDialog.dismiss();
            }
        }
    }

    @Override
    public void onLogout(BaseMarker logoutResult) {
        // A successful logout opens the SMS login screen and closes this page.
        if (logoutResult != null) {
            openActivity(LoginSmsActivity.class);
            finish();
        }
    }

    @Override
    public void showVerifyError(String message) {
        ToastUtil.showShortToast(this, message);
    }

    @Override
    public void showCustomerDetail(SimpleCustomerDetailBean customerDetail) {
        // A null detail is ignored, so any earlier detail and form contents stay.
        if (customerDetail!=null){
            this.customerDetail = customerDetail;
            applyDefaultCustomer();


        }
    }

    /**
     * Used for codes -17 and -15. Cancelling on an outside touch is off, so the user must pick a
     * button, and "继续" fills in the returned name and license.
     */
    public void showConfirmDialog(String msg){
        OrderConfirmDialog.newInstance()
                .setTitle("重要提示")
                .setMessage(msg)
                .setCancelOnTouchOutside(false)
                .setLeftButton("放弃", null)
                .setRightButton("继续", new DialogButtonCallback() {
                    @Override
                    public void onDialogButton(DialogFragment dialog, int which) {
                        mEdCompanyName.setText(orderResult.customerName);
                        mEdLicenseCode.setText(orderResult.license);
                        dialog.dismiss();
                    }
                })
                .showDialog(getSupportFragmentManager());
    }


    public void showAddressPicker() {
        // While the field still shows the placeholder, the picker opens with no preselection.
        // Otherwise it starts from the stored picker indices.
        if( mTvAddress.getText().equals("请选择省/市/区")){
            addressPickerDialog = new AddressPickerDialogFragment();
            addressPickerDialog = addressPickerDialog.newInstance(provinces);

        }else{
            addressPickerDialog = new AddressPickerDialogFragment().createWithSelection(provinces, pickerProvince, pickerCity, pickerDistrict);
        }

        addressPickerDialog.show(getFragmentManager(), "AddressPickerDialogFragment");
        // The chosen indices are only stored here. validateAndConfirm turns them into area ids
        // later, and the picker's text replaces the address shown.
        addressPickerDialog.setOnDateChooseListener(new AddressPickerDialogFragment.OnDateChooseListener() {
            @Override
            public void onDateChoose(int pos1, int pos2, int pos3, String date) {
                mTvAddress.setText(date);
                mTvAddress.setTextColor(getResources().getColor(R.color.text_color_333333));
                pickerProvince = pos1;
                pickerCity = pos2;
                pickerDistrict = pos3;
            }
        });

    }



    /**
     * Checks the fields in form order and stops at the first failure with a single toast. Values
     * that pass are saved into fields for submitOrder.
     */
    private void validateAndConfirm() {
            companyName = mEdCompanyName.getText().toString().trim();
            if (TextUtils.isEmpty(companyName)) {
                showToast("请输入公司名称");
                return;
            }
            licenseCode = mEdLicenseCode.getText().toString().trim();
            if (TextUtils.isEmpty(licenseCode)) {
                showToast("请输入统一社会信用代码");
                return;
            }
            // The code must pass ValidationUtils and be 15 or 18 characters long, so a
            // 16-character value gets the final toast. The same rule applies when the person type
            // relabels this field as an ID number.
            if (ValidationUtils.isLicenseCode(licenseCode) && (licenseCode.length()==15|| licenseCode.length()==18)) {
                // An empty address or the placeholder text counts as no address chosen.
                if (TextUtils.isEmpty(mTvAddress.getText()) || mTvAddress.getText().equals("请选择省/市/区")) {
                    showToast("请选择公司地址");
                    return;
                }else {
                    // Converts the picker indices into area ids through onIdsSelected. This must
                    // run before submitOrder, which reads provinceCode, cityCode and
                    // districtCode.
                    addressSelector.notifyIds(provinces, pickerProvince, pickerCity, pickerDistrict);
                }
                detailAddress = mEdDetailAddress.getText().toString().trim();
                if (TextUtils.isEmpty(detailAddress)) {
                    showToast("请输入详细地址");
                    return;
                }

                contactName = mEdContactName.getText().toString().trim();
                if (TextUtils.isEmpty(contactName)) {
                    showToast("请输入联系人姓名");
                    return;
                }
                contactPhone = mEdContactPhone.getText().toString().trim();
                if (TextUtils.isEmpty(contactPhone)) {
                    showToast("请输入联系人手机号");
                    return;
                }else {
                    // A non-empty phone must also pass ValidationUtils.isValidPhone.
                    if (!ValidationUtils.isValidPhone(contactPhone)) {
                        showToast("请输入11位手机号码");
                        return;
                    }
                }

                //展示输入正确的信息
                ProductOrderConfirmDialog.newInstance()
                        .setTitle("确认信息")
                        .setCompanyInfo(companyName, licenseCode,contactName,contactPhone, mTvAddress.getText().toString().replace("-","")+detailAddress)
                        .setLeftButton("取消", null)
                        .setRightButton("确认", new DialogButtonCallback() {
                            @Override
                            public void onDialogButton(DialogFragment dialog, int which) {
                                // The order is sent only after the user presses "确认".
                                dialog.dismiss();
                                submitOrder();
                            }
                        })
                        .showDialog(getSupportFragmentManager());

            }else {
                showToast("请输入正确的统一社会信用代码");
            }

    }

    // 提交订单
    private void submitOrder() {
        // Nothing is sent if the presenter is missing. The area ids come from onIdsSelected, and
        // the two channel values are fixed.
        if (orderPresenter!=null){
            HashMap<String, Object> params = new HashMap<>();
            params.put("productSetId", productSetId);
            params.put("customerName", companyName);
            params.put("license", licenseCode);
            params.put("province", provinceCode);
            params.put("city", cityCode);
            params.put("district", districtCode);
            params.put("address", detailAddress);
            params.put("contactName", contactName);
            params.put("contactMobile", contactPhone);
            params.put("lawChannelType", "ONLINE");
            params.put("lawOrderSourceChannel", "APP");
            // Sends 0 for company or 1 for person, from the current customerType.
            params.put("type", customerType);
            orderPresenter.submitProductSetOrder(params);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses and drops the auth dialog so that later callbacks do not reach it once the
        // page is gone.
        if (authDialog!=null) {
            authDialog.dismiss();
            authDialog = null;
        }
    }

    @OnClick({R.id.btn_order_confirm, R.id.btn_customer_type})
    public void onViewClicked(View view) {
        //防止快速点击
        if (DoubleClickUtil.isFastClick(view.getId())) {
            return;
        }

        switch (view.getId()) {
            case R.id.btn_order_confirm:
                validateAndConfirm();
                break;
            case R.id.btn_customer_type:
                // initViews always fills two entries, and the clicked index becomes customerType
                // directly.
                if (customerTypeOptions.size() > 0) {
                    BottomListDialog.newInstance().addDefaultItem(customerTypeOptions.get(0))
                            .addDefaultItem(customerTypeOptions.get(1))
                            .setItemClickListener(new DialogButtonCallback() {
                                @Override
                                public void onDialogButton(DialogFragment dialog, int which) {
                                    tvCustomerType.setText(customerTypeOptions.get(which));
                                    tvCustomerType.setTextColor(getResources().getColor(R.color.text_color_212121));
                                    customerType=which;
                                    // which等于0 选择公司 1 选择个人
                                    if (which == 0){
                                        if (customerDetail == null || customerDetail.defaultCustomer==null){
                                            customer = null;
                                        }else {
                                            // 如果默认的是公司
                                            if (customerDetail.defaultCustomer.type==0){
                                                customer = customerDetail.defaultCustomer;
                                            }else {
                                                customer = null;
                                            }
                                        }
                                    }else {
                                        // Choosing person uses personalCustomer, which may be null
                                        // and then clears the form.
                                        customer = customerDetail == null ? null : customerDetail.personalCustomer;
                                    }
                                    // Relabels the form for the new type and refills or clears
                                    // each field.
                                    refreshCustomerInfo();
                                    dialog.dismiss();
                                }
                            })
                            .showDialog(getSupportFragmentManager());

                }
                break;
        }
    }


    private void refreshCustomerInfo(){
        // Only the labels depend on customerType. The field values come from customer alone.
        if (customerType == 0){ //公司
            tvCompanyName.setText("企业名称");
            tvLicenseCode.setText("统一社会\n信用代码");
            mTvAddressHint.setText("企业位置");
            mTvContactPhone.setText("联系电话");
        }else {
            tvCompanyName.setText("客户名称");
            tvLicenseCode.setText("身份证号");
            mTvAddressHint.setText("地址");
            mTvContactPhone.setText("手机证号");
        }

        // Any missing or empty value is cleared with setText(null), so switching type leaves
        // nothing from the previous customer.
        if (customer!=null&& customer.contactName!=null&& !TextUtils.isEmpty(customer.contactName)){
            mEdContactName.setText(customer.contactName);
        }else {
            mEdContactName.setText(null);
        }

        if (customer!=null&& customer.mobile!=null&& !TextUtils.isEmpty(customer.mobile)){
            mEdContactPhone.setText(customer.mobile);
        }else {
            mEdContactPhone.setText(null);
        }

        if (customer!=null&& !TextUtils.isEmpty(customer.name)){
            mEdCompanyName.setText(customer.name);
        }else {
            mEdCompanyName.setText(null);
        }

        if (customer!=null&& !TextUtils.isEmpty(customer.license)){
            mEdLicenseCode.setText(customer.license);
        }else {
            mEdLicenseCode.setText(null);
        }

        if (customer!=null){
            // The address text is replaced even when nameDistrict is empty, so after a switch it
            // no longer shows the placeholder that showAddressPicker and validateAndConfirm compare
            // against.
            mTvAddress.setText(customer.nameDistrict);
            // The picker is synced only once the areas have loaded. Otherwise showServiceAreas
            // does it when they arrive.
            if (customer.province != 0 && !provinces.isEmpty()) {
                addressSelector.notifySelected(provinces, customer.province, customer.city, customer.district);
            }
        }else {
            mTvAddress.setText(null);
        }

        // The detail address is refilled or cleared like the fields above.
        if (customer!=null&& !TextUtils.isEmpty(customer.address)){
            mEdDetailAddress.setText(customer.address);
        }else {
            mEdDetailAddress.setText(null);
        }
    }
}
