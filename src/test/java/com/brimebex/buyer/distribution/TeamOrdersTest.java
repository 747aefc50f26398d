package com.brimebex.buyer.distribution;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brimebex.buyer.R;
import com.brimebex.buyer.TestHost;
import com.brimebex.buyer.common.cache.AppPrefs;
import com.brimebex.buyer.ui.adapter.FragmentViewPagerAdapter;
import com.brimebex.buyer.ui.distribution.promotion.accumulativeorder.AccumulativeOrderActivity;
import com.brimebex.buyer.ui.distribution.promotion.detail.DistributionDetailActivity;
import com.brimebex.buyer.ui.distribution.promotion.promotionorder.SeoOrderListActivity;
import com.brimebex.buyer.ui.distribution.promotion.team.TeamMainActivity;
import com.brimebex.buyer.ui.distribution.promotion.team.TeamSeoOrderListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J47: the team's two levels with their counts, a member's orders, the promotion orders, accumulating members and income detail. */
@RunWith(RobolectricTestRunner.class)
public class TeamOrdersTest {

    @Before
    public void setUp() throws Exception {
        TestHost.start();
        AppPrefs.setXAuthToken(""); // signed out first, so the wait for the login sees this one
        TestHost.login("13800138000", "Test1234");
    }

    @Test
    public void teamLevelsListMembersWhoseOrdersOpen() throws Exception {
        Activity team = Robolectric.buildActivity(TeamMainActivity.class).setup().get();
        TabLayout tabs = team.findViewById(R.id.tly);
        View firstLevel = ((FragmentViewPagerAdapter) ((ViewPager) team.findViewById(R.id.vp)).getAdapter()).getItem(0).getView();
        TestHost.idleUntil("the first level", () -> find(firstLevel, "推广伙伴乙") != null, 10000);
        assertEquals("一级推广员(2人)", tabText(tabs, 0));
        TestHost.idleUntil("the second level's count", () -> "二级推广员(1人)".equals(tabText(tabs, 1)), 10000);
        assertNull(find(firstLevel, "推广伙伴丙"));

        click(row(find(team, "推广伙伴甲")));
        Intent orders = shadowOf(team).getNextStartedActivity();
        assertEquals(TeamSeoOrderListActivity.class.getName(), orders.getComponent().getClassName());
        Activity memberOrders = Robolectric.buildActivity(TeamSeoOrderListActivity.class, orders).setup().get();
        TestHost.idleUntil("the member's orders", () -> find(memberOrders, "订单号：L20240310100000001") != null, 10000);
        assertNull(find(memberOrders, "订单号：L20240405100000002"));
    }

    @Test
    public void promotionOrdersAccumulatingMembersAndIncomeDetail() throws Exception {
        Activity orders = Robolectric.buildActivity(SeoOrderListActivity.class).setup().get();
        TestHost.idleUntil("the promotion orders", () -> find(orders, "订单号：L20240405100000002") != null
                && find(orders, "订单号：L20240310100000001") != null, 10000);
        assertNotNull(find(orders, "待结算"));

        Activity members = Robolectric.buildActivity(AccumulativeOrderActivity.class).setup().get();
        TestHost.idleUntil("the accumulating members", () -> find(members, "推广伙伴丙") != null, 10000);
        click(row(find(members, "推广伙伴丙")));
        Intent memberOrders = shadowOf(members).getNextStartedActivity();
        assertEquals(TeamSeoOrderListActivity.class.getName(), memberOrders.getComponent().getClassName());
        assertEquals("103", memberOrders.getStringExtra("intent_id"));

        Activity detail = Robolectric.buildActivity(DistributionDetailActivity.class).setup().get();
        TestHost.idleUntil("the income detail", () -> find(detail, "创业公司法务套餐") != null, 10000);
        assertNotNull(find(detail, "¥ 980.00"));
        assertNotNull(find(detail, "¥ 490.00"));
    }

    private static String tabText(TabLayout tabs, int i) {
        return ((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.tab_item_text)).getText().toString();
    }

    /** A user's tap: the app drops taps within the double-tap time of the last, butterknife until the looper has run. */
    private static void click(View v) throws InterruptedException {
        Thread.sleep(ViewConfiguration.getDoubleTapTimeout() + 50);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout() + 50));
        assertTrue("not clickable", v.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    /** The shown view with exactly this text, or null. */
    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The list row holding this view. */
    private static View row(View v) {
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }
}
