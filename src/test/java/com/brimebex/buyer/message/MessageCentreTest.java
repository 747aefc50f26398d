package com.brimebex.buyer.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brimebex.buyer.R;
import com.brimebex.buyer.TestHost;
import com.brimebex.buyer.common.cache.AppPrefs;
import com.brimebex.buyer.ui.launcher.LauncherActivity;
import com.brimebex.buyer.ui.login.LoginSmsActivity;
import com.brimebex.buyer.ui.main.message.MainMessageActivity;
import com.brimebex.buyer.ui.main.message.MessageDetailActivity;
import com.brimebex.buyer.ui.main.message.MessageListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ThreadLocalRandom;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J39 message centre: unread counts per kind, a kind's notice list, reading a notice clears its count. */
@RunWith(RobolectricTestRunner.class)
public class MessageCentreTest {

    /** What the backend stand-in prints: the SMS codes it sends, as the user would receive them. */
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private PrintStream stdout;

    @Before
    public void setUp() throws Exception {
        stdout = System.out;
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                stdout.write(b);
                printed.write(b);
            }
        }, true, "UTF-8"));
        TestHost.start();
        AppPrefs.setXAuthToken(""); // the app's cached token outlives a test; a new start is signed out
    }

    @After
    public void tearDown() {
        System.setOut(stdout);
    }

    private String printed() {
        return new String(printed.toByteArray(), StandardCharsets.UTF_8);
    }

    @Test
    public void unreadSystemNoticeIsCountedListedReadAndThenNoLongerCounted() throws Exception {
        signInNewMember(); // a new member has the welcome notice unread and no order notices
        ActivityController<MainMessageActivity> controller = Robolectric.buildActivity(MainMessageActivity.class).setup();
        MainMessageActivity centre = controller.get();
        View systemBadge = centre.findViewById(R.id.fl_system_number);
        TestHost.idleUntil("the unread counts", () -> systemBadge.getVisibility() == View.VISIBLE, 10000);
        assertEquals("1", ((TextView) centre.findViewById(R.id.tv_system_number)).getText().toString());
        assertEquals(View.INVISIBLE, centre.findViewById(R.id.fl_order_number).getVisibility());

        click(centre.findViewById(R.id.ly_system));
        Intent next = shadowOf(centre).getNextStartedActivity();
        assertEquals(MessageListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("6", next.getStringExtra("KEY_INDEX"));
        MessageListActivity list = Robolectric.buildActivity(MessageListActivity.class, next).setup().get();
        TestHost.idleUntil("the system notices", () -> find(list, "欢迎使用") != null, 10000);

        click(row(find(list, "欢迎使用")));
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(MessageDetailActivity.class.getName(), open.getComponent().getClassName());
        MessageDetailActivity detail = Robolectric.buildActivity(MessageDetailActivity.class, open).setup().get();
        assertEquals("系统消息详情", detail.titleView.getText().toString());
        assertEquals("感谢注册，欢迎体验在线法律服务。", ((TextView) detail.findViewById(R.id.tv_detail_content)).getText().toString());

        controller.pause().resume();
        TestHost.idleUntil("the count cleared", () -> systemBadge.getVisibility() == View.INVISIBLE, 10000);
    }

    /** Signs a new member in with an SMS code on the SMS login screen, after the start-up handshake. */
    private void signInNewMember() throws Exception {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        TestHost.idleUntil("the start-up handshake", () -> shadowOf(launcher).getNextStartedActivity() != null, 15000);
        String mobile = String.format("135%08d", ThreadLocalRandom.current().nextInt(100000000));
        LoginSmsActivity sms = Robolectric.buildActivity(LoginSmsActivity.class).setup().get();
        ((TextView) sms.findViewById(R.id.edt_login_phone)).setText(mobile);
        int mark = printed().length();
        click(sms.findViewById(R.id.tv_login_sms));
        Pattern code = Pattern.compile("SMS " + mobile + " \\S+ (\\d+)");
        TestHost.idleUntil("the SMS code", () -> code.matcher(printed().substring(mark)).find(), 10000);
        Matcher m = code.matcher(printed().substring(mark));
        m.find();
        ((TextView) sms.findViewById(R.id.edt_sms_code)).setText(m.group(1));
        TextView resend = sms.findViewById(R.id.tv_login_sms);
        TestHost.idleUntil("the SMS flow", () -> resend.getText().toString().endsWith("秒"), 10000);
        click(sms.findViewById(R.id.btn_login));
        TestHost.idleUntil("the SMS login", AppPrefs::isLoggedIn, 15000);
    }

    /** A user's tap, a moment after the last one (the app's fast-tap guards take the wall clock). */
    private static void click(View v) throws InterruptedException {
        Thread.sleep(350);
        shadowOf(Looper.getMainLooper()).idle();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list row holding the view. */
    private static View row(View v) {
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    private static View find(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    /** The shown view with exactly this text, or null. */
    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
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
}
