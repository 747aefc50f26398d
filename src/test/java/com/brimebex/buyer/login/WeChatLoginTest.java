/*
 * Covers WeChat login from the point where WXEntryActivity broadcasts WECHAT_LOGIN_RESULT with an
 * OAuth code. A new code makes the login screen open BindPhoneActivity; binding a phone with an
 * SMS code logs the user in, signs in to IM and brings up the Mine tab in the main screen, and the
 * same code later logs in directly. A phone already bound to one WeChat account shows an unbind
 * dialog to another, and WXEntryActivity relays only a successful response's code while toasting
 * denial and cancel differently. Codes and phones are built from System.nanoTime so repeated runs
 * do not reuse them.
 */
package com.brimebex.buyer.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brimebex.buyer.R;
import com.brimebex.buyer.TestHost;
import com.brimebex.buyer.common.cache.AppPrefs;
import com.brimebex.buyer.ui.login.BindPhoneActivity;
import com.brimebex.buyer.ui.login.LoginSmsActivity;
import com.brimebex.buyer.ui.main.MainActivity;
import com.brimebex.buyer.ui.main.mine.MineFragment;
import com.brimebex.buyer.util.SpUtils;
import com.hyphenate.chat.EMClient;
import com.brimebex.buyer.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static com.brimebex.buyer.TestHost.code;
import static com.brimebex.buyer.TestHost.next;
import static com.brimebex.buyer.TestHost.page;
import static com.brimebex.buyer.TestHost.tap;
import static com.brimebex.buyer.TestHost.tapNow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J7: WeChat login. WeChat itself is a sign-in service with a plain stand-in, so the test starts where the app's
 * WXEntryActivity hands over: the WECHAT_LOGIN_RESULT broadcast with the OAuth code, then the server login and,
 * for a WeChat user without a phone, the bind-phone screen.
 */
@RunWith(RobolectricTestRunner.class)
public class WeChatLoginTest {

    @Before
    public void setUp() throws Exception {
        TestHost.start();
        TestHost.handshake();
    }

    @Test
    public void newWeChatUserBindsPhoneThenLogsInDirectly() throws Exception {
        AppPrefs.setXAuthToken(""); // the app's cached token outlives a test
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Child 3 of the bottom bar is the Mine tab; while logged out the tap starts
        // LoginSmsActivity, and main later answers the login by showing Mine.
        tap(((ViewGroup) main.findViewById(R.id.bottom_nav_view)).getChildAt(3));
        assertEquals(LoginSmsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Kept so the later wait can tell a new IM sign-in apart from a user already signed in
        // before the test.
        String imBefore = EMClient.getInstance().getCurrentUser();
        String code = "c" + System.nanoTime();
        String phone = newPhone();
        // A code not seen before counts as a new WeChat account, so the login screen opens
        // BindPhoneActivity with the open id under KEY_OPENID.
        Intent bindIntent = weChatLogin(code);
        assertEquals(BindPhoneActivity.class.getName(), bindIntent.getComponent().getClassName());
        assertNotNull(bindIntent.getStringExtra("KEY_OPENID"));

        // Built from the very intent the login screen started, so the open id reaches the bind
        // screen the way the app passes it.
        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class, bindIntent).setup().get();
        int mark = TestHost.mark();
        requestCode(bind, phone);
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        ((TextView) bind.findViewById(R.id.edt_sms_code)).setText(code("SMS " + phone, mark));
        String before = AppPrefs.getXAuthToken();
        // The bind also logs the user in, so the token read just before must be replaced.
        tapNow(bind, R.id.btn_bindphone);
        TestHost.idleUntil("the binding", bind::isFinishing, 10000);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertNotEquals(before, AppPrefs.getXAuthToken());
        // main hears of the login: it signs in to IM, so chats send, and shows the Mine tab that was asked for
        TestHost.idleUntil("the IM sign-in", () -> EMClient.getInstance().getCurrentUser() != null
                && !EMClient.getInstance().getCurrentUser().equals(imBefore), 10000);
        // Waits until KEY_SETTING in the app's shared values is non-empty, which the test takes as
        // the Mine tab's member data having arrived.
        TestHost.idleUntil("the member on the Mine tab", () -> !"".equals(SpUtils.getSharedValue(main, "KEY_SETTING", "")), 10000);
        assertTrue(page(main, MineFragment.class).isShown());

        // The next WeChat login with the same account is a plain login.
        String bound = AppPrefs.getXAuthToken();
        // The same code on a new login screen now ends in a login that finishes the screen instead
        // of opening the bind screen, and the token changes again.
        LoginSmsActivity login = Robolectric.buildActivity(LoginSmsActivity.class).setup().get();
        LocalBroadcastManager.getInstance(login).sendBroadcast(new Intent("WECHAT_LOGIN_RESULT").putExtra("code", code));
        TestHost.idleUntil("the WeChat login", login::isFinishing, 10000);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertNotEquals(bound, AppPrefs.getXAuthToken());
    }

