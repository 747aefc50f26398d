package com.brimebex.buyer.distribution;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewConfiguration;
import android.webkit.WebView;
import android.widget.TextView;

import com.brimebex.buyer.R;
import com.brimebex.buyer.TestHost;
import com.brimebex.buyer.common.cache.AppPrefs;
import com.brimebex.buyer.ui.distribution.promotion.PromotionCenterActivity;
import com.brimebex.buyer.ui.distribution.promotion.team.TeamMainActivity;
import com.brimebex.buyer.ui.distribution.settlement.SettlementActivity;
import com.brimebex.buyer.ui.launcher.LauncherActivity;
import com.brimebex.buyer.ui.login.LoginSmsActivity;
import com.brimebex.buyer.ui.main.MainActivity;
import com.brimebex.buyer.ui.main.distribution.JoinDistributionActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J46: Mine's promotion-centre entry checks the member's distributor status: the promotion centre, or the join page first. */
@RunWith(RobolectricTestRunner.class)
public class PromotionCentreTest {

    @Before
    public void setUp() throws Exception {
        TestHost.start();
    }

    @Test
    public void joinedMemberGetsThePromotionCentre() throws Exception {
        AppPrefs.setXAuthToken(""); // signed out first, so the wait for the login sees this one
        TestHost.login("13800138000", "Test1234");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent centre = promotionEntry(main);
        assertEquals(PromotionCenterActivity.class.getName(), centre.getComponent().getClassName());

        Activity screen = Robolectric.buildActivity(PromotionCenterActivity.class, centre).setup().get();
        TestHost.idleUntil("the centre", () -> "测试用户".equals(text(screen, R.id.tv_promotion_username)), 10000);
        assertEquals("1252.00", text(screen, R.id.tv_promotion_income));
        assertEquals("3", text(screen, R.id.tv_promotion_my_team_count));
        assertEquals("2", text(screen, R.id.tv_promotion_my_order_count));
        String withdrawable = text(screen, R.id.tv_promotion_withdraw);
        click(screen.findViewById(R.id.iv_promotion_isshow_income));
        assertEquals("***", text(screen, R.id.tv_promotion_income));
        assertEquals("可提现金额  ***", text(screen, R.id.tv_promotion_withdraw));

        click(screen.findViewById(R.id.rly_promotion_center_withdraw));
        Intent settlement = shadowOf(screen).getNextStartedActivity();
        assertEquals(SettlementActivity.class.getName(), settlement.getComponent().getClassName());
        assertEquals(withdrawable, "可提现金额  " + settlement.getStringExtra("balance"));
        click(screen.findViewById(R.id.lly_promotion_my_team));
        assertEquals(TeamMainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void newMemberJoinsOnTheJoinPageThenGetsTheCentre() throws Exception {
        signInBySms("137" + String.format("%08d", System.nanoTime() / 1000 % 100000000L));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent join = promotionEntry(main);
        assertEquals(JoinDistributionActivity.class.getName(), join.getComponent().getClassName());
        assertTrue(join.getStringExtra("KEY_URL").endsWith("/pages/join-distribution.html"));

        JoinDistributionActivity page = Robolectric.buildActivity(JoinDistributionActivity.class, join).setup().get();
        WebView web = page.findViewById(R.id.web_view);
        assertEquals(join.getStringExtra("KEY_URL"), shadowOf(web).getLastLoadedUrl());
        // The page's join button calls the app's JS bridge.
        ((JoinDistributionActivity.JoinPromotionBridge) shadowOf(web).getJavascriptInterface("android"))
                .jsCallJoinPromotionCenter("{\"join\":1}");
        TestHost.idleUntil("the join", page::isFinishing, 10000);
        assertEquals(108, shadowOf(page).getResultCode());

        shadowOf(main).receiveResult(join, 108, null);
        assertEquals(PromotionCenterActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(PromotionCenterActivity.class.getName(), promotionEntry(main).getComponent().getClassName());
    }

    /** Taps Mine's promotion-centre entry; the screen the member's status leads to. */
    private static Intent promotionEntry(MainActivity main) throws InterruptedException {
        click(((ViewGroup) main.findViewById(R.id.bottom_nav_view)).getChildAt(3));
        TestHost.idleUntil("Mine's promotion entry", () -> main.findViewById(R.id.fl_mine_promotion_center) != null
                && main.findViewById(R.id.fl_mine_promotion_center).isShown(), 10000);
        click(main.findViewById(R.id.fl_mine_promotion_center));
        Intent[] next = new Intent[1];
        TestHost.idleUntil("the distributor check", () -> (next[0] = shadowOf(main).getNextStartedActivity()) != null, 10000);
        return next[0];
    }

    /** A member new to the app signs in with an SMS code (the backend makes the account). */
    private static void signInBySms(String phone) throws Exception {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        TestHost.idleUntil("the start-up handshake", () -> shadowOf(launcher).getNextStartedActivity() != null, 15000);
        LoginSmsActivity login = Robolectric.buildActivity(LoginSmsActivity.class).setup().get();
        click(login.findViewById(R.id.login_phone_rl));
        ((TextView) login.findViewById(R.id.edt_login_phone)).setText(phone);
        int mark = PRINTED.size();
        click(login.findViewById(R.id.tv_login_sms));
        TestHost.idleUntil("the SMS code", () -> smsCode(phone, mark) != null, 10000);
        ((TextView) login.findViewById(R.id.edt_sms_code)).setText(smsCode(phone, mark));
        click(login.findViewById(R.id.btn_login));
        TestHost.idleUntil("the login", login::isFinishing, 10000);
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

    private static String smsCode(String mobile, int mark) {
        Matcher m = Pattern.compile("SMS " + mobile + " \\S+ (\\d+)").matcher(PRINTED.toString().substring(mark));
        String code = null;
        while (m.find()) {
            code = m.group(1);
        }
        return code;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** A user's tap: the app drops taps within the double-tap time of the last, butterknife until the looper has run. */
    private static void click(View v) throws InterruptedException {
        Thread.sleep(ViewConfiguration.getDoubleTapTimeout() + 50);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout() + 50));
        assertTrue("not clickable", v.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
