/*
 * Checks DoubleClickUtil.isFastClick for view ids: the first call for an id returns false and an
 * immediate repeat for the same id returns true. A call for a different id starts over, and so
 * does a wait past the double-tap timeout.
 */
package com.brimebex.buyer.util;

import android.view.ViewConfiguration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The click guard of the login, bind-phone and reset-password forms. */
@RunWith(RobolectricTestRunner.class)
public class DoubleClickUtilTest {

    @Test
    public void secondTapOnTheSameViewInsideTheWindowIsDropped() throws Exception {
        assertFalse(DoubleClickUtil.isFastClick(0x7f0e1001));
        assertTrue(DoubleClickUtil.isFastClick(0x7f0e1001));
        // another view starts its own window
        assertFalse(DoubleClickUtil.isFastClick(0x7f0e1002));
        // Once another id has been clicked in between, the first id counts as a fresh click again.
        assertFalse(DoubleClickUtil.isFastClick(0x7f0e1001));
        // The 20 ms beyond the double-tap timeout ensures the window has closed before the last
        // call.
        Thread.sleep(ViewConfiguration.getDoubleTapTimeout() + 20);
        assertFalse(DoubleClickUtil.isFastClick(0x7f0e1001));
    }
}