    @Test
    public void phoneBoundToAnotherWeChatShowsTheUnbindDialog() throws Exception {
        String phone = newPhone();
        // The first WeChat account binds the phone completely; a second account, from a different
        // code, then asks for an SMS to the same phone.
        BindPhoneActivity first = Robolectric.buildActivity(BindPhoneActivity.class, weChatLogin("a" + System.nanoTime())).setup().get();
        int mark = TestHost.mark();
        requestCode(first, phone);
        ((TextView) first.findViewById(R.id.edt_sms_code)).setText(code("SMS " + phone, mark));
        tapNow(first, R.id.btn_bindphone);
        TestHost.idleUntil("the binding", first::isFinishing, 10000);

        BindPhoneActivity second = Robolectric.buildActivity(BindPhoneActivity.class, weChatLogin("b" + System.nanoTime())).setup().get();
        ((TextView) second.findViewById(R.id.edt_bind_phone)).setText(phone);
        // The conflict comes back on the SMS request itself, before any code is typed, and is
        // shown as a dialog rather than a toast.
        tapNow(second, R.id.tv_bind_sms);
        TestHost.idleUntil("the dialog", () -> ShadowDialog.getLatestDialog() != null, 10000);
        assertEquals("该手机已经绑定其它微信，请登录该手机账号进行解绑",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dg_msg)).getText().toString());
        assertFalse(second.isFinishing());
    }

    @Test
    public void entryActivityRelaysTheCodeAndTellsDenialFromCancel() {
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        List<String> codes = new ArrayList<>();
        LocalBroadcastManager.getInstance(entry).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                codes.add(intent.getStringExtra("code"));
            }
        }, new IntentFilter("WECHAT_LOGIN_RESULT"));
        // One response object is reused: a success with a code first, then its errCode is changed
        // to denial and to cancel, each handed to a fresh WXEntryActivity.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "wxcode";
        entry.onResp(resp);
        // LocalBroadcastManager delivers through the main looper, so it is idled before the list
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList("wxcode"), codes);
        assertTrue(entry.isFinishing());

        resp.errCode = BaseResp.ErrCode.ERR_AUTH_DENIED;
        Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(resp);
        assertEquals("拒绝授权微信登录", ShadowToast.getTextOfLatestToast());
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(resp);
        assertEquals("取消了微信登录", ShadowToast.getTextOfLatestToast());
        // Idled again so any broadcast from the denial or cancel would have arrived; the count
        // staying at 1 shows neither relayed a code.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, codes.size());
    }

    /** What WXEntryActivity broadcasts after WeChat authorises; returns the screen the login screen opens. */
    private static Intent weChatLogin(String code) throws Exception {
        LoginSmsActivity login = Robolectric.buildActivity(LoginSmsActivity.class).setup().get();
        LocalBroadcastManager.getInstance(login).sendBroadcast(new Intent("WECHAT_LOGIN_RESULT").putExtra("code", code));
        // Returns whatever the login screen starts next, with the label used in the wait; callers
        // check which screen it is.
        return next(login, "the WeChat login");
    }

    private static void requestCode(BindPhoneActivity bind, String phone) throws Exception {
        tapNow(bind, R.id.bind_phone_rl);
        ((TextView) bind.findViewById(R.id.edt_bind_phone)).setText(phone);
        tapNow(bind, R.id.tv_bind_sms);
        // The SMS button turning unclickable marks the countdown start, taken as the send having
        // succeeded; the dialog case never gets there, which is why the second bind in that test
        // does not use this helper.
        TestHost.idleUntil("the countdown", () -> !bind.findViewById(R.id.tv_bind_sms).isClickable(), 10000);
    }

    private static String newPhone() {
        // 176 followed by eight digits of the microsecond clock modulo 10^8, zero-padded; for
        // example nanoTime 1234567890123456 gives 1234567890123 µs, remainder 67890123, so
        // 17667890123, always eleven digits.
        return "176" + String.format("%08d", System.nanoTime() / 1000 % 100000000L);
    }
}
