/*
 * Checks two pairs of list screens, the "more lawyers" lists and the "more services" lists, each
 * reached from home and from the find tabs. Each pair runs the same steps in a loop, since both
 * screens in a pair are found by the same view ids and show the same rows. For a lawyer list the
 * test waits for the lawyer's row, then checks that tapping the row opens the store and tapping
 * its button opens a chat, both for the same supplier code. For a service list, tapping the row
 * opens the product detail with the service's product code.
 */
package com.brimebex.buyer.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.brimebex.buyer.R;
import com.brimebex.buyer.TestHost;
import com.brimebex.buyer.model.ImTargetBean;
import com.brimebex.buyer.ui.hx.ChatActivity;
import com.brimebex.buyer.ui.main.findlawyer.recommendlawyerlist.FindServiceFindServiceRecommendLawyerListActivity;
import com.brimebex.buyer.ui.main.findservice.recommendservicelist.FindServiceFindServiceRecommendServiceActivity;
import com.brimebex.buyer.ui.main.home.recommend.RecommendLawyerListActivity;
import com.brimebex.buyer.ui.main.home.recommend.RecommendServiceActivity;
import com.brimebex.buyer.ui.main.product.ProductDetailActivityV2;
import com.brimebex.buyer.ui.main.shop.ShopDetailActivityV2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import static com.brimebex.buyer.TestHost.opens;
import static com.brimebex.buyer.TestHost.row;
import static com.brimebex.buyer.home.HomeTest.shown;
import static org.junit.Assert.assertEquals;

/** J15 the "more lawyers" and "more services" lists (from home and from the find tabs). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp") // a tall screen: every row of a short list is laid out at once
public class RecommendListsTest {

    @Before
    public void setUp() throws Exception {
        TestHost.start();
    }

    @Test
    public void lawyerListsOpenTheStoreAndTheChat() throws Exception {
        // Both lawyer screens must lay out their list under rv_lawyer_list, or findViewById
        // returns null and the wait below never succeeds.
        for (Class<? extends Activity> screen : Arrays.asList(RecommendLawyerListActivity.class, FindServiceFindServiceRecommendLawyerListActivity.class)) {
            Activity list = Robolectric.buildActivity(screen).setup().get();
            View rows = list.findViewById(R.id.rv_lawyer_list);
            TestHost.idleUntil("the lawyers", () -> shown(rows).contains("张明"), 10000);
            // Tapping the whole row opens the lawyer's store, while the button inside the same row
            // opens the chat; both must carry S1001.
            assertEquals("S1001", opens(list, row(rows, "张明"), ShopDetailActivityV2.class).getStringExtra("KEY_SUPPLIERCODE"));
            Intent chat = opens(list, row(rows, "张明").findViewById(R.id.btn_invent), ChatActivity.class);
            // The chat's target is checked by its supplier code, so it must be the same lawyer as
            // the row.
            assertEquals("S1001", ((ImTargetBean) chat.getSerializableExtra("KEY_TARGET")).targetSupplierCode);
        }
    }

    @Test
    public void serviceListsOpenTheService() throws Exception {
        // Both service screens share the rv_filter id for their list.
        for (Class<? extends Activity> screen : Arrays.asList(RecommendServiceActivity.class, FindServiceFindServiceRecommendServiceActivity.class)) {
            Activity list = Robolectric.buildActivity(screen).setup().get();
            View rows = list.findViewById(R.id.rv_filter);
            // The title uses full-width parentheses and must match the row's text exactly.
            TestHost.idleUntil("the services", () -> shown(rows).contains("合同审查（单份）"), 10000);
            assertEquals("P1001", opens(list, row(rows, "合同审查（单份）"), ProductDetailActivityV2.class).getStringExtra("KEY_PRODUCTCODE"));
        }
    }
}
