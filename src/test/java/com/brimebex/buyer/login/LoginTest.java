/*
 * Exercises phone-and-password login. A good login stores a new token, marks the user logged in,
 * sends one local broadcast on the login-success action and leaves the phone filled in when the
 * screen opens again; a wrong password leaves the token alone and shows the server's message; and
 * the button's enabling and the phone and password checks refuse bad input before any request.
 * Each test starts the test host, runs the start-up handshake and builds a fresh LoginActivity.
 */
package com.brimebex.buyer.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.TextView;

import com.brimebex.buyer.R;
import com.brimebex.buyer.TestHost;
import com.brimebex.buyer.common.cache.AppPrefs;
import com.brimebex.buyer.ui.login.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.brimebex.buyer.TestHost.tapNow;
import static com.brimebex.buyer.TestHost.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** J5: log in with phone and password (LoginActivity, LoginPresenter). */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * The action of the app's login-success broadcast; the receiver below is filtered on exactly
     * this value, so it has to match the app's action character for character.
     */
    private static final String LOGIN_SUCCESS = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAgewnnp/cWvtgp+68YszPViRrkvvHUvHpI2JerQ6pNghPYDpOlNx28wUEXexvHfp4qzk0HyR+h/71yvwjpL3hmwBpMRQCoXQJtPO89fu943kQkStFEp0yTMbiOwqzkxYKf/HYoMGCsC3jWuX+Oqw1nbCmA5DYlRVRvdGeqW8fUNcnAI1NvwT8vnVmXcLa934C3nVNiPzconE6mTb8OXwhLOw1HCgTOj31xLdfTUiwnRa/ctV/lmhhJTeO5FjYYC8/nXPcXFJnQEnoe8WvcG4iAqwgeQU3xadQTzIkSuWnesOfCwP+nV08a322vCT6e4sKZz7jxZYomuPZ/WIeGYx+fQIDAQAB.action.ACTION_LOGIN_SUCCESS";

    private LoginActivity login;

    @Before
    public void setUp() throws Exception {
        TestHost.start();
        TestHost.handshake();
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @Test
    public void logsInStoresTokenAndRemembersPhone() throws Exception {
        List<Intent> received = new ArrayList<>();
        // Registered before the tap so the broadcast sent when the login completes is caught; the
        // list lets the test count deliveries afterwards.
        LocalBroadcastManager.getInstance(login).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent);
            }
        }, new IntentFilter(LOGIN_SUCCESS));
        String before = AppPrefs.getXAuthToken();
        type(login, R.id.login_phone_rl, R.id.edt_login_phone, "13900139000");
        type(login, R.id.login_password_rl, R.id.edt_pass_word, "Test1234");
        tapNow(login, R.id.btn_login);
        // The screen finishing is the signal that the login round trip has ended.
        TestHost.idleUntil("the login", login::isFinishing, 10000);

        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertNotEquals(before, AppPrefs.getXAuthToken());
        assertTrue(AppPrefs.isLoggedIn());
        // Exactly one delivery is required, so a repeated broadcast fails here.
        assertEquals(1, received.size());
        // A second LoginActivity, built after the first has logged in, must show the phone, which
        // shows the phone was stored rather than kept in the old screen.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("13900139000", ((TextView) again.findViewById(R.id.edt_login_phone)).getText().toString());
    }

    @Test
    public void wrongPasswordShowsTheServerMessage() throws Exception {
        String before = AppPrefs.getXAuthToken();
        type(login, R.id.login_phone_rl, R.id.edt_login_phone, "13900139000");
        type(login, R.id.login_password_rl, R.id.edt_pass_word, "Wrong999");
        tapNow(login, R.id.btn_login);
        // Waits for the server's own message instead of isFinishing, since a failed login keeps
        // the screen open.
        TestHost.idleUntil("the answer", () -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertFalse(login.isFinishing());
        assertEquals(before, AppPrefs.getXAuthToken());
    }

    @Test
    public void buttonWaitsForBothFieldsAndBadInputIsRefusedBeforeAnyRequest() throws Exception {
        View button = login.findViewById(R.id.btn_login);
        // Ten digits, one fewer than the number used elsewhere; the button stays off while the
        // password is empty and turns on once it is typed, so enabling does not check the phone's
        // validity and the check comes on the tap.
        type(login, R.id.login_phone_rl, R.id.edt_login_phone, "1390013900");
        assertFalse(button.isEnabled());
        type(login, R.id.login_password_rl, R.id.edt_pass_word, "Test1234");
        assertTrue(button.isEnabled());
        tapNow(login, R.id.btn_login);
        assertEquals("请输入有效手机号!", ShadowToast.getTextOfLatestToast());

        type(login, R.id.login_phone_rl, R.id.edt_login_phone, "13900139000");
        // Five characters, fewer than the accepted Test1234, refused with the password message.
        type(login, R.id.login_password_rl, R.id.edt_pass_word, "12345");
        tapNow(login, R.id.btn_login);
        assertEquals("请输入有效密码!", ShadowToast.getTextOfLatestToast());
        // Only the two local refusal toasts were shown, so no server answer added a third.
        assertEquals(2, ShadowToast.shownToastCount());
    }
}
