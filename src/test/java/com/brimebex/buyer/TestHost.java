package com.brimebex.buyer;

import android.content.ComponentName;
import android.os.Looper;

import com.brimebex.buyer.service.MediaPlayerService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.Backend;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part for the tests and the start: the backend stand-in on this machine (the app's asset
 * appConfig.properties points its host at it), the app's bound service as Android would hand it over, and a
 * wait that runs the main looper while the app's requests run on their threads.
 */
public final class TestHost {

    private TestHost() {
    }

    /** Starts the backend stand-in once per JVM (Robolectric may load this class in more than one sandbox). */
    public static synchronized void start() throws Exception {
        if (System.getProperty("backend.started") == null) {
            Backend.start(Integer.getInteger("backend.port", 8089));
            System.setProperty("backend.started", "true");
        }
        // Android creates a bound service and hands its binder to the connection; Robolectric must be told.
        MediaPlayerService service = Robolectric.setupService(MediaPlayerService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), MediaPlayerService.class), service.onBind(null));
    }

    /** Runs the main looper (and the clock) until the condition holds; fails after the given real time. */
    public static void idleUntil(String what, BooleanSupplier done, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!done.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }
}
