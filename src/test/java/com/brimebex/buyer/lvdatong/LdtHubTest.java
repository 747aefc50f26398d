package com.brimebex.buyer.lvdatong;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.brimebex.buyer.R;
import com.brimebex.buyer.TestHost;
import com.brimebex.buyer.ui.main.MainActivity;
import com.brimebex.buyer.ui.main.home.productset.ProductSetDetailActivity;
import com.brimebex.buyer.ui.main.lvdatong.LDTFragment;
import com.brimebex.buyer.ui.main.lvdatong.commonproblem.CommonProblemActivity;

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
import static org.robolectric.Shadows.shadowOf;

/**
 * J45: nothing in the app creates LDTFragment (MainActivity keeps a field for it that is never set), so it is
 * hosted here the way MainActivity hosts its tab fragments: added to its frame over the hidden home tab.
 */
@RunWith(RobolectricTestRunner.class)
public class LdtHubTest {

    @Before
    public void setUp() throws Exception {
        TestHost.start();
    }

    @Test
    public void hubShowsItsSectionsAndOpensProblemsAndPackages() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment home = main.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
        main.getSupportFragmentManager().beginTransaction().hide(home).add(R.id.frame_layout, new LDTFragment()).commitNow();
        TestHost.idleUntil("the hub's sections", () -> find(main, "创业公司法务套餐") != null
                && find(main, "某贸易公司买卖合同纠纷") != null && find(main, "离婚财产如何分割") != null, 10000);

        tap(row(find(main, "离婚财产如何分割")));
        Intent problems = shadowOf(main).getNextStartedActivity();
        assertEquals(CommonProblemActivity.class.getName(), problems.getComponent().getClassName());
        Activity problemScreen = Robolectric.buildActivity(CommonProblemActivity.class, problems).setup().get();
        assertNotNull(find(problemScreen, "合同纠纷"));

        tap(row(find(main, "创业公司法务套餐")));
        Intent set = shadowOf(main).getNextStartedActivity();
        assertEquals(ProductSetDetailActivity.class.getName(), set.getComponent().getClassName());
        assertEquals("1", set.getStringExtra("KEY_PRODUCTSETID"));
    }
}
