package com.brimebex.buyer.account;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.brimebex.buyer.R;
import com.brimebex.buyer.TestHost;
import com.brimebex.buyer.common.cache.AppPrefs;
import com.brimebex.buyer.ui.main.MainActivity;
import com.brimebex.buyer.ui.main.account.bindemail.BindEmailFirstStepActivity;
import com.brimebex.buyer.ui.main.account.bindemail.BindEmailSecondStepActivity;
import com.brimebex.buyer.ui.main.account.changepd.ChangePWFirstStepActivity;
import com.brimebex.buyer.ui.main.account.changepd.ChangePWSecondStepActivity;
import com.brimebex.buyer.ui.main.account.changephone.ChangePhoneFirstStepActivity;
import com.brimebex.buyer.ui.main.account.changephone.ChangePhoneSecondStepActivity;
import com.brimebex.buyer.ui.main.account.manager.AccountManagerActivity;
import com.brimebex.buyer.ui.main.account.userinfo.UserInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

import static com.brimebex.buyer.TestHost.awaitCode;
import static com.brimebex.buyer.TestHost.tap;
import static com.brimebex.buyer.TestHost.tapInDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J35 account and security: set a password by SMS code, bind an e-mail, change the phone, WeChat binding, log out. */
@RunWith(RobolectricTestRunner.class)
public class AccountSecurityTest {

    @Before
    public void setUp() throws Exception {
        // Starts the backend once per JVM, hands over the media service binder, re-enables
        // butterknife's click guard and drops local broadcast receivers left over from earlier
        // tests.
        TestHost.start();
        AppPrefs.setXAuthToken(""); // the app's cached token outlives a test; a new start is signed out
    }

    @Test
    public void setsPasswordBySmsCodeAndSignsInWithIt() throws Exception {
        // A random new mobile keeps every test's member apart from the others and from earlier
        // runs; signInBySms creates the member on its first code login.
        String mobile = signInNewMember();
        // Built only to the created state, so the tap on the password row lands before the account
        // settings have loaded; the assertion below checks that this early tap opens nothing.
        ActivityController<AccountManagerActivity> opening = Robolectric.buildActivity(AccountManagerActivity.class).create();
        TestHost.tapNow(opening.get(), R.id.rl_password); // before the settings have come: nothing opens
        assertNull(shadowOf(opening.get()).getNextStartedActivity());
        // Finishing the lifecycle lets the settings arrive; the strength label stays empty until
        // then, which is what the wait keys on.
        AccountManagerActivity manager = opening.start().postCreate(null).resume().visible().get();
        TextView strength = manager.findViewById(R.id.tv_password_strength);
        TestHost.idleUntil("the account settings", () -> strength.getText().length() > 0, 10000);
        // A member made by SMS has no password yet, so the label offers to set one instead of
        // showing a strength.
        assertEquals("设置密码", strength.getText().toString());

        tap(manager.findViewById(R.id.rl_password));
        // tap has already idled the looper, so the started intent is queued without a further
        // wait; it carries the signed-in mobile under KEY_PHONE.
        Intent first = shadowOf(manager).getNextStartedActivity();
        assertEquals(ChangePWFirstStepActivity.class.getName(), first.getComponent().getClassName());
        assertEquals(mobile, first.getStringExtra("KEY_PHONE"));
        // Marked before step one is built, because its setup sends the SMS code without a tap.
        int mark = TestHost.mark();
        ChangePWFirstStepActivity step1 = Robolectric.buildActivity(ChangePWFirstStepActivity.class, first).setup().get();
        String code = awaitCode("SMS " + mobile, mark);
        // Waiting for the sent toast as well lets the send's answer be handled before the code is
        // typed.
        TestHost.idleUntil("the code sent", () -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()), 10000);
        // No button is tapped: entering the code alone makes step one check it and start step two.
        type(step1.findViewById(R.id.edt_code), code);
        // peek leaves the intent queued so the next line can still take it.
        TestHost.idleUntil("the code check", () -> shadowOf(step1).peekNextStartedActivity() != null, 10000);

        Intent second = shadowOf(step1).getNextStartedActivity();
        assertEquals(ChangePWSecondStepActivity.class.getName(), second.getComponent().getClassName());
        ChangePWSecondStepActivity step2 = Robolectric.buildActivity(ChangePWSecondStepActivity.class, second).setup().get();
        assertEquals("设置密码（2/2）", step2.titleView.getText().toString());
        ((TextView) step2.findViewById(R.id.edt_pwd1)).setText("Abc12345");
        ((TextView) step2.findViewById(R.id.edt_pwd2)).setText("Abc12345");
        tap(step2.findViewById(R.id.btn_change_pwd));
        TestHost.idleUntil("the new password", step2::isFinishing, 10000);
        assertTrue("the first step closes on the broadcast", step1.isFinishing());

