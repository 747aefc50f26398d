/*
 * Tests the service detail screen in Robolectric, from the summary list to the evaluation list,
 * the store link, collecting and the contact-seller branch. Each test builds the activities itself
 * from intents, either ones it writes or ones a tapped view started, and then waits until the
 * expected text is laid out before it asserts. The detail screens are opened through the private
 * open helper, which only waits for a first row. Collecting is checked twice, first logged out and
 * then after a login, so that order of steps inside that test matters.
 */
package com.brimebex.buyer.product;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brimebex.buyer.R;
import com.brimebex.buyer.TestHost;
import com.brimebex.buyer.common.cache.AppPrefs;
import com.brimebex.buyer.model.ImTargetBean;
import com.brimebex.buyer.model.ProductDetailBean;
import com.brimebex.buyer.ui.hx.ChatActivity;
import com.brimebex.buyer.ui.login.LoginSmsActivity;
import com.brimebex.buyer.ui.main.product.EvaluationListActivity;
import com.brimebex.buyer.ui.main.product.ProductDetailActivityV2;
import com.brimebex.buyer.ui.main.shop.ShopDetailActivityV2;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static com.brimebex.buyer.TestHost.opens;
import static com.brimebex.buyer.TestHost.row;
import static com.brimebex.buyer.TestHost.tap;
import static com.brimebex.buyer.home.HomeTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J20 a service's detail: summary, evaluations, store, collecting, and the interview-priced branch. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp") // a tall screen: every row of a short list is laid out at once
public class ProductDetailTest {

    /**
     * Runs before every test, so each one starts from the host's fresh start with the stored token
     * overwritten.
     */
    @Before
    public void setUp() throws Exception {
        TestHost.start();
        AppPrefs.setXAuthToken("");
    }

    @Test
    public void detailShowsTheServiceItsEvaluationsAndItsStore() throws Exception {
        ProductDetailActivityV2 detail = open("P1001");
        View list = detail.findViewById(R.id.rv_product_detail);
        // Both texts must be present, the service name and the evaluation header with its count of
        // 2, because the header row is what the next steps tap.
        TestHost.idleUntil("the detail", () -> shown(list).contains("合同审查（单份）") && shown(list).contains("服务评价(2)"), 10000);
        // The store row must start the shop screen, and that intent has to carry the supplier code
        // of the shown service.
        assertEquals("S1001", opens(detail, detail.findViewById(R.id.ll_product_store), ShopDetailActivityV2.class).getStringExtra("KEY_SUPPLIERCODE"));

        // Tapping the evaluation header row yields the intent that the detail screen itself built
        // for the full list.
        Intent all = opens(detail, row(list, "服务评价(2)"), EvaluationListActivity.class);
        // The list screen is built from that exact intent, so it sees the same extras the app
        // would hand over.
        EvaluationListActivity evaluations = Robolectric.buildActivity(EvaluationListActivity.class, all).setup().get();
        View rows = evaluations.findViewById(R.id.rv_evaluation);
        TestHost.idleUntil("the evaluations", () -> shown(rows).contains("审查细致，建议很有用。"), 10000);
        assertTrue(shown(rows).contains("匿名用户"));

        // a later page that comes back empty leaves the rows that were loaded
        evaluations.onLoadMore();
        // Lets the list finish its pending layout after the extra page, so the visibility checks
        // see the final state.
        TestHost.settled((RecyclerView) rows);
        // The rows stay visible and the empty view stays hidden, even though the extra page added
        // nothing.
        assertEquals(View.VISIBLE, rows.getVisibility());
        assertEquals(View.GONE, evaluations.findViewById(R.id.empty_view).getVisibility());
    }

    @Test
    public void aRefreshOfEvaluationsThatFailsStopsItsSpinner() throws Exception {
        // the detail of a service that has since been taken off the shelf
        ProductDetailBean gone = new Gson().fromJson("{\"productInfo\":{\"productCode\":\"P0000\"},\"collect\":0}", ProductDetailBean.class);
        // The bean holds only a product code and a collect flag, and that is enough for the list
        // screen to ask the server for its evaluations.
        EvaluationListActivity evaluations = Robolectric.buildActivity(EvaluationListActivity.class,
                new Intent().putExtra("KEY_PRODUCT", gone)).setup().get();
        // The refusal toast appears once already during the first load.
        TestHost.idleUntil("the refused load", () -> "服务不存在或已下架".equals(ShadowToast.getTextOfLatestToast()), 10000);
        // Clearing the toasts here means the wait below can only be met by the refresh's own
        // refusal, not by the earlier one.
        ShadowToast.reset();
        SwipeRefreshLayout spinner = evaluations.findViewById(R.id.sw_evaluation_list);
        spinner.setRefreshing(true); // the user's pull
        evaluations.onRefresh();
        TestHost.idleUntil("the refused refresh", () -> "服务不存在或已下架".equals(ShadowToast.getTextOfLatestToast()), 10000);
        // The refused refresh has to turn the spinner off, or it would keep spinning after the
        // failure.
        assertFalse(spinner.isRefreshing());
    }

    @Test
    public void collectingAsksForALoginThenIsStoredForTheMember() throws Exception {
        ProductDetailActivityV2 detail = open("P2002");
        tap(detail.findViewById(R.id.ll_product_collect));
        // A logged-out tap on collect goes to the SMS login screen and does not change the
        // collection.
        assertEquals(LoginSmsActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        TestHost.login("13900139000", "Test1234");
        // A fresh detail screen is built after the login, so that it loads as a member.
        detail = open("P2002");
        tap(detail.findViewById(R.id.ll_product_collect));
        TextView label = detail.findViewById(R.id.tv_product_coolect);
        TestHost.idleUntil("collected", () -> label.getText().toString().equals("已收藏"), 10000);
        // a new visit reads the stored collection back, and a second tap removes it
        ProductDetailActivityV2 again = open("P2002");
        TextView label2 = again.findViewById(R.id.tv_product_coolect);
        TestHost.idleUntil("collected on a new visit", () -> label2.getText().toString().equals("已收藏"), 10000);
        tap(again.findViewById(R.id.ll_product_collect));
        // Tapping again on the new screen removes the collection, and the label goes back to the
        // plain collect text.
        TestHost.idleUntil("uncollected", () -> label2.getText().toString().equals("收藏"), 10000);
    }

    @Test
    public void aServicePricedByInterviewContactsTheSellerInsteadOfBuying() throws Exception {
        TestHost.login("13900139000", "Test1234");
        ProductDetailActivityV2 detail = open("P3001");
        TextView buy = detail.findViewById(R.id.btn_product_buy);
        // For this service the buy button is relabelled to contact the seller, and the wait runs
        // until the detail has applied that label.
        TestHost.idleUntil("the detail", () -> buy.getText().toString().equals("联系卖家"), 10000);
        Intent chat = opens(detail, buy, ChatActivity.class);
        // The chat intent carries an ImTargetBean whose supplier code is that of the service's
        // store.
        assertEquals("S1003", ((ImTargetBean) chat.getSerializableExtra("KEY_TARGET")).targetSupplierCode);
    }

    /**
     * Waits only until the detail list shows at least one item, so callers that need particular
     * rows must wait for them themselves.
     */
    private static ProductDetailActivityV2 open(String productCode) throws Exception {
        ProductDetailActivityV2 detail = Robolectric.buildActivity(ProductDetailActivityV2.class,
                new Intent().putExtra("KEY_PRODUCTCODE", productCode)).setup().get();
        TestHost.idleUntil("the detail", () -> shown(detail.findViewById(R.id.rv_product_detail)).size() > 0, 10000);
        return detail;
    }
}
