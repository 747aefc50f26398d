package com.brimebex.buyer;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.brimebex.buyer.R;
import com.brimebex.buyer.common.cache.AppPrefs;
import com.brimebex.buyer.service.MediaPlayerService;
import com.brimebex.buyer.ui.adapter.FragmentViewPagerAdapter;
import com.brimebex.buyer.ui.launcher.LauncherActivity;
import com.brimebex.buyer.ui.login.LoginActivity;
import com.brimebex.buyer.ui.login.LoginSmsActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.Backend;
import butterknife.internal.DebouncingOnClickListener;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part for the tests and the start: the backend stand-in on this machine (the app's asset
 * appConfig.properties points its host at it), the app's bound service as Android would hand it over, a
 * wait that runs the main looper while the app's requests run on their threads, and what the tests share: a
 * user's taps, what a screen shows, the codes the backend prints.
 */
public final class TestHost {

    private static Application application;

    /** What the backend stand-in prints: the SMS and e-mail codes it sends and the captchas it draws, as the user would receive them. */
    private static final Printed PRINTED = new Printed();

    static {
        PrintStream out = System.out;
        try {
            System.setOut(new PrintStream(new OutputStream() {
                @Override
                public void write(int b) {
                    out.write(b);
                    PRINTED.write(b);
                }
            }, true, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }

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
        handshake();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.edt_login_phone)).setText(mobile);
        ((TextView) login.findViewById(R.id.edt_pass_word)).setText(password);
        String before = AppPrefs.getXAuthToken();
        login.findViewById(R.id.btn_login).performClick();
        idleUntil("the login", () -> AppPrefs.isLoggedIn() && !AppPrefs.getXAuthToken().equals(before), 15000);
    }

    /** Runs the start-up handshake as the launcher does it. */
    public static void handshake() throws InterruptedException {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        idleUntil("the start-up handshake", () -> shadowOf(launcher).getNextStartedActivity() != null, 15000);
    }

    /** Signs in with the SMS code the backend sends to the mobile (a new mobile is a new member), after the start-up handshake. */
    public static void signInBySms(String mobile) throws Exception {
        handshake();
        LoginSmsActivity sms = Robolectric.buildActivity(LoginSmsActivity.class).setup().get();
        ((TextView) sms.findViewById(R.id.edt_login_phone)).setText(mobile);
        int mark = mark();
        tap(sms.findViewById(R.id.tv_login_sms));
        ((TextView) sms.findViewById(R.id.edt_sms_code)).setText(awaitCode("SMS " + mobile, mark));
        TextView resend = sms.findViewById(R.id.tv_login_sms);
        idleUntil("the SMS flow", () -> resend.getText().toString().endsWith("秒"), 10000);
        String before = AppPrefs.getXAuthToken();
        tap(sms.findViewById(R.id.btn_login));
        idleUntil("the SMS login", () -> AppPrefs.isLoggedIn() && !AppPrefs.getXAuthToken().equals(before) && sms.isFinishing(), 15000);
    }

