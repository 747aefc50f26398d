/*
 * Collects an email address, optionally prefilled from the EMAIL argument, and hands the trimmed
 * address to an EmailConfirmListener once it passes validation. Setup happens in
 * onActivityCreated, after the views are bound. Clicks go through onViewClicked, which clears the
 * field, dismisses the dialog or runs submit. submit shows an error line for empty or invalid
 * input; otherwise it dismisses the dialog and calls the listener, so setConfirmListener has to be
 * called before the user can confirm.
 */
package com.brimebex.buyer.widget.dialog;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brimebex.buyer.R;
import com.brimebex.buyer.common.base.BaseDialog;
import com.brimebex.buyer.util.ValidationUtils;
import com.brimebex.buyer.widget.view.filter.EmailInputFilter;

public class InvoiceEmailDialog extends BaseDialog{

    @BindView(R.id.edt_email)
    EditText mEdtEmail;
    @BindView(R.id.iv_email_clear)
    ImageView mIvEmailClear;
    @BindView(R.id.tv_error_msg)
    TextView mTvErrorMsg;

    private String mEmail;
    private EmailConfirmListener listener;

    public InvoiceEmailDialog newInstance(String email){
        InvoiceEmailDialog dialog = new InvoiceEmailDialog();
        Bundle bundle = new Bundle();
        bundle.putString("EMAIL",email);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_invoice_email;
    }

    @Override
    protected void initViews(View view) {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Back presses and outside touches do not close the dialog; only cancel or a valid confirm
        // does.
        setCancelable(false);
        Bundle bundle = getArguments();
        if(bundle != null){
            mEmail = bundle.getString("EMAIL");
        }
        // The watcher is added after this prefill, so it does not fire for it; that is why the
        // clear icon is shown here by hand.
        if(!TextUtils.isEmpty(mEmail)){
            mEdtEmail.setText(mEmail);
            mIvEmailClear.setVisibility(View.VISIBLE);
        }
        mEdtEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the field, by typing or through the clear icon, also hides any earlier
                // error message.
                if(s.length() > 0){
                    mIvEmailClear.setVisibility(View.VISIBLE);
                }else{
                    mIvEmailClear.setVisibility(View.GONE);
                    mTvErrorMsg.setVisibility(View.INVISIBLE);
                }
            }
        });
        // The filters are installed after the prefill, so the argument text is shown as given;
        // later edits pass the email filter and are capped at 50 characters.
        InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(50);
        mEdtEmail.setFilters(new InputFilter[]{new EmailInputFilter(),lengthFilter});
    }

    @OnClick({R.id.iv_email_clear, R.id.tv_confirm, R.id.tv_cancel,R.id.block_view})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.iv_email_clear:
                mEdtEmail.setText(null);
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_confirm:
                submit();
                break;
            // The empty case is deliberate: having a click listener makes this view clickable, so
            // taps on it are consumed here instead of reaching views behind it.
            case R.id.block_view:
                break;
        }
    }

    private void submit(){
        // Whitespace is trimmed first, so input of only spaces counts as empty and gets the first
        // message.
        String email = mEdtEmail.getText().toString().trim();
        if(TextUtils.isEmpty(email)){
            mTvErrorMsg.setVisibility(View.VISIBLE);
            mTvErrorMsg.setText("请输入邮箱地址！");
        }else if(!ValidationUtils.isEmail(email)){
            mTvErrorMsg.setVisibility(View.VISIBLE);
            mTvErrorMsg.setText("请输入正确的邮箱地址!");
        }else{
            mTvErrorMsg.setVisibility(View.INVISIBLE);
            // dismiss is requested before the listener is called with the trimmed address.
            dismiss();
            listener.onConfirm(email);
        }
    }

    public void setConfirmListener(EmailConfirmListener listener){
        this.listener = listener;
    }

    public interface EmailConfirmListener{
        void onConfirm(String str);
    }
}
