/*
 * Runs the password-entry step. Confirm is enabled only while both fields hold exactly six
 * characters, and on click the two entries must match. The password is RSA-encrypted with the
 * public key from AppPrefs and sent through SetPwdSecondPresenter together with the flow id read
 * from the host. Success calls the host's onPasswordSetDone and failure shows a toast. The host
 * must implement SecondStepListener or attaching throws.
 */
package com.brimebex.buyer.ui.distribution.settlement.withdraw.setpwd;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.brimebex.buyer.R;
import com.brimebex.buyer.common.base.BaseFragment;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.common.cache.AppPrefs;
import com.brimebex.buyer.util.RsaUtils;

import java.util.HashMap;

public class SetPwdSecondFragment extends BaseFragment implements TextWatcher, SetPwdSecondView {

    @BindView(R.id.set_pwd_first_edt)
    EditText edtFirst;
    @BindView(R.id.set_pwd_second_edt)
    EditText edtSecond;
    @BindView(R.id.set_pwd_sure_btn)
    Button btnSure;
    /**
     * The host activity, held from onAttach to onDetach. It supplies the flow id and receives
     * completion.
     */
    private SecondStepListener listener;

    public interface SecondStepListener {
        String getFlowId();

        void onPasswordSetDone();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_set_pwd_second;
    }

    @Override
    protected View getStateTarget() {
        return null;
    }

    @Override
    protected BasePresenter createPresenter() {
        return buildPresenter();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof SecondStepListener) {
            listener = (SecondStepListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    protected SetPwdSecondPresenter buildPresenter() {
        return new SetPwdSecondPresenter(this);
    }

    @Override
    protected void onInitViews(LayoutInflater inflater) {
        super.onInitViews(inflater);
        // The fragment watches both fields itself, so an edit in either one rechecks the length
        // rule.
        edtFirst.addTextChangedListener(this);
        edtSecond.addTextChangedListener(this);
    }

    @OnClick(R.id.set_pwd_sure_btn)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.set_pwd_sure_btn:
                // Mismatched entries stop here with a toast, and no request is sent.
                if (!edtFirst.getText().toString().equals(edtSecond.getText().toString())) {
                    showToast("两次密码不一致");
                    return;
                }
                HashMap<String, Object> params = new HashMap<>();
                // Only the first field is encrypted, since the check above ensures both fields
                // match.
                params.put("password", RsaUtils.encryptByPublicKey(AppPrefs.getPublicKey(), edtFirst.getText().toString()));
                // The flow id is read at click time, so it is the value the host stored after SMS
                // verification.
                params.put("flowId", listener.getFlowId());
                ((SetPwdSecondPresenter) presenter).submitNewPassword(params);
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Both fields are checked on each edit. For example, "123456" with "12345" keeps Confirm
        // disabled until the second field reaches six characters.
        btnSure.setEnabled(edtFirst.getText().toString().length() == 6 && edtSecond.getText().toString().length() == 6);
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void onPasswordSet() {
        listener.onPasswordSetDone();
    }

    @Override
    public void onSubmitError(String error) {
        showToast(error);
    }
}
