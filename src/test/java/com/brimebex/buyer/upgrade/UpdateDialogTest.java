/*
 * Builds UpdateDialog directly with fixed content, version and upgrade type, shows it in a bare
 * FragmentActivity, and records the listener callbacks in heard in the order they fire. An upgrade
 * type of 2 is the forced case and any other value is optional, and show asserts that only the
 * optional dialog can be cancelled. The test checks the visible buttons for each type, then which
 * callbacks follow a tap on update or cancel.
 */
package com.brimebex.buyer.upgrade;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.brimebex.buyer.R;
import com.brimebex.buyer.widget.dialog.UpdateDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J4 in-app upgrade: the dialog UpdateChecker builds from Bugly's upgrade info (newFeature, upgradeType,
 * versionName). Bugly itself hands no upgrade info here, so UpdateChecker.checkUpdate stops at its null check.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateDialogTest {

    /**
     * Holds the callbacks from both dialogs in one test, so it is cleared between them.
     */
    private final List<String> heard = new ArrayList<>();

    @Test
    public void forcedUpgradeOffersOnlyUpdateOptionalOneCanBeIgnored() {
        View forced = show(2);
        // The version is set as "3.1" and is shown with a "V" in front.
        assertEquals("V3.1", ((TextView) forced.findViewById(R.id.tv_version)).getText().toString());
        assertEquals("修复已知问题", ((TextView) forced.findViewById(R.id.tv_content)).getText().toString());
        // A forced upgrade hides both the cancel and the next button, which leaves update as the
        // only choice.
        assertFalse(forced.findViewById(R.id.tv_cancel).isShown());
        assertFalse(forced.findViewById(R.id.tv_next).isShown());
        forced.findViewById(R.id.tv_update).performClick();
        // Runs the main looper so the dismissal it posted reaches the listener before the order is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[update, dismissed]", heard.toString());

        heard.clear();
        View optional = show(1);
        assertTrue(optional.findViewById(R.id.tv_cancel).isShown());
        optional.findViewById(R.id.tv_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // onCancel gets the version exactly as it was set, without the "V" prefix.
        assertEquals("[ignore 3.1, dismissed]", heard.toString());
    }

    private View show(int upgradeType) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        UpdateDialog dialog = new UpdateDialog().newInstance().setContent("修复已知问题").setUpdateType(upgradeType).setVersion("3.1");
        dialog.setListener(new UpdateDialog.UpdateListener() {
            @Override
            public void onUpdate(String url) {
                heard.add("update");
            }

            @Override
            public void onDismissed() {
                heard.add("dismissed");
            }

            @Override
            public void onCancel(String version) {
                heard.add("ignore " + version);
            }
        });
        dialog.showDialog(host.getSupportFragmentManager());
        // Idling lets the fragment transaction commit, so getView below returns the laid-out
        // dialog view.
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog is cancelable exactly when the upgrade type is not 2.
        assertEquals(upgradeType != 2, dialog.isCancelable());
        return dialog.getView();
    }
}
