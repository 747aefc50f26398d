/*
 * Robolectric tests of the main screen's second bottom tab, which lists practice areas and
 * recommended lawyers. findLawyerTab opens the main screen, switches tabs and waits for both kinds
 * of row. The tests then check which screen each entry starts and the extras it carries. The chat
 * test first taps while signed out and then taps the same button after a login.
 */
package com.brimebex.buyer.findlawyer;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.brimebex.buyer.R;
import com.brimebex.buyer.TestHost;
import com.brimebex.buyer.common.cache.AppPrefs;
import com.brimebex.buyer.model.AllSkillBean;
import com.brimebex.buyer.model.ImTargetBean;
import com.brimebex.buyer.ui.hx.ChatActivity;
import com.brimebex.buyer.ui.login.LoginSmsActivity;
import com.brimebex.buyer.ui.main.MainActivity;
import com.brimebex.buyer.ui.main.findlawyer.FindLawyerFragment;
import com.brimebex.buyer.ui.main.findlawyer.recommendlawyerlist.FindServiceFindServiceRecommendLawyerListActivity;
import com.brimebex.buyer.ui.main.search.ClassifyActivity;
import com.brimebex.buyer.ui.main.search.FilterListActivity;
import com.brimebex.buyer.ui.main.search.SearchActivityV2;
import com.brimebex.buyer.ui.main.shop.ShopDetailActivityV2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.brimebex.buyer.TestHost.opens;
import static com.brimebex.buyer.TestHost.page;
import static com.brimebex.buyer.TestHost.row;
import static com.brimebex.buyer.TestHost.tap;
import static com.brimebex.buyer.home.HomeTest.shown;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J13 the find-a-lawyer tab: practice areas, recommended lawyers, search, and a chat that needs a login. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp") // a tall screen: every row of a short list is laid out at once
public class FindLawyerTest {

    /**
     * Only starts the host and clears the token; a test that needs a login does it itself.
     */
    @Before
    public void setUp() throws Exception {
        TestHost.start();
        AppPrefs.setXAuthToken("");
    }

    @Test
    public void areasAndLawyersOpenTheirScreens() throws Exception {
        MainActivity main = findLawyerTab();
        Intent area = opens(main, row(list(main), "民商事"), FilterListActivity.class);
        // KEY_TYPE is 0 for a practice area here and 1 for a service category in the service tab's
        // test.
        assertEquals(0, area.getIntExtra("KEY_TYPE", -1));
        assertEquals(1, ((AllSkillBean) area.getSerializableExtra("KEY_SKILL")).getSkillId());
        // The "all areas" row opens the classification screen with type 0.
        assertEquals(0, opens(main, row(list(main), "全部领域"), ClassifyActivity.class).getIntExtra("type", -1));
        Intent shop = opens(main, row(list(main), "张明").findViewById(R.id.recommend_lawyer_item_layout), ShopDetailActivityV2.class);
        assertEquals("S1001", shop.getStringExtra("KEY_SUPPLIERCODE"));
        opens(main, list(main).findViewById(R.id.tv_more), FindServiceFindServiceRecommendLawyerListActivity.class);
        // The search head of this tab sets KEY_SEARCH_TYPE to 1; the service tab sets 0.
        assertEquals(1, opens(main, page(main, FindLawyerFragment.class).findViewById(R.id.tv_search_head), SearchActivityV2.class).getIntExtra("KEY_SEARCH_TYPE", -1));
    }

    @Test
    public void chatWithALawyerAsksForALoginFirst() throws Exception {
        MainActivity main = findLawyerTab();
        tap(row(list(main), "李华").findViewById(R.id.btn_invent));
        // Signed out, the chat button starts the SMS login for a result, so it is read from the
        // result-started intents.
        assertEquals(LoginSmsActivity.class.getName(), shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());

        TestHost.login("13800138000", "Test1234");
        // After the login the same button opens the chat directly; the target carries the lawyer's
        // display name and supplier code.
        Intent chat = opens(main, row(list(main), "李华").findViewById(R.id.btn_invent), ChatActivity.class);
        ImTargetBean target = (ImTargetBean) chat.getSerializableExtra("KEY_TARGET");
        assertEquals("李华律师", target.targetNickName);
        assertEquals("S1002", target.targetSupplierCode);
    }

    private static MainActivity findLawyerTab() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Child 1 of the bottom navigation is the find-a-lawyer tab.
        tap(((ViewGroup) main.findViewById(R.id.bottom_nav_view)).getChildAt(1));
        // shown gives the text on the list's rows, so the wait ends once both a lawyer and an area
        // are shown.
        TestHost.idleUntil("the areas and lawyers", () -> shown(list(main)).contains("张明") && shown(list(main)).contains("民商事"), 10000);
        return main;
    }

    /**
     * Looks up the list inside the tab's fragment each time it is called.
     */
    private static View list(MainActivity main) {
        return page(main, FindLawyerFragment.class).findViewById(R.id.rlv_details_list);
    }
}
