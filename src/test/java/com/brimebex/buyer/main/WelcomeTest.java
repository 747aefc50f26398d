/*
 * Opens the welcome pager, checks it has two pages with the enter button gone on the first, then
 * moves to the second page, where the button shows, and taps it to start the main screen and
 * finish the welcome screen.
 */
package com.brimebex.buyer.main;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.brimebex.buyer.R;
import com.brimebex.buyer.TestHost;
import com.brimebex.buyer.ui.main.MainActivity;
import com.brimebex.buyer.ui.main.welcome.WelcomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J2 first-run welcome pages: two pages, the enter button on the last one opens the main screen. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeTest {

    @Before
    public void setUp() throws Exception {
        TestHost.start();
    }

    @Test
    public void lastPageButtonOpensMain() throws Exception {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ViewPager pager = welcome.findViewById(R.id.welcome_vp);
        View enter = welcome.findViewById(R.id.welcome_btn);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(View.GONE, enter.getVisibility());

        pager.setCurrentItem(1);
        // The button shows as soon as the page switches, with no looper run in between.
        assertEquals(View.VISIBLE, enter.getVisibility());
        enter.performClick();
        // Idles the main looper before reading the started intent, so anything the click posted
        // has run.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }
}
