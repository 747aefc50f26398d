/*
 * Runs a form for adding a new delivery address, or for editing one passed in under the intent key
 * KEY_ADDRESS; a non-null address means edit mode everywhere in this class. Province, city and
 * district data comes from AddressEditPresenter.loadProvinces and arrives in showProvinces, which
 * hands it to the ServiceAreaHelper. That helper's listener records picker indices and ids and,
 * when editing, sets the region label. submitAddress validates the fields, resolves ids from the
 * selected indices, then calls addAddress or updateAddress, and the presenter answers through
 * onAddressSaved or showError. A back press compares the form against the stored address, or
 * against an empty form for a new one, before it finishes.
 */
package com.brimebex.buyer.ui.main.order;

import android.graphics.Rect;
import android.support.design.widget.TextInputEditText;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brimebex.buyer.R;
import com.brimebex.buyer.common.base.BaseActivity;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.model.AddressBean;
import com.brimebex.buyer.model.ServiceAreaProvinceBean;
import com.brimebex.buyer.ui.listener.SafeClickListener;
import com.brimebex.buyer.util.DoubleClickUtil;
import com.brimebex.buyer.util.ServiceAreaHelper;
import com.brimebex.buyer.util.ValidationUtils;
import com.brimebex.buyer.widget.callback.DialogButtonCallback;
import com.brimebex.buyer.widget.dialog.AbsNoTitleDialog;
import com.brimebex.buyer.widget.view.datepicker.address.AddressPickerDialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加常用地址/编辑地址
 */

public class AddAddressActivity extends BaseActivity implements AddressEditView {

    /**
     * Shows the chosen region. While it still reads 请选择所在地区, submitAddress rejects the form and
     * showAddressPicker opens with no preselection.
     */
    @BindView(R.id.tv_region)
    TextView mTvRegion;
    @BindView(R.id.iv_default)
    ImageView mIvDefault;
    @BindView(R.id.edt_name)
    TextInputEditText mEdtName;
    @BindView(R.id.edt_phone)
    TextInputEditText mEdtPhone;
    @BindView(R.id.edt_address)
    TextInputEditText mEdtAddress;
    /**
     * The save bar: clicking it runs submitAddress, and the global layout listener in initViews
     * hides it while the visible window is much shorter than the root view.
     */
    @BindView(R.id.fl_evaluation_bottom)
    FrameLayout mFlBottomView;
    /**
     * Row that holds the default switch. It is hidden when editing an address that is already
     * default, so that flag cannot be switched off on this screen.
     */
    @BindView(R.id.rl_set_default)
    RelativeLayout mRlSetDefault;

    //地址信息实体
    private AddressBean address;
    //地址选择器
    private AddressPickerDialogFragment addressPicker;
    //地址下标
    private int selectedProvince, selectedCity, selectedDistrict;
    //地址id
    private int pickedProvince, pickedCity, pickedDistrict;

    //地址拼接的完整数据
    private String regionText;
    //地区数据
    private ServiceAreaHelper regionSelector = new ServiceAreaHelper();
    //省市区数据
    private List<ServiceAreaProvinceBean> provinces = new ArrayList<>();
    //是否加载数据后就弹出选择器
    private boolean showPickerOnLoad = false;

    //默认地址状态 false-否 true-是
    private boolean isDefaultAddress = false;

