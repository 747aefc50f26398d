/*
 * Exercises the followed-shops screen against the backend that TestHost reaches, signed in as a
 * fresh member. It first makes sure shop S1002 is followed through the API, then opens the
 * collection list and waits for that shop's row to load. It checks the row's follower-count and
 * skill labels, and that a tap starts the store page with the supplier code. It then long-presses
 * the row and confirms the delete control, expecting a toast, the row gone, and the backend
 * reporting the shop as not followed.
 */
package com.brimebex.buyer.account;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.brimebex.buyer.R;
import com.brimebex.buyer.TestHost;
import com.brimebex.buyer.common.cache.AppPrefs;
import com.brimebex.buyer.ui.main.account.suppliercollection.SupplierCollectionActivity;
import com.brimebex.buyer.ui.main.shop.ShopDetailActivityV2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.brimebex.buyer.TestHost.find;
import static com.brimebex.buyer.TestHost.post;
import static com.brimebex.buyer.TestHost.row;
import static com.brimebex.buyer.TestHost.tap;
import static com.brimebex.buyer.TestHost.tapInDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J37 followed lawyers and shops: the list, opening a shop, un-following one by long press. */
@RunWith(RobolectricTestRunner.class)
public class FollowedShopsTest {

    @Before
    public void setUp() throws Exception {
        TestHost.start();
        AppPrefs.setXAuthToken(""); // the app's cached token outlives a test; a new start is signed out
        TestHost.login("13900139000", "Test1234");
    }

    @Test
    public void followedShopIsListedOpensItsStoreAndIsUnfollowedByLongPress() throws Exception {
        // A result of 0 is the not-followed state this test ends in, so following only in that
        // case lets any rerun start from either state without a failed setup.
        if (post("/supplier/shop/checkCollect", "{\"supplierCode\":\"S1002\"}").get("result").getAsInt() == 0) {
            post("/supplier/shop/collect", "{\"supplierCode\":\"S1002\"}"); // setup: following is the shop page's job
        }
        // setup() drives the activity through create, start and resume, so its list request is
        // already under way when the wait starts.
        SupplierCollectionActivity list = Robolectric.buildActivity(SupplierCollectionActivity.class).setup().get();
        TestHost.idleUntil("the followed shops", () -> find(list, "李华律师") != null, 10000);
        // row() climbs from the matched text to its list row, so the label lookups below stay
        // within this one shop's entry.
        View row = row(find(list, "李华律师"));
        assertTrue(((TextView) row.findViewById(R.id.tv_lawyer_flow_count)).getText().toString().endsWith("人关注"));
        assertTrue(((TextView) row.findViewById(R.id.tv_trail_skill)).getText().toString().startsWith("擅长："));

        tap(row);
        // getNextStartedActivity consumes the recorded intent, so only the tap's own start is
        // checked here and the queue is left empty.
        Intent shop = shadowOf(list).getNextStartedActivity();
        assertEquals(ShopDetailActivityV2.class.getName(), shop.getComponent().getClassName());
        assertEquals("S1002", shop.getStringExtra("KEY_SUPPLIERCODE"));

        row.performLongClick();
        // Draining the main looper lets the long press's rebinding finish before the delete
        // control is looked up on a freshly found row rather than the old reference.
        shadowOf(Looper.getMainLooper()).idle();
        View delete = row(find(list, "李华律师")).findViewById(R.id.fl_trail_delete);
        assertEquals(View.VISIBLE, delete.getVisibility());
        tap(delete);
        tapInDialog("确认");
        TestHost.idleUntil("the un-follow", () -> "删除成功".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertEquals(null, find(list, "李华律师"));
        // Checking the backend as well as the list shows the un-follow was stored and not only
        // hidden on screen.
        assertEquals(0, post("/supplier/shop/checkCollect", "{\"supplierCode\":\"S1002\"}").get("result").getAsInt());
    }
}
