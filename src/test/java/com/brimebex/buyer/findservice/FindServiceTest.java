/*
 * One Robolectric test of the main screen's third bottom tab. It waits until the tab shows service
 * categories and recommended services. It then checks each entry's target screen and extras
 * through opens, including the "priced by interview" row. list finds the tab's RecyclerView
 * through the fragment shown in the pager.
 */
package com.brimebex.buyer.findservice;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brimebex.buyer.R;
import com.brimebex.buyer.TestHost;
import com.brimebex.buyer.model.HomeCategoryBean;
import com.brimebex.buyer.ui.main.MainActivity;
import com.brimebex.buyer.ui.main.findservice.FindServiceFragment;
import com.brimebex.buyer.ui.main.findservice.recommendservicelist.FindServiceFindServiceRecommendServiceActivity;
import com.brimebex.buyer.ui.main.product.ProductDetailActivityV2;
import com.brimebex.buyer.ui.main.search.ClassifyActivity;
import com.brimebex.buyer.ui.main.search.FilterListActivity;
import com.brimebex.buyer.ui.main.search.SearchActivityV2;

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

/** J14 the find-a-service tab: service categories, recommended services, search. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp") // a tall screen: every row of a short list is laid out at once
public class FindServiceTest {

    @Before
    public void setUp() throws Exception {
        // The token is left as it is; nothing below depends on being signed in.
        TestHost.start();
    }

    @Test
    public void categoriesAndServicesOpenTheirScreens() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Child 2 of the bottom navigation is the find-a-service tab.
        tap(((ViewGroup) main.findViewById(R.id.bottom_nav_view)).getChildAt(2));
        TestHost.idleUntil("the categories and services", () -> shown(list(main)).contains("公司法务")
                && shown(list(main)).contains("合同审查（单份）"), 10000);
        // a service priced by interview shows no price
        assertEquals("面议", ((TextView) row(list(main), "劳动仲裁代理").findViewById(R.id.tv_service_price)).getText().toString());

        Intent category = opens(main, row(list(main), "公司法务"), FilterListActivity.class);
        // KEY_TYPE 1 marks a service category; the lawyer tab uses 0 for a practice area.
        assertEquals(1, category.getIntExtra("KEY_TYPE", -1));
        assertEquals(1, ((HomeCategoryBean) category.getSerializableExtra("KEY_CATEGORY")).getCategoryId());
        // The "all categories" row opens the classification screen with type 1.
        assertEquals(1, opens(main, row(list(main), "全部分类"), ClassifyActivity.class).getIntExtra("type", -1));
        // Only the row's detail button opens the product, with its product code as an extra.
        Intent product = opens(main, row(list(main), "合同审查（单份）").findViewById(R.id.btn_detail), ProductDetailActivityV2.class);
        assertEquals("P1001", product.getStringExtra("KEY_PRODUCTCODE"));
        opens(main, list(main).findViewById(R.id.tv_more), FindServiceFindServiceRecommendServiceActivity.class);
        // This tab's search head sets KEY_SEARCH_TYPE to 0.
        assertEquals(0, opens(main, page(main, FindServiceFragment.class).findViewById(R.id.tv_search_head), SearchActivityV2.class).getIntExtra("KEY_SEARCH_TYPE", -1));
    }

    private static View list(MainActivity main) {
        return page(main, FindServiceFragment.class).findViewById(R.id.rlv_details_list);
    }
}