    /** A request to the backend stand-in as the signed-in member; answers the envelope. */
    public static JsonObject post(String path, String json) throws Exception {
        Request request = new Request.Builder().url("http://127.0.0.1:" + Integer.getInteger("backend.port", 8089) + path)
                .header("X-Auth-Token", AppPrefs.getXAuthToken())
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    /** Binds to the app's MediaPlayerService as a screen does; answers its binder once connected. */
    public static MediaPlayerService.MediaPlayerBinder bindPlayer() throws InterruptedException {
        MediaPlayerService.MediaPlayerBinder[] player = new MediaPlayerService.MediaPlayerBinder[1];
        RuntimeEnvironment.getApplication().bindService(new Intent(RuntimeEnvironment.getApplication(), MediaPlayerService.class),
                new ServiceConnection() {
                    @Override
                    public void onServiceConnected(ComponentName name, IBinder service) {
                        player[0] = (MediaPlayerService.MediaPlayerBinder) service;
                    }

                    @Override
                    public void onServiceDisconnected(ComponentName name) {
                    }
                }, Context.BIND_AUTO_CREATE);
        idleUntil("the service", () -> player[0] != null, 5000);
        return player[0];
    }

    // ---- what the backend prints ----

    /** A mark in what the backend has printed (its length so far), for the codes it prints after it. */
    public static int mark() {
        return PRINTED.size();
    }

    /** The first group of the pattern's last match in what the backend printed since the mark, or null. */
    public static String printed(String regex, int mark) {
        Matcher m = Pattern.compile(regex).matcher(PRINTED.since(mark));
        String found = null;
        while (m.find()) {
            found = m.group(1);
        }
        return found;
    }

    /** Waits until the backend prints the pattern after the mark; answers the first group of its last match. */
    public static String awaitPrinted(String regex, int mark) throws InterruptedException {
        idleUntil(regex, () -> printed(regex, mark) != null, 10000);
        return printed(regex, mark);
    }

    /** The last code the backend sent to "SMS mobile" or "E-MAIL address" since the mark, or null. */
    public static String code(String to, int mark) {
        return printed(Pattern.quote(to) + " \\S+ (\\d+)", mark);
    }

    /** Waits for the code the backend sends to "SMS mobile" or "E-MAIL address" after the mark. */
    public static String awaitCode(String to, int mark) throws InterruptedException {
        return awaitPrinted(Pattern.quote(to) + " \\S+ (\\d+)", mark);
    }

    // ---- a user's taps ----

    /**
     * A user's tap: on a view shown with a size, waited for as a slow machine lays it out; the app drops taps within
     * the double-tap time of the last (by either clock), butterknife until the looper has run. A view that takes no
     * click fails it; a check box toggles without a click listener.
     */
    public static void tap(View v) throws InterruptedException {
        Thread.sleep(ViewConfiguration.getDoubleTapTimeout() + 50);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout() + 50));
        idleUntil("the view shown with a size", () -> v.isShown() && v.getWidth() > 0 && v.getHeight() > 0, 10000);
        assertTrue("not clickable", v.performClick() || v instanceof CompoundButton);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap at once, with no wait for the fast-tap guards, then the main looper runs what the tap posted (the click binding's re-enable). */
    public static void tapNow(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the field's row at once, as a user does before typing (so a repeated tap on a button is no double tap), then types. */
    public static void type(Activity screen, int row, int field, String text) {
        tapNow(screen, row);
        ((TextView) screen.findViewById(field)).setText(text);
    }

    /** Taps the shown button with this text on the dialog on top. */
    public static void tapInDialog(String text) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull("a dialog shows", ShadowDialog.getLatestDialog());
        View button = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        assertNotNull("a button " + text, button);
        tap(button);
    }

    /** Taps the view of this id on the screen's dialog fragment, once it shows. */
    public static void tapInDialog(FragmentActivity a, int id) throws InterruptedException {
        idleUntil("a dialog", () -> dialogView(a, id) != null, 5000);
        tap(dialogView(a, id));
    }

    private static View dialogView(FragmentActivity a, int id) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && f.getView() != null && f.getView().findViewById(id) != null) {
                return f.getView().findViewById(id);
            }
        }
        return null;
    }

    /**
     * Waits until the list's adapter has gone a second without a change: a screen that binds its rows anew on each
     * answer has had them all, so a view found in it now stays.
     */
    public static void settled(RecyclerView list) throws InterruptedException {
        long[] changed = {System.currentTimeMillis()};
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                changed[0] = System.currentTimeMillis();
            }
        });
        idleUntil("the list's answers", () -> System.currentTimeMillis() - changed[0] > 1000, 10000);
    }

    /** The next screen the activity starts, once its request has answered. */
    public static Intent next(Activity from) throws InterruptedException {
        return next(from, "the next screen");
    }

    /** The next screen the activity starts, waited for under this name. */
    public static Intent next(Activity from, String what) throws InterruptedException {
        Intent[] next = new Intent[1];
        idleUntil(what, () -> (next[0] = shadowOf(from).getNextStartedActivity()) != null, 10000);
        return next[0];
    }

    /** Taps the view and answers the screen it opens, checked by its class. */
    public static Intent opens(Activity from, View tapped, Class<?> screen) throws InterruptedException {
        tap(tapped);
        Intent next = next(from);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    // ---- what a user sees ----

    /** The shown view with exactly this text (or a spanned text that reads so), or null. */
    public static View find(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    /** The shown view inside this one with exactly this text, or null. */
    public static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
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
    public static View row(View v) {
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** The list row (child of a RecyclerView) that shows the text. */
    public static View row(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) {
            if (((TextView) v).getText().toString().equals(text)) {
                return row(v);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** The laid-out row of the list whose texts contain the text. */
    public static View rowOf(RecyclerView rows, String text) {
        for (int k = 0; k < rows.getChildCount(); k++) {
            if (texts(rows.getChildAt(k)).contains(text)) {
                return rows.getChildAt(k);
            }
        }
        throw new AssertionError("no row with " + text);
    }

    /** The child of the group with exactly this text. */
    public static View child(View group, String text) {
        for (int i = 0; i < ((ViewGroup) group).getChildCount(); i++) {
            if (((TextView) ((ViewGroup) group).getChildAt(i)).getText().toString().equals(text)) {
                return ((ViewGroup) group).getChildAt(i);
            }
        }
        throw new AssertionError("no " + text);
    }

    /** The texts of the text views inside a view, each followed by '|'. */
    public static String texts(View v) {
        StringBuilder sb = new StringBuilder(v instanceof TextView ? ((TextView) v).getText() + "|" : "");
        for (int k = 0; v instanceof ViewGroup && k < ((ViewGroup) v).getChildCount(); k++) {
            sb.append(texts(((ViewGroup) v).getChildAt(k)));
        }
        return sb.toString();
    }

    /** The text of the screen's text view. */
    public static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** The text of the dialog's text view. */
    public static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /** The text of the text view inside this view. */
    public static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The dialog the screen shows under the tag (its DialogFragment is tagged with the dialog's class name). */
    public static Dialog dialog(FragmentActivity screen, String tag) throws InterruptedException {
        idleUntil(tag, () -> screen.getSupportFragmentManager().findFragmentByTag(tag) != null, 10000);
        return ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
    }

    /** The view of the screen's fragment of the type. */
    public static View page(FragmentActivity screen, Class<? extends Fragment> type) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The view of the i-th page of the screen's fragment pager. */
    public static View page(Activity screen, int pager, int i) {
        return ((FragmentViewPagerAdapter) ((ViewPager) screen.findViewById(pager)).getAdapter()).getItem(i).getView();
    }

    /** The printed bytes, read from a mark on. */
    private static final class Printed extends ByteArrayOutputStream {
        synchronized String since(int mark) {
            return new String(buf, mark, count - mark, StandardCharsets.UTF_8);
        }
    }
}
