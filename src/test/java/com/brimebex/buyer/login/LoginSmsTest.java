package com.brimebex.buyer.login;

import android.os.Looper;
import android.widget.TextView;

import com.brimebex.buyer.R;
import com.brimebex.buyer.TestHost;
import com.brimebex.buyer.common.cache.AppPrefs;
import com.brimebex.buyer.ui.launcher.LauncherActivity;
import com.brimebex.buyer.ui.login.LoginActivity;
import com.brimebex.buyer.ui.login.LoginSmsActivity;
import com.brimebex.buyer.ui.register.RegisterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        TestHost.idleUntil("the start-up handshake", () -> shadowOf(launcher).getNextStartedActivity() != null, 15000);
        screen = Robolectric.buildActivity(LoginSmsActivity.class).setup().get();
    }

    @Test
    public void sendsCodeThenLogsIn() throws Exception {
        String before = AppPrefs.getXAuthToken();
        type(R.id.login_phone_rl, R.id.edt_login_phone, "13900139000");
        int mark = PRINTED.toString().length();
        tap(R.id.tv_login_sms);
        TestHost.idleUntil("the countdown", () -> !screen.findViewById(R.id.tv_login_sms).isClickable(), 10000);
        assertEquals("59秒", ((TextView) screen.findViewById(R.id.tv_login_sms)).getText().toString());

        type(R.id.login_phone_rl, R.id.edt_sms_code, smsCode("13900139000", mark));
        tap(R.id.btn_login);
        TestHost.idleUntil("the login", screen::isFinishing, 10000);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertNotEquals(before, AppPrefs.getXAuthToken());
    }

    @Test
    public void codeIsNeededFirstAndAWrongCodeShowsTheServerMessage() throws Exception {
        type(R.id.login_phone_rl, R.id.edt_login_phone, "13900139000");
        type(R.id.login_phone_rl, R.id.edt_sms_code, "1234");
        tap(R.id.btn_login);
        assertEquals("请先获取验证码!", ShadowToast.getTextOfLatestToast());

        int mark = PRINTED.toString().length();
        tap(R.id.tv_login_sms);
        TestHost.idleUntil("the countdown", () -> !screen.findViewById(R.id.tv_login_sms).isClickable(), 10000);
        type(R.id.login_phone_rl, R.id.edt_sms_code, smsCode("13900139000", mark) + "1");
        tap(R.id.btn_login);
        TestHost.idleUntil("the answer", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertFalse(screen.isFinishing());
    }

    @Test
    public void linksOpenPasswordLoginAndRegister() {
        tap(R.id.tv_login_register);
        assertEquals(RegisterActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        tap(R.id.tv_password_login);
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    private void type(int row, int id, String text) {
        tap(row);
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** A tap, then the main looper runs what the tap posted (the click binding's re-enable). */
    private void tap(int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    // The backend stand-in prints each SMS code it sends; the user reads it off the phone.
    private static final ByteArrayOutputStream PRINTED = new ByteArrayOutputStream();

    static {
        PrintStream out = System.out;
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public synchronized void write(int b) {
                out.write(b);
                PRINTED.write(b);
            }
        }, true));
    }

    /** The last code sent to the number since the mark (a length of the printed text). */
    private static String smsCode(String mobile, int mark) {
        Matcher m = Pattern.compile("SMS " + mobile + " \\S+ (\\d+)").matcher(PRINTED.toString().substring(mark));
        String code = null;
        while (m.find()) {
            code = m.group(1);
        }
        return code;
    }
}
