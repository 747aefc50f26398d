/*
 * Exercises the browsing-history screen for a signed-in member, using a product visit that the
 * test records itself through the API. It waits for the product to be listed, checks that today's
 * date heads the group, and checks that a tap opens the product page with its code. It then
 * switches into selection mode, where a tap selects instead of opening, and deletes the selected
 * record. The test expects a toast, the row gone, and the product missing from the backend's first
 * page of visits.
 */
package com.brimebex.buyer.account;

import android.content.Intent;
import android.widget.TextView;

import com.brimebex.buyer.R;
import com.brimebex.buyer.TestHost;
import com.brimebex.buyer.common.cache.AppPrefs;
import com.brimebex.buyer.ui.main.account.trail.MyTrailActivity;
import com.brimebex.buyer.ui.main.product.ProductDetailActivityV2;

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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** J38 browsing history: visited products by date, opening one, deleting the selected records. */
@RunWith(RobolectricTestRunner.class)
public class FootprintTest {

    @Before
    public void setUp() throws Exception {
        TestHost.start();
        AppPrefs.setXAuthToken(""); // the app's cached token outlives a test; a new start is signed out
        TestHost.login("13900139000", "Test1234");
    }

    @Test
    public void visitedProductIsListedUnderItsDayOpensAndIsDeletedWhenSelected() throws Exception {
        // Recording the visit directly puts the product under today's date whatever earlier runs
        // left in the history.
        post("/member/my/product/visit/add", "{\"productCode\":\"P2002\"}"); // setup: the product page records visits
        MyTrailActivity trail = Robolectric.buildActivity(MyTrailActivity.class).setup().get();
        TestHost.idleUntil("the footprints", () -> find(trail, "软件著作权登记") != null, 10000);
        // The heading is matched against today's date in the JVM's default zone, formatted the
        // same way, year-month-day with zero-padded fields.
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        assertNotNull("the day heads its visits", find(trail, today));

        tap(row(find(trail, "软件著作权登记")));
        Intent detail = shadowOf(trail).getNextStartedActivity();
        assertEquals(ProductDetailActivityV2.class.getName(), detail.getComponent().getClassName());
        assertEquals("P2002", detail.getStringExtra("KEY_PRODUCTCODE"));

        // btn_status toggles selection mode, and its label turning to 完成 shows that the mode is
        // on.
        tap(trail.findViewById(R.id.btn_status));
        assertEquals("完成", ((TextView) trail.findViewById(R.id.btn_status)).getText().toString());
        tap(row(find(trail, "软件著作权登记")));
        // The counter reads 已选 followed by the number of selected rows, so one tap gives 已选1个.
        assertEquals("已选1个", ((TextView) trail.findViewById(R.id.tv_trail_all_select_count)).getText().toString());
        // In selection mode the row tap only selects, so no activity may be started this time.
        assertEquals(null, shadowOf(trail).getNextStartedActivity());
        tap(trail.findViewById(R.id.btn_trail_delete));
        tapInDialog("确认");
        TestHost.idleUntil("the deletion", () -> "删除成功".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertEquals(null, find(trail, "软件著作权登记"));
        // The backend's first page of 20 visits must no longer mention P2002, which shows the
        // delete reached the server.
        assertFalse(post("/member/my/product/visit/page", "{\"pageNum\":1,\"pageSize\":20}").toString().contains("P2002"));
    }
}
