/*
 * Shows the account-management screen and keeps its bound/unbound labels in step with the server.
 * On each resume it asks AccountManagerPresenter for the member settings, and onSettingsLoaded
 * stores them in settings and repaints the rows through fillViews. Taps go through onViewClicked,
 * which does one of three things: opens the change flows, starts WeChat authorization, or confirms
 * unbinding or logout in a dialog before calling the presenter. Presenter results return through
 * the AccountManagerView callbacks. Results from the other screens and from WeChat arrive as local
 * broadcasts, registered in createIntentFilter and dispatched in onReceive.
 */
package com.brimebex.buyer.ui.main.account.manager;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.brimebex.buyer.R;
import com.brimebex.buyer.common.base.BaseActivity;
import com.brimebex.buyer.common.base.BaseMarker;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.common.cache.AppPrefs;
import com.brimebex.buyer.model.SettingBean;
import com.brimebex.buyer.ui.main.MainActivity;
import com.brimebex.buyer.ui.main.account.bindemail.BindEmailFirstStepActivity;
import com.brimebex.buyer.ui.main.account.changepd.ChangePWFirstStepActivity;
import com.brimebex.buyer.ui.main.account.changephone.ChangePhoneFirstStepActivity;
import com.brimebex.buyer.util.DoubleClickUtil;
import com.brimebex.buyer.util.StringUtils;
import com.brimebex.buyer.widget.callback.DialogButtonCallback;
import com.brimebex.buyer.widget.dialog.AbsNoTitleDialog;
import com.brimebex.buyer.widget.dialog.AccountDialog;

