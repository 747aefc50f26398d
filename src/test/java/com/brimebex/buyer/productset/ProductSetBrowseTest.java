/*
 * Tests the package list and a package's detail screen: opening the detail, buying with and
 * without a login, the QR share dialog and joining the promotion. The list hands a package id to
 * the detail screen as a string extra, and the detail's buy button hands both that id and the
 * package bean to the order form. assertBuys checks that intent the same way for the logged-in buy
 * and for the buy resumed after a login. Robolectric's queue of started activities is read with
 * peek, which leaves the intent queued, and then with get, which removes it, so the queue has to
 * be drained before each new check.
 */
package com.brimebex.buyer.productset;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brimebex.buyer.R;
import com.brimebex.buyer.TestHost;
import com.brimebex.buyer.common.cache.AppPrefs;
import com.brimebex.buyer.model.AccountDistributionBean;
import com.brimebex.buyer.model.ProductSetBean;
import com.brimebex.buyer.ui.login.LoginSmsActivity;
import com.brimebex.buyer.ui.main.distribution.JoinDistributionActivity;
import com.brimebex.buyer.ui.main.home.productset.ProductSetDetailActivity;
import com.brimebex.buyer.ui.main.home.productset.ProductSetListActivity;
import com.brimebex.buyer.ui.main.productsetorder.ProductSetOrderConfirmActivity;
import com.brimebex.buyer.widget.dialog.ShareCodeDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.brimebex.buyer.TestHost.tap;
import static com.brimebex.buyer.TestHost.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J28: the legal service packages list, a package's detail and its buy button. */
@RunWith(RobolectricTestRunner.class)
public class ProductSetBrowseTest {

    /**
     * Only starts the host; every test then sets its own login state.
     */
    @Before
    public void setUp() throws Exception {
        TestHost.start();
    }

    @Test
    public void listOpensDetailWhoseBuyButtonCarriesThePackageToTheOrderForm() throws Exception {
        TestHost.login("13800138000", "Test1234");
        ProductSetListActivity list = Robolectric.buildActivity(ProductSetListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_filter);
        TestHost.idleUntil("the package rows", () -> texts(rows).contains("创业公司法务套餐"), 10000);
        // Taps the detail button of the first laid-out row, which has to be the package with id 1
        // for the next check to pass.
        tap(rows.getChildAt(0).findViewById(R.id.btn_detail));
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(ProductSetDetailActivity.class.getName(), open.getComponent().getClassName());
        // The id travels as a string extra, and assertBuys expects the same "1" later on.
        assertEquals("1", open.getStringExtra("KEY_PRODUCTSETID"));

        ProductSetDetailActivity detail = Robolectric.buildActivity(ProductSetDetailActivity.class, open).setup().get();
        RecyclerView sections = detail.findViewById(R.id.rv_productset_detail);
        // The price text shows up only after the detail has loaded, so it marks the end of
        // loading.
        TestHost.idleUntil("the package detail", () -> texts(sections).contains("9800"), 10000);
        // A logged-in member sees the join-promotion button on the package detail.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_join_distribution).getVisibility());
        tap(detail.findViewById(R.id.btn_productset_buy));
        assertBuys(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void buyingLoggedOutAsksForLoginAndResumesTheOrderAfterIt() throws Exception {
        AppPrefs.setXAuthToken(""); // the app's cached token outlives a test
        Intent open = new Intent().putExtra("KEY_PRODUCTSETID", "1");
        ProductSetDetailActivity detail = Robolectric.buildActivity(ProductSetDetailActivity.class, open).setup().get();
        TestHost.idleUntil("the package detail", () -> texts(detail.findViewById(R.id.rv_productset_detail)).contains("9800"), 10000);
        tap(detail.findViewById(R.id.btn_productset_buy));
        assertEquals(LoginSmsActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        TestHost.login("13800138000", "Test1234");
        // No second tap is made: after the login the same detail screen starts the order form by
        // itself, and peek waits for that without taking it off the queue.
        TestHost.idleUntil("the resumed order", () -> shadowOf(detail).peekNextStartedActivity() != null, 10000);
        assertBuys(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void qrShareAsksAgainUntilTheServerMadeTheImageAndJoiningOpensThePromotionPage() throws Exception {
        TestHost.login("13800138000", "Test1234");
        Intent open = new Intent().putExtra("KEY_PRODUCTSETID", "2");
        ProductSetDetailActivity detail = Robolectric.buildActivity(ProductSetDetailActivity.class, open).setup().get();
        TestHost.idleUntil("the package detail", () -> texts(detail.findViewById(R.id.rv_productset_detail)).contains("6800"), 10000);
        tap(detail.findViewById(R.id.btn_share));
        // The share button opens a chooser dialog, and its QR button is what asks the server for
        // the image.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_qrcode));
        // The first answer is -10 (image being made); the screen asks again 5 s later.
        TestHost.idleUntil("the QR code", () -> ShadowDialog.getLatestDialog() instanceof ShareCodeDialog, 15000);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // Takes every queued for-result intent off the queue, so that the wait below can only see
        // the one started by the join tap.
        while (shadowOf(detail).getNextStartedActivityForResult() != null) {
            // screens the login started before
        }
        tap(detail.findViewById(R.id.btn_join_distribution));
        TestHost.idleUntil("the promotion page", () -> shadowOf(detail).peekNextStartedActivityForResult() != null, 10000);
        Intent join = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(JoinDistributionActivity.class.getName(), join.getComponent().getClassName());
        // Only the end of the URL is checked, which leaves the host part of the address open.
        assertTrue(join.getStringExtra("KEY_URL").endsWith("/pages/join-distribution.html"));

        // an account state that has not joined leads to the same page
        detail.showAccountDistribution(new AccountDistributionBean());
        // Hands the screen an empty account state directly, without going to the server, and it
        // has to start the same page again.
        TestHost.idleUntil("the promotion page again", () -> shadowOf(detail).peekNextStartedActivityForResult() != null, 10000);
        assertEquals(JoinDistributionActivity.class.getName(), shadowOf(detail).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    /**
     * Shared check for both ways of buying: the order form, the package id, and the serialized
     * package bean with its name.
     */
    private static void assertBuys(Intent buy) {
        assertEquals(ProductSetOrderConfirmActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals("1", buy.getStringExtra("KEY_PRODUCTSETID"));
        assertEquals("创业公司法务套餐", ((ProductSetBean) buy.getSerializableExtra("KEY_PRODUCTSET_INFO")).name);
    }
}