        // login waits for a token that differs from the cached one, so the cache is emptied first.
        AppPrefs.setXAuthToken("");
        TestHost.login(mobile, "Abc12345"); // the new password signs in
    }

    @Test
    public void wrongCodeShowsTheServersMessageAndMismatchedPasswordsSendNothing() throws Exception {
        String mobile = signInNewMember();
        int mark = TestHost.mark();
        ChangePWFirstStepActivity step1 = Robolectric.buildActivity(ChangePWFirstStepActivity.class,
                new Intent().putExtra("KEY_PHONE", mobile)).setup().get();
        String code = awaitCode("SMS " + mobile, mark);
        TestHost.idleUntil("the code sent", () -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()), 10000);
        // The wrong code always differs from the sent one: "0000", or "1111" when the backend
        // happened to send "0000".
        type(step1.findViewById(R.id.edt_code), code.equals("0000") ? "1111" : "0000");
        TestHost.idleUntil("the refusal", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertNull(shadowOf(step1).getNextStartedActivity());

        // The flow id is a placeholder; the mismatched passwords are refused on the screen before
        // any request could use it.
        ChangePWSecondStepActivity step2 = Robolectric.buildActivity(ChangePWSecondStepActivity.class,
                new Intent().putExtra("KEY_FLOWID", "none")).setup().get();
        ((TextView) step2.findViewById(R.id.edt_pwd1)).setText("Abc12345");
        ((TextView) step2.findViewById(R.id.edt_pwd2)).setText("Abc12346");
        tap(step2.findViewById(R.id.btn_change_pwd));
        assertEquals("两次密码请保持一致", ShadowToast.getTextOfLatestToast());
        // A second of looper time would let any posted work run; the screen still being open shows
        // the mismatch closes nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(step2.isFinishing());
    }

    @Test
    public void bindsEmailByCodeAndTheAccountShowsItBound() throws Exception {
        signInNewMember();
        ActivityController<AccountManagerActivity> controller = Robolectric.buildActivity(AccountManagerActivity.class).setup();
        AccountManagerActivity manager = controller.get();
        TextView email = manager.findViewById(R.id.tv_email);
        // A new member has no e-mail, so the label must show the unbound text once the settings
        // arrive.
        TestHost.idleUntil("the account settings", () -> "未绑定".contentEquals(email.getText()), 10000);
        tap(manager.findViewById(R.id.rl_email));
        BindEmailFirstStepActivity first = Robolectric.buildActivity(BindEmailFirstStepActivity.class,
                shadowOf(manager).getNextStartedActivity()).setup().get();
        ((TextView) first.findViewById(R.id.edt_bind_email)).setText("not-an-email");
        tap(first.findViewById(R.id.btn_check_email));
        assertEquals("请输入正确的邮箱！", ShadowToast.getTextOfLatestToast());

        // A random address up to 2^30 keeps each run binding an e-mail no member holds yet.
        String address = "u" + ThreadLocalRandom.current().nextInt(1 << 30) + "@example.com";
        ((TextView) first.findViewById(R.id.edt_bind_email)).setText(address);
        int mark = TestHost.mark();
        Thread.sleep(1000); // this button's guard takes the wall clock: one tap a second
        tap(first.findViewById(R.id.btn_check_email));
        // Waits on the started second step rather than a toast, since the second step opens only
        // after the code mail has been sent.
        TestHost.idleUntil("the code mail", () -> shadowOf(first).peekNextStartedActivity() != null, 10000);
        Intent next = shadowOf(first).getNextStartedActivity();
        assertEquals(address, next.getStringExtra("KEY_EMAIL"));
        BindEmailSecondStepActivity second = Robolectric.buildActivity(BindEmailSecondStepActivity.class, next).setup().get();
        // The code is printed under "E-MAIL" and the address, after the mark taken before the tap
        // that sent it.
        type(second.findViewById(R.id.edt_code), awaitCode("E-MAIL " + address, mark));
        tap(second.findViewById(R.id.btn_bind_email));
        TestHost.idleUntil("the binding", () -> second.isFinishing() && first.isFinishing(), 10000);
        // The binding reports success in a dialog whose texts include the bound address.
        assertTrue(dialogTexts().contains(address));

        // Pausing and resuming makes the manager reload its settings, which now show the e-mail
        // bound.
        controller.pause().resume();
        TestHost.idleUntil("the e-mail bound", () -> "已绑定".contentEquals(email.getText()), 10000);
    }

    @Test
    public void changesPhoneWithCaptchaAndBothCodes() throws Exception {
        String oldMobile = signInNewMember();
        int mark = TestHost.mark();
        ChangePhoneFirstStepActivity first = Robolectric.buildActivity(ChangePhoneFirstStepActivity.class,
                new Intent().putExtra("KEY_PHONE", oldMobile)).setup().get();
        ((TextView) first.findViewById(R.id.edt_changephone_code)).setText(captcha("USER_VERIFY_BIND_MOBILE", mark));
        tap(first.findViewById(R.id.tv_phone_sms));
        ((TextView) first.findViewById(R.id.edt_sms_code)).setText(awaitCode("SMS " + oldMobile, mark));
        TestHost.idleUntil("the code sent", () -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()), 10000);
        tap(first.findViewById(R.id.btn_check_phone));
        TestHost.idleUntil("the old phone checked", () -> shadowOf(first).peekNextStartedActivity() != null, 10000);

        String newMobile = newMobile();
        // A fresh mark confines the captcha and SMS reads to what the second step makes the
        // backend print.
        mark = TestHost.mark();
        ChangePhoneSecondStepActivity second = Robolectric.buildActivity(ChangePhoneSecondStepActivity.class,
                shadowOf(first).getNextStartedActivity()).setup().get();
        ((TextView) second.findViewById(R.id.edt_phone)).setText(newMobile);
        ((TextView) second.findViewById(R.id.edt_changephone_code)).setText(captcha("USER_VERIFY_BIND_NEW_MOBILE", mark));
        tap(second.findViewById(R.id.tv_phone_sms));
        ((TextView) second.findViewById(R.id.edt_sms_code)).setText(awaitCode("SMS " + newMobile, mark));
        TestHost.idleUntil("the code sent", () -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()), 10000);
        tap(second.findViewById(R.id.btn_change));
        // A successful change closes both steps.
        TestHost.idleUntil("the change", () -> second.isFinishing() && first.isFinishing(), 10000);

        // A new profile screen reloads from the backend, so its phone field shows the mobile now
        // stored.
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        TextView tel = info.findViewById(R.id.edt_userinfo_tel);
        TestHost.idleUntil("the profile", () -> tel.getText().length() > 0, 10000);
        assertEquals(newMobile, tel.getText().toString());
    }

    @Test
    public void wechatBindsFromTheAuthCodeRefusesUnbindWithoutPasswordAndLogoutSignsOut() throws Exception {
        signInNewMember();
        AccountManagerActivity manager = Robolectric.buildActivity(AccountManagerActivity.class).setup().get();
        TextView wechat = manager.findViewById(R.id.tv_wechat);
        TestHost.idleUntil("the account settings", () -> "未绑定".contentEquals(wechat.getText()), 10000);
        // what the WeChat entry activity relays once WeChat has authorised
        LocalBroadcastManager.getInstance(manager).sendBroadcast(new Intent("WECHAT_LOGIN_RESULT")
                .putExtra("code", "c" + ThreadLocalRandom.current().nextInt(1 << 30)));
        // The manager's receiver posts the relayed code to the backend and shows the binding once
        // it answers.
        TestHost.idleUntil("the binding", () -> "已绑定".contentEquals(wechat.getText()), 10000);
        assertTrue(((TextView) manager.findViewById(R.id.tv_wechat_nickname)).getText().toString().startsWith("(微信用户"));

        tap(manager.findViewById(R.id.rl_wechat));
        // Unbinding is refused because a member made by SMS has never set a password.
        tapInDialog("解除绑定");
        TestHost.idleUntil("the refusal", () -> "请先设置登录密码再解绑微信".equals(ShadowToast.getTextOfLatestToast()), 10000);

        tap(manager.findViewById(R.id.btn_logout));
        tapInDialog("确认");
        // Logging out closes the manager, clears the signed-in state and returns to the main
        // screen with FLAG_ACTIVITY_CLEAR_TOP.
        TestHost.idleUntil("the logout", manager::isFinishing, 10000);
        assertFalse(AppPrefs.isLoggedIn());
        Intent main = shadowOf(manager).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    // ---- helpers ----

    /** Signs a new member in with an SMS code; answers the mobile. */
    private String signInNewMember() throws Exception {
        String mobile = newMobile();
        TestHost.signInBySms(mobile);
        return mobile;
    }

    private static String newMobile() {
        // "136" followed by eight zero-padded digits, e.g. 4521 gives 13600004521, always eleven
        // digits.
        return String.format("136%08d", ThreadLocalRandom.current().nextInt(100000000));
    }

    private static String captcha(String module, int mark) throws InterruptedException {
        // Matches lines such as "captcha USER_VERIFY_BIND_MOBILE uuid <id>: 4821" and answers the
        // digits of the last one after the mark.
        return TestHost.awaitPrinted("captcha " + module + " uuid \\S+: (\\d+)", mark);
    }

    /** Types into the code box a digit at a time, as the keyboard does. */
    private static void type(View box, String text) {
        // Each setText replaces the whole text with one digit, so every digit arrives as its own
        // text change, as from a key press; the box ends up holding only the last digit.
        for (char c : text.toCharArray()) {
            ((EditText) box).setText(String.valueOf(c));
        }
    }

    /** The texts of the dialog on top. */
    private static List<String> dialogTexts() {
        List<String> texts = new ArrayList<>();
        // Gathers texts depth first from the top dialog's decor view.
        collect(dialogRoot(), texts);
        return texts;
    }

    private static void collect(View v, List<String> texts) {
        // A TextView's text is taken and its subtree is not searched; other views without children
        // add nothing.
        if (v instanceof TextView) {
            texts.add(((TextView) v).getText().toString());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), texts);
            }
        }
    }

    private static View dialogRoot() {
        // Idling first lets a dialog posted by the last action be shown before the latest dialog
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("a dialog shows", ShadowDialog.getLatestDialog() != null);
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }
}
