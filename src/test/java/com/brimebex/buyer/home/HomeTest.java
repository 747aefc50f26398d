package com.brimebex.buyer.home;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brimebex.buyer.R;
import com.brimebex.buyer.TestHost;
import com.brimebex.buyer.common.cache.AppPrefs;
import com.brimebex.buyer.model.ImTargetBean;
import com.brimebex.buyer.order.BuyServiceTest;
import com.brimebex.buyer.ui.hx.ChatActivity;
import com.brimebex.buyer.ui.login.LoginSmsActivity;
import com.brimebex.buyer.ui.main.MainActivity;
import com.brimebex.buyer.ui.main.message.MainMessageActivity;
import com.brimebex.buyer.ui.main.salon.list.SalonListActivity;
import com.brimebex.buyer.ui.main.search.SearchActivityV2;
import com.brimebex.buyer.ui.viewholder.HomeHeadMenuViewHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static com.brimebex.buyer.TestHost.next;
import static com.brimebex.buyer.TestHost.opens;
import static com.brimebex.buyer.TestHost.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J11 home feed and J12 its contact shortcuts (consult, hotline, message bell) and logo. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp") // a tall screen: every row of a short list is laid out at once
public class HomeTest {

    private ActivityController<MainActivity> home;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        TestHost.start();
        AppPrefs.setXAuthToken("");
        home = Robolectric.buildActivity(MainActivity.class).setup();
        main = home.get();
    }

    @Test
    public void homeShowsTheFeedAndEachMenuTabsListBelowTheTabStrip() throws Exception {
        TestHost.idleUntil("the articles above the menu", () -> shown(scrolled(main, 2)).contains("签订合同前必须核对的五个条款"), 10000);
        TestHost.idleUntil("the golden lawyers below the tab strip", () -> shown(menu(main)).contains("张明"), 10000);
        settled(main);
        for (String[] list : new String[][]{{"法律套餐", "创业公司法务套餐"}, {"成功案例", "某贸易公司买卖合同纠纷"}}) {
            tap(tab(main.findViewById(R.id.tab_menu), list[0]));
            TestHost.idleUntil(list[0], () -> shown(menu(main)).contains(list[1]), 10000);
            // back on the home, which loads its rows again: the tab's list asks for its first page anew
            home.pause().resume();
            settled(main);
            TestHost.idleUntil(list[0] + " once the home is back", () -> shown(menu(main)).contains(list[1]), 10000);
            // the menu row bound twice before any answer runs: the pages it attached and let go load too, and each entry stands once
            HomeHeadMenuViewHolder row = menuRow(main);
            row.setupViewPager();
            row.setupViewPager();
            TestHost.idleUntil(list[0] + " bound again", () -> shown(menu(main)).contains(list[1]), 10000);
            TestHost.settled(row.getCurrentRecyclerView());
            assertEquals(list[0], 1, Collections.frequency(shown(menu(main)), list[1]));
        }

        tap(main.findViewById(R.id.ly_home_head));
        assertEquals(SearchActivityV2.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void thePackageTabFollowsADragAtTheHomesEndAndAddsItsNextPageBelowTheFirst() throws Exception {
        // sixteen packages, a first page of fifteen and a second of one; the store serves the whole run, so they go after
        Object store = BuyServiceTest.store();
        Method all = store.getClass().getDeclaredMethod("all", String.class);
        all.setAccessible(true);
        List<Object> sets = (List<Object>) all.invoke(store, "productSets");
        List<Object> added = new ArrayList<>();
        for (int k = 4; k <= 16; k++) {
            Object set = sets.get(0).getClass().getMethod("deepCopy").invoke(sets.get(0));
            set.getClass().getMethod("addProperty", String.class, Number.class).invoke(set, "id", 100 + k);
            set.getClass().getMethod("addProperty", String.class, String.class).invoke(set, "name", "套餐" + k);
            added.add(set);
        }
        sets.addAll(added);
        try {
            home.pause().resume();
            settled(main);
            HomeHeadMenuViewHolder row = menuRow(main);
            tap(tab(main.findViewById(R.id.tab_menu), "法律套餐"));
            RecyclerView list = row.getCurrentRecyclerView();
            TestHost.idleUntil("the first page", () -> list.getAdapter().getItemCount() == 16, 10000);
            // the pager's slide to the tab, which a device runs as it draws
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            menu(main).computeScroll();
            // a drag up on the list while the home is 5 px from its end: the home takes those, the list the rest
            RecyclerView feed = main.findViewById(R.id.rv_home_main);
            feed.scrollBy(0, feed.computeVerticalScrollRange());
            feed.scrollBy(0, -5);
            int before = top(list.getChildAt(0));
            drag(list, 100);
            assertEquals("the row under the finger follows it", 100, before - top(list.getChildAt(0)));
            list.scrollToPosition(15);
            TestHost.idleUntil("the second page", () -> list.getAdapter().getItemCount() == 17, 10000);
            TestHost.settled(list);
            assertEquals(17, list.getAdapter().getItemCount());
        } finally {
            sets.removeAll(added);
        }
    }

    @Test
    public void consultOpensTheServiceChatAndThePhoneRowOffersTheHotline() throws Exception {
        TestHost.idleUntil("the contact row", () -> main.findViewById(R.id.iv_contact_phone) != null, 10000);
        opens(main, main.findViewById(R.id.iv_lvdatong_logo), SalonListActivity.class);
        tap(main.findViewById(R.id.rl_home_consultation));
        Intent chat = next(main);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("平台客服", ((ImTargetBean) chat.getSerializableExtra("KEY_TARGET")).targetNickName);

        tap(main.findViewById(R.id.iv_contact_phone));
        TestHost.idleUntil("the call dialog", () -> dialog() != null, 5000);
        assertEquals("400-555-0100", ((TextView) dialog().findViewById(R.id.tv_dg_title)).getText().toString());
        tap(dialog().findViewById(R.id.btn_dg_l));
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4005550100", dial.getDataString());
        // the IM entry offers the same hotline
        tap(main.findViewById(R.id.ly_contact_im));
        TestHost.idleUntil("the call dialog again", () -> dialog() != null, 5000);
        assertEquals("400-555-0100", ((TextView) dialog().findViewById(R.id.tv_dg_title)).getText().toString());
    }

    @Test
    public void messageBellAsksForALoginFirst() throws Exception {
        tap(main.findViewById(R.id.rl_home_message));
        assertEquals(LoginSmsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        TestHost.login("13800138000", "Test1234");
        tap(main.findViewById(R.id.rl_home_message));
        assertEquals(MainMessageActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    // ---- helpers shared by the J11-J21 tests ----

    /** A finger on the view's middle that moves past the touch slop, which starts the drag, then dy further up. */
    private void drag(View on, int dy) {
        int[] at = new int[2];
        on.getLocationOnScreen(at);
        float x = at[0] + on.getWidth() / 2f, y = at[1] + on.getHeight() / 2f, start = y - ViewConfiguration.get(main).getScaledTouchSlop() - 1;
        View window = main.getWindow().getDecorView();
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x, start, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, x, start - dy, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_CANCEL, x, start - dy, 0));
    }

    private static int top(View v) {
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        return at[1];
    }

    private View dialog() {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && f.getView() != null && f.getView().findViewById(R.id.tv_dg_title) != null) {
                return f.getView();
            }
        }
        return null;
    }

    /**
     * Waits until the home has had all its answers: each one binds the rows anew (the menu's pages attached again, the
     * legal questions' content inflated again), so a tap before the last one may be lost.
     */
    public static void settled(MainActivity main) throws InterruptedException {
        TestHost.settled((RecyclerView) main.findViewById(R.id.rv_home_main));
    }

    /** The menu tabs' pager, with the home scrolled down to it as a user does. */
    public static View menu(MainActivity main) {
        return scrolled(main, 1).findViewById(R.id.vp_menu);
    }

    /** The home's menu row, which binds the tabs' pages. */
    private static HomeHeadMenuViewHolder menuRow(MainActivity main) {
        return (HomeHeadMenuViewHolder) ((RecyclerView) main.findViewById(R.id.rv_home_main)).findContainingViewHolder(menu(main));
    }

    /** The home list, scrolled down as a user does until its row this far from the end shows. */
    public static View scrolled(MainActivity main, int fromEnd) {
        RecyclerView home = main.findViewById(R.id.rv_home_main);
        home.scrollToPosition(home.getAdapter().getItemCount() - fromEnd);
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /** The tab of a tab strip that shows the title. */
    public static View tab(View strip, String title) {
        ArrayList<View> found = new ArrayList<>();
        strip.findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
        return (View) found.get(0).getParent();
    }

    /** The texts a user sees inside a view: shown and laid out with some height. */
    public static List<String> shown(View v) {
        List<String> texts = new ArrayList<>();
        if (v == null || !v.isShown() || v.getHeight() == 0) {
            return texts;
        }
        if (v instanceof TextView) {
            texts.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts.addAll(shown(((ViewGroup) v).getChildAt(i)));
            }
        }
        return texts;
    }
}
