/*
 * Runs the SMS-verification step. On init it asks its presenter for member settings so it can show
 * the phone number, and it enables Next only when the code field holds exactly four characters.
 * Presenter callbacks drive the UI: a sent code starts a 60-second resend countdown, a failed send
 * makes the send label tappable again, and a successful verification hands the returned flow id to
 * the host activity. The host must implement FirstStepListener or attaching throws. The countdown
 * is cancelled when the view is destroyed.
 */
package com.brimebex.buyer.ui.distribution.settlement.withdraw.setpwd;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brimebex.buyer.R;
import com.brimebex.buyer.common.base.BaseFragment;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.model.SettingBean;
import com.brimebex.buyer.model.SmsAuthBean;

import java.util.HashMap;

public class SetPwdFirstFragment extends BaseFragment implements SetPwdFirstView {

    @BindView(R.id.set_pwd_tips_tv)
    TextView tvTips;
    @BindView(R.id.set_pwd_sms_tv)
    TextView tvSms;
    @BindView(R.id.set_pwd_sms_edt)
    EditText edtSms;
    @BindView(R.id.set_pwd_next_btn)
    Button btnNext;
    /**
     * The countdown lasts 60 000 ms and ticks every 1000 ms.
     */
    private long totalMillis = 1000l * 60;
    private long tickInterval = 1000;
    /**
     * Seconds shown on the send label. It is reset to 60 on each successful send and decremented
     * before each display, so the first tick shows "59s".
     */
    private int countdown;
    private CountDownTimer countDownTimer;
    /**
     * The host activity, held from onAttach to onDetach and null outside that window.
     */
    private FirstStepListener listener;

    public interface FirstStepListener {
        void onFlowIdReceived(String flowId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_set_pwd_first;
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
        // Any host that does not implement FirstStepListener fails here at attach time.
        if (context instanceof FirstStepListener) {
            listener = (FirstStepListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    protected SetPwdFirstPresenter buildPresenter() {
        return new SetPwdFirstPresenter(this);
    }

    @Override
    protected void onInitViews(LayoutInflater inflater) {
        super.onInitViews(inflater);
        ((SetPwdFirstPresenter) presenter).loadSettings();
        edtSms.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Exactly four characters enable Next; three or five characters disable it.
                if (charSequence.length()==4){
                    btnNext.setEnabled(true);
                }else {
                    btnNext.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @OnClick({R.id.set_pwd_sms_tv, R.id.set_pwd_next_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.set_pwd_sms_tv:
                // Blocks further taps until the send fails (onSmsError) or its countdown finishes.
                tvSms.setClickable(false);
                ((SetPwdFirstPresenter) presenter).sendSms();
                break;
            case R.id.set_pwd_next_btn:
                HashMap<String, Object> params = new HashMap<>();
                // The typed code is sent as authCode. Next is enabled only when the code is four
                // characters long.
                params.put("authCode", edtSms.getText().toString());
                ((SetPwdFirstPresenter) presenter).verifySms(params);
                break;
        }
    }

    @Override
    public void showSettingInfo(SettingBean settingBean) {
        tvTips.setText("验证码短信将发送至您的登录账号：" + settingBean.mobile + "，请注意查收");
    }

    @Override
    public void showSettingError(String erroeMsg) {
        tvTips.setText("");
    }

    @Override
    public void onSmsSent() {
        showToast("发送成功！");
        countdown = 60;
        tvSms.setEnabled(false);
        // Cancelling any earlier timer keeps two countdowns from decrementing the same label.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        countDownTimer = new CountDownTimer(totalMillis, tickInterval) {
            @Override
            public void onTick(long l) {
                countdown--;
                tvSms.setText(countdown + "s");
            }

            @Override
            public void onFinish() {
                // Restores the request text and makes the label enabled and clickable again, so a
                // new code can be requested.
                tvSms.setText("获取验证码");
                tvSms.setEnabled(true);
                tvSms.setClickable(true);
            }
        }.start();
    }

    @Override
    public void onSmsError(String errorMsg) {
        tvSms.setClickable(true);
        showToast(errorMsg);
    }

    @Override
    public void onAuthSuccess(SmsAuthBean smsAuthBean) {
        // Passes the server's flow id to the host, which then shows the password step.
        listener.onFlowIdReceived(smsAuthBean.getFlowId());

    }

    @Override
    public void onAuthError(String errorMsg) {
        showToast(errorMsg);
    }

    @Override
    public void onDestroyView() {
        // Stops the timer before the views go away, so its callbacks do not touch released views.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroyView();
    }
}
