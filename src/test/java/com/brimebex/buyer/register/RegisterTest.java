/*
 * Checks registration in two steps under Robolectric: a phone and SMS code on RegisterActivity,
 * then a password on SetPassWordActivity, and finally a login with the new account. setUp starts
 * the test host and performs its handshake before any screen is built. The first test uses a fresh
 * phone on each run and reads the SMS code back through TestHost.code. The other two check the
 * input rules that stop a request or the next step.
 */
package com.brimebex.buyer.register;

import android.content.Intent;
import android.widget.TextView;

import com.brimebex.buyer.R;
import com.brimebex.buyer.TestHost;
import com.brimebex.buyer.common.cache.AppPrefs;
import com.brimebex.buyer.model.SmsAuthBean;
import com.brimebex.buyer.ui.login.LoginActivity;
import com.brimebex.buyer.ui.register.RegisterActivity;
import com.brimebex.buyer.ui.register.SetPassWordActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.brimebex.buyer.TestHost.code;
import static com.brimebex.buyer.TestHost.next;
import static com.brimebex.buyer.TestHost.tapNow;
import static com.brimebex.buyer.TestHost.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** J8: register (RegisterActivity with SmsAuthPresenter, then SetPassWordActivity with RegisterPresenter). */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    @Before
    public void setUp() throws Exception {
        TestHost.start();
        TestHost.handshake();
    }

    @Test
    public void registersWithSmsCodeAndPasswordThenLogsInWithIt() throws Exception {
        // The phone is 175 followed by eight digits taken from the clock, so each run registers a
        // new number; for a nanoTime of 123456789012345, dividing by 1000 gives 123456789012, the
        // modulo gives 56789012, and the phone is 17556789012.
        String phone = "175" + String.format("%08d", System.nanoTime() / 1000 % 100000000L);
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.register_phone_rl, R.id.edt_register_phone, phone);
        // The mark is taken before the SMS request and is handed to code together with the phone,
        // which ties the code read back to this request.
        int mark = TestHost.mark();
        tapNow(register, R.id.tv_register_sms);
        // The SMS button becoming unclickable is taken as the sign that the countdown has begun,
        // so the code can be read next.
        TestHost.idleUntil("the countdown", () -> !register.findViewById(R.id.tv_register_sms).isClickable(), 10000);
        ((TextView) register.findViewById(R.id.edt_sms_code)).setText(code("SMS " + phone, mark));
        tapNow(register, R.id.btn_next);
        Intent next = next(register, "the password step");
        // The password step must be the next screen and must receive the phone in the PHONE extra.
        assertEquals(SetPassWordActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(phone, next.getStringExtra("PHONE"));

        SetPassWordActivity setPassword = Robolectric.buildActivity(SetPassWordActivity.class, next).setup().get();
        // The token is read before registering so that the assertion below can show registration
        // stored a different one.
        String before = AppPrefs.getXAuthToken();
        type(setPassword, R.id.password_one_rl, R.id.edt_pass_word_one, "Reg12345");
        type(setPassword, R.id.password_two_rl, R.id.edt_pass_word_two, "Reg12345");
        tapNow(setPassword, R.id.btn_register);
        TestHost.idleUntil("the registration", setPassword::isFinishing, 10000);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertNotEquals(before, AppPrefs.getXAuthToken());

        // The account is stored: the password login screen accepts the new phone and password.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The login screen must already show the registered phone, so only the password is typed.
        assertEquals(phone, ((TextView) login.findViewById(R.id.edt_login_phone)).getText().toString());
        type(login, R.id.login_password_rl, R.id.edt_pass_word, "Reg12345");
        tapNow(login, R.id.btn_login);
        TestHost.idleUntil("the login", login::isFinishing, 10000);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void invalidOrRegisteredPhoneGetsNoCode() throws Exception {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // A number that starts with 2 and ends in a letter draws its toast at once, so the toast
        // is checked right after the tap without waiting.
        type(register, R.id.register_phone_rl, R.id.edt_register_phone, "2380013800a");
        tapNow(register, R.id.tv_register_sms);
        assertEquals("请输入有效手机号!", ShadowToast.getTextOfLatestToast());

        Thread.sleep(1100);
        // An already registered phone passes the local check, so its refusal arrives later and is
        // waited for, and no next screen may have started.
        type(register, R.id.register_phone_rl, R.id.edt_register_phone, "13800138000");
        tapNow(register, R.id.tv_register_sms);
        TestHost.idleUntil("the answer", () -> "该手机号已注册，请直接登录".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertNull(shadowOf(register).getNextStartedActivity());
    }

    @Test
    public void passwordsMustBeValidAndMatch() throws Exception {
        // The password screen is opened directly with an empty SmsAuthBean and a phone, skipping
        // the SMS step.
        Intent intent = new Intent().putExtra("SMSAuth", new SmsAuthBean()).putExtra("PHONE", "13700000000");
        SetPassWordActivity screen = Robolectric.buildActivity(SetPassWordActivity.class, intent).setup().get();
        // With only the first field filled, 12345 must draw the invalid-password toast.
        type(screen, R.id.password_one_rl, R.id.edt_pass_word_one, "12345");
        tapNow(screen, R.id.btn_register);
        assertEquals("请输入有效登录密码", ShadowToast.getTextOfLatestToast());

        Thread.sleep(1100);
        type(screen, R.id.password_one_rl, R.id.edt_pass_word_one, "Reg12345");
        // Two otherwise valid passwords that differ in their last digit must draw the mismatch
        // toast, and the screen must stay open.
        type(screen, R.id.password_two_rl, R.id.edt_pass_word_two, "Reg12346");
        tapNow(screen, R.id.btn_register);
        assertEquals("输入的登录密码不一致", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }
}
