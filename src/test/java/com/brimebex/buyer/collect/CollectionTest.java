/*
 * Drives the favourite-product screens under Robolectric against the backend that TestHost talks
 * to. Each test first seeds collections through the collect and checkCollect endpoints, then
 * builds a list activity and waits for its rows. Taps that open a screen are read back as the next
 * started Intent, and the test builds the target activity from that Intent itself. After UI
 * actions, collected() asks the server again, so both the screen and the stored state are checked.
 */
package com.brimebex.buyer.collect;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.brimebex.buyer.R;
import com.brimebex.buyer.TestHost;
import com.brimebex.buyer.common.cache.AppPrefs;
import com.brimebex.buyer.model.CollectionListBean;
import com.brimebex.buyer.ui.main.collect.collection.CollectionMainActivity;
import com.brimebex.buyer.ui.main.collect.del.DelCollectionActivity;
import com.brimebex.buyer.ui.main.collect.similarity.SimilarityActivity;
import com.brimebex.buyer.ui.main.product.ProductDetailActivityV2;
import com.google.gson.JsonElement;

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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J36 favourite products: the collection list, finding similar products, batch delete and clearing sold-out ones. */
@RunWith(RobolectricTestRunner.class)
public class CollectionTest {

    @Before
    public void setUp() throws Exception {
        TestHost.start();
        AppPrefs.setXAuthToken(""); // the app's cached token outlives a test; a new start is signed out
        // Logs in only after the token is cleared, so every test starts from a fresh session for
        // this member.
        TestHost.login("13900139000", "Test1234");
    }

    @Test
    public void collectedProductIsListedAndFindsSimilarOnesOfItsCategory() throws Exception {
        // collect() posts only when checkCollect says no, so a rerun against the same server data
        // still starts from one collected product.
        collect("P1002");
        CollectionMainActivity main = Robolectric.buildActivity(CollectionMainActivity.class).setup().get();
        TestHost.idleUntil("the collection", () -> find(main, "合同起草（标准版）") != null, 10000);

        // row() climbs from the title text to its list row, so the similarity button tapped is the
        // one on that product's row and not another row's.
        tap(row(find(main, "合同起草（标准版）")).findViewById(R.id.tv_item_similarity));
        // Robolectric only records the start, so the test builds SimilarityActivity from this
        // Intent below.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SimilarityActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("P1002", ((CollectionListBean) next.getSerializableExtra("intent_info")).getProductCode());

        SimilarityActivity similar = Robolectric.buildActivity(SimilarityActivity.class, next).setup().get();
        // The title comes straight from the Intent's bean, so it is asserted before any network
        // wait.
        assertEquals("合同起草（标准版）", ((TextView) similar.findViewById(R.id.tv_item_title)).getText().toString());
        TestHost.idleUntil("the similar products", () -> find(similar, "合同审查（单份）") != null, 10000);
        // This runs after the similar list has loaded, so a missing row means it was filtered out
        // rather than not yet shown.
        assertNull("another category is not similar", find(similar, "商标注册申请"));
        tap(row(find(similar, "合同审查（单份）")));
        Intent detail = shadowOf(similar).getNextStartedActivity();
        assertEquals(ProductDetailActivityV2.class.getName(), detail.getComponent().getClassName());
        // The detail screen gets the tapped similar product's code (P1001), not the code of the
        // collected product it was found from.
        assertEquals("P1001", detail.getStringExtra("KEY_PRODUCTCODE"));
    }

    @Test
    public void checkedCollectionsAreDeletedAndSoldOutOnesClearedInOneGo() throws Exception {
        collect("P1005");
        // P1005 is deleted by checkbox, and P4003 stays behind to feed the sold-out section and
        // its clearing.
        collect("P4003"); // sold out
        CollectionMainActivity main = Robolectric.buildActivity(CollectionMainActivity.class).setup().get();
        TestHost.idleUntil("the collection", () -> find(main, "电话法律咨询") != null, 10000);
        // The sold-out section shows only because P4003 is collected.
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_collection_main_disable).getVisibility());

        tap(main.findViewById(R.id.tv_manager));
        assertEquals("完成", ((TextView) main.findViewById(R.id.tv_manager)).getText().toString());
        tap(row(find(main, "电话法律咨询")).findViewById(R.id.cb_item_ischeck));
        assertEquals("已选1个", ((TextView) main.findViewById(R.id.tv_collection_main_del_count)).getText().toString());
        tap(main.findViewById(R.id.btn_collection_main_del));
        // Waits until the row disappears, then the server is asked directly whether it was
        // removed.
        TestHost.idleUntil("the list without it", () -> find(main, "电话法律咨询") == null, 10000);
        assertFalse(collected("P1005"));
        // The batch delete removed only the checked product, and the sold-out one is still
        // collected.
        assertTrue(collected("P4003"));

        tap(main.findViewById(R.id.rl_collection_main_disable));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(DelCollectionActivity.class.getName(), next.getComponent().getClassName());
        DelCollectionActivity clear = Robolectric.buildActivity(DelCollectionActivity.class, next).setup().get();
        TestHost.idleUntil("the sold-out collections", () -> find(clear, "股权激励方案") != null, 10000);
        // The clearing screen lists only sold-out products, so a collected product that is still
        // on sale must be absent.
        assertNull("only sold-out ones are listed", find(clear, "合同起草（标准版）"));
        tap(clear.findViewById(R.id.tv_collection_delall));
        tapInDialog("确认");
        TestHost.idleUntil("the clearing", () -> "清理成功!".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertFalse(collected("P4003"));
    }

    // ---- helpers ----

    /** Collects the product for the signed-in member unless it is already (setup; collecting is the product page's job). */
    private static void collect(String productCode) throws Exception {
        // Checking first keeps repeated runs from posting a second collect for the same product.
        if (!collected(productCode)) {
            post("/supplier/product/collect", "{\"productCode\":\"" + productCode + "\"}");
        }
    }

    private static boolean collected(String productCode) throws Exception {
        // The server answers with a JSON object whose "result" is 1 for a collected product; any
        // other number counts as not collected.
        JsonElement result = post("/supplier/product/checkCollect", "{\"productCode\":\"" + productCode + "\"}").get("result");
        return result.getAsInt() == 1;
    }
}
