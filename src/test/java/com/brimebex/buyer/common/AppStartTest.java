package com.brimebex.buyer.common;

import android.content.ServiceConnection;

import com.brimebex.buyer.TestHost;
import com.brimebex.buyer.service.MediaPlayerService;
import com.brimebex.buyer.ui.main.welcome.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J0 process start: the manifest's TApplication binds the audio service, lets it go once its last screen is
 * closed and binds it again with the next (pausing it in the background is in media.MediaPlayerServiceTest).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void audioServiceIsBoundAtStartReleasedWithTheLastScreenAndBoundAgainWithTheNext() throws Exception {
        TestHost.start();
        assertSame(TApplication.getInstance(), RuntimeEnvironment.getApplication());
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        assertEquals(MediaPlayerService.class.getName(), app.getNextStartedService().getComponent().getClassName());
        ServiceConnection appConnection = app.getBoundServiceConnections().get(0);

        ActivityController<WelcomeActivity> first = Robolectric.buildActivity(WelcomeActivity.class).setup();
        ActivityController<WelcomeActivity> second = Robolectric.buildActivity(WelcomeActivity.class).setup();
        first.pause().stop().destroy();
        assertFalse(app.getUnboundServiceConnections().contains(appConnection));
        second.pause().stop().destroy();
        assertTrue(app.getUnboundServiceConnections().contains(appConnection));

        // The process lives on and the app is opened again: the service is bound again.
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        assertTrue(app.getBoundServiceConnections().contains(appConnection));
    }
}
