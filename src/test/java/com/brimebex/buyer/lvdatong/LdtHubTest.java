/*
 * Opens the main screen, switches to the 找服务 tab and taps its 律达通 category, then checks that the
 * hub takes the place of the find-service page and that its rows and more links start the right
 * screens with the ids from the test host's data. It then hands the hub fragment a hand-built
 * LDTBean through onLdtDataLoaded to see the categories redrawn, and taps another bottom-bar item
 * to see the hub hidden. Views are located by their shown text through TestHost helpers.
 */
package com.brimebex.buyer.lvdatong;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.brimebex.buyer.R;
import com.brimebex.buyer.TestHost;
import com.brimebex.buyer.model.lvdatong.LDTBean;
import com.brimebex.buyer.ui.main.MainActivity;
import com.brimebex.buyer.ui.main.findservice.FindServiceFragment;
import com.brimebex.buyer.ui.main.home.lawyercase.CaseDetailActivity;
import com.brimebex.buyer.ui.main.home.lawyercase.SuccessfulCaseListActivity;
import com.brimebex.buyer.ui.main.home.productset.ProductSetDetailActivity;
import com.brimebex.buyer.ui.main.home.productset.ProductSetListActivity;
import com.brimebex.buyer.ui.main.lvdatong.LDTFragment;
import com.brimebex.buyer.ui.main.lvdatong.commonproblem.CommonProblemActivity;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.brimebex.buyer.TestHost.find;
import static com.brimebex.buyer.TestHost.opens;
import static com.brimebex.buyer.TestHost.page;
import static com.brimebex.buyer.TestHost.row;
import static com.brimebex.buyer.TestHost.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

/** J45: main → 找服务 → 律达通 shows the hub; its entries open the common problems, the case list and a case, the package list and a package. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp") // a tall screen: every section of the hub is laid out at once
public class LdtHubTest {

    @Before
    public void setUp() throws Exception {
        TestHost.start();
    }

    @Test
    public void findServiceOpensTheHubWhoseEntriesOpenTheirScreens() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup bar = main.findViewById(R.id.bottom_nav_view);
        tap(bar.getChildAt(2));
        tap(page(main, FindServiceFragment.class).findViewById(R.id.find_service_categories_lvdatong_ll));
        // One text from each section must appear before any row is tapped, since every assertion
        // below depends on some section being laid out.
        TestHost.idleUntil("the hub's sections", () -> find(main, "创业公司法务套餐") != null
                && find(main, "某贸易公司买卖合同纠纷") != null && find(main, "离婚财产如何分割") != null, 10000);
        assertFalse(page(main, FindServiceFragment.class).isShown());

        Intent problems = opens(main, row(find(main, "离婚财产如何分割")), CommonProblemActivity.class);
        // The problem screen is built from the intent the row produced and must show its own
        // content, here 合同纠纷.
        Activity problemScreen = Robolectric.buildActivity(CommonProblemActivity.class, problems).setup().get();
        assertNotNull(find(problemScreen, "合同纠纷"));
        opens(main, main.findViewById(R.id.lvdatong_success_case_more_tv), SuccessfulCaseListActivity.class);
        // Case and package rows pass their id as a string extra; in the test host's data both
        // items have id 1.
        assertEquals("1", opens(main, row(find(main, "某贸易公司买卖合同纠纷")), CaseDetailActivity.class).getStringExtra("KEY_CASEID"));
        opens(main, main.findViewById(R.id.lvdatong_law_package_more_tv), ProductSetListActivity.class);
        assertEquals("1", opens(main, row(find(main, "创业公司法务套餐")), ProductSetDetailActivity.class).getStringExtra("KEY_PRODUCTSETID"));

        // a reload's new categories replace the ones shown
        LDTFragment hub = (LDTFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof LDTFragment).findFirst().get();
        // One category with id 9 and an empty question list, handed straight to the fragment as
        // though a reload had finished, with no request made.
        hub.onLdtDataLoaded(new Gson().fromJson("{\"categories\":[{\"id\":\"9\",\"name\":\"新的咨询分类\"}],\"questions\":[]}", LDTBean.class));
        TestHost.idleUntil("the new categories", () -> find(main, "新的咨询分类") != null, 10000);

        // a bottom-bar tap hides the hub again
        tap(bar.getChildAt(0));
        assertFalse(page(main, LDTFragment.class).isShown());
    }
}
