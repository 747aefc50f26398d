/*
 * Checks the main screen's frame: the safety-tips dialog on first start with its agreement list,
 * tab switching through the bottom bar, the Mine tab refused until a login, and a logout when the
 * server rejects the stored token. setUp clears the cached token, so each test begins logged out
 * unless it sets one. shown reports the single tab fragment visible in frame_layout and fails if
 * two are.
 */
package com.brimebex.buyer.main;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.brimebex.buyer.R;
import com.brimebex.buyer.TestHost;
import com.brimebex.buyer.common.cache.AppPrefs;
import com.brimebex.buyer.ui.launcher.LauncherActivity;
import com.brimebex.buyer.ui.login.LoginSmsActivity;
import com.brimebex.buyer.ui.main.AgreementActivity;
import com.brimebex.buyer.ui.main.MainActivity;
import com.brimebex.buyer.ui.main.findlawyer.FindLawyerFragment;
import com.brimebex.buyer.ui.main.findservice.FindServiceFragment;
import com.brimebex.buyer.ui.main.home.HomeFragmentV2;
import com.brimebex.buyer.ui.main.mine.MineFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J3 main shell: safety-tips dialog, the four tabs (Mine only when logged in), token expiry. */
@RunWith(RobolectricTestRunner.class)
public class MainShellTest {

    @Before
    public void setUp() throws Exception {
        TestHost.start();
        AppPrefs.setXAuthToken("");
    }

    @Test
    public void firstStartShowsSafetyTipsWithTheRegisterAgreements() throws Exception {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // The launcher runs first so the start-up answer, which holds the agreements, is cached
        // before main reads it.
        TestHost.idleUntil("the start-up handshake", () -> shadowOf(launcher).peekNextStartedActivity() != null, 15000);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestHost.idleUntil("the safety tips", () -> ShadowDialog.getLatestDialog() != null, 5000);
        RecyclerView agreements = ShadowDialog.getLatestDialog().findViewById(R.id.rlv_dialog_safe_tips_protocol);
        assertEquals(3, agreements.getAdapter().getItemCount());

        // Row 1 is the privacy policy: its name goes under KEY_ORDERCODE and its page under
        // KEY_URL.
        agreements.getChildAt(1).performClick();
        Intent agreement = shadowOf(main).getNextStartedActivity();
        assertEquals(AgreementActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals("隐私政策", agreement.getStringExtra("KEY_ORDERCODE"));
        assertTrue(agreement.getStringExtra("KEY_URL").endsWith("/pages/agreement-privacy.html"));

        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_safe_tips_sure).performClick();
        TestHost.idleUntil("the dialog to close", () -> !ShadowDialog.getLatestDialog().isShowing(), 5000);
        // The first-read flag reads false only after the confirm tap, and Home stays the visible
        // tab.
        assertFalse(AppPrefs.isFirstReadSafeTips());
        assertTrue(shown(main) instanceof HomeFragmentV2);
    }

    @Test
    public void tabsSwitchAndMineWaitsForALogin() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup bar = main.findViewById(R.id.bottom_nav_view);
        // performClick without a looper run: shown executes pending transactions itself, so the
        // switch can be read right away.
        bar.getChildAt(1).performClick();
        assertTrue(shown(main) instanceof FindLawyerFragment);
        bar.getChildAt(2).performClick();
        assertTrue(shown(main) instanceof FindServiceFragment);

        bar.getChildAt(3).performClick();
        assertEquals(LoginSmsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The refused tap leaves the tab shown before it in place.
        assertTrue(shown(main) instanceof FindServiceFragment);
        // The login screen's success broadcast brings the refused Mine tab up.
        TestHost.login("13800138000", "Test1234");
        TestHost.idleUntil("the Mine tab", () -> shown(main) instanceof MineFragment, 5000);
    }

    @Test
    public void expiredTokenLogsOutAndAsksForALogin() throws Exception {
        AppPrefs.setXAuthToken("a-token-the-server-no-longer-knows");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Nothing is tapped; the expiry comes from main's own requests with the rejected token,
        // and the wait ends once the app no longer counts as logged in.
        TestHost.idleUntil("the token-expiry broadcast", () -> !AppPrefs.isLoggedIn(), 10000);

        // A fresh main screen in a cleared task, and the SMS login above it (Robolectric hands back the latest first).
        assertEquals(LoginSmsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        Intent restart = shadowOf(main).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        // NEW_TASK together with CLEAR_TASK means the old task is wiped and main starts alone in a
        // new one.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags());
    }

    /** The one tab fragment the user sees, or null. */
    private static Fragment shown(MainActivity main) {
        // Tab taps may leave transactions queued; running them first makes the added and hidden
        // flags current.
        main.getSupportFragmentManager().executePendingTransactions();
        Fragment seen = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Only fragments in the tab container count; one hidden by a tab switch or placed
            // elsewhere is skipped.
            if (f.getId() == R.id.frame_layout && f.isAdded() && !f.isHidden()) {
                assertNull("two tabs shown", seen);
                seen = f;
            }
        }
        return seen;
    }
}
