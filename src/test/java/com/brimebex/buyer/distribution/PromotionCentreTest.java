/*
 * Drives Mine's promotion-centre entry under Robolectric for two kinds of member. promotionEntry()
 * switches to the Mine tab, taps the entry and returns the Intent that the server-side distributor
 * check leads to. A member who has joined goes straight to PromotionCenterActivity, whose figures,
 * masking and exits are checked. A freshly SMS-registered member is sent to the
 * JoinDistributionActivity web page first. There the test calls the page's JS bridge, feeds the
 * result back to MainActivity and confirms the entry now opens the centre.
 */
package com.brimebex.buyer.distribution;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.brimebex.buyer.R;
import com.brimebex.buyer.TestHost;
import com.brimebex.buyer.common.cache.AppPrefs;
import com.brimebex.buyer.ui.distribution.promotion.PromotionCenterActivity;
import com.brimebex.buyer.ui.distribution.promotion.team.TeamMainActivity;
import com.brimebex.buyer.ui.distribution.settlement.SettlementActivity;
import com.brimebex.buyer.ui.main.MainActivity;
import com.brimebex.buyer.ui.main.distribution.JoinDistributionActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.brimebex.buyer.TestHost.next;
import static com.brimebex.buyer.TestHost.tap;
import static com.brimebex.buyer.TestHost.text;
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
        // The username is filled in last by the load, so it marks the screen as ready.
        TestHost.idleUntil("the centre", () -> "测试用户".equals(text(screen, R.id.tv_promotion_username)), 10000);
        assertEquals("1252.00", text(screen, R.id.tv_promotion_income));
        assertEquals("3", text(screen, R.id.tv_promotion_my_team_count));
        assertEquals("2", text(screen, R.id.tv_promotion_my_order_count));
        // This is read before masking, so it can later be compared with the balance passed to
        // settlement.
        String withdrawable = text(screen, R.id.tv_promotion_withdraw);
        tap(screen.findViewById(R.id.iv_promotion_isshow_income));
        assertEquals("***", text(screen, R.id.tv_promotion_income));
        // The eye toggle masks both the income and the withdrawable amount.
        assertEquals("可提现金额  ***", text(screen, R.id.tv_promotion_withdraw));

        tap(screen.findViewById(R.id.rly_promotion_center_withdraw));
        Intent settlement = shadowOf(screen).getNextStartedActivity();
        assertEquals(SettlementActivity.class.getName(), settlement.getComponent().getClassName());
        // The balance extra is the unmasked amount even though the screen shows "***", so the
        // prefix plus the extra equals the saved text.
        assertEquals(withdrawable, "可提现金额  " + settlement.getStringExtra("balance"));
        tap(screen.findViewById(R.id.lly_promotion_my_team));
        assertEquals(TeamMainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void newMemberJoinsOnTheJoinPageThenGetsTheCentre() throws Exception {
        // Builds an unused 11-digit number: nanoTime in microseconds modulo 10^8, zero-padded to 8
        // digits, so a value of 42 gives "13700000042". The new member is therefore not yet a
        // distributor.
        TestHost.signInBySms("137" + String.format("%08d", System.nanoTime() / 1000 % 100000000L));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent join = promotionEntry(main);
        assertEquals(JoinDistributionActivity.class.getName(), join.getComponent().getClassName());
        assertTrue(join.getStringExtra("KEY_URL").endsWith("/pages/join-distribution.html"));

        JoinDistributionActivity page = Robolectric.buildActivity(JoinDistributionActivity.class, join).setup().get();
        WebView web = page.findViewById(R.id.web_view);
        // The WebView loads exactly the URL passed in KEY_URL.
        assertEquals(join.getStringExtra("KEY_URL"), shadowOf(web).getLastLoadedUrl());
        // The page's join button calls the app's JS bridge.
        ((JoinDistributionActivity.JoinPromotionBridge) shadowOf(web).getJavascriptInterface("android"))
                .jsCallJoinPromotionCenter("{\"join\":1}");
        // The page finishes only after the join call has gone through.
        TestHost.idleUntil("the join", page::isFinishing, 10000);
        assertEquals(108, shadowOf(page).getResultCode());

        // Robolectric does not pass the result back by itself, so it is handed to MainActivity,
        // which reacts to 108 by opening the centre.
        shadowOf(main).receiveResult(join, 108, null);
        assertEquals(PromotionCenterActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Tapping the entry again now passes the distributor check.
        assertEquals(PromotionCenterActivity.class.getName(), promotionEntry(main).getComponent().getClassName());
    }

    /** Taps Mine's promotion-centre entry; the screen the member's status leads to. */
    private static Intent promotionEntry(MainActivity main) throws InterruptedException {
        // Child 3 of the bottom navigation is the Mine tab used here.
        tap(((ViewGroup) main.findViewById(R.id.bottom_nav_view)).getChildAt(3));
        // The entry belongs to the Mine page, so the test waits until it exists and is on screen
        // before tapping it.
        TestHost.idleUntil("Mine's promotion entry", () -> main.findViewById(R.id.fl_mine_promotion_center) != null
                && main.findViewById(R.id.fl_mine_promotion_center).isShown(), 10000);
        tap(main.findViewById(R.id.fl_mine_promotion_center));
        // The distributor check answers asynchronously, so next() waits under this label for the
        // screen main starts.
        return next(main, "the distributor check");
    }
}
