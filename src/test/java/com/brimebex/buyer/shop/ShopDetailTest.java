/*
 * Drives ShopDetailActivityV2 for a given supplier code and checks what its tabs show and what
 * their rows open. Store content loads asynchronously, so every check first waits in
 * TestHost.idleUntil, for up to 10000 ms, until the expected text appears. Each test starts from
 * TestHost.start with an empty auth token, so the store is first seen signed out, and the follow
 * test logs in partway through. The helper open builds the activity with KEY_SUPPLIERCODE and
 * waits until the follow button carries a label, and later steps take that label as the sign the
 * store has loaded.
 */
package com.brimebex.buyer.shop;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.brimebex.buyer.R;
import com.brimebex.buyer.TestHost;
import com.brimebex.buyer.common.cache.AppPrefs;
import com.brimebex.buyer.ui.login.LoginSmsActivity;
import com.brimebex.buyer.ui.main.product.ProductDetailActivityV2;
import com.brimebex.buyer.ui.main.search.ServiceSearchActivity;
import com.brimebex.buyer.ui.main.shop.GroupListActivity;
import com.brimebex.buyer.ui.main.shop.ShopDetailActivityV2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.brimebex.buyer.TestHost.opens;
import static com.brimebex.buyer.TestHost.row;
import static com.brimebex.buyer.TestHost.tap;
import static com.brimebex.buyer.home.HomeTest.shown;
import static com.brimebex.buyer.home.HomeTest.tab;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J21 a lawyer's store: its header, services, service groups and qualifications, and following it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp") // a tall screen: every row of a short list is laid out at once
public class ShopDetailTest {

    @Before
    public void setUp() throws Exception {
        TestHost.start();
        // An empty token puts every test in the signed-out state, which the follow test needs in
        // order to see the login prompt.
        AppPrefs.setXAuthToken("");
    }

    @Test
    public void storeShowsTheLawyerWithServicesGroupsAndQualifications() throws Exception {
        ShopDetailActivityV2 shop = open("S1001");
        View pager = shop.findViewById(R.id.vp_menu);
        // The pager starts on the services tab, so the service title shows up there first.
        TestHost.idleUntil("the store's services", () -> shown(pager).contains("合同审查（单份）"), 10000);
        // A service row must open the product screen with that service's own product code, P1001,
        // and not the store's code.
        assertEquals("P1001", opens(shop, row(pager, "合同审查（单份）"), ProductDetailActivityV2.class).getStringExtra("KEY_PRODUCTCODE"));

        // The same pager view is polled after the tab switch, so shown(pager) now reflects the
        // newly selected page.
        tap(tab(shop.findViewById(R.id.tab_menu), "服务组合"));
        TestHost.idleUntil("the service groups", () -> shown(pager).contains("合同服务"), 10000);
        // A group row passes the store's supplier code, S1001, to the group list under
        // KEY_SUPPLIERCODE.
        assertEquals("S1001", opens(shop, row(pager, "合同服务"), GroupListActivity.class).getStringExtra("KEY_SUPPLIERCODE"));
        tap(tab(shop.findViewById(R.id.tab_menu), "资质"));
        TestHost.idleUntil("the qualifications", () -> shown(pager).contains("示例律师事务所"), 10000);
    }

    @Test
    public void followingAStoreAsksForALoginThenIsStored() throws Exception {
        ShopDetailActivityV2 shop = open("S1003");
        tap(shop.findViewById(R.id.btn_collect));
        // While signed out, the follow tap starts the SMS login instead of following the store.
        assertEquals(LoginSmsActivity.class.getName(), shadowOf(shop).getNextStartedActivity().getComponent().getClassName());

        TestHost.login("13900139000", "Test1234");
        // The store is opened again after login so that the new screen loads with the fresh token.
        shop = open("S1003");
        tap(shop.findViewById(R.id.btn_collect));
        // shop is reassigned above, so the lambda needs this effectively final copy.
        ShopDetailActivityV2 followed = shop;
        TestHost.idleUntil("followed", () -> label(followed).equals("已关注"), 10000);
        // A fresh screen shows that the follow state is loaded from the server and is not just
        // left on the old view.
        ShopDetailActivityV2 again = open("S1003");
        TestHost.idleUntil("followed on a new visit", () -> label(again).equals("已关注"), 10000);
        // Tapping a followed store unfollows it, which turns the label back to 关注.
        tap(again.findViewById(R.id.btn_collect));
        TestHost.idleUntil("unfollowed", () -> label(again).equals("关注"), 10000);
    }

    @Test
    public void searchInTheStoreFindsItsServices() throws Exception {
        ShopDetailActivityV2 shop = open("S1001");
        // The search icon opens ServiceSearchActivity and passes it the store's supplier code.
        Intent open = opens(shop, shop.findViewById(R.id.iv_search), ServiceSearchActivity.class);
        assertEquals("S1001", open.getStringExtra("KEY_SUPPLIERCODE"));
        ServiceSearchActivity search = Robolectric.buildActivity(ServiceSearchActivity.class, open).setup().get();
        View rows = search.findViewById(R.id.rv_service_search);
        // Before any query is run, the search list shows the store's services.
        TestHost.idleUntil("the store's services", () -> shown(rows).contains("合同审查（单份）"), 10000);
        ((TextView) search.findViewById(R.id.edt_service_search)).setText("起草");
        tap(search.findViewById(R.id.tv_service_search));
        // The contract-review row disappearing is the sign that the query results have replaced
        // the first list.
        TestHost.idleUntil("the services found", () -> !shown(rows).contains("合同审查（单份）"), 10000);
        assertEquals("P1002", opens(search, row(rows, "合同起草（标准版）"), ProductDetailActivityV2.class).getStringExtra("KEY_PRODUCTCODE"));
    }

    private static String label(ShopDetailActivityV2 shop) {
        return ((TextView) shop.findViewById(R.id.btn_collect)).getText().toString();
    }

    private static ShopDetailActivityV2 open(String supplierCode) throws Exception {
        ShopDetailActivityV2 shop = Robolectric.buildActivity(ShopDetailActivityV2.class,
                new Intent().putExtra("KEY_SUPPLIERCODE", supplierCode)).setup().get();
        // The wait ends only once the follow button exists and its label is non-empty.
        TestHost.idleUntil("the store", () -> shop.findViewById(R.id.btn_collect) != null
                && !label(shop).isEmpty(), 10000);
        return shop;
    }
}