    /**
     * Kept by initPresenter so this activity can call the address-specific methods; each use is
     * guarded by a null check.
     */
    private AddressEditPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_address;
    }

    @Override
    protected BasePresenter createPresenter() {
        return initPresenter();
    }

    /**
     * Assigns the field and returns it in one step, so createPresenter gives the base class the
     * same instance this class uses.
     */
    protected AddressEditPresenter initPresenter() {
        return presenter = new AddressEditPresenter(this);
    }

    @Override
    protected View getStateContainer() {
        return null;
    }

    @Override
    protected void initViews() {
        // The title starts as the add-mode text and is replaced below when an address was passed
        // in.
        initTitleBar("添加新地址");
        setLightStatusBar(true);

        //获取传入的地址信息
        address = (AddressBean) getIntent().getSerializableExtra("KEY_ADDRESS");

        //如果是编辑地址,则修改标题,并赋值
        if (address != null) {
            fillFormFromAddress();
            initTitleBar("编辑地址");
        }

        // Region data is requested once here. The reply arrives in showProvinces, which passes it
        // to regionSelector through notifySelected.
        if (null != presenter) {
            //获取地址数据
            presenter.loadProvinces();

            // Three callbacks keep the region state: indices for preselecting the picker and for
            // notifyIds, ids for the save request, and names for the edit-mode label.
            regionSelector.setListener(new ServiceAreaHelper.AreaListener() {
                @Override
                public void onIndexSelected(int position1, int position2, int position3) {
                    //记录选中的selectedProvince,selectedCity,selectedDistrict
                    selectedProvince = position1;
                    selectedCity = position2;
                    selectedDistrict = position3;

                }

                // These are the only assignments of pickedProvince, pickedCity and pickedDistrict.
                // hasUnsavedInput treats all three at zero as no region picked.
                @Override
                public void onIdsSelected(int id1, int id2, int id3) {
                    //记录选中的pickedProvince,pickedCity,pickedDistrict
                    pickedCity = id2;
                    pickedProvince = id1;
                    pickedDistrict = id3;
                }

                @Override
                public void onNamesSelected(String prov, String city, String dist) {
                    // This applies only in edit mode. regionText becomes the baseline that
                    // isAddressChanged compares the shown region against. A new address keeps the
                    // placeholder label here.
                    if (address != null) {
                        //显示所选地区
                        String region = prov + "-" + city + "-" + dist;
                        mTvRegion.setText(region);
                        mTvRegion.setTextColor(getResources().getColor(R.color.text_color_333333));
                        //地址拼接的完整数据
                        regionText = region;
                    }

                }

            });
        }

        // Syncs the switch icon with isDefaultAddress, which fillFormFromAddress may already have
        // set to true in edit mode.
        if (isDefaultAddress) {
            mIvDefault.setImageResource(R.mipmap.ic_tumbler_on);
        } else {
            mIvDefault.setImageResource(R.mipmap.ic_tumbler_off);
        }
        // Flips the flag and swaps the icon together. SafeClickListener wraps this click, apart
        // from the fast-click check in onViewClicked.
        mIvDefault.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                if (isDefaultAddress) {
                    mIvDefault.setImageResource(R.mipmap.ic_tumbler_off);
                } else {
                    mIvDefault.setImageResource(R.mipmap.ic_tumbler_on);
                }
                isDefaultAddress = !isDefaultAddress;
            }
        });

        final View rootView = findViewById(R.id.root_view);
        // Fires on every layout pass, so the bottom bar follows the keyboard as it opens and
        // closes.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int screenHeight = rootView.getRootView().getHeight();
                // Root height minus the visible frame height. For example, a 1920 px root with a
                // visible frame from 0 to 1000 gives 920, which is above 250, so the bar is
                // hidden.
                int heightDifference = screenHeight - (r.bottom - r.top);
                if (heightDifference > 250) {
                    //软键盘弹出
                    mFlBottomView.setVisibility(View.GONE);
                } else {
                    //软键盘收起
                    mFlBottomView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 填充待编辑的地址信息
     */
    private void fillFormFromAddress() {

        //名字
        if (!TextUtils.isEmpty(address.name)) {
            // An empty stored value leaves its field untouched; each filled field gets its cursor
            // moved to the end of the text.
            mEdtName.setText(address.name);
            mEdtName.setSelection(mEdtName.getText().length());
        }
        //电话
        if (!TextUtils.isEmpty(address.phone)) {
            mEdtPhone.setText(address.phone);
            mEdtPhone.setSelection(mEdtPhone.getText().length());
        }

        //具体信息
        if (!TextUtils.isEmpty(address.address)) {
            mEdtAddress.setText(address.address);
            mEdtAddress.setSelection(mEdtAddress.getText().length());
        }

        // isDefault is an int flag and only 1 means default. Hiding mRlSetDefault stops an
        // existing default address from being unset here.
        if (address.isDefault == 1) {
            //默认地址
            isDefaultAddress = true;
            mRlSetDefault.setVisibility(View.GONE);
        } else {
            //非默认地址
            isDefaultAddress = false;
        }
        if (isDefaultAddress) {
            mIvDefault.setImageResource(R.mipmap.ic_tumbler_on);
        } else {
            mIvDefault.setImageResource(R.mipmap.ic_tumbler_off);
        }

    }

    /**
     * Focuses the input behind each labelled row, opens the picker for the region row and submits
     * for the bottom bar.
     */
    @OnClick({R.id.rl_name, R.id.rl_phone, R.id.rl_region
            , R.id.fl_evaluation_bottom, R.id.ly_address})
    public void onViewClicked(View view) {
        // Clicks that DoubleClickUtil.isFastClick flags for this view id are dropped before any
        // handling.
        if (DoubleClickUtil.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.rl_name:
                mEdtName.requestFocus();
                break;
            case R.id.rl_phone:
                mEdtPhone.requestFocus();
                break;
            case R.id.rl_region:
                showAddressPicker();
                break;
            case R.id.fl_evaluation_bottom:
                submitAddress();
                break;
            case R.id.ly_address:
                mEdtAddress.requestFocus();
                break;
            default:
                break;
        }
    }

    /**
     * 保存按钮操作
     */
    private void submitAddress() {
        //收货人姓名
        String name = mEdtName.getText().toString().trim();
        // Checks run in screen order and stop at the first failure, each with its own toast: name,
        // phone presence, phone format, region, then detail address.
        if (TextUtils.isEmpty(name)) {
            showToast("请输入收货人姓名");
            return;
        }

        //联系人电话
        String phone = mEdtPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入联系人电话");
            return;
        }
        if (!ValidationUtils.isValidPhone(phone)) {
            showToast("请输入正确的联系电话");
            return;
        }

        //选择地址
        if (mTvRegion.getText().equals("请选择所在地区")) {
            showToast("请选择所在地区");
            return;
        }

        //详细地址
        String address = mEdtAddress.getText().toString().trim();
        if (TextUtils.isEmpty(address)) {
            showToast("请输入详细地址");
            return;
        } else if (address.length() < 6) {
            showToast("详细地址不能小于6位");
            return;
        }

        // Runs before the request because the picked ids sent below are assigned only by the
        // helper's onIdsSelected callback. It passes the current picker indices along with the
        // province list.
        regionSelector.notifyIds(provinces, selectedProvince, selectedCity, selectedDistrict);

        //进行数据请求操作
        if (presenter != null) {
            // The local address string shadows the field, so this.address selects edit mode and
            // supplies the addressId. The default flag is sent as 1 or 0.
            if (this.address != null) {
                presenter.updateAddress(name, phone, address, pickedCity, pickedProvince, pickedDistrict, isDefaultAddress ? 1 : 0, this.address.addressId);
            } else {
                presenter.addAddress(name, phone, address, pickedCity, pickedProvince, pickedDistrict, isDefaultAddress ? 1 : 0);
            }
        }
    }


    /**
     * With the placeholder still shown, the picker opens from the province list alone; otherwise
     * it reopens at selectedProvince, selectedCity and selectedDistrict. A choice updates the
     * label and the indices but not the ids, which submitAddress resolves later.
     */
    public void showAddressPicker() {
        if (mTvRegion.getText().equals("请选择所在地区")) {
            addressPicker = new AddressPickerDialogFragment();
            addressPicker = addressPicker.newInstance(provinces);
        } else {
            addressPicker = new AddressPickerDialogFragment().createWithSelection(provinces, selectedProvince, selectedCity, selectedDistrict);
        }

        // The callback attached after show only updates the label and the indices, so regionText
        // keeps the value set by onNamesSelected.
        addressPicker.show(getFragmentManager(), "AddressPickerDialogFragment");

        addressPicker.setOnDateChooseListener(new AddressPickerDialogFragment.OnDateChooseListener() {
            @Override
            public void onDateChoose(int position1, int position2, int position3, String s) {

                mTvRegion.setText(s);
                mTvRegion.setTextColor(getResources().getColor(R.color.text_color_333333));

                selectedProvince = position1;
                selectedCity = position2;
                selectedDistrict = position3;

            }
        });
    }

    /**
     * Called by the presenter after a successful add or update. The caller receives result code
     * 104, and the activity finishes after the toast.
     */
    @Override
    public void onAddressSaved() {
        hideKeyboard();
        setResult(104);
        showToastAndFinish("保存成功");
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
    }

    /**
     * A null or empty list is ignored and the previous list stays. In edit mode the helper is
     * seeded with the stored address's province, city and district values; for a new address it
     * gets the current indices, which start at 0. The picker opens here only when showPickerOnLoad
     * is set, and the flag is then cleared so this happens once.
     */
    @Override
    public void showProvinces(List<ServiceAreaProvinceBean> data) {
        if (data != null && data.size() > 0) {
            provinces = data;

            if (address != null) {
                regionSelector.notifySelected(provinces, address.province, address.city, address.district);
            } else {
                regionSelector.notifySelected(provinces, selectedProvince, selectedCity, selectedDistrict);
            }

            if (showPickerOnLoad) {
                showAddressPicker();
                showPickerOnLoad = false;
            }
        }
    }

    /*
     * 判断地址信息是否有修改
     */
    public boolean isAddressChanged() {
        //收货人姓名
        String name = mEdtName.getText().toString().trim();

        //联系人电话
        String phone = mEdtPhone.getText().toString().trim();

        //详细地址
        String address = mEdtAddress.getText().toString().trim();

        // Edit mode only: this.address must be non-null; a null regionText skips the region check. The locals shadow the
        // field, hence this.address. The non-short-circuit | runs every comparison, and any single
        // difference makes the result true.
        boolean b;
        // For example, only toggling the switch on an address whose isDefault is 0 leaves the
        // first four terms false and the last one true. A stored text field that is null counts as
        // changed, because equals(null) is false.
        b = !name.equals(this.address.name);
        b = b | !phone.equals(this.address.phone);
        b = b | !address.equals(this.address.address);
        b = b | (regionText != null && !regionText.equals(mTvRegion.getText().toString().trim()));
        b = b | ((isDefaultAddress ? 1 : 0) != this.address.isDefault);
        return b;
    }

    /**
     * 返回后有数据未保存状态判断
     */
    public boolean hasUnsavedInput() {
        //收货人姓名
        String name = mEdtName.getText().toString().trim();

        //联系人电话
        String phone = mEdtPhone.getText().toString().trim();

        //详细地址
        String address = mEdtAddress.getText().toString().trim();


        // Any non-blank text field, any non-zero picked id or the switch turned on counts as
        // input. Only onBackPressed calls this, and only for a new address.
        boolean hasInput = false;
        hasInput = !TextUtils.isEmpty(name) || !TextUtils.isEmpty(phone)
                || !TextUtils.isEmpty(address);

        // Region counts only once ids exist. The picker's own callback sets indices, not ids, so a
        // pick alone does not count here.
        hasInput = hasInput || !(pickedProvince == 0 && pickedDistrict == 0 && pickedCity == 0);

        hasInput = hasInput || isDefaultAddress;

        return hasInput;
    }

    /**
     * 返回后有数据未保存弹出框
     */
    private void showDiscardDialog() {
        // The right button has no callback. The left button hides the keyboard and finishes,
        // discarding the form.
        AbsNoTitleDialog.newInstance()
                .setTitle("编辑的信息还未保存，确认返回吗？")
                .setRightButton("取消", null)
                .setLeftButton("确认", new DialogButtonCallback() {
                    @Override
                    public void onDialogButton(DialogFragment dialogFragment, int which) {
                        hideKeyboard();
                        finish();
                    }
                })
                .showDialog(getSupportFragmentManager());
    }

    @Override
    public void onBackPressed() {
        // Add mode asks hasUnsavedInput and edit mode asks isAddressChanged. When nothing would be
        // lost, the activity finishes at once without calling super.onBackPressed.
        if (address == null) {
            // 用户想要退出页面时，我们提示用户还有未完成的数据
            if (hasUnsavedInput()) {
                showDiscardDialog();
            } else {
                hideKeyboard();
                finish();
            }
        } else { // 编辑的情况下，若是用户没有进行任何操作，点击后退后直接finish
            if (isAddressChanged()) {
                showDiscardDialog();
            } else {
                hideKeyboard();
                finish();
            }


        }
    }
}
