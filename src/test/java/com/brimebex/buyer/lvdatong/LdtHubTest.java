package com.brimebex.buyer.lvdatong;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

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

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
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

        click(row(find(main, "离婚财产如何分割")));
        Intent problems = shadowOf(main).getNextStartedActivity();
        assertEquals(CommonProblemActivity.class.getName(), problems.getComponent().getClassName());
        Activity problemScreen = Robolectric.buildActivity(CommonProblemActivity.class, problems).setup().get();
        assertNotNull(find(problemScreen, "合同纠纷"));

        click(row(find(main, "创业公司法务套餐")));
        Intent set = shadowOf(main).getNextStartedActivity();
        assertEquals(ProductSetDetailActivity.class.getName(), set.getComponent().getClassName());
        assertEquals("1", set.getStringExtra("KEY_PRODUCTSETID"));
    }

    /** A user's tap: the app drops taps within the double-tap time of the last, butterknife until the looper has run. */
    private static void click(View v) throws InterruptedException {
        Thread.sleep(ViewConfiguration.getDoubleTapTimeout() + 50);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout() + 50));
        assertTrue("not clickable", v.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    /** The shown view with exactly this text, or null. */
    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The list row holding this view. */
    private static View row(View v) {
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }
}
