package com.brimebex.buyer;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Not a test: the start. Robolectric needs a JUnit runner, so this runs the app the way Android
 * would: it starts the backend stand-in, starts the manifest's launcher activity (or the one that
 * -Dlaunch.activity names), lets the main looper and the app's timers run, follows each activity
 * the app starts, and prints each screen reached with its visible texts and a PNG of it. Where a screen
 * waits for the user, -Dlaunch.click names the views (by id) that the user taps, as "welcome_btn,btn_x".
 * Its name does not match surefire's default includes, so `mvn test` skips it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    public static void main(String[] args) {
        Result r = JUnitCore.runClasses(AppLauncher.class);
        r.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.out.println("AppLauncher: " + (r.wasSuccessful() ? "OK" : "FAILED"));
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        TestHost.start();
        Intent intent;
        String name = System.getProperty("launch.activity", "");
        if (name.isEmpty()) {
            intent = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        } else {
            intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), name);
        }
        int steps = Integer.getInteger("launch.steps", 4);
        for (int step = 0; intent != null && step < steps; step++) {
            String cls = intent.getComponent().getClassName();
            Class<? extends Activity> type;
            try {
                type = (Class<? extends Activity>) Class.forName(cls);
            } catch (ClassNotFoundException e) {
                System.out.println("No such activity: " + cls);
                return;
            }
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            Intent next = run(activity, Long.getLong("launch.millis", 5000));
            show(activity, step);
            if (next == null) {
                View tap = tap(activity);
                if (tap != null) {
                    tap.performClick();
                    next = run(activity, Long.getLong("launch.millis", 5000));
                }
            }
            intent = next;
        }
    }

    /** Lets the main looper, the app's timers and its background requests run; returns the next started activity. */
    private static Intent run(Activity activity, long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 100) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                return next;
            }
        }
        return null;
    }

    /** The first view named in -Dlaunch.click that this screen shows, after paging to its pager's last page as a user swipes. */
    private static View tap(Activity activity) {
        View v = named(activity);
        if (v == null && swipeToLastPage(activity.getWindow().getDecorView())) {
            shadowOf(Looper.getMainLooper()).idle();
            v = named(activity);
        }
        return v;
    }

    private static boolean swipeToLastPage(View v) {
        if (v instanceof ViewPager && ((ViewPager) v).getAdapter() != null) {
            ((ViewPager) v).setCurrentItem(((ViewPager) v).getAdapter().getCount() - 1);
            return true;
        }
        boolean swiped = false;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            swiped |= swipeToLastPage(((ViewGroup) v).getChildAt(i));
        }
        return swiped;
    }

    private static View named(Activity activity) {
        for (String name : System.getProperty("launch.click", "").split(",")) {
            int id = name.isEmpty() ? 0 : activity.getResources().getIdentifier(name, "id", activity.getPackageName());
            View v = id == 0 ? null : activity.findViewById(id);
            if (v != null && v.isShown()) {
                System.out.println("  tap #" + name);
                return v;
            }
        }
        return null;
    }

    private static void show(Activity activity, int step) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("Screen " + step + ": " + activity.getClass().getName());
        dump(root, "  ");
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screenshots/" + step + "-" + activity.getClass().getSimpleName() + ".png");
        out.getAbsoluteFile().getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("  PNG " + root.getWidth() + "x" + root.getHeight() + " -> " + out.getAbsolutePath());
    }

    private static void dump(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println(indent + v.getClass().getSimpleName() + " \"" + ((TextView) v).getText() + "\"");
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                dump(g.getChildAt(i), indent);
            }
        }
    }
}
