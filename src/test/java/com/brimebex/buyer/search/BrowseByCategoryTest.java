/*
 * Checks browsing by category under Robolectric: ClassifyActivity shows a root list and a grid of
 * sub-entries, and picking a sub-entry opens FilterListActivity. The "type" extra chooses the
 * tree, 1 for services and 0 for lawyers, and the test checks that the same number travels on as
 * KEY_TYPE together with the picked category or skill bean. Each filtered list must contain the
 * picked entry's items and leave out others, and its rows open the product or shop detail. setUp
 * clears the token, so a lawyer's chat button must ask for a login.
 */
package com.brimebex.buyer.search;

import android.content.Intent;
import android.view.View;

import com.brimebex.buyer.R;
import com.brimebex.buyer.TestHost;
import com.brimebex.buyer.common.cache.AppPrefs;
import com.brimebex.buyer.model.AllSkillBean;
import com.brimebex.buyer.model.HomeCategoryBean;
import com.brimebex.buyer.ui.login.LoginSmsActivity;
import com.brimebex.buyer.ui.main.product.ProductDetailActivityV2;
import com.brimebex.buyer.ui.main.search.ClassifyActivity;
import com.brimebex.buyer.ui.main.search.FilterListActivity;
import com.brimebex.buyer.ui.main.shop.ShopDetailActivityV2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.brimebex.buyer.TestHost.child;
import static com.brimebex.buyer.TestHost.opens;
import static com.brimebex.buyer.TestHost.row;
import static com.brimebex.buyer.TestHost.tap;
import static com.brimebex.buyer.home.HomeTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** J19 browse by category (services) or practice area (lawyers): the tree, then the filtered list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp") // a tall screen: every row of a short list is laid out at once
public class BrowseByCategoryTest {

    @Before
    public void setUp() throws Exception {
        TestHost.start();
        // Every test runs signed out; the second test depends on this when the chat button leads
        // to the login screen.
        AppPrefs.setXAuthToken("");
    }

    @Test
    public void aSubcategoryListsOnlyItsServices() throws Exception {
        ClassifyActivity tree = Robolectric.buildActivity(ClassifyActivity.class, new Intent().putExtra("type", 1)).setup().get();
        View grid = tree.findViewById(R.id.auto_view);
        // Waiting for a known category in the grid shows that the tree has loaded before a root is
        // tapped.
        TestHost.idleUntil("the categories", () -> shown(grid).contains("合同审查"), 10000);
        tap(row(tree.findViewById(R.id.rv_root), "知识产权"));
        // After the root 知识产权 is tapped, the grid must show exactly these two entries in this
        // order, since the whole list's text is compared.
        assertEquals("[商标注册, 版权登记]", shown(grid).toString());
        // opens taps the grid entry and returns the Intent it started, which must target
        // FilterListActivity.
        Intent open = opens(tree, child(grid, "商标注册"), FilterListActivity.class);
        assertEquals(1, open.getIntExtra("KEY_TYPE", -1));
        // The picked category travels as a HomeCategoryBean, whose id for this entry must be 21.
        assertEquals(21, ((HomeCategoryBean) open.getSerializableExtra("KEY_CATEGORY")).getCategoryId());

        FilterListActivity list = Robolectric.buildActivity(FilterListActivity.class, open).setup().get();
        View rows = list.findViewById(R.id.rv_filter);
        TestHost.idleUntil("the services", () -> shown(rows).contains("商标注册申请"), 10000);
        assertFalse(shown(rows).contains("软件著作权登记"));
        assertEquals("P2001", opens(list, row(rows, "商标注册申请"), ProductDetailActivityV2.class).getStringExtra("KEY_PRODUCTCODE"));
    }

    @Test
    public void aPracticeAreaListsItsLawyersWhoseChatNeedsALogin() throws Exception {
        ClassifyActivity tree = Robolectric.buildActivity(ClassifyActivity.class, new Intent().putExtra("type", 0)).setup().get();
        View grid = tree.findViewById(R.id.auto_view);
        TestHost.idleUntil("the practice areas", () -> shown(grid).contains("合同纠纷"), 10000);
        tap(row(tree.findViewById(R.id.rv_root), "知识产权"));
        Intent open = opens(tree, child(grid, "商标"), FilterListActivity.class);
        assertEquals(0, open.getIntExtra("KEY_TYPE", -1));
        // For lawyers, the picked entry travels as an AllSkillBean under KEY_SKILL, whose id must
        // be 301, instead of as a category.
        assertEquals(301, ((AllSkillBean) open.getSerializableExtra("KEY_SKILL")).getSkillId());

        FilterListActivity list = Robolectric.buildActivity(FilterListActivity.class, open).setup().get();
        View rows = list.findViewById(R.id.rv_filter);
        TestHost.idleUntil("the lawyers", () -> shown(rows).contains("李华"), 10000);
        // The lawyer list for this skill must leave out 张明, so it is filtered by the skill.
        assertFalse(shown(rows).contains("张明"));
        assertEquals("S1002", opens(list, row(rows, "李华"), ShopDetailActivityV2.class).getStringExtra("KEY_SUPPLIERCODE"));
        // Tapping the row's btn_invent while signed out must start LoginSmsActivity for a result
        // rather than a chat.
        tap(row(rows, "李华").findViewById(R.id.btn_invent));
        assertEquals(LoginSmsActivity.class.getName(), shadowOf(list).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }
}
