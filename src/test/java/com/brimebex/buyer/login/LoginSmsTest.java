/*
 * Exercises the SMS-code login screen after the test host is started and the start-up handshake is
 * done: sending a code and logging in with it, refusing a login before any code was asked for,
 * showing the server's message for a wrong code, and the links to the password and register
 * screens. A code is read back from the test host with code(label, mark), the mark being taken
 * just before the tap that sends it.
 */
package com.brimebex.buyer.login;

import android.widget.TextView;

import com.brimebex.buyer.R;
import com.brimebex.buyer.TestHost;
import com.brimebex.buyer.common.cache.AppPrefs;
import com.brimebex.buyer.ui.login.LoginActivity;
import com.brimebex.buyer.ui.login.LoginSmsActivity;
import com.brimebex.buyer.ui.register.RegisterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.brimebex.buyer.TestHost.code;
import static com.brimebex.buyer.TestHost.tapNow;
import static com.brimebex.buyer.TestHost.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

/** J6: log in with an SMS code (LoginSmsActivity, LoginPresenter2), the default login screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginSmsTest {

    private LoginSmsActivity screen;

    @Before
    public void setUp() throws Exception {
        TestHost.start();
        TestHost.handshake();
        screen = Robolectric.buildActivity(LoginSmsActivity.class).setup().get();
    }

    @Test
    public void sendsCodeThenLogsIn() throws Exception {
        String before = AppPrefs.getXAuthToken();
        type(screen, R.id.login_phone_rl, R.id.edt_login_phone, "13900139000");
        int mark = TestHost.mark();
        tapNow(screen, R.id.tv_login_sms);
        // The send button stops being clickable once its countdown starts, which the test takes as
        // the send having been answered; the first countdown label is 59秒.
        TestHost.idleUntil("the countdown", () -> !screen.findViewById(R.id.tv_login_sms).isClickable(), 10000);
        assertEquals("59秒", ((TextView) screen.findViewById(R.id.tv_login_sms)).getText().toString());

        type(screen, R.id.login_phone_rl, R.id.edt_sms_code, code("SMS 13900139000", mark));
        tapNow(screen, R.id.btn_login);
        TestHost.idleUntil("the login", screen::isFinishing, 10000);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // A successful login replaces the cached token, so it must differ from the one read at the
        // start.
        assertNotEquals(before, AppPrefs.getXAuthToken());
    }

    @Test
    public void codeIsNeededFirstAndAWrongCodeShowsTheServerMessage() throws Exception {
        type(screen, R.id.login_phone_rl, R.id.edt_login_phone, "13900139000");
        type(screen, R.id.login_phone_rl, R.id.edt_sms_code, "1234");
        tapNow(screen, R.id.btn_login);
        // No code was requested yet, so the screen refuses on its own and the toast is there with
        // no looper wait.
        assertEquals("请先获取验证码!", ShadowToast.getTextOfLatestToast());

        int mark = TestHost.mark();
        tapNow(screen, R.id.tv_login_sms);
        TestHost.idleUntil("the countdown", () -> !screen.findViewById(R.id.tv_login_sms).isClickable(), 10000);
        // Appending a digit makes a code from the same request wrong; that only fails on the
        // server, so the test waits for the server's toast and the screen must stay open.
        type(screen, R.id.login_phone_rl, R.id.edt_sms_code, code("SMS 13900139000", mark) + "1");
        tapNow(screen, R.id.btn_login);
        TestHost.idleUntil("the answer", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertFalse(screen.isFinishing());
    }

    @Test
    public void linksOpenPasswordLoginAndRegister() {
        // Each getNextStartedActivity consumes the intent it returns, so the second assert sees
        // only the start caused by the second tap.
        tapNow(screen, R.id.tv_login_register);
        assertEquals(RegisterActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        tapNow(screen, R.id.tv_password_login);
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
