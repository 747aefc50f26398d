/*
 * Robolectric tests of the promotion team screens, signed in as the same member in each test. The
 * first test reads the two levels from the team screen's tabs and pages, then opens one member's
 * orders from the recorded intent. The second test opens the promotion order list, the
 * accumulating members and the income detail one after another. Each screen is built by hand and
 * waited on until the host's data appears.
 */
package com.brimebex.buyer.distribution;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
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

import static com.brimebex.buyer.TestHost.find;
import static com.brimebex.buyer.TestHost.row;
import static com.brimebex.buyer.TestHost.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** J47: the team's two levels with their counts, a member's orders, the promotion orders, accumulating members and income detail. */
@RunWith(RobolectricTestRunner.class)
public class TeamOrdersTest {

    /**
     * Clearing the token before logging in lets TestHost's wait for the login see this login, not
     * an earlier one.
     */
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
        // Takes the first page's view from the pager's adapter; this assumes getItem(0) returns
        // the fragment already attached, since a new fragment has no view.
        View firstLevel = ((FragmentViewPagerAdapter) ((ViewPager) team.findViewById(R.id.vp)).getAdapter()).getItem(0).getView();
        TestHost.idleUntil("the first level", () -> find(firstLevel, "推广伙伴乙") != null, 10000);
        assertEquals("一级推广员(2人)", tabText(tabs, 0));
        // The second tab's count is loaded separately, so it is waited on instead of read at once.
        TestHost.idleUntil("the second level's count", () -> "二级推广员(1人)".equals(tabText(tabs, 1)), 10000);
        // The second-level member must not be listed among the first level's members.
        assertNull(find(firstLevel, "推广伙伴丙"));

        // row climbs from the matching text to its list row, so the tap reaches the row's own
        // click handler.
        tap(row(find(team, "推广伙伴甲")));
        Intent orders = shadowOf(team).getNextStartedActivity();
        assertEquals(TeamSeoOrderListActivity.class.getName(), orders.getComponent().getClassName());
        Activity memberOrders = Robolectric.buildActivity(TeamSeoOrderListActivity.class, orders).setup().get();
        TestHost.idleUntil("the member's orders", () -> find(memberOrders, "订单号：L20240310100000001") != null, 10000);
        // Only this member's order is listed, not the other promotion order.
        assertNull(find(memberOrders, "订单号：L20240405100000002"));
    }

    @Test
    public void promotionOrdersAccumulatingMembersAndIncomeDetail() throws Exception {
        Activity orders = Robolectric.buildActivity(SeoOrderListActivity.class).setup().get();
        // Both orders must be listed, since the promotion list covers all members.
        TestHost.idleUntil("the promotion orders", () -> find(orders, "订单号：L20240405100000002") != null
                && find(orders, "订单号：L20240310100000001") != null, 10000);
        assertNotNull(find(orders, "待结算"));

        Activity members = Robolectric.buildActivity(AccumulativeOrderActivity.class).setup().get();
        TestHost.idleUntil("the accumulating members", () -> find(members, "推广伙伴丙") != null, 10000);
        tap(row(find(members, "推广伙伴丙")));
        Intent memberOrders = shadowOf(members).getNextStartedActivity();
        assertEquals(TeamSeoOrderListActivity.class.getName(), memberOrders.getComponent().getClassName());
        // The member's id is passed as a string extra.
        assertEquals("103", memberOrders.getStringExtra("intent_id"));

        Activity detail = Robolectric.buildActivity(DistributionDetailActivity.class).setup().get();
        TestHost.idleUntil("the income detail", () -> find(detail, "创业公司法务套餐") != null, 10000);
        assertNotNull(find(detail, "¥ 980.00"));
        assertNotNull(find(detail, "¥ 490.00"));
    }

    /**
     * Reads the text of a tab's custom view; this fails with an exception if the tab has no custom
     * view.
     */
    private static String tabText(TabLayout tabs, int i) {
        return ((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.tab_item_text)).getText().toString();
    }
}