public class AccountManagerActivity extends BaseActivity implements AccountManagerView {
    @BindView(R.id.tv_password_strength)
    TextView mTvPassStrength;
    @BindView(R.id.tv_email)
    TextView mTvEmail;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_wechat)
    TextView mTvWeChat;
    @BindView(R.id.tv_wechat_nickname)
    TextView mTvWeChatNickName;

    private AccountManagerPresenter presenter;
    /**
     * Last settings received from the server. It is null until the first successful load, so the
     * password, phone and WeChat rows ignore taps until then. Each load replaces it, and it is
     * never set back to null.
     */
    private SettingBean settings;

    @OnClick({R.id.btn_logout, R.id.rl_phone, R.id.rl_email, R.id.rl_password,R.id.rl_wechat})
    public void onViewClicked(View view) {
        // 防双击
        if(DoubleClickUtil.isFastClick(view.getId())){
            return;
        }
        // Only the password branch fills this bundle; the phone branch builds its own.
        Bundle bundle=new Bundle();
        switch (view.getId()) {
            case R.id.rl_password:
                if (settings == null) {
                    break;
                }
                bundle.putString("KEY_PHONE",settings.mobile);
                // An empty passwordStrength makes this flag false; fillViews shows the
                // set-password label for the same case.
                bundle.putBoolean("KEY_ISBIND_PW",!settings.passwordStrength.equals(""));
                openActivityWithExtras(ChangePWFirstStepActivity.class,bundle);
                break;
            case R.id.rl_phone:
                if (settings == null) {
                    break;
                }
                Bundle phoneBundle=new Bundle();
                phoneBundle.putString("KEY_PHONE", settings.mobile);
                openActivityWithExtras(ChangePhoneFirstStepActivity.class,phoneBundle);
                break;

            case R.id.rl_email:
                // Opening the email flow does not depend on settings, so it works even before the
                // first load.
                openActivity(BindEmailFirstStepActivity.class);
                break;

            case R.id.rl_wechat:
                if (settings == null) {
                    break;
                }
                // A value of 1 means bound and offers unbinding; any other value starts a new
                // bind.
                if (settings.bindWechat == 1) {
                    // The left button confirms and calls unbindWeChat; its success callback
                    // reloads the settings. The right button only dismisses, because it has a null
                    // callback.
                    AbsNoTitleDialog
                            .newInstance()
                            .setTitle("解除绑定后将无法使用微信号快捷登录")
                            .setRightButton("取消", null)
                            .setLeftButton("解除绑定", new DialogButtonCallback() {
                                @Override
                                public void onDialogButton(DialogFragment dialogFragment, int buttonIndex) {
                                    presenter.unbindWeChat();
                                }
                            })
                            .showDialog(getSupportFragmentManager());
                } else {
                    // The app id is stored and registered before the request is sent. The result
                    // returns as a WECHAT_LOGIN_RESULT broadcast with a "code" extra, handled in
                    // onReceive.
                    String wechat_id = AppPrefs.getStartUpBean().getWechatAppId();
                    AppPrefs.setAppId(wechat_id);
                    IWXAPI api = WXAPIFactory.createWXAPI(this, wechat_id, true);
                    api.registerApp(wechat_id);
                    SendAuth.Req req = new SendAuth.Req();
                    // snsapi_userinfo is the WeChat OAuth scope that lets the returned code be
                    // exchanged for the user's profile.
                    req.scope = "snsapi_userinfo";
                    // WeChat echoes the state value back with the authorization response.
                    req.state = "czx_wx_login";
                    api.sendReq(req);
                }
                break;

            case R.id.btn_logout:
                // Logout is confirmed first; the presenter call is skipped if the presenter does
                // not exist yet.
                AbsNoTitleDialog
                        .newInstance()
                        .setTitle("确定退出当前账号吗？")
                        .setRightButton("取消", null)
                        .setLeftButton("确认", new DialogButtonCallback() {
                            @Override
                            public void onDialogButton(DialogFragment dialogFragment, int buttonIndex) {
                                if (presenter != null) {
                                    presenter.logout();
                                }
                            }
                        })
                        .showDialog(getSupportFragmentManager());
                break;
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        // The typed reference is kept because the base class only sees a BasePresenter, while
        // onResume and the callbacks need the account-specific methods.
        presenter = new AccountManagerPresenter(this);
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_manager;
    }

    @Override
    protected void initViews() {
        initTitleBar("账号管理");
        setLightStatusBar(true);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the labels after the change-phone, bind-email or
        // change-password screens return.
        if (presenter != null) {
            presenter.loadSettings();
        }
    }

    /**
     * 加载完成，填充界面
     */
    private void fillViews() {
        // Needs settings to be non-null; onSettingsLoaded only calls this after assigning a
        // non-null bean. Bound rows get the darker 666666 colour and unbound rows the lighter
        // 999999.
        if (settings.bindEmail == 1) {
            mTvEmail.setText("已绑定");
            mTvEmail.setTextColor(AccountManagerActivity.this.getResources().getColor(R.color.text_color_666666));
        } else {
            mTvEmail.setText("未绑定");
            mTvEmail.setTextColor(AccountManagerActivity.this.getResources().getColor(R.color.text_color_999999));
        }

        if (settings.bindMobile == 1) {
            mTvPhone.setText("已绑定");
            mTvPhone.setTextColor(AccountManagerActivity.this.getResources().getColor(R.color.text_color_666666));
        } else {
            mTvPhone.setText("未绑定");
            mTvPhone.setTextColor(AccountManagerActivity.this.getResources().getColor(R.color.text_color_999999));
        }
        // An empty strength gives "设置密码". Any other value S gives "密码安全系数：S".
        String str=settings.passwordStrength.equals("")?"设置密码":"密码安全系数："+ settings.passwordStrength;

        mTvPassStrength.setText(str);

        if(settings.bindWechat==1){
            mTvWeChat.setText("已绑定");
            mTvWeChat.setTextColor(AccountManagerActivity.this.getResources().getColor(R.color.text_color_666666));
            mTvWeChatNickName.setText("(" + settings.wechatNickName + ")");
        }else {
            mTvWeChat.setText("未绑定");
            mTvWeChat.setTextColor(AccountManagerActivity.this.getResources().getColor(R.color.text_color_999999));
            // Clearing the nickname keeps a previously bound nickname from staying on screen after
            // unbinding.
            mTvWeChatNickName.setText(null);

        }
    }

    @Override
    public void onSettingsLoaded(SettingBean settingBean) {
        // A null result is ignored, so the views and settings keep their previous contents.
        if (null != settingBean) {
            settings = settingBean;
            fillViews();
        }
    }

    @Override
    public void onLogoutSuccess(BaseMarker baseMarker) {
        // Sent through LocalBroadcastManager, so only receivers in this app process that
        // registered the logout-success action get it.
        Intent intent = new Intent("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAgewnnp/cWvtgp+68YszPViRrkvvHUvHpI2JerQ6pNghPYDpOlNx28wUEXexvHfp4qzk0HyR+h/71yvwjpL3hmwBpMRQCoXQJtPO89fu943kQkStFEp0yTMbiOwqzkxYKf/HYoMGCsC3jWuX+Oqw1nbCmA5DYlRVRvdGeqW8fUNcnAI1NvwT8vnVmXcLa934C3nVNiPzconE6mTb8OXwhLOw1HCgTOj31xLdfTUiwnRa/ctV/lmhhJTeO5FjYYC8/nXPcXFJnQEnoe8WvcG4iAqwgeQU3xadQTzIkSuWnesOfCwP+nV08a322vCT6e4sKZz7jxZYomuPZ/WIeGYx+fQIDAQAB.action.ACTION_LOGOUT_SUCCESS");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        // CLEAR_TOP returns to the existing MainActivity and removes the activities above it. This
        // screen also finishes itself.
        openActivityWithExtrasAndFlags(MainActivity.class, new Bundle(), Intent.FLAG_ACTIVITY_CLEAR_TOP);
        finish();
    }

    @Override
    public void onWeChatUnbound(BaseMarker baseMarker) {
        // The reload makes fillViews show the row as unbound, and the next tap then takes the bind
        // path.
        showToast("微信解除绑定成功");
        if (presenter != null) {
            presenter.loadSettings();
        }
    }

    @Override
    public void onWeChatBound(BaseMarker baseMarker) {
        // The reload picks up the new bindWechat value and nickname.
        showToast("微信绑定成功");
        if (presenter != null) {
            presenter.loadSettings();
        }
    }

    @Override
    protected View getStateContainer() {
        return null;
    }

    /**
     * Adds this screen's actions to the base filter. Each action here needs a matching branch in
     * onReceive.
     */
    @Override
    protected IntentFilter createIntentFilter() {
        // Starting from the base filter keeps the base actions registered; onReceive hands those
        // to super.
        IntentFilter intentFilter = super.createIntentFilter();
        intentFilter.addAction("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAgewnnp/cWvtgp+68YszPViRrkvvHUvHpI2JerQ6pNghPYDpOlNx28wUEXexvHfp4qzk0HyR+h/71yvwjpL3hmwBpMRQCoXQJtPO89fu943kQkStFEp0yTMbiOwqzkxYKf/HYoMGCsC3jWuX+Oqw1nbCmA5DYlRVRvdGeqW8fUNcnAI1NvwT8vnVmXcLa934C3nVNiPzconE6mTb8OXwhLOw1HCgTOj31xLdfTUiwnRa/ctV/lmhhJTeO5FjYYC8/nXPcXFJnQEnoe8WvcG4iAqwgeQU3xadQTzIkSuWnesOfCwP+nV08a322vCT6e4sKZz7jxZYomuPZ/WIeGYx+fQIDAQAB.action.ACTION_CHANGE_PHONE");
        intentFilter.addAction("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAgewnnp/cWvtgp+68YszPViRrkvvHUvHpI2JerQ6pNghPYDpOlNx28wUEXexvHfp4qzk0HyR+h/71yvwjpL3hmwBpMRQCoXQJtPO89fu943kQkStFEp0yTMbiOwqzkxYKf/HYoMGCsC3jWuX+Oqw1nbCmA5DYlRVRvdGeqW8fUNcnAI1NvwT8vnVmXcLa934C3nVNiPzconE6mTb8OXwhLOw1HCgTOj31xLdfTUiwnRa/ctV/lmhhJTeO5FjYYC8/nXPcXFJnQEnoe8WvcG4iAqwgeQU3xadQTzIkSuWnesOfCwP+nV08a322vCT6e4sKZz7jxZYomuPZ/WIeGYx+fQIDAQAB.action.ACTION_BIND_EMAIL");
        intentFilter.addAction("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAgewnnp/cWvtgp+68YszPViRrkvvHUvHpI2JerQ6pNghPYDpOlNx28wUEXexvHfp4qzk0HyR+h/71yvwjpL3hmwBpMRQCoXQJtPO89fu943kQkStFEp0yTMbiOwqzkxYKf/HYoMGCsC3jWuX+Oqw1nbCmA5DYlRVRvdGeqW8fUNcnAI1NvwT8vnVmXcLa934C3nVNiPzconE6mTb8OXwhLOw1HCgTOj31xLdfTUiwnRa/ctV/lmhhJTeO5FjYYC8/nXPcXFJnQEnoe8WvcG4iAqwgeQU3xadQTzIkSuWnesOfCwP+nV08a322vCT6e4sKZz7jxZYomuPZ/WIeGYx+fQIDAQAB.action.ACTION_PASSWORD_CHANGE");
        intentFilter.addAction("WECHAT_LOGIN_RESULT");
        return intentFilter;

    }

    @Override
    protected void onReceive(Context context, Intent intent) {
        // A null intent is ignored and never reaches the base handler.
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        if ("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAgewnnp/cWvtgp+68YszPViRrkvvHUvHpI2JerQ6pNghPYDpOlNx28wUEXexvHfp4qzk0HyR+h/71yvwjpL3hmwBpMRQCoXQJtPO89fu943kQkStFEp0yTMbiOwqzkxYKf/HYoMGCsC3jWuX+Oqw1nbCmA5DYlRVRvdGeqW8fUNcnAI1NvwT8vnVmXcLa934C3nVNiPzconE6mTb8OXwhLOw1HCgTOj31xLdfTUiwnRa/ctV/lmhhJTeO5FjYYC8/nXPcXFJnQEnoe8WvcG4iAqwgeQU3xadQTzIkSuWnesOfCwP+nV08a322vCT6e4sKZz7jxZYomuPZ/WIeGYx+fQIDAQAB.action.ACTION_CHANGE_PHONE".equals(action)) {
            // The new number comes from the CHANGE_PHONE extra. StringUtils.maskString is called
            // with 4, 3 and "*" before the number is shown in the dialog.
            AccountDialog.newInstance("更换手机成功", "新手机" + StringUtils.maskString(4, 3, intent.getStringExtra("CHANGE_PHONE"), "*"))
                    .showDialog(getSupportFragmentManager());
        } else if ("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAgewnnp/cWvtgp+68YszPViRrkvvHUvHpI2JerQ6pNghPYDpOlNx28wUEXexvHfp4qzk0HyR+h/71yvwjpL3hmwBpMRQCoXQJtPO89fu943kQkStFEp0yTMbiOwqzkxYKf/HYoMGCsC3jWuX+Oqw1nbCmA5DYlRVRvdGeqW8fUNcnAI1NvwT8vnVmXcLa934C3nVNiPzconE6mTb8OXwhLOw1HCgTOj31xLdfTUiwnRa/ctV/lmhhJTeO5FjYYC8/nXPcXFJnQEnoe8WvcG4iAqwgeQU3xadQTzIkSuWnesOfCwP+nV08a322vCT6e4sKZz7jxZYomuPZ/WIeGYx+fQIDAQAB.action.ACTION_BIND_EMAIL".equals(action)) {
            // The dialog shows the address passed in the BIND_EMAIL extra.
            AccountDialog.newInstance("绑定邮箱成功", intent.getStringExtra("BIND_EMAIL"))
                    .showDialog(getSupportFragmentManager());
        }
        else if("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAgewnnp/cWvtgp+68YszPViRrkvvHUvHpI2JerQ6pNghPYDpOlNx28wUEXexvHfp4qzk0HyR+h/71yvwjpL3hmwBpMRQCoXQJtPO89fu943kQkStFEp0yTMbiOwqzkxYKf/HYoMGCsC3jWuX+Oqw1nbCmA5DYlRVRvdGeqW8fUNcnAI1NvwT8vnVmXcLa934C3nVNiPzconE6mTb8OXwhLOw1HCgTOj31xLdfTUiwnRa/ctV/lmhhJTeO5FjYYC8/nXPcXFJnQEnoe8WvcG4iAqwgeQU3xadQTzIkSuWnesOfCwP+nV08a322vCT6e4sKZz7jxZYomuPZ/WIeGYx+fQIDAQAB.action.ACTION_PASSWORD_CHANGE".equals(action)){
            showToast("密码修改成功");
        }
        else if ("WECHAT_LOGIN_RESULT".equals(action)) {
            // The code from the WeChat authorization response goes to the presenter's bind
            // request; on success onWeChatBound reloads the settings.
            String code = intent.getStringExtra("code");
            presenter.bindWeChat(code);
        }
        else {
            // Actions this screen does not handle, including those from the base filter, go to the
            // base class.
            super.onReceive(context, intent);
        }
    }
}
