/*
 * Checks the home tab's golden-lawyer list and the lawyer profile it opens, under Robolectric with
 * TestHost.start() run before each test. The first test waits for a lawyer's row to be laid out in
 * the home's menu pager, taps the row's button and checks the Intent's supplier code, then builds
 * the profile from that same Intent and waits for its loaded texts. The second test builds the
 * profile with a code the server does not know and waits for the server's message to appear as a
 * toast.
 */
package com.brimebex.buyer.home;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.brimebex.buyer.R;
import com.brimebex.buyer.TestHost;
import com.brimebex.buyer.ui.main.MainActivity;
import com.brimebex.buyer.ui.main.home.GoldenLawyerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static com.brimebex.buyer.TestHost.opens;
import static com.brimebex.buyer.TestHost.row;
import static com.brimebex.buyer.home.HomeTest.menu;
import static com.brimebex.buyer.home.HomeTest.shown;
import static org.junit.Assert.assertEquals;

/** J16 golden lawyers: the home tab's list and a lawyer's profile. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp") // a tall screen: every row of a short list is laid out at once
public class GoldenLawyerTest {

    @Before
    public void setUp() throws Exception {
        TestHost.start();
    }

    @Test
    public void aGoldenLawyerOnHomeOpensTheirProfile() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The list arrives asynchronously, so poll; shown() only counts texts in views that are
        // shown and have height, and menu() scrolls the home down to the pager first.
        TestHost.idleUntil("the golden lawyers", () -> shown(menu(main)).contains("张明"), 10000);
        View pager = menu(main);
        // The button inside the row is tapped, not the row; the supplier code it passes, "1", is
        // what the profile below is built from.
        Intent open = opens(main, row(pager, "张明").findViewById(R.id.btn_invent), GoldenLawyerActivity.class);
        assertEquals("1", open.getStringExtra("KEY_SUPPLIERCODE"));

        // Built from the captured Intent, so the profile reads exactly the extras the tap passed.
        GoldenLawyerActivity profile = Robolectric.buildActivity(GoldenLawyerActivity.class, open).setup().get();
        TextView career = profile.findViewById(R.id.tv_worklist);
        // The career text fills only once the profile's request answers; tv_info is read right
        // after without its own wait, so it is expected to be set by then too.
        TestHost.idleUntil("the profile", () -> career.getText().toString().equals("执业八年，服务企业客户逾百家。"), 10000);
        assertEquals("公司治理、合同纠纷", ((TextView) profile.findViewById(R.id.tv_info)).getText().toString());
    }

    @Test
    public void anUnknownLawyerShowsTheServersMessage() throws Exception {
        // Only the toast is checked, so the controller returned here is not kept.
        Robolectric.buildActivity(GoldenLawyerActivity.class, new Intent().putExtra("KEY_SUPPLIERCODE", "999")).setup();
        // ShadowToast records the latest toast's text; polling until it equals the server's
        // message.
        TestHost.idleUntil("the error", () -> "律师不存在".equals(ShadowToast.getTextOfLatestToast()), 10000);
    }
}
