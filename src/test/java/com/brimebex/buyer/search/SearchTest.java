/*
 * Checks the search screen under Robolectric: hot words, a typed keyword, and the two result tabs,
 * each a fragment holding an rv_search_list. setUp builds a fresh SearchActivityV2 for each test.
 * The list helper fetches a tab's list through TestHost.page, and first reads the texts of the
 * list's top row so that the sort order can be polled. The first test also rebinds view holders
 * with empty beans to check that no earlier text stays behind.
 */
package com.brimebex.buyer.search;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.brimebex.buyer.R;
import com.brimebex.buyer.TestHost;
import com.brimebex.buyer.model.ProductListBean;
import com.brimebex.buyer.model.ShopListBean;
import com.brimebex.buyer.ui.main.product.ProductDetailActivityV2;
import com.brimebex.buyer.ui.main.search.SearchActivityV2;
import com.brimebex.buyer.ui.main.search.fragment.SearchProductFragment;
import com.brimebex.buyer.ui.main.search.fragment.SearchSupplierFragment;
import com.brimebex.buyer.ui.main.shop.ShopDetailActivityV2;
import com.brimebex.buyer.ui.viewholder.ProductViewHolder;
import com.brimebex.buyer.ui.viewholder.ShopViewHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import static com.brimebex.buyer.TestHost.child;
import static com.brimebex.buyer.TestHost.opens;
import static com.brimebex.buyer.TestHost.page;
import static com.brimebex.buyer.TestHost.row;
import static com.brimebex.buyer.TestHost.tap;
import static com.brimebex.buyer.TestHost.text;
import static com.brimebex.buyer.home.HomeTest.shown;
import static com.brimebex.buyer.home.HomeTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** J18 search: hot words, services and lawyers found by a keyword, sorting by price. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp") // a tall screen: every row of a short list is laid out at once
public class SearchTest {

    /**
     * Built anew in setUp, so every test starts with an empty search screen.
     */
    private SearchActivityV2 search;

    @Before
    public void setUp() throws Exception {
        TestHost.start();
        search = Robolectric.buildActivity(SearchActivityV2.class).setup().get();
    }

    @Test
    public void aHotWordFindsServicesAndTheSameWordFindsLawyers() throws Exception {
        View words = search.findViewById(R.id.auto_hot_ly);
        // The hot words are polled until 商标 appears, because they load after the screen is built.
        TestHost.idleUntil("the hot words", () -> shown(words).contains("商标"), 10000);
        tap(child(words, "商标"));
        TestHost.idleUntil("the services found", () -> shown(list(SearchProductFragment.class)).contains("商标注册申请"), 10000);
        // The keyword must match only its own services, so the contract review service must not be
        // listed.
        assertFalse(shown(list(SearchProductFragment.class)).contains("合同审查（单份）"));
        assertEquals("P2001", opens(search, row(list(SearchProductFragment.class), "商标注册申请"), ProductDetailActivityV2.class)
                .getStringExtra("KEY_PRODUCTCODE"));
        // a row bound again, as a scrolled list does, to a service with no title, price, city or lawyer
        ProductViewHolder product = (ProductViewHolder) ((RecyclerView) list(SearchProductFragment.class)).findViewHolderForAdapterPosition(0);
        // The bare bean has every field left at its default except interview, which is set to 0.
        ProductListBean bare = new ProductListBean();
        bare.interview = 0;
        product.bind(bare);
        // The four texts are joined, so the result is "" only if the rebind cleared every one of
        // them.
        assertEquals("", text(product.itemView, R.id.tv_service_price) + text(product.itemView, R.id.tv_service_region)
                + text(product.itemView, R.id.tv_lawyer_name) + text(product.itemView, R.id.tv_service_name));

        // the lawyers tab searches the same keyword
        tap(tab(search.findViewById(R.id.tab_search), "服务商"));
        // The lawyers tab must show lawyers for the same keyword without it being typed again.
        TestHost.idleUntil("the lawyers found", () -> shown(list(SearchSupplierFragment.class)).contains("李华"), 10000);
        assertEquals("S1002", opens(search, row(list(SearchSupplierFragment.class), "李华"), ShopDetailActivityV2.class)
                .getStringExtra("KEY_SUPPLIERCODE"));
        ShopViewHolder shop = (ShopViewHolder) ((RecyclerView) list(SearchSupplierFragment.class)).findViewHolderForAdapterPosition(0);
        shop.bind(new ShopListBean()); // a lawyer with no name or skills given
        // Like the product row, the shop row must clear both its name and its skills when it is
        // bound to an empty bean.
        assertEquals("", text(shop.itemView, R.id.tv_lawyer_name) + text(shop.itemView, R.id.tv_skill));
    }

    @Test
    public void priceSortPutsTheCheapestFirstThenTheDearest() throws Exception {
        ((EditText) search.findViewById(R.id.edt_search)).setText("合同");
        tap(search.findViewById(R.id.tv_search));
        View results = list(SearchProductFragment.class);
        // Before sorting, the first row must show the first service in the default order, which
        // marks the results as loaded.
        TestHost.idleUntil("the services found", () -> first(results).equals("合同审查（单份）"), 10000);
        tap(page(search, SearchProductFragment.class).findViewById(R.id.btn_sort_price));
        TestHost.idleUntil("the cheapest first", () -> first(results).equals("电话法律咨询"), 10000);
        // A second tap on the same price button reverses the order, so the dearest service comes
        // first.
        tap(page(search, SearchProductFragment.class).findViewById(R.id.btn_sort_price));
        TestHost.idleUntil("the dearest first", () -> first(results).equals("合同起草（标准版）"), 10000);
    }

    private View list(Class<? extends Fragment> type) {
        // The list is looked up through the fragment each time rather than kept, so each call
        // reads the tab's current view.
        return page(search, type).findViewById(R.id.rv_search_list);
    }

    private static String first(View results) {
        // Only the first row is read, and a row showing no text yields "" so that the polled
        // equals check simply fails instead of throwing.
        List<String> texts = shown(((ViewGroup) results).getChildAt(0));
        return texts.isEmpty() ? "" : texts.get(0);
    }
}
