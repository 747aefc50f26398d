/*
 * Collects a name, a phone number, an optional company and an optional invite code to sign up for
 * one salon, chosen by the salonId intent extra. initViews reads that id, which falls back to -1
 * when absent, and fills in the phone from shared preferences when the user is logged in. A click
 * on the sign-up button is checked by checkInput, then the non-empty fields go through the
 * presenter. On success the form closes and the finish screen opens with the server's response; on
 * error a toast is shown.
 */
package com.brimebex.buyer.ui.main.salon.signup;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.brimebex.buyer.R;
import com.brimebex.buyer.common.base.BaseActivity;
import com.brimebex.buyer.common.cache.AppPrefs;
import com.brimebex.buyer.model.SalonSignUpBean;
import com.brimebex.buyer.ui.main.salon.signupfinish.SalonSignUpFinishActivity;
import com.brimebex.buyer.util.DoubleClickUtil;
import com.brimebex.buyer.util.SpUtils;

import java.util.HashMap;

/*
 *活动报名
 *
 **/

public class SalonSignUpActivity extends BaseActivity implements SalonSignUpView {

    @BindView(R.id.edt_salon_sign_up_name)
    EditText edtName;

    @BindView(R.id.edt_salon_sign_up_phone)
    EditText edtPhone;

    @BindView(R.id.edt_salon_sign_up_company)
    EditText edtCompany;

    @BindView(R.id.edt_salon_sign_up_code)
    EditText edtCode;

    private int salonId;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_salon_sign_up;
    }

    @Override
    protected View getStateContainer() {
        return null;
    }

    @Override
    protected SalonSignUpPresenter createPresenter() {
        return new SalonSignUpPresenter(this);
    }

    @Override
    protected void initViews() {
        initTitleBar("活动报名");
        setLightStatusBar(true);
        salonId = getIntent().getIntExtra("salonId", -1);
        if (AppPrefs.isLoggedIn()) {
            // Concatenating with an empty string turns whatever SpUtils returns into text for
            // setText.
            edtPhone.setText("" + SpUtils.getSharedValue(SalonSignUpActivity.this, "KEY_LAST_LOGIN_PHONE", ""));
        }
    }

    @OnClick({R.id.btn_salon_sign_up})
    public void onViewClick(View view) {
        // Returns early when DoubleClickUtil reports a fast repeat click on this id.
        if(DoubleClickUtil.isFastClick(view.getId())){
            return;
        }
        switch (view.getId()) {
            case R.id.btn_salon_sign_up:
                if (checkInput()) {
                    HashMap<String, Object> params = new HashMap<String, Object>();
                    params.put("salonId", salonId);
                    params.put("applicantName", edtName.getText().toString());
                    params.put("mobile", edtPhone.getText().toString());
                    // The optional fields are added only when filled in, so the request leaves out
                    // inviterCode and companyName instead of sending empty values.
                    if (!TextUtils.isEmpty(edtCode.getText().toString())) {
                        params.put("inviterCode", edtCode.getText().toString());
                    }
                    if (!TextUtils.isEmpty(edtCompany.getText().toString())) {
                        params.put("companyName", edtCompany.getText().toString());
                    }
                    ((SalonSignUpPresenter) presenter).submitSignUp(params);
                }
                break;
        }
    }


    private boolean checkInput() {
        if (TextUtils.isEmpty(edtName.getText().toString())) {
            showToast("请输入姓名");
            return false;
        }
        if (TextUtils.isEmpty(edtPhone.getText().toString())) {
            showToast("请输入手机号码");
            return false;
        }
        // Accepts only 11 characters beginning with 1; a 10-character entry, or one starting with
        // 2, is rejected with a toast.
        if (!edtPhone.getText().toString().startsWith("1") || edtPhone.getText().toString().length() != 11) {
            showToast("请输入正确的手机号码");
            return false;
        }
        return true;
    }

    @Override
    public void showSuccess(SalonSignUpBean bean) {
        // finish runs first so that pressing back on the finish screen does not return to this
        // completed form; the new activity is still started afterwards.
        finish();
        Bundle bundle = new Bundle();
        // The response bean is passed whole as a Serializable extra under salon_detail.
        bundle.putSerializable("salon_detail", bean);
        openActivityWithExtras(SalonSignUpFinishActivity.class, bundle);
    }

    @Override
    public void showError(String err) {
        showToast(err);
    }
}
