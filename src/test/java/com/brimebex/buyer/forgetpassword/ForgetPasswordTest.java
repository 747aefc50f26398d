/*
 * Robolectric tests of the three-step password reset: phone plus picture captcha, then the SMS
 * code, then the new password. setUp signs a new number in by SMS, so each test has its own
 * account. openForget reads the captcha from the host's printed output. Each step's screen is
 * built from the intent the previous step started. The tests cover the full reset followed by a
 * login with the new password, a wrong captcha, a wrong SMS code with a resend after the
 * countdown, and the local checks on the new password.
 */
package com.brimebex.buyer.forgetpassword;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import com.brimebex.buyer.R;
import com.brimebex.buyer.TestHost;
import com.brimebex.buyer.common.cache.AppPrefs;
import com.brimebex.buyer.ui.forgetpassword.ForgetPassWordActivity;
import com.brimebex.buyer.ui.forgetpassword.ReSetPassWordActivity;
import com.brimebex.buyer.ui.forgetpassword.SafetyActivity;
import com.brimebex.buyer.ui.login.LoginActivity;
import com.brimebex.buyer.ui.register.RegisterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static com.brimebex.buyer.TestHost.code;
import static com.brimebex.buyer.TestHost.next;
import static com.brimebex.buyer.TestHost.tapNow;
import static com.brimebex.buyer.TestHost.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** J9: reset a forgotten password (ForgetPassWordActivity, SafetyActivity, ReSetPassWordActivity). */
@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordTest {

    /**
     * A new 11-digit number in each test, so earlier tests cannot leave a changed password on it.
     */
    private String phone;
    /**
     * Set by openForget; it is only valid for the captcha drawn by the most recently opened first
     * step.
     */
    private String captcha;

    @Before
    public void setUp() throws Exception {
        TestHost.start();
        // An account of its own: the SMS login screen makes one for a new number.
        phone = "174" + String.format("%08d", System.nanoTime() / 1000 % 100000000L);
        // Signing in by SMS registers the new number, so the reset has an account to work on.
        TestHost.signInBySms(phone);
    }

    @Test
    public void resetsPasswordWithCaptchaAndSmsCode() throws Exception {
        ForgetPassWordActivity forget = openForget();
        // type fills the edit text inside its container layout.
        type(forget, R.id.rl_forgetpwd_phone, R.id.edt_forgetpwd_phone, phone);
        type(forget, R.id.rl_forfetpwd_pic, R.id.edt_forgetpwd_code, captcha);
        // Marked before the tap, so the code read later is the one this request sent.
        int mark = TestHost.mark();
        // tapNow taps without waiting; next then returns the intent the step started.
        tapNow(forget, R.id.btn_check);
        Intent safetyIntent = next(forget);
        assertEquals(SafetyActivity.class.getName(), safetyIntent.getComponent().getClassName());

        SafetyActivity safety = Robolectric.buildActivity(SafetyActivity.class, safetyIntent).setup().get();
        // The hint shows the first three digits, five asterisks and the digits from index 8:
        // 17456789012 becomes +174*****012.
        assertEquals("输入 +" + phone.substring(0, 3) + "*****" + phone.substring(8) + "收到的4位验证码",
                ((TextView) safety.findViewById(R.id.tv_phone_hint)).getText().toString());
        ((TextView) safety.findViewById(R.id.edt_sms_code)).setText(code("SMS " + phone, mark));
        tapNow(safety, R.id.btn_next);
        Intent resetIntent = next(safety);
        assertEquals(ReSetPassWordActivity.class.getName(), resetIntent.getComponent().getClassName());

        ReSetPassWordActivity reset = Robolectric.buildActivity(ReSetPassWordActivity.class, resetIntent).setup().get();
        type(reset, R.id.password_one_rl, R.id.edt_pass_word_one, "New12345");
        type(reset, R.id.password_two_rl, R.id.edt_pass_word_two, "New12345");
        // The reset finishes its own screen and also the first step.
        tapNow(reset, R.id.btn_done);
        TestHost.idleUntil("the reset", reset::isFinishing, 10000);
        assertEquals("重置成功", ShadowToast.getTextOfLatestToast());
        // The reset closes the whole flow, the first step included.
        assertEquals(true, forget.isFinishing());

        // Logging in with the new password shows that the server stored it.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.login_phone_rl, R.id.edt_login_phone, phone);
        type(login, R.id.login_password_rl, R.id.edt_pass_word, "New12345");
        tapNow(login, R.id.btn_login);
        TestHost.idleUntil("the login", login::isFinishing, 10000);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wrongCaptchaShowsTheMessageAndTheRegisterLink() throws Exception {
        ForgetPassWordActivity forget = openForget();
        type(forget, R.id.rl_forgetpwd_phone, R.id.edt_forgetpwd_phone, phone);
        // Adding a digit makes the captcha wrong but keeps it numeric.
        type(forget, R.id.rl_forfetpwd_pic, R.id.edt_forgetpwd_code, captcha + "1");
        tapNow(forget, R.id.btn_check);
        TestHost.idleUntil("the answer", () -> "图形验证码错误".equals(ShadowToast.getTextOfLatestToast()), 10000);
        // The register link is only expected to be visible after this failure.
        assertEquals(View.VISIBLE, forget.findViewById(R.id.ly_forget_password_to_register).getVisibility());
        Thread.sleep(ViewConfiguration.getDoubleTapTimeout()); // the user reads the message, then taps the link
        tapNow(forget, R.id.tv_forget_password_to_register);
        assertEquals(RegisterActivity.class.getName(), shadowOf(forget).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongSmsCodeShowsTheServerMessageAndANewCodeCanBeAskedAfterTheCountdown() throws Exception {
        ForgetPassWordActivity forget = openForget();
        type(forget, R.id.rl_forgetpwd_phone, R.id.edt_forgetpwd_phone, phone);
        type(forget, R.id.rl_forfetpwd_pic, R.id.edt_forgetpwd_code, captcha);
        int mark = TestHost.mark();
        tapNow(forget, R.id.btn_check);
        SafetyActivity safety = Robolectric.buildActivity(SafetyActivity.class, next(forget)).setup().get();
        ((TextView) safety.findViewById(R.id.edt_sms_code)).setText(code("SMS " + phone, mark) + "1");
        tapNow(safety, R.id.btn_next);
        TestHost.idleUntil("the answer", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()), 10000);

        TextView resend = safety.findViewById(R.id.tv_safety_sms);
        // The resend link cannot be clicked while the countdown runs.
        assertFalse(resend.isClickable());
        // Moves the paused main looper's clock forward 60 seconds, so the countdown ends without
        // real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("重新获取", resend.getText().toString());
        // A new mark, so only the resent code is read and not the first one.
        int mark2 = TestHost.mark();
        tapNow(safety, R.id.tv_safety_sms);
        // The link becoming unclickable again shows that a new countdown, and so a new send, has
        // started.
        TestHost.idleUntil("the new code", () -> !resend.isClickable(), 10000);
        ((TextView) safety.findViewById(R.id.edt_sms_code)).setText(code("SMS " + phone, mark2));
        tapNow(safety, R.id.btn_next);
        assertEquals(ReSetPassWordActivity.class.getName(), next(safety).getComponent().getClassName());
    }

    @Test
    public void newPasswordsMustBeValidAndMatch() {
        // Built straight from the extras, so only the screen's own checks are tested and no server
        // call takes place.
        Intent intent = new Intent().putExtra("PHONE", phone).putExtra("DATA_FLOW", "flow");
        ReSetPassWordActivity reset = Robolectric.buildActivity(ReSetPassWordActivity.class, intent).setup().get();
        // The space makes the password invalid even though both entries match.
        type(reset, R.id.password_one_rl, R.id.edt_pass_word_one, "New 1234");
        type(reset, R.id.password_two_rl, R.id.edt_pass_word_two, "New 1234");
        tapNow(reset, R.id.btn_done);
        assertEquals("请输入有效新登录密码", ShadowToast.getTextOfLatestToast());
        type(reset, R.id.password_one_rl, R.id.edt_pass_word_one, "New12345");
        // Both passwords are valid but differ in the last digit, so the match check is what
        // refuses them.
        type(reset, R.id.password_two_rl, R.id.edt_pass_word_two, "New12346");
        tapNow(reset, R.id.btn_done);
        assertEquals("新登录密码输入不一致", ShadowToast.getTextOfLatestToast());
        assertFalse(reset.isFinishing());
    }

    /** Opens the first step and reads the captcha its image shows (the stand-in prints it as it draws the image). */
    private ForgetPassWordActivity openForget() throws Exception {
        // Marked before the screen is built, so the printed line read below belongs to this
        // screen's captcha.
        int mark = TestHost.mark();
        ForgetPassWordActivity forget = Robolectric.buildActivity(ForgetPassWordActivity.class).setup().get();
        // The line names the reset captcha with this device's uuid, and the captured digits are
        // the captcha.
        String drawn = "captcha USER_FIND_PWD uuid " + AppPrefs.getUuid() + ": (\\d+)";
        captcha = TestHost.awaitPrinted(drawn, mark);
        return forget;
    }
}
