/*
 * Receives callbacks from the WeChat Open SDK and relays them inside the app through
 * LocalBroadcastManager. onCreate and onNewIntent pass each launching intent to the SDK, which
 * calls onResp. A payment response is rebroadcast with its error code. A login response shows a
 * toast on denial or cancel, or broadcasts the auth code on success. The activity finishes after
 * handling each response.
 */
package com.brimebex.buyer.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.brimebex.buyer.util.ToastUtil;
import com.brimebex.buyer.common.cache.AppPrefs;

public class WXEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The API object is created and registered with the app id from AppPrefs before the intent
        // is handled; onNewIntent relies on this field having been set here.
        api = WXAPIFactory.createWXAPI(this, AppPrefs.getAppId(), true);
        api.registerApp(AppPrefs.getAppId());
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return this callback instead of the one that first launched
        // the activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // The errCode is boxed and sent under the WECHAT_PAY_RESULT extra with the long action
        // string. Receivers must register for that exact action.
        if (baseResp.getType() == 5) { //微信支付类型
            if (baseResp instanceof PayResp) {
                Intent intent = new Intent("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAgewnnp/cWvtgp+68YszPViRrkvvHUvHpI2JerQ6pNghPYDpOlNx28wUEXexvHfp4qzk0HyR+h/71yvwjpL3hmwBpMRQCoXQJtPO89fu943kQkStFEp0yTMbiOwqzkxYKf/HYoMGCsC3jWuX+Oqw1nbCmA5DYlRVRvdGeqW8fUNcnAI1NvwT8vnVmXcLa934C3nVNiPzconE6mTb8OXwhLOw1HCgTOj31xLdfTUiwnRa/ctV/lmhhJTeO5FjYYC8/nXPcXFJnQEnoe8WvcG4iAqwgeQU3xadQTzIkSuWnesOfCwP+nV08a322vCT6e4sKZz7jxZYomuPZ/WIeGYx+fQIDAQAB.action.WECHAT_PAY_RESULT");
                Bundle bundle = new Bundle();
                bundle.putSerializable("WECHAT_PAY_RESULT", baseResp.errCode);
                intent.putExtras(bundle);
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            }
        } else if (baseResp.getType() == 1) { //微信登录类型
            // Error codes other than the three handled here fall through with no message, and the
            // activity still finishes.
            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_AUTH_DENIED: //用戶拒绝授权 ERR_AUTH_DENIED
                    ToastUtil.showShortToast(this, "拒绝授权微信登录");
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL: //用戶取消
                    ToastUtil.showShortToast(this, "取消了微信登录");
                    break;
                case BaseResp.ErrCode.ERR_OK: //用户同意
                    // On success, a login response carries the authorization code as a
                    // SendAuth.Resp. The code is sent to whichever receiver registered for
                    // WECHAT_LOGIN_RESULT.
                    String code = ((SendAuth.Resp) baseResp).code;
                    Intent intent = new Intent("WECHAT_LOGIN_RESULT");
                    Bundle bundle = new Bundle();
                    bundle.putString("code", code);
                    intent.putExtras(bundle);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                    finish();
                    break;
            }
        }
        finish();
    }
}
