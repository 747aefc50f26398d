package com.brimebex.buyer;

import android.app.Application;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.TextView;

import com.brimebex.buyer.R;
import com.brimebex.buyer.common.cache.AppPrefs;
import com.brimebex.buyer.service.MediaPlayerService;
import com.brimebex.buyer.ui.launcher.LauncherActivity;
import com.brimebex.buyer.ui.login.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.Backend;
import butterknife.internal.DebouncingOnClickListener;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part for the tests and the start: the backend stand-in on this machine (the app's asset
 * appConfig.properties points its host at it), the app's bound service as Android would hand it over, and a
 * wait that runs the main looper while the app's requests run on their threads.
 */
public final class TestHost {

    private static Application application;

    private TestHost() {
    }

    /** Starts the backend stand-in once per JVM (Robolectric may load this class in more than one sandbox). */
    public static synchronized void start() throws Exception {
        if (System.getProperty("backend.started") == null) {
            // kept for tests that move stored data on as the stand-ins never would (an order paid or delivered)
            System.getProperties().put("backend.instance", Backend.start(Integer.getInteger("backend.port", 8089)));
            System.setProperty("backend.started", "true");
        }
        // Android creates a bound service and hands its binder to each connection, also to the one the
        // application made before this ran; Robolectric must be told.
        MediaPlayerService service = Robolectric.setupService(MediaPlayerService.class);
        ComponentName name = new ComponentName(RuntimeEnvironment.getApplication(), MediaPlayerService.class);
        IBinder binder = service.onBind(null);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(name, binder);
        for (ServiceConnection connection : shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections()) {
            connection.onServiceConnected(name, binder);
        }
        // Robolectric drops the looper's pending posts between tests, butterknife's re-enabling of clicks among them.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        // Nor does it destroy the earlier tests' activities: each test's process starts with no local receivers.
        if (application != RuntimeEnvironment.getApplication()) {
            application = RuntimeEnvironment.getApplication();
            Field receivers = LocalBroadcastManager.class.getDeclaredField("mInstance");
            receivers.setAccessible(true);
            receivers.set(null, null);
        }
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

    /** Signs in as the app does it: the start-up handshake, then the password login screen. */
    public static void login(String mobile, String password) throws Exception {
        start();
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        idleUntil("the start-up handshake", () -> shadowOf(launcher).getNextStartedActivity() != null, 15000);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.edt_login_phone)).setText(mobile);
        ((TextView) login.findViewById(R.id.edt_pass_word)).setText(password);
        String before = AppPrefs.getXAuthToken();
        login.findViewById(R.id.btn_login).performClick();
        idleUntil("the login", () -> AppPrefs.isLoggedIn() && !AppPrefs.getXAuthToken().equals(before), 15000);
    }
}
