/*
 * Drives the launcher through the start-up handshake and checks three things: which screen follows
 * the splash, that the body posted to /system/startup carries an MD5 sign over its other fields,
 * and that the answer's agreement lists are cached in AppPrefs. A java.util.logging handler is
 * attached to the okhttp3.OkHttpClient logger before each test and removed after it, so each log
 * record that logger receives during the test lands in the wire list, which sentBody then
 * searches. The handshake test launches twice, so the second launch runs after the first has
 * stored its state.
 */
package com.brimebex.buyer.launcher;

import com.brimebex.buyer.TestHost;
import com.brimebex.buyer.common.cache.AppPrefs;
import com.brimebex.buyer.ui.launcher.LauncherActivity;
import com.brimebex.buyer.ui.main.MainActivity;
import com.brimebex.buyer.ui.main.welcome.WelcomeActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J1 splash / start-up handshake; also the request test: the app's Http client, its signed body, its answer on screen. */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    /** The app's own request log (OkHttp's HttpLoggingInterceptor, level BODY) as the wire shows it. */
    private final List<LogRecord> wire = new ArrayList<>();
    private final Logger okhttp = Logger.getLogger("okhttp3.OkHttpClient");
    /**
     * Only collects records; flush and close have nothing to release because the records stay in
     * the list for the test to read.
     */
    private final Handler capture = new Handler() {
        @Override
        public synchronized void publish(LogRecord r) {
            wire.add(r);
        }

        @Override
        public void flush() {
        }

        @Override
        public void close() {
        }
    };

    @Before
    public void setUp() throws Exception {
        TestHost.start();
        // Attached here and detached in tearDown, since the logger is a JVM-wide static and a
        // handler left behind would keep appending to an old test's list.
        okhttp.addHandler(capture);
    }

    @After
    public void tearDown() {
        okhttp.removeHandler(capture);
    }

    @Test
    public void handshakeSignsStartUpKeepsItsAnswerAndOpensWelcomeThenMain() throws Exception {
        assertEquals(WelcomeActivity.class.getName(), nextScreenAfterLaunch());

        JsonObject body = sentBody("/system/startup");
        // A TreeMap keeps the keys in alphabetical order, which is the order the signed text is
        // rebuilt in; every value is read with getAsString, so the body is expected to hold only
        // primitive values.
        TreeMap<String, String> sorted = new TreeMap<>();
        for (Map.Entry<String, JsonElement> e : body.entrySet()) {
            sorted.put(e.getKey(), e.getValue().getAsString());
        }
        // The sign is taken out before the text is built, because it cannot cover itself.
        String sign = sorted.remove("sign");
        assertTrue(sorted.keySet().containsAll(Arrays.asList(
                "pk", "device", "platSys", "timestamp", "appVersion", "apiVersion", "appKey")));
        StringBuilder text = new StringBuilder();
        // Joins the entries as k=v pairs with & between them, the separator added only once text
        // is non-empty; for example {appKey=a, pk=b} gives appKey=a&pk=b.
        sorted.forEach((k, v) -> text.append(text.length() > 0 ? "&" : "").append(k).append('=').append(v));
        // md5 returns upper-case hex, so the sign the app sent must be upper-case as well to be
        // equal.
        assertEquals(md5(text.toString()), sign);

        assertEquals("用户注册协议", AppPrefs.getStartUpBean().getRegisterAgreements().get(0).name);
        assertEquals("服务购买协议", AppPrefs.getStartUpBean().getMemberAgreements().get(0).name);
        // A later start skips the welcome pages.
        assertEquals(MainActivity.class.getName(), nextScreenAfterLaunch());
    }

    /**
     * Builds and starts a fresh LauncherActivity, runs the looper until it has started some
     * activity or 15000 ms pass, checks the splash finished itself, and returns the started class
     * name; peek leaves the intent queued for the get that follows.
     */
    private static String nextScreenAfterLaunch() throws Exception {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        TestHost.idleUntil("the screen after the splash", () -> shadowOf(launcher).peekNextStartedActivity() != null, 15000);
        assertTrue(launcher.isFinishing());
        return shadowOf(launcher).getNextStartedActivity().getComponent().getClassName();
    }

    /** The JSON body the app sent with its request to path (the log line after "--> POST ...path" on that thread). */
    private synchronized JsonObject sentBody(String path) {
        // Stays -1 until a matching POST line is seen, so JSON lines logged before it are not
        // taken.
        int thread = -1;
        for (LogRecord r : wire) {
            // Request line and body are logged as separate records; the thread id pairs them, so
            // the first JSON line on the same thread after the request line is returned as its
            // body, and a later matching POST line moves the match to its own thread.
            if (r.getMessage().startsWith("--> POST ") && r.getMessage().endsWith(path)) {
                thread = r.getThreadID();
            } else if (r.getThreadID() == thread && r.getMessage().startsWith("{")) {
                return JsonParser.parseString(r.getMessage()).getAsJsonObject();
            }
        }
        throw new AssertionError("no request to " + path + " in " + wire.size() + " log lines");
    }

    private static String md5(String s) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
        // BigInteger with signum 1 reads the 16 digest bytes as unsigned, and %032X pads with
        // leading zeros to 32 upper-case hex digits, so a digest starting with a zero byte still
        // gives the full length.
        return String.format("%032X", new BigInteger(1, d));
    }
}
